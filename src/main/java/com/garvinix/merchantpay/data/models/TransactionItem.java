/*
 * Models one row of a transaction list, read from JSON by Gson and Serializable so it can go where
 * a Serializable value is required. Getters for the transaction id and method supply fixed
 * fallbacks, while the others return parsed values as they stand.
 */
package com.garvinix.merchantpay.data.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TransactionItem implements Serializable {

    @SerializedName("id")             private int    id;
    @SerializedName("ids")            private String ids;
    @SerializedName("transaction_id") private String transactionId;
    @SerializedName("amount")         private double amount;
    @SerializedName("method")         private String method;
    @SerializedName("status")         private int    status;
    @SerializedName("message")        private String message;
    @SerializedName("created_at")     private String createdAt;

    public int    getId()            { return id; }
    public String getIds()           { return ids; }
    /**
     * A missing transaction_id shows as "N/A", and a missing method shows as "gateway".
     */
    public String getTransactionId() { return transactionId != null ? transactionId : "N/A"; }
    public double getAmount()        { return amount; }
    public String getMethod()        { return method != null ? method : "gateway"; }
    public int    getStatus()        { return status; }
    public String getMessage()       { return message; }
    public String getCreatedAt()     { return createdAt; }

    /**
     * Each of the four checks matches one code from 0 to 3, so at most one is true. A row with no
     * status key stays 0 and reads as pending, and a code such as 5 matches none of them.
     */
    public boolean isSuccess()   { return status == 1; }
    public boolean isPending()   { return status == 0; }
    public boolean isFailed()    { return status == 2; }
    public boolean isCancelled() { return status == 3; }
}
