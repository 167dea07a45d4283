/*
 * Wraps the brand list reply; success is status 1, and getBrands may be null when the brands key
 * is missing.
 */
package com.garvinix.merchantpay.data.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BrandsResponse {
    @SerializedName("status")
    private int status;

    @SerializedName("brands")
    private List<BrandItem> brands;

    public int getStatus() { return status; }
    public boolean isSuccess() { return status == 1; }
    public List<BrandItem> getBrands() { return brands; }
}
