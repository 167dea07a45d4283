/*
 * Shows support tickets in a RecyclerView. setItems swaps in the list and redraws it.
 * onBindViewHolder fills each row's subject, formatted creation time, status label and priority
 * label. A row tap hands that row's ticket to the listener given at construction.
 */
package com.garvinix.merchantpay.ui.tickets;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garvinix.merchantpay.data.models.TicketsResponse;
import com.garvinix.merchantpay.databinding.ItemTicketBinding;
import com.garvinix.merchantpay.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds support ticket rows (subject, date, status, priority) and forwards a row tap to the
 * listener.
 */
public class TicketsAdapter extends RecyclerView.Adapter<TicketsAdapter.ViewHolder> {

    public interface OnTicketClickListener {
        void onTicketClick(TicketsResponse.TicketItem ticket);
    }

    /**
     * Starts empty, so getItemCount is 0 before the first setItems call.
     */
    private List<TicketsResponse.TicketItem> items = new ArrayList<>();
    private final OnTicketClickListener listener;

    public TicketsAdapter(OnTicketClickListener listener) {
        this.listener = listener;
    }

    public void setItems(List<TicketsResponse.TicketItem> newItems) {
        // The caller's list is kept as is and is not copied; null becomes an empty list, and
        // notifyDataSetChanged rebinds every row.
        this.items = newItems != null ? newItems : new ArrayList<>();
        notifyDataSetChanged();
    }

    /**
     * Status 1 is open and 3 closed; any other code counts as being processed.
     */
    static String statusLabel(TicketsResponse.TicketItem ticket) {
        if (ticket.isOpen()) return "খোলা";
        if (ticket.isClosed()) return "বন্ধ";
        return "প্রক্রিয়াধীন";
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ItemTicketBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        TicketsResponse.TicketItem item = items.get(position);
        holder.binding.tvTicketSubject.setText(item.getSubject());
        holder.binding.tvTicketDate.setText(DateUtils.formatDateTime(item.getCreatedAt()));
        // statusLabel is static and package-visible, so the label can be checked without a view.
        holder.binding.tvTicketStatus.setText(statusLabel(item));

        String priority = item.getPriority();
        // Matching ignores case, and a null priority fails both tests: "HIGH" gets the high label,
        // while "urgent" or null falls through to the medium one.
        String priorityLabel = "high".equalsIgnoreCase(priority) ? "উচ্চ"
                : "low".equalsIgnoreCase(priority) ? "নিম্ন" : "মাঝারি";
        holder.binding.tvTicketPriority.setText("অগ্রাধিকার: " + priorityLabel);

        // The lambda captures the bound item, not the position, so a tap reports the ticket that
        // was shown when the row was last bound; with a null listener the tap does nothing.
        holder.binding.getRoot().setOnClickListener(v -> {
            if (listener != null) listener.onTicketClick(item);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final ItemTicketBinding binding;

        public ViewHolder(@NonNull ItemTicketBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
