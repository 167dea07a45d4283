/*
 * Describes one device entry: its key, the IP the server holds for it, a status and when it was
 * created.
 */
package com.garvinix.merchantpay.data.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DeviceItem implements Serializable {
    @SerializedName("id")
    private int id;

    @SerializedName("device_key")
    private String deviceKey;

    @SerializedName("device_ip")
    private String deviceIp;

    @SerializedName("status")
    private int status;

    @SerializedName("created_at")
    private String createdAt;

    public int getId() { return id; }
    public String getDeviceKey() { return deviceKey != null ? deviceKey : ""; }
    public String getDeviceIp() { return deviceIp != null ? deviceIp : "Not paired yet"; }
    public int getStatus() { return status; }
    public String getCreatedAt() { return createdAt; }

    /**
     * Online here means only that device_ip was present. A null IP becomes the placeholder text,
     * which this check treats as offline, and status is not consulted.
     */
    public boolean isOnline() {
        return !getDeviceIp().equals("Not paired yet");
    }
}
