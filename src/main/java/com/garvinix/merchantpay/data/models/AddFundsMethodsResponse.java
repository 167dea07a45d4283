/*
 * Maps the add-funds methods reply: the wallet's current balance, its currency code and symbol,
 * and the list of gateways a user can top up through, each with its own min and max amount. String
 * getters on both the reply and each gateway fall back to defaults when the JSON omits a value.
 * Numeric fields that are left out stay at 0.
 */
package com.garvinix.merchantpay.data.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AddFundsMethodsResponse implements Serializable {

    @SerializedName("status")
    private int status;

    @SerializedName("current_balance")
    private double currentBalance;

    @SerializedName("currency_code")
    private String currencyCode;

    @SerializedName("currency_symbol")
    private String currencySymbol;

    @SerializedName("gateways")
    private List<MethodItem> gateways;

    public int    getStatus()          { return status; }
    public boolean isSuccess()         { return status == 1; }
    public double getCurrentBalance()  { return currentBalance; }
    /**
     * Missing currency fields fall back to BDT and the taka sign, so amounts still render with a
     * unit.
     */
    public String getCurrencyCode()    { return currencyCode != null ? currencyCode : "BDT"; }
    public String getCurrencySymbol()  { return currencySymbol != null ? currencySymbol : "৳"; }
    /**
     * Can be null when the gateways key is missing, unlike the string getters.
     */
    public List<MethodItem> getGateways() { return gateways; }

    // ──────────────────────────────────────────────
    // Gateway/method item
    // ──────────────────────────────────────────────
    public static class MethodItem implements Serializable {

        @SerializedName("id")
        private int id;

        @SerializedName("type")
        private String type;

        @SerializedName("name")
        private String name;

        @SerializedName("min")
        private double min;

        @SerializedName("max")
        private double max;

        @SerializedName("logo")
        private String logo;

        @SerializedName("status")
        private int status;

        public int    getId()     { return id; }
        public String getType()   { return type != null ? type : ""; }
        public String getName()   { return name != null ? name : ""; }
        /**
         * Absent limits read as 0, not as unbounded, so a missing max looks the same as an
         * explicit zero.
         */
        public double getMin()    { return min; }
        public double getMax()    { return max; }
        public String getLogo()   { return logo != null ? logo : ""; }
        public int    getStatus() { return status; }
    }
}
