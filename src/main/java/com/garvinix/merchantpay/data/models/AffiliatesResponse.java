/*
 * Maps the affiliate summary reply: the user's affiliate balance, total earned, referral count and
 * link, plus a list of referred users with what each has earned. Numeric totals default to 0 when
 * absent, and string getters return an empty string instead of null.
 */
package com.garvinix.merchantpay.data.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AffiliatesResponse implements Serializable {

    @SerializedName("status")
    private int status;

    @SerializedName("affiliate_balance")
    private double affiliateBalance;

    @SerializedName("total_earned")
    private double totalEarned;

    @SerializedName("referral_count")
    private int referralCount;

    @SerializedName("referral_link")
    private String referralLink;

    @SerializedName("referrals")
    private List<ReferralItem> referrals;

    public int              getStatus()           { return status; }
    public boolean          isSuccess()           { return status == 1; }
    public double           getAffiliateBalance() { return affiliateBalance; }
    public double           getTotalEarned()      { return totalEarned; }
    /**
     * referralCount is its own server field and is not taken from the size of the referrals list,
     * so the two can differ.
     */
    public int              getReferralCount()    { return referralCount; }
    public String           getReferralLink()     { return referralLink != null ? referralLink : ""; }
    /**
     * Unlike the string getters, this can return null when the reply has no referrals key.
     */
    public List<ReferralItem> getReferrals()      { return referrals; }

    public static class ReferralItem implements Serializable {

        @SerializedName("id")
        private int id;

        @SerializedName("name")
        private String name;

        @SerializedName("email")
        private String email;

        @SerializedName("earned")
        private double earned;

        @SerializedName("created_at")
        private String createdAt;

        public int    getId()        { return id; }
        public String getName()      { return name != null ? name : ""; }
        public String getEmail()     { return email != null ? email : ""; }
        public double getEarned()    { return earned; }
        public String getCreatedAt() { return createdAt != null ? createdAt : ""; }
    }
}
