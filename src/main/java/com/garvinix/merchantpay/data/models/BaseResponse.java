package com.garvinix.merchantpay.data.models;

import com.google.gson.annotations.SerializedName;

/**
 * Plain status reply shared by the calls that return no data. A status of 1 means success.
 */
public class BaseResponse {

    @SerializedName("status")
    private int status;

    @SerializedName("message")
    private String message;

    public int getStatus() { return status; }
    public boolean isSuccess() { return status == 1; }
    public String getMessage() { return message; }
}
