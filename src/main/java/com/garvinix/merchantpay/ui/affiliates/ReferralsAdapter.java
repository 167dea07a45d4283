/*
 * Renders referral entries as list rows. setItems swaps in a new backing list, turning null into
 * an empty one, and redraws every row. Each bound row shows the referral's name (or email when the
 * name is empty), a formatted creation time, and the earned amount prefixed with "+ ".
 */
package com.garvinix.merchantpay.ui.affiliates;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvinix.merchantpay.R;
import com.garvinix.merchantpay.data.models.AffiliatesResponse;
import com.garvinix.merchantpay.utils.DateUtils;
import com.garvinix.merchantpay.utils.MoneyFormatter;

import java.util.ArrayList;
import java.util.List;

public class ReferralsAdapter extends RecyclerView.Adapter<ReferralsAdapter.ViewHolder> {
    /**
     * Starts empty, so the list reports zero rows until setItems is called.
     */
    private List<AffiliatesResponse.ReferralItem> items = new ArrayList<>();

    public void setItems(List<AffiliatesResponse.ReferralItem> newItems) {
        // Keeps the caller's list object itself, so later changes to that list appear only when
        // rows are rebound or notified.
        this.items = newItems != null ? newItems : new ArrayList<>();
        // Signals a full redraw; no per-item insert or remove animations are produced.
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_referral, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        AffiliatesResponse.ReferralItem item = items.get(position);
        // An empty name string falls back to the email, so rows without a name still show
        // something identifying.
        holder.tvReferralName.setText(item.getName().isEmpty() ? item.getEmail() : item.getName());
        holder.tvReferralDate.setText(DateUtils.formatDateTime(item.getCreatedAt()));
        holder.tvReferralEarned.setText("+ " + MoneyFormatter.format(item.getEarned()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks up the three text views once per inflated row, so binding a recycled row only sets
     * text.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvReferralName;
        final TextView tvReferralDate;
        final TextView tvReferralEarned;

        public ViewHolder(View itemView) {
            super(itemView);
            tvReferralName = itemView.findViewById(R.id.tvReferralName);
            tvReferralDate = itemView.findViewById(R.id.tvReferralDate);
            tvReferralEarned = itemView.findViewById(R.id.tvReferralEarned);
        }
    }
}
