/*
 * Holds the Gson-mapped body of the add-funds history call: a numeric status and a list of past
 * top-up records. Each record's string getters swap a missing JSON value for a placeholder, so
 * list code can bind text without null checks.
 */
package com.garvinix.merchantpay.data.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AddFundsHistoryResponse implements Serializable {

    @SerializedName("status")
    private int status;

    @SerializedName("history")
    private List<HistoryItem> history;

    public int getStatus() { return status; }
    /**
     * Success is only status 1; a missing status field leaves the int at 0, which reads as
     * failure.
     */
    public boolean isSuccess() { return status == 1; }
    /**
     * May be null when the JSON has no history key, so callers must check before iterating.
     */
    public List<HistoryItem> getHistory() { return history; }

    public static class HistoryItem implements Serializable {

        @SerializedName("id")
        private int id;

        @SerializedName("transaction_id")
        private String transactionId;

        @SerializedName("amount")
        private double amount;

        @SerializedName("status")
        private int status;

        @SerializedName("message")
        private String message;

        @SerializedName("created_at")
        private String createdAt;

        // ── Getters ──
        public int    getId()            { return id; }
        public String getTransactionId() { return transactionId != null ? transactionId : "N/A"; }
        public double getAmount()        { return amount; }
        public int    getStatus()        { return status; }
        public String getMessage()       { return message != null ? message : ""; }
        public String getCreatedAt()     { return createdAt != null ? createdAt : ""; }
    }
}
