/*
 * Wraps a status code and a list of stored SMS items, read from JSON by Gson. The list is returned
 * as parsed and may be null. Each SmsItem's text getters turn a missing value into an empty
 * string, so their results can be shown without null checks.
 */
package com.garvinix.merchantpay.data.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class StoredSmsResponse implements Serializable {

    @SerializedName("status")     private int status;
    @SerializedName("stored_sms") private List<SmsItem> storedSms;

    public int    getStatus()    { return status; }
    public boolean isSuccess()   { return status == 1; }
    public List<SmsItem> getStoredSms() { return storedSms; }

    public static class SmsItem implements Serializable {
        @SerializedName("id")        private int    id;
        @SerializedName("address")   private String address;
        @SerializedName("message")   private String message;
        /**
         * This per-item status is separate from the response status above. No meaning is given to
         * its values in this class, and a missing key reads 0.
         */
        @SerializedName("status")    private int    status;
        @SerializedName("created_at")private String createdAt;

        public int    getId()        { return id; }
        public String getAddress()   { return address != null ? address : ""; }
        public String getMessage()   { return message != null ? message : ""; }
        public int    getStatus()    { return status; }
        public String getCreatedAt() { return createdAt != null ? createdAt : ""; }
    }
}
