/*
 * Wraps the gateway list reply; status 1 is success, and getGateways returns null when the
 * gateways key is missing.
 */
package com.garvinix.merchantpay.data.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GatewaysResponse {
    @SerializedName("status")
    private int status;

    @SerializedName("gateways")
    private List<GatewayItem> gateways;

    public int getStatus() { return status; }
    public boolean isSuccess() { return status == 1; }
    public List<GatewayItem> getGateways() { return gateways; }
}
