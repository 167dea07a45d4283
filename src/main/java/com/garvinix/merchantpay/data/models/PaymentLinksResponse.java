/*
 * Maps one page of the payment link list along with the paging counters: the current page, the
 * total items and the total pages.
 */
package com.garvinix.merchantpay.data.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PaymentLinksResponse {
    @SerializedName("status")
    private int status;

    @SerializedName("current_page")
    private int currentPage;

    @SerializedName("total_items")
    private int totalItems;

    @SerializedName("total_pages")
    private int totalPages;

    @SerializedName("payment_links")
    private List<PaymentLinkItem> paymentLinks;

    public int getStatus() { return status; }
    public boolean isSuccess() { return status == 1; }
    public int getCurrentPage() { return currentPage; }
    public int getTotalItems() { return totalItems; }
    public int getTotalPages() { return totalPages; }
    /**
     * Null when payment_links is missing. The paging counters are read separately and are not
     * checked against the list's size.
     */
    public List<PaymentLinkItem> getPaymentLinks() { return paymentLinks; }
}
