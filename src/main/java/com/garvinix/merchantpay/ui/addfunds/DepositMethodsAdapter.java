/*
 * Feeds deposit methods into a RecyclerView and tracks the chosen row only by its position in the
 * list. setItems swaps the data and resets that position. onBindViewHolder draws each row's name,
 * limits and selected look from it. A tap moves it, redraws every row and notifies the listener,
 * and getSelectedItem reads the item back through the same index.
 */
package com.garvinix.merchantpay.ui.addfunds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.garvinix.merchantpay.R;
import com.garvinix.merchantpay.data.models.AddFundsMethodsResponse.MethodItem;
import com.garvinix.merchantpay.databinding.ItemDepositMethodBinding;
import com.garvinix.merchantpay.utils.MoneyFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * Deposit method rows with a single selection: the tapped row gets the checked radio and the
 * primary card stroke, and the listener hears of it. New items clear the selection.
 */
public class DepositMethodsAdapter extends RecyclerView.Adapter<DepositMethodsAdapter.ViewHolder> {

    public interface OnMethodSelectedListener {
        void onMethodSelected(MethodItem method);
    }

    /**
     * Not final, because setItems replaces it with the list it is given; that list is stored as
     * passed, not copied.
     */
    private List<MethodItem> items = new ArrayList<>();
    private final OnMethodSelectedListener listener;
    /**
     * An index into items, or NO_POSITION while nothing is chosen.
     */
    private int selectedPosition = RecyclerView.NO_POSITION;

    public DepositMethodsAdapter(OnMethodSelectedListener listener) {
        this.listener = listener;
    }

    public void setItems(List<MethodItem> newItems) {
        this.items = newItems != null ? newItems : new ArrayList<>();
        // The old index may point past the end of the new list, or at a different method, so it
        // must be dropped before the redraw.
        selectedPosition = RecyclerView.NO_POSITION;
        notifyDataSetChanged();
    }

    /**
     * Null until a row has been tapped.
     */
    public MethodItem getSelectedItem() {
        return selectedPosition != RecyclerView.NO_POSITION ? items.get(selectedPosition) : null;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ItemDepositMethodBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MethodItem item = items.get(position);
        boolean selected = position == selectedPosition;

        holder.binding.tvMethodName.setText(item.getName());
        // A max of 0 or less means no upper limit.
        holder.binding.tvMethodLimits.setText("সর্বনিম্ন " + MoneyFormatter.format(item.getMin())
                + (item.getMax() > 0 ? " - সর্বোচ্চ " + MoneyFormatter.format(item.getMax()) : " (সর্বোচ্চ সীমা নেই)"));

        holder.binding.rbSelected.setChecked(selected);
        // Converts dp to pixels. At a density of 2.0 the selected stroke is 4 px and the others 2
        // px; at 2.75 the cast turns 5.5 into 5 px.
        float density = holder.itemView.getResources().getDisplayMetrics().density;
        holder.binding.cardDepositMethod.setStrokeWidth((int) ((selected ? 2 : 1) * density));
        holder.binding.cardDepositMethod.setStrokeColor(ContextCompat.getColor(holder.itemView.getContext(),
                selected ? R.color.primary : R.color.card_border));

        View.OnClickListener select = v -> {
            // The position is read at tap time rather than captured from onBindViewHolder, because
            // a recycled holder may now show another row. During a pending layout change it is
            // NO_POSITION and the tap is ignored.
            int pos = holder.getAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) return;
            selectedPosition = pos;
            // Redraws every row, so the previously chosen one loses its check and thick stroke.
            notifyDataSetChanged();
            if (listener != null) listener.onMethodSelected(items.get(pos));
        };
        holder.binding.getRoot().setOnClickListener(select);
        // The radio button takes its own clicks, so it needs the same handler as the row.
        holder.binding.rbSelected.setOnClickListener(select);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final ItemDepositMethodBinding binding;

        public ViewHolder(@NonNull ItemDepositMethodBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
