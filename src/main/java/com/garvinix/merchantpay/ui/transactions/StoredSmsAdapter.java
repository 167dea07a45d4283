/*
 * onBindViewHolder fills each row with sender, message text and formatted time. It wires the row's
 * copy and delete buttons to the item bound at that moment. Copying puts only the message text on
 * the system clipboard and confirms with a toast.
 */
package com.garvinix.merchantpay.ui.transactions;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garvinix.merchantpay.data.models.StoredSmsResponse;
import com.garvinix.merchantpay.databinding.ItemStoredSmsBinding;
import com.garvinix.merchantpay.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds stored SMS rows. Copy is handled here; delete is forwarded to the listener, which asks for
 * confirmation and calls the server.
 */
public class StoredSmsAdapter extends RecyclerView.Adapter<StoredSmsAdapter.ViewHolder> {

    public interface OnSmsDeleteListener {
        void onDeleteSms(StoredSmsResponse.SmsItem sms);
    }

    /**
     * Empty until setItems is called, so no rows show before the first load.
     */
    private List<StoredSmsResponse.SmsItem> items = new ArrayList<>();
    private final OnSmsDeleteListener listener;

    public StoredSmsAdapter(OnSmsDeleteListener listener) {
        this.listener = listener;
    }

    /**
     * Keeps the given list itself, treats null as empty and redraws every row.
     */
    public void setItems(List<StoredSmsResponse.SmsItem> newItems) {
        this.items = newItems != null ? newItems : new ArrayList<>();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ItemStoredSmsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The index comes from the same list that getItemCount reports, so any position
        // RecyclerView asks to bind is in range.
        StoredSmsResponse.SmsItem item = items.get(position);
        holder.binding.tvSmsAddress.setText(item.getAddress());
        holder.binding.tvSmsMessage.setText(item.getMessage());
        holder.binding.tvSmsDate.setText(DateUtils.formatDateTime(item.getCreatedAt()));

        holder.binding.btnCopySms.setOnClickListener(v -> {
            Context context = v.getContext();
            // The clipboard service is taken from the tapped view's context; if it comes back
            // null, the tap does nothing and no toast appears.
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboard != null) {
                // The clip holds only the message text under the label "SMS", not the sender or
                // the time.
                clipboard.setPrimaryClip(ClipData.newPlainText("SMS", item.getMessage()));
                Toast.makeText(context, "SMS কপি করা হয়েছে!", Toast.LENGTH_SHORT).show();
            }
        });
        holder.binding.btnDeleteSms.setOnClickListener(v -> {
            // The captured item, not the position, is passed, so the listener receives the SMS
            // this row was bound with.
            if (listener != null) listener.onDeleteSms(item);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final ItemStoredSmsBinding binding;

        public ViewHolder(@NonNull ItemStoredSmsBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
