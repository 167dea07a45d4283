/*
 * Describes one payment link with its invoice, brand, customer details, amount and payment state.
 * Getters fill gaps from other fields: the ids string comes from the numeric id, the invoice id
 * from an INV- prefix plus the id, and the amount from customer_amount. Pay state is read from
 * pay_status through the three is-methods.
 */
package com.garvinix.merchantpay.data.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PaymentLinkItem implements Serializable {

    @SerializedName("id")
    private int id;

    @SerializedName("ids")
    private String ids;

    @SerializedName("invoice_id")
    private String invoiceId;

    @SerializedName("brand_id")
    private int brandId;

    @SerializedName("amount")
    private double amount;

    @SerializedName("customer_name")
    private String customerName;

    @SerializedName("customer_phone")
    private String customerPhone;

    @SerializedName("customer_email")
    private String customerEmail;

    @SerializedName("customer_description")
    private String customerDescription;

    @SerializedName("customer_amount")
    private double customerAmount;

    @SerializedName("status")
    private int status;

    @SerializedName("pay_status")
    private int payStatus;   // 0=unpaid, 1=pending, 2=paid

    @SerializedName("payment_url")
    private String paymentUrl;

    @SerializedName("created_at")
    private String createdAt;

    public int    getId()                   { return id; }
    public String getIds()                  { return ids != null ? ids : String.valueOf(id); }
    /**
     * With no invoice_id, id 42 gives "INV-42"; if id is missing as well, the result is "INV-0".
     */
    public String getInvoiceId()            { return invoiceId != null ? invoiceId : "INV-" + id; }
    public int    getBrandId()              { return brandId; }
    /**
     * Uses amount only when it is above 0. Amount 0 with customer_amount 250 returns 250, and a
     * negative amount also falls through to customer_amount.
     */
    public double getAmount()               { return amount > 0 ? amount : customerAmount; }
    public String getCustomerName()         { return customerName != null ? customerName : "Customer"; }
    public String getCustomerPhone()        { return customerPhone != null ? customerPhone : ""; }
    public String getCustomerEmail()        { return customerEmail != null ? customerEmail : ""; }
    public String getCustomerDescription()  { return customerDescription != null ? customerDescription : ""; }
    public int    getStatus()               { return status; }
    public int    getPayStatus()            { return payStatus; }
    public String getPaymentUrl()           { return paymentUrl != null ? paymentUrl : ""; }
    public String getCreatedAt()            { return createdAt != null ? createdAt : ""; }

    /**
     * True exactly when pay_status is 2; the status field does not change the result.
     */
    public boolean isPaid()    { return payStatus == 2 || status == 1 && payStatus == 2; }
    public boolean isPending() { return payStatus == 1; }
    public boolean isUnpaid()  { return payStatus == 0; }
}
