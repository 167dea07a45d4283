/*
 * Binds notification items to rows that show the message text and its creation time, formatted by
 * DateUtils.formatDateTime; the whole list is swapped through setItems, which redraws every row.
 */
package com.garvinix.merchantpay.ui.notifications;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garvinix.merchantpay.data.models.NotificationsResponse.NotificationItem;
import com.garvinix.merchantpay.databinding.ItemNotificationBinding;
import com.garvinix.merchantpay.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows each notification's message and time. Items come only through setItems.
 */
public class NotificationsAdapter extends RecyclerView.Adapter<NotificationsAdapter.ViewHolder> {

    /**
     * Starts empty, so getItemCount returns 0 before setItems is first called, and it is never
     * null after that.
     */
    private List<NotificationItem> items = new ArrayList<>();

    public void setItems(List<NotificationItem> newItems) {
        // The given list is kept by reference, not copied; a null list becomes an empty one, so
        // onBindViewHolder and getItemCount need no null checks.
        this.items = newItems != null ? newItems : new ArrayList<>();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ItemNotificationBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        NotificationItem item = items.get(position);
        holder.binding.tvNotificationMessage.setText(item.getMessage());
        holder.binding.tvNotificationDate.setText(DateUtils.formatDateTime(item.getCreatedAt()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Holds the generated binding so onBindViewHolder reaches the row's two text views without
         * lookups.
         */
        final ItemNotificationBinding binding;

        public ViewHolder(@NonNull ItemNotificationBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
