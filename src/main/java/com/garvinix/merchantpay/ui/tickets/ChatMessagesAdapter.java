/*
 * Binds ticket messages to chat rows and picks the side, sender label and colors from
 * isFromMerchant; the list is replaced wholesale through setItems, which redraws every row.
 */
package com.garvinix.merchantpay.ui.tickets;

import android.content.res.ColorStateList;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.garvinix.merchantpay.R;
import com.garvinix.merchantpay.data.models.TicketDetailResponse;
import com.garvinix.merchantpay.databinding.ItemChatMessageBinding;
import com.garvinix.merchantpay.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds ticket messages as chat bubbles: the merchant's own messages at the end in the tinted
 * bubble, the support team's at the start.
 */
public class ChatMessagesAdapter extends RecyclerView.Adapter<ChatMessagesAdapter.ViewHolder> {

    private List<TicketDetailResponse.MessageItem> items = new ArrayList<>();

    public void setItems(List<TicketDetailResponse.MessageItem> newItems) {
        // Keeps the given list by reference; null becomes an empty list, so getItemCount returns 0
        // and no row is bound.
        this.items = newItems != null ? newItems : new ArrayList<>();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ItemChatMessageBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        TicketDetailResponse.MessageItem item = items.get(position);
        boolean mine = item.isFromMerchant();

        // Gravity on the row root places the bubble at the end for merchant messages and at the
        // start for all others.
        holder.binding.getRoot().setGravity(mine ? Gravity.END : Gravity.START);
        holder.binding.tvSender.setText(mine ? "আপনি" : "সাপোর্ট টিম");
        holder.binding.tvMessage.setText(item.getMessage());
        holder.binding.tvTime.setText(DateUtils.formatDateTime(item.getCreatedAt()));

        // Tint and text color are set in both branches, so a recycled holder never keeps the other
        // sender's colors.
        int bubble = ContextCompat.getColor(holder.itemView.getContext(), mine ? R.color.chat_bubble_bg : R.color.surface_variant_light);
        // Tinting the background changes only the bubble's color and leaves its background
        // drawable in place.
        holder.binding.tvMessage.setBackgroundTintList(ColorStateList.valueOf(bubble));
        holder.binding.tvMessage.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), mine ? R.color.primary : R.color.text_primary));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Holds the inflated binding so onBindViewHolder reaches the sender, message and time views
     * without lookups.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        final ItemChatMessageBinding binding;

        public ViewHolder(@NonNull ItemChatMessageBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
