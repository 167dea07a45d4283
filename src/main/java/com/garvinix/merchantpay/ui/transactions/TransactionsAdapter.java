/*
 * Binds a list of TransactionItem objects to recycled rows that show the ID, time, a plus-prefixed
 * amount, a two-letter method badge and a coloured status badge, and passes row taps to the
 * listener given at construction. setItems replaces the whole list and redraws every row. The
 * adapter keeps the list it is given rather than a copy, so later changes to that list reach the
 * rows only after the next redraw.
 */
package com.garvinix.merchantpay.ui.transactions;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.garvinix.merchantpay.R;
import com.garvinix.merchantpay.data.models.TransactionItem;
import com.garvinix.merchantpay.utils.DateUtils;
import com.garvinix.merchantpay.utils.MoneyFormatter;

import java.util.ArrayList;
import java.util.List;

public class TransactionsAdapter extends RecyclerView.Adapter<TransactionsAdapter.ViewHolder> {

    public interface OnTransactionClickListener {
        void onTransactionClick(TransactionItem transaction);
    }

    private final Context context;
    /**
     * Never null: setItems swaps a null argument for an empty list, so getItemCount then returns
     * 0.
     */
    private List<TransactionItem> items = new ArrayList<>();
    /**
     * May be null, in which case row taps are ignored.
     */
    private OnTransactionClickListener listener;

    public TransactionsAdapter(Context context, OnTransactionClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setItems(List<TransactionItem> newItems) {
        this.items = newItems != null ? newItems : new ArrayList<>();
        // Redraws every row, with no per-item change animation.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_transaction, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        TransactionItem item = items.get(position);

        // 1. TrxID & Timestamp
        holder.tvTrxId.setText(item.getTransactionId());
        holder.tvTrxTime.setText(DateUtils.formatDateTime(item.getCreatedAt()));

        // 2. Amount and formatting
        holder.tvAmount.setText("+ " + MoneyFormatter.format(item.getAmount()));

        // 3. Method Badge & color branding
        String method = item.getMethod().toUpperCase();
        // The badge shows at most the first two letters of the uppercased method, so bkash becomes
        // BK and a one-letter method shows whole.
        holder.tvMethodBadge.setText(method.length() > 2 ? method.substring(0, 2) : method);
        
        // Colour is chosen by substring match on the whole uppercased method, first match winning,
        // so BKASH_MERCHANT gets the bkash colour; any method that matches none keeps the primary
        // colour.
        int methodColor = ContextCompat.getColor(context, R.color.primary);
        if (method.contains("BKASH")) {
            methodColor = ContextCompat.getColor(context, R.color.bkash);
        } else if (method.contains("NAGAD")) {
            methodColor = ContextCompat.getColor(context, R.color.nagad);
        } else if (method.contains("ROCKET")) {
            methodColor = ContextCompat.getColor(context, R.color.rocket);
        } else if (method.contains("UPAY")) {
            methodColor = ContextCompat.getColor(context, R.color.upay);
        }
        holder.tvMethodBadge.setTextColor(methodColor);

        // 4. Status badge tinting
        if (item.isSuccess()) {
            holder.tvStatus.setText("সফল");
            holder.tvStatus.setBackgroundResource(R.drawable.bg_badge_success);
            holder.tvStatus.setTextColor(ContextCompat.getColor(context, R.color.badge_success_text));
            holder.tvAmount.setTextColor(ContextCompat.getColor(context, R.color.success_dark));
        } else if (item.isPending()) {
            holder.tvStatus.setText("পেন্ডিং");
            holder.tvStatus.setBackgroundResource(R.drawable.bg_badge_pending);
            holder.tvStatus.setTextColor(ContextCompat.getColor(context, R.color.badge_pending_text));
            holder.tvAmount.setTextColor(ContextCompat.getColor(context, R.color.warning_dark));
        } else {
            holder.tvStatus.setText("ব্যর্থ");
            holder.tvStatus.setBackgroundResource(R.drawable.bg_badge_failed);
            holder.tvStatus.setTextColor(ContextCompat.getColor(context, R.color.badge_failed_text));
            holder.tvAmount.setTextColor(ContextCompat.getColor(context, R.color.danger_dark));
        }

        // 5. Click Listener
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                // Passes the item captured at bind time, so a tap reports the row's data as of its
                // last bind.
                listener.onTransactionClick(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Caches the row's view lookups once per inflated row, so binding makes no findViewById calls.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvMethodBadge;
        final TextView tvTrxId;
        final TextView tvTrxTime;
        final TextView tvAmount;
        final TextView tvStatus;
        final FrameLayout frameMethod;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvMethodBadge = itemView.findViewById(R.id.tvMethodBadge);
            tvTrxId = itemView.findViewById(R.id.tvTrxId);
            tvTrxTime = itemView.findViewById(R.id.tvTrxTime);
            tvAmount = itemView.findViewById(R.id.tvAmount);
            tvStatus = itemView.findViewById(R.id.tvStatus);
            frameMethod = itemView.findViewById(R.id.frameMethod);
        }
    }
}
