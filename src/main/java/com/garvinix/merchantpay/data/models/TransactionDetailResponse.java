/*
 * Describes the reply for a single transaction, read from JSON by Gson: a status code plus one
 * Detail that holds payment, customer, order and brand fields. Detail carries every key that
 * TransactionItem reads and several more. Unlike TransactionItem, it has no defaults, so every
 * String getter may return null and numbers read 0 when their key is missing. Neither class here
 * implements Serializable.
 */
package com.garvinix.merchantpay.data.models;

import com.google.gson.annotations.SerializedName;

public class TransactionDetailResponse {

    @SerializedName("status")      private int         status;
    @SerializedName("transaction") private Detail      transaction;

    public int    getStatus()        { return status; }
    /**
     * A reply with no status key leaves 0, so it reads as a failure.
     */
    public boolean isSuccess()       { return status == 1; }
    /**
     * Returns null when the transaction key is absent, even if status is 1, so callers must check
     * both.
     */
    public Detail getTransaction()   { return transaction; }

    public static class Detail {
        @SerializedName("id")             private int    id;
        @SerializedName("ids")            private String ids;
        @SerializedName("transaction_id") private String transactionId;
        /**
         * Amount is parsed as a double, so fractional sums keep their decimals, and it reads 0.0
         * when the key is missing.
         */
        @SerializedName("amount")         private double amount;
        @SerializedName("method")         private String method;
        @SerializedName("status")         private int    status;
        @SerializedName("message")        private String message;
        @SerializedName("customer_name")  private String customerName;
        @SerializedName("customer_phone") private String customerPhone;
        @SerializedName("customer_email") private String customerEmail;
        @SerializedName("order_id")       private String orderId;
        @SerializedName("brand_name")     private String brandName;
        @SerializedName("created_at")     private String createdAt;

        public int    getId()           { return id; }
        public String getIds()          { return ids; }
        public String getTransactionId(){ return transactionId; }
        public double getAmount()       { return amount; }
        public String getMethod()       { return method; }
        public int    getStatus()       { return status; }
        public String getMessage()      { return message; }
        public String getCreatedAt()    { return createdAt; }
        /**
         * None of the customer, order or brand getters has a fallback, so a missing key gives
         * null.
         */
        public String getCustomerName() { return customerName; }
        public String getCustomerPhone(){ return customerPhone; }
        public String getCustomerEmail(){ return customerEmail; }
        public String getOrderId()      { return orderId; }
        public String getBrandName()    { return brandName; }
    }
}
