/*
 * Maps the reply to creating a payment link: the invoice id, the URL to pay at, data for a QR
 * code, and the amount.
 */
package com.garvinix.merchantpay.data.models;

import com.google.gson.annotations.SerializedName;

public class CreatePaymentLinkResponse {
    @SerializedName("status")
    private int status;

    @SerializedName("message")
    private String message;

    @SerializedName("invoice_id")
    private String invoiceId;

    @SerializedName("payment_url")
    private String paymentUrl;

    @SerializedName("qr_data")
    private String qrData;

    @SerializedName("amount")
    private double amount;

    public int getStatus() { return status; }
    public boolean isSuccess() { return status == 1; }
    public String getMessage() { return message; }
    public String getInvoiceId() { return invoiceId; }
    public String getPaymentUrl() { return paymentUrl; }
    /**
     * Falls back to the payment URL when qr_data is absent, so the QR code encodes the link
     * itself; returns null only if both are missing.
     */
    public String getQrData() { return qrData != null ? qrData : paymentUrl; }
    public double getAmount() { return amount; }
}
