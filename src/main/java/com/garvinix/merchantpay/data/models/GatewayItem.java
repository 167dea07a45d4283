/*
 * Describes one merchant gateway entry: its type, account number, account type, charge and on/off
 * status.
 */
package com.garvinix.merchantpay.data.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GatewayItem implements Serializable {
    @SerializedName("id")
    private int id;

    @SerializedName("g_type")
    private String gatewayType;

    @SerializedName("number")
    private String number;

    @SerializedName("account_type")
    private String accountType;

    @SerializedName("charge")
    private double charge;

    @SerializedName("status")
    private int status;

    public int getId() { return id; }
    /**
     * Lower-cases g_type so that comparisons against type names need not care about case; a
     * missing type gives an empty string.
     */
    public String getGatewayType() { return gatewayType != null ? gatewayType.toLowerCase() : ""; }
    public String getNumber() { return number != null ? number : ""; }
    /**
     * Defaults to personal when absent.
     */
    public String getAccountType() { return accountType != null ? accountType : "personal"; }
    public double getCharge() { return charge; }
    public int getStatus() { return status; }
    public boolean isActive() { return status == 1; }
}
