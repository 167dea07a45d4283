/*
 * Holds the reply that lists subscription plans, which Gson fills from JSON: an integer status,
 * the offered plans, the currently active plan and the account balance. Gson writes the annotated
 * private fields directly from their JSON keys, so a key that is absent leaves its field at 0, 0.0
 * or null. PlanItem's getters replace most of those empty values with defaults. The outer getters
 * return plans and activePlan exactly as parsed, so callers must handle null for both.
 */
package com.garvinix.merchantpay.data.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PlansResponse implements Serializable {

    @SerializedName("status")          private int status;
    @SerializedName("plans")           private List<PlanItem> plans;
    @SerializedName("active_plan")     private PlanItem activePlan;
    @SerializedName("current_balance") private double currentBalance;

    public int    getStatus()         { return status; }
    /**
     * Only a status of exactly 1 counts as success, so a reply with no status key stays at 0 and
     * reads as a failure.
     */
    public boolean isSuccess()        { return status == 1; }
    public double getCurrentBalance() { return currentBalance; }
    public PlanItem getActivePlan()   { return activePlan; }
    public List<PlanItem> getPlans()  { return plans; }

    public static class PlanItem implements Serializable {
        @SerializedName("id")             private int    id;
        @SerializedName("ids")            private String ids;
        @SerializedName("name")           private String name;
        @SerializedName("price")          private double price;
        @SerializedName("original_price") private double originalPrice;
        @SerializedName("duration")       private int    duration;
        @SerializedName("duration_type")  private String durationType;
        @SerializedName("duration_label") private String durationLabel;
        @SerializedName("brand_limit")    private int    brandLimit;
        @SerializedName("device_limit")   private int    deviceLimit;
        @SerializedName("limit_monthly")  private int    limitMonthly;
        @SerializedName("description")    private String description;
        @SerializedName("expires_at")     private String expiresAt;

        public int    getId()           { return id; }
        /**
         * When ids is absent, the numeric id is returned as text instead, so an item with id 7 and
         * no ids key yields "7".
         */
        public String getIds()          { return ids != null ? ids : String.valueOf(id); }
        public String getName()         { return name != null ? name : "Plan"; }
        public double getPrice()        { return price; }
        /**
         * Only a positive original price is kept. A plan priced 500 with no original_price key
         * reports 500 for both values.
         */
        public double getOriginalPrice(){ return originalPrice > 0 ? originalPrice : price; }
        /**
         * Any duration of zero or less falls back to 30, and a missing duration_label falls back
         * to a fixed label.
         */
        public int    getDuration()     { return duration > 0 ? duration : 30; }
        public String getDurationType() { return durationType != null ? durationType : "1"; }
        public String getDurationLabel(){ return durationLabel != null ? durationLabel : "৩০ দিন"; }
        /**
         * The brand and device limits never go below 1 through these getters, while limitMonthly
         * is returned raw and can be 0.
         */
        public int    getBrandLimit()   { return brandLimit > 0 ? brandLimit : 1; }
        public int    getDeviceLimit()  { return deviceLimit > 0 ? deviceLimit : 1; }
        public int    getLimitMonthly() { return limitMonthly; }
        public String getDescription()  { return description != null ? description : ""; }
        public String getExpiresAt()    { return expiresAt; }
    }
}
