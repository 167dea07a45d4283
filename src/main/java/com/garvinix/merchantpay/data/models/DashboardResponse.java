/*
 * Maps the dashboard reply into three parts that are read separately: a Metrics block of balance,
 * earnings and counts, a per-date list of ChartData points, and the recent transactions list. A
 * map of Booleans marks which methods are active. Only Metrics.getCurrency substitutes a default.
 * Every other getter returns the field as parsed, so the lists, the map and the metrics object can
 * be null when their keys are missing.
 */
package com.garvinix.merchantpay.data.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

public class DashboardResponse {
    @SerializedName("status")
    private int status;

    @SerializedName("metrics")
    private Metrics metrics;

    @SerializedName("chart_data")
    private List<ChartData> chartData;

    @SerializedName("recent_transactions")
    private List<TransactionItem> recentTransactions;

    /**
     * Values are boxed Booleans, so a JSON null for a key yields a null entry that throws if it is
     * unboxed directly.
     */
    @SerializedName("active_methods")
    private Map<String, Boolean> activeMethods;

    public int getStatus() { return status; }
    public boolean isSuccess() { return status == 1; }
    public Metrics getMetrics() { return metrics; }
    public List<ChartData> getChartData() { return chartData; }
    public List<TransactionItem> getRecentTransactions() { return recentTransactions; }
    public Map<String, Boolean> getActiveMethods() { return activeMethods; }

    public static class Metrics {
        @SerializedName("current_balance")
        private double currentBalance;

        @SerializedName("today_earnings")
        private double todayEarnings;

        @SerializedName("today_transactions")
        private int todayTransactions;

        @SerializedName("total_earnings")
        private double totalEarnings;

        @SerializedName("total_completed_count")
        private int totalCompletedCount;

        @SerializedName("pending_count")
        private int pendingCount;

        @SerializedName("currency")
        private String currency;

        public double getCurrentBalance() { return currentBalance; }
        public double getTodayEarnings() { return todayEarnings; }
        public int getTodayTransactions() { return todayTransactions; }
        public double getTotalEarnings() { return totalEarnings; }
        public int getTotalCompletedCount() { return totalCompletedCount; }
        public int getPendingCount() { return pendingCount; }
        public String getCurrency() { return currency != null ? currency : "BDT"; }
    }

    public static class ChartData {
        @SerializedName("date")
        private String date;

        @SerializedName("amount")
        private double amount;

        @SerializedName("count")
        private int count;

        /**
         * The date stays the string the server sent; nothing here parses or sorts it, so chart
         * order is the order of the JSON array.
         */
        public String getDate() { return date; }
        public double getAmount() { return amount; }
        public int getCount() { return count; }
    }
}
