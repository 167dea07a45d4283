/*
 * Maps the reply that starts device pairing: a new device key and a pairing payload to show as a
 * QR code.
 */
package com.garvinix.merchantpay.data.models;

import com.google.gson.annotations.SerializedName;

public class PairingCodeResponse {
    @SerializedName("status")
    private int status;

    @SerializedName("message")
    private String message;

    @SerializedName("device_key")
    private String deviceKey;

    @SerializedName("pairing_payload")
    private String pairingPayload;

    public int getStatus() { return status; }
    public boolean isSuccess() { return status == 1; }
    public String getDeviceKey() { return deviceKey; }
    public String getPairingPayload() { return pairingPayload; }
    /**
     * Prefers the full pairing payload and falls back to the bare device key; returns null if
     * neither is sent.
     */
    public String getQrData() { return pairingPayload != null ? pairingPayload : deviceKey; }
    public String getMessage() { return message; }
}
