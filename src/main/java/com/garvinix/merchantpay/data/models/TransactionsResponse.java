/*
 * Holds one page of transactions and its paging counters, read from JSON by Gson, where a status
 * of 1 marks success. The list may be null when its key is missing.
 */
package com.garvinix.merchantpay.data.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TransactionsResponse {

    @SerializedName("status")       private int    status;
    @SerializedName("transactions") private List<TransactionItem> transactions;
    @SerializedName("total_items")  private int    totalItems;
    @SerializedName("total_pages")  private int    totalPages;
    @SerializedName("current_page") private int    currentPage;
    @SerializedName("per_page")     private int    perPage;

    public int    getStatus()      { return status; }
    public boolean isSuccess()     { return status == 1; }
    public int    getCurrentPage() { return currentPage; }
    /**
     * The counters read 0 when missing, so a reply with no total_pages key reports zero pages.
     */
    public int    getTotalItems()  { return totalItems; }
    public int    getTotalPages()  { return totalPages; }
    public List<TransactionItem> getTransactions() { return transactions; }
}
