/*
 * Maps the reply to creating a brand, which returns the new brand's key, secret key and public key
 * along with a status and a message. Unlike BrandItem, every string getter here returns the raw
 * field, so any of them can be null.
 */
package com.garvinix.merchantpay.data.models;

import com.google.gson.annotations.SerializedName;

public class CreateBrandResponse {
    @SerializedName("status")
    private int status;

    @SerializedName("message")
    private String message;

    @SerializedName("brand_key")
    private String brandKey;

    @SerializedName("secret_key")
    private String secretKey;

    @SerializedName("public_key")
    private String publicKey;

    public int getStatus() { return status; }
    public boolean isSuccess() { return status == 1; }
    public String getMessage() { return message; }
    public String getBrandKey() { return brandKey; }
    public String getSecretKey() { return secretKey; }
    public String getPublicKey() { return publicKey; }
}
