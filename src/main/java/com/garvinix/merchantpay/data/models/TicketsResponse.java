/*
 * Lists support tickets parsed from JSON by Gson, where a status of 1 marks a successful reply.
 * The list may be null when its key is missing. TicketItem implements Serializable but this
 * wrapper does not, so single tickets can go where a Serializable value is required.
 */
package com.garvinix.merchantpay.data.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TicketsResponse {

    @SerializedName("status")   private int status;
    @SerializedName("tickets")  private List<TicketItem> tickets;

    public int    getStatus()  { return status; }
    public boolean isSuccess() { return status == 1; }
    public List<TicketItem> getTickets() { return tickets; }

    public static class TicketItem implements Serializable {
        @SerializedName("id")         private int    id;
        @SerializedName("subject")    private String subject;
        @SerializedName("status")     private int    status;
        @SerializedName("priority")   private String priority;
        @SerializedName("created_at") private String createdAt;
        @SerializedName("updated_at") private String updatedAt;

        public int    getId()        { return id; }
        /**
         * A missing subject or priority is replaced with a fixed fallback, while the two
         * timestamps are returned raw and may be null.
         */
        public String getSubject()   { return subject != null ? subject : "Support Request"; }
        public String getPriority()  { return priority != null ? priority : "medium"; }
        public int    getStatus()    { return status; }
        public String getCreatedAt() { return createdAt; }
        public String getUpdatedAt() { return updatedAt; }

        /**
         * Only statuses 1 and 3 have names here. Any other value, such as 2 or a missing 0, is
         * neither open nor closed.
         */
        public boolean isOpen()   { return status == 1; }
        public boolean isClosed() { return status == 3; }
    }
}
