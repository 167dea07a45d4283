/*
 * Describes one merchant brand as the server returns it, with its identity, API keys, contact
 * details, fee settings and callback targets. Most getters never return null: missing strings
 * become an empty string or a fixed default. Several getters fall back to another field of the
 * same brand, so the display name, the keys and the URLs can be derived from fewer fields than the
 * JSON declares.
 */
package com.garvinix.merchantpay.data.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BrandItem implements Serializable {

    @SerializedName("id")               private int     id;
    @SerializedName("name")             private String  name;
    @SerializedName("brand_name")       private String  brandName;
    @SerializedName("domain")           private String  domain;
    @SerializedName("brand_key")        private String  brandKey;
    @SerializedName("secret_key")       private String  secretKey;
    @SerializedName("public_key")       private String  publicKey;
    @SerializedName("brand_logo")       private String  brandLogo;
    @SerializedName("mobile_number")    private String  mobileNumber;
    @SerializedName("whatsapp_number")  private String  whatsappNumber;
    @SerializedName("support_mail")     private String  supportMail;
    @SerializedName("fees_type")        private String  feesType;
    @SerializedName("fees")             private double  fees;
    @SerializedName("callback_url")     private String  callbackUrl;
    @SerializedName("webhook_url")      private String  webhookUrl;
    @SerializedName("status")           private int     status;
    @SerializedName("is_default")       private boolean isDefault;
    @SerializedName("created_at")       private String  createdAt;

    public int     getId()             { return id; }
    /**
     * Prefers brand_name, but only when it is non-empty; otherwise uses name, and "Brand" when
     * name is null too. An empty brand_name with a null name gives "Brand".
     */
    public String  getName()           { return brandName != null && !brandName.isEmpty() ? brandName : (name != null ? name : "Brand"); }
    public String  getBrandName()      { return getName(); }
    public String  getDomain()         { return domain != null ? domain : "localhost"; }
    public String  getBrandKey()       { return brandKey != null ? brandKey : ""; }
    /**
     * Without secret_key, the brand key is returned in its place, and an empty string when that is
     * missing too.
     */
    public String  getSecretKey()      { return secretKey != null ? secretKey : (brandKey != null ? brandKey : ""); }
    /**
     * Without public_key, the first 16 characters of brand_key are used: a 40-character key yields
     * its first 16, while a 10-character key yields an empty string.
     */
    public String  getPublicKey()      { return publicKey != null ? publicKey : (brandKey != null && brandKey.length() >= 16 ? brandKey.substring(0, 16) : ""); }
    public String  getBrandLogo()      { return brandLogo != null ? brandLogo : ""; }
    public String  getMobileNumber()   { return mobileNumber != null ? mobileNumber : ""; }
    public String  getWhatsappNumber() { return whatsappNumber != null ? whatsappNumber : ""; }
    public String  getSupportMail()    { return supportMail != null ? supportMail : ""; }
    public String  getFeesType()       { return feesType != null ? feesType : "0"; }
    public double  getFees()           { return fees; }
    /**
     * Falls back to the raw domain field, not getDomain, so it returns null when both callback_url
     * and domain are absent.
     */
    public String  getCallbackUrl()    { return callbackUrl != null ? callbackUrl : domain; }
    public String  getWebhookUrl()     { return webhookUrl != null ? webhookUrl : domain; }
    public int     getStatus()         { return status; }
    public boolean isDefault()         { return isDefault; }
    public String  getCreatedAt()      { return createdAt != null ? createdAt : ""; }
}
