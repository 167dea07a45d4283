/*
 * Maps the KYC reply: an overall verification status number and a history of submitted documents,
 * each with a type, a number and a submission time. The kyc_status value is not interpreted here;
 * it is passed through as an int.
 */
package com.garvinix.merchantpay.data.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class KycResponse implements Serializable {

    @SerializedName("status")
    private int status;

    @SerializedName("kyc_status")
    private int kycStatus;

    @SerializedName("history")
    private List<KycDocItem> history;

    public int getStatus()    { return status; }
    public boolean isSuccess() { return status == 1; }
    public int getKycStatus() { return kycStatus; }
    public List<KycDocItem> getHistory() { return history; }

    public static class KycDocItem implements Serializable {
        @SerializedName("id")         private int id;
        @SerializedName("type")       private String type;
        @SerializedName("doc_number") private String docNumber;
        @SerializedName("created_at") private String createdAt;

        public int getId()           { return id; }
        /**
         * A document with no type reads as NID, and a missing number or time falls back to an
         * empty string.
         */
        public String getType()      { return type != null ? type : "NID"; }
        public String getDocNumber() { return docNumber != null ? docNumber : ""; }
        public String getCreatedAt() { return createdAt != null ? createdAt : ""; }
    }
}
