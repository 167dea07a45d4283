/*
 * Binds plan items to cards that show name, formatted price, duration, monthly limit, brand and
 * device limits and an optional description, and marks the row whose id equals activePlanId. The
 * list and the active id are replaced together through setItems. A tap on the subscribe button of
 * any other row passes that row's PlanItem to the listener given to the constructor.
 */
package com.garvinix.merchantpay.ui.plans;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garvinix.merchantpay.data.models.PlansResponse.PlanItem;
import com.garvinix.merchantpay.databinding.ItemPlanBinding;
import com.garvinix.merchantpay.utils.MoneyFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * Plan cards with a subscribe button that hands the plan to the listener. The row of the active
 * plan shows a disabled "active" button instead.
 */
public class PlansAdapter extends RecyclerView.Adapter<PlansAdapter.ViewHolder> {

    public interface OnPlanSelectedListener {
        void onPlanSelected(PlanItem plan);
    }

    private List<PlanItem> items = new ArrayList<>();
    /**
     * Holds -1 until setItems supplies an id, so no row counts as active before the first load.
     */
    private int activePlanId = -1;
    private final OnPlanSelectedListener listener;

    public PlansAdapter(OnPlanSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * activePlanId -1 means no plan is active.
     */
    public void setItems(List<PlanItem> newItems, int activePlanId) {
        this.items = newItems != null ? newItems : new ArrayList<>();
        this.activePlanId = activePlanId;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ItemPlanBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        PlanItem item = items.get(position);
        ItemPlanBinding b = holder.binding;

        b.tvPlanName.setText(item.getName());
        b.tvPlanPrice.setText(MoneyFormatter.format(item.getPrice()));
        b.tvPlanDuration.setText("মেয়াদ: " + item.getDurationLabel());
        // A positive limit is shown as the number, for example 500; a limit of 0 or below shows
        // the unlimited label instead.
        b.tvPlanLimit.setText("মাসিক ট্রানজেকশন লিমিট: " + (item.getLimitMonthly() > 0 ? item.getLimitMonthly() : "আনলিমিটেড"));
        b.tvBrandDeviceLimit.setText("ব্র্যান্ড: " + item.getBrandLimit() + " | ডিভাইস: " + item.getDeviceLimit());
        b.tvPlanDesc.setText(item.getDescription());
        // An empty description hides the view, so the card collapses instead of leaving a blank
        // gap.
        b.tvPlanDesc.setVisibility(item.getDescription().isEmpty() ? View.GONE : View.VISIBLE);

        // Compared by id: with activePlanId 3, only the item whose getId is 3 gets the disabled
        // button, and -1 matches no row unless an item's id is -1.
        boolean active = item.getId() == activePlanId;
        b.btnSubscribe.setText(active ? "সক্রিয় প্ল্যান" : "সাবস্ক্রাইব করুন");
        b.btnSubscribe.setEnabled(!active);
        // The click listener is set again on every bind because recycled holders would otherwise
        // keep the previous row's item, and the null check lets the adapter work without a
        // listener.
        b.btnSubscribe.setOnClickListener(v -> {
            if (listener != null) listener.onPlanSelected(item);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final ItemPlanBinding binding;

        public ViewHolder(@NonNull ItemPlanBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
