/*
 * Gson model for the server's auth reply. It holds the status code, message and token, plus a
 * nested merchant record whose string getters never return null. isSuccess turns the status into
 * the flag that callers check before they read the token or the merchant.
 */
package com.garvinix.merchantpay.data.models;

import com.google.gson.annotations.SerializedName;

/**
 * Shared by login, register and getProfile. The token is absent from the profile reply; the
 * merchant is present in all three when the status is 1.
 */
public class AuthResponse {

    @SerializedName("status")
    private int status;

    @SerializedName("message")
    private String message;

    @SerializedName("token")
    private String token;

    @SerializedName("merchant")
    private Merchant merchant;

    public int getStatus() { return status; }
    /**
     * Only a status of exactly 1 counts. A reply without a status field leaves the int at Gson's
     * default of 0, which reads as failure.
     */
    public boolean isSuccess() { return status == 1; }
    public String getMessage() { return message; }
    public String getToken() { return token; }
    public Merchant getMerchant() { return merchant; }

    public static class Merchant {
        @SerializedName("id")      private int id;
        @SerializedName("name")    private String name;
        @SerializedName("email")   private String email;
        @SerializedName("phone")   private String phone;
        @SerializedName("balance") private double balance;

        public int getId()         { return id; }
        /**
         * Null strings come back as "", so callers such as LoginActivity.startSession can pass
         * them straight on without checks. A missing id or balance stays at 0 or 0.0.
         */
        public String getName()    { return name != null ? name : ""; }
        public String getEmail()   { return email != null ? email : ""; }
        public String getPhone()   { return phone != null ? phone : ""; }
        public double getBalance() { return balance; }
    }
}
