/*
 * Carries one support ticket and its message thread, read from JSON by Gson. The ticket reuses
 * TicketsResponse.TicketItem, so the list and detail replies share the same ticket shape. A status
 * of 1 marks success.
 */
package com.garvinix.merchantpay.data.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TicketDetailResponse {

    @SerializedName("status")   private int status;
    @SerializedName("ticket")   private TicketsResponse.TicketItem ticket;
    @SerializedName("messages") private List<MessageItem> messages;

    public int    getStatus()   { return status; }
    public boolean isSuccess()  { return status == 1; }
    public TicketsResponse.TicketItem getTicket() { return ticket; }
    public List<MessageItem> getMessages()        { return messages; }

    public static class MessageItem {
        @SerializedName("id")          private int    id;
        @SerializedName("sender_id")   private int    senderId;
        @SerializedName("sender_type") private String senderType;
        @SerializedName("message")     private String message;
        @SerializedName("created_at")  private String createdAt;

        public int    getId()         { return id; }
        public int    getSenderId()   { return senderId; }
        public String getSenderType() { return senderType != null ? senderType : "user"; }
        /**
         * The message and timestamps have no fallback and may be null.
         */
        public String getMessage()    { return message; }
        public String getCreatedAt()  { return createdAt; }
        /**
         * The check reads the raw senderType field, not the defaulted getter, so a null
         * sender_type returns false here even though getSenderType reports "user". The match
         * ignores case, so "USER" also counts.
         */
        public boolean isFromMerchant(){ return "user".equalsIgnoreCase(senderType); }
    }
}
