/*
 * Maps a coupon check reply: whether the coupon applies, a message, the coupon's id, the discount
 * and the price after it. Missing numbers read as 0, and a missing message becomes an empty
 * string.
 */
package com.garvinix.merchantpay.data.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CheckCouponResponse implements Serializable {

    @SerializedName("status")
    private int status;

    @SerializedName("message")
    private String message;

    @SerializedName("coupon_id")
    private int couponId;

    @SerializedName("discount")
    private double discount;

    @SerializedName("final_price")
    private double finalPrice;

    public int    getStatus()      { return status; }
    /**
     * Only status 1 counts as a valid coupon.
     */
    public boolean isSuccess()     { return status == 1; }
    public String getMessage()     { return message != null ? message : ""; }
    public int    getCouponId()    { return couponId; }
    public double getDiscount()    { return discount; }
    public double getFinalPrice()  { return finalPrice; }
}
