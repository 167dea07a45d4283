/*
 * Maps the reply to a plan purchase. On success it carries the now-active plan; on failure it
 * carries a message and an error type. It also returns the balance, the final price and the
 * shortfall, so the caller can tell the user how much more is needed.
 */
package com.garvinix.merchantpay.data.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BuyPlanResponse implements Serializable {

    @SerializedName("status")
    private int status;

    @SerializedName("message")
    private String message;

    @SerializedName("error_type")
    private String errorType;

    @SerializedName("current_balance")
    private double currentBalance;

    @SerializedName("final_price")
    private double finalPrice;

    @SerializedName("shortfall")
    private double shortfall;

    @SerializedName("active_plan")
    private PlansResponse.PlanItem activePlan;

    public int     getStatus()         { return status; }
    public boolean isSuccess()         { return status == 1; }
    public String  getMessage()        { return message != null ? message : ""; }
    public String  getErrorType()      { return errorType != null ? errorType : ""; }
    /**
     * Compares the raw field case-insensitively, so "LOW_BALANCE" also matches, and a null error
     * type gives false rather than throwing.
     */
    public boolean isLowBalance()      { return "low_balance".equalsIgnoreCase(errorType); }
    public double  getCurrentBalance() { return currentBalance; }
    public double  getFinalPrice()     { return finalPrice; }
    public double  getShortfall()      { return shortfall; }
    public PlansResponse.PlanItem getActivePlan() { return activePlan; }
}
