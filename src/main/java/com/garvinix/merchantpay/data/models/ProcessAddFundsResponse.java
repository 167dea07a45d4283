/*
 * Holds the reply that starts an add-funds payment, read from JSON by Gson. A status of 1 means
 * success, and the address to open is taken from payment_url or, if that is unusable, from
 * redirect_url.
 */
package com.garvinix.merchantpay.data.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProcessAddFundsResponse implements Serializable {

    @SerializedName("status")       private int    status;
    @SerializedName("message")      private String message;
    @SerializedName("payment_url")  private String paymentUrl;
    @SerializedName("redirect_url") private String redirectUrl;
    @SerializedName("amount")       private double amount;

    public int    getStatus()     { return status; }
    public boolean isSuccess()    { return status == 1; }
    public String getMessage()    { return message != null ? message : ""; }
    public double getAmount()     { return amount; }

    /** Returns payment_url, falling back to redirect_url */
    public String getPaymentUrl() {
        // An empty payment_url counts as absent. If both keys are missing, the method returns
        // null.
        return (paymentUrl != null && !paymentUrl.isEmpty()) ? paymentUrl : redirectUrl;
    }
}
