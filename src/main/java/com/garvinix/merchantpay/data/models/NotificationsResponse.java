/*
 * Maps the notification list reply; each item carries a message, a read flag and a creation time.
 */
package com.garvinix.merchantpay.data.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NotificationsResponse {
    @SerializedName("status")
    private int status;

    @SerializedName("notifications")
    private List<NotificationItem> notifications;

    public int getStatus() { return status; }
    public boolean isSuccess() { return status == 1; }
    public List<NotificationItem> getNotifications() { return notifications; }

    public static class NotificationItem {
        @SerializedName("id")
        private int id;

        @SerializedName("message")
        private String message;

        @SerializedName("is_read")
        private int isRead;

        @SerializedName("created_at")
        private String createdAt;

        public int getId() { return id; }
        /**
         * Returns null when the message is absent.
         */
        public String getMessage() { return message; }
        /**
         * The server sends the read flag as an integer. Only 1 counts as read, so 0, a missing
         * value or any other number reads as unread.
         */
        public boolean isRead() { return isRead == 1; }
        public String getCreatedAt() { return createdAt; }
    }
}
