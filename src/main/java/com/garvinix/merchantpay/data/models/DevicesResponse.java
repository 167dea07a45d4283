/*
 * Wraps the device list reply; status 1 means success, and getDevices can be null when the devices
 * key is absent.
 */
package com.garvinix.merchantpay.data.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DevicesResponse {
    @SerializedName("status")
    private int status;

    @SerializedName("devices")
    private List<DeviceItem> devices;

    public int getStatus() { return status; }
    public boolean isSuccess() { return status == 1; }
    public List<DeviceItem> getDevices() { return devices; }
}
