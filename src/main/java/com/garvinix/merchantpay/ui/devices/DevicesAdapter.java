/*
 * Binds a list of linked devices to rows that show a title, key, address and status badge, plus an
 * unlink button. Tapping the button hands that row's DeviceItem to the listener given at
 * construction. setItems swaps in a whole new list and redraws every row, and each ViewHolder
 * looks up its child views once when its row is inflated.
 */
package com.garvinix.merchantpay.ui.devices;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.garvinix.merchantpay.R;
import com.garvinix.merchantpay.data.models.DeviceItem;

import java.util.ArrayList;
import java.util.List;

public class DevicesAdapter extends RecyclerView.Adapter<DevicesAdapter.ViewHolder> {

    public interface OnDeviceUnlinkListener {
        void onUnlinkDevice(DeviceItem device);
    }

    /**
     * Starts empty, so getItemCount returns 0 before the first setItems call.
     */
    private List<DeviceItem> items = new ArrayList<>();
    private final OnDeviceUnlinkListener listener;

    public DevicesAdapter(OnDeviceUnlinkListener listener) {
        this.listener = listener;
    }

    public void setItems(List<DeviceItem> newItems) {
        // A null argument is stored as an empty list, so getItemCount and onBindViewHolder never
        // dereference null. A non-null list is kept by reference, not copied.
        this.items = newItems != null ? newItems : new ArrayList<>();
        // Notifies that the whole data set changed, so every visible row is rebound without any
        // per-item diff.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_device, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The click listener below captures this item, and it is reassigned on every bind, so a
        // recycled holder always reports the device it currently shows.
        DeviceItem item = items.get(position);

        holder.tvDeviceTitle.setText("Device #" + item.getId());
        holder.tvDeviceKey.setText(item.getDeviceKey());
        holder.tvDeviceIp.setText("IP / Status: " + item.getDeviceIp());

        // Any device that is not online is shown as "Pending"; each branch sets both the
        // background and the text colour so a recycled row never keeps the other badge style.
        if (item.isOnline()) {
            holder.tvDeviceStatus.setText("Online");
            holder.tvDeviceStatus.setBackgroundResource(R.drawable.bg_badge_success);
            holder.tvDeviceStatus.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.badge_success_text));
        } else {
            holder.tvDeviceStatus.setText("Pending");
            holder.tvDeviceStatus.setBackgroundResource(R.drawable.bg_badge_pending);
            holder.tvDeviceStatus.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.badge_pending_text));
        }

        holder.btnUnlinkDevice.setOnClickListener(v -> {
            // The null check allows the adapter to be built without a listener, in which case the
            // button does nothing.
            if (listener != null) {
                listener.onUnlinkDevice(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvDeviceTitle, tvDeviceStatus, tvDeviceKey, tvDeviceIp;
        final MaterialButton btnUnlinkDevice;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvDeviceTitle = itemView.findViewById(R.id.tvDeviceTitle);
            tvDeviceStatus = itemView.findViewById(R.id.tvDeviceStatus);
            tvDeviceKey = itemView.findViewById(R.id.tvDeviceKey);
            tvDeviceIp = itemView.findViewById(R.id.tvDeviceIp);
            btnUnlinkDevice = itemView.findViewById(R.id.btnUnlinkDevice);
        }
    }
}
