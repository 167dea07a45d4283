/*
 * Turns a list of BrandItem into item_brand rows showing name, domain, status, default badge, fee,
 * contacts and keys. The adapter copies keys to the clipboard itself, and it passes edit, delete,
 * set-default and reset-keys clicks to the OnBrandActionCallback given at construction, with the
 * bound item. setItems swaps the whole list and redraws every row, so callers hand over a complete
 * list each time.
 */
package com.garvinix.merchantpay.ui.brands;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.garvinix.merchantpay.R;
import com.garvinix.merchantpay.data.models.BrandItem;

import java.util.ArrayList;
import java.util.List;

public class BrandsAdapter extends RecyclerView.Adapter<BrandsAdapter.ViewHolder> {

    /**
     * Implemented by the hosting screen; each method receives the BrandItem of the row that was
     * tapped.
     */
    public interface OnBrandActionCallback {
        void onEditBrand(BrandItem brand);
        void onDeleteBrand(BrandItem brand);
        void onSetDefaultBrand(BrandItem brand);
        void onResetKeys(BrandItem brand);
    }

    private final Context context;
    /**
     * Starts empty so getItemCount returns 0 until the first setItems.
     */
    private List<BrandItem> items = new ArrayList<>();
    private final OnBrandActionCallback callback;

    public BrandsAdapter(Context context, OnBrandActionCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    /**
     * Keeps the caller's list reference as given, and turns null into an empty list so
     * getItemCount never dereferences null.
     */
    public void setItems(List<BrandItem> newItems) {
        this.items = newItems != null ? newItems : new ArrayList<>();
        // The list is replaced wholesale, so every visible row is rebound rather than animating
        // single changes.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_brand, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        BrandItem item = items.get(position);

        holder.tvBrandName.setText(item.getName());
        holder.tvBrandDomain.setText(item.getDomain());

        // Status Badge Styling
        boolean isActive = item.getStatus() == 1;
        holder.tvBrandStatus.setText(isActive ? "সক্রিয়" : "নিষ্ক্রিয়");
        holder.tvBrandStatus.setBackgroundResource(isActive ? R.drawable.bg_badge_success : R.drawable.bg_badge_failed);
        holder.tvBrandStatus.setTextColor(context.getResources().getColor(isActive ? R.color.success_dark : R.color.danger_dark));

        // Default Badge
        if (item.isDefault()) {
            holder.tvDefaultBadge.setVisibility(View.VISIBLE);
            // The set-default button shows only on rows that are not already the default.
            holder.btnSetDefault.setVisibility(View.GONE); // Already default, hide set default option
        } else {
            holder.tvDefaultBadge.setVisibility(View.GONE);
            holder.btnSetDefault.setVisibility(View.VISIBLE);
        }

        // Fees
        String feeText = "চার্জ: " + item.getFees() + ("1".equals(item.getFeesType()) ? "%" : " ৳") + (("1".equals(item.getFeesType())) ? " (Percent)" : " (Flat)");
        holder.tvBrandFees.setText(feeText);

        // Contact
        String mobile = TextUtils.isEmpty(item.getMobileNumber()) ? "N/A" : item.getMobileNumber();
        String whatsapp = TextUtils.isEmpty(item.getWhatsappNumber()) ? "N/A" : item.getWhatsappNumber();
        holder.tvBrandContact.setText("মোবাইল: " + mobile + " | WA: " + whatsapp);

        // Keys & Copying
        holder.tvBrandKey.setText(item.getBrandKey());
        // An empty secret is shown as a row of dots, but the copy button below still copies the
        // real value.
        holder.tvSecretKey.setText(item.getSecretKey().isEmpty() ? "••••••••••••••••" : item.getSecretKey());

        // Listeners are set again on every bind because holders are recycled; each lambda captures
        // the item for this position.
        holder.btnCopyKey.setOnClickListener(v -> copyText("API Key", item.getBrandKey()));
        holder.btnCopySecret.setOnClickListener(v -> copyText("Secret Key", item.getSecretKey()));

        // Action Buttons
        holder.btnEditBrand.setOnClickListener(v -> {
            if (callback != null) callback.onEditBrand(item);
        });

        holder.btnDeleteBrand.setOnClickListener(v -> {
            if (callback != null) callback.onDeleteBrand(item);
        });

        holder.btnSetDefault.setOnClickListener(v -> {
            if (callback != null) callback.onSetDefaultBrand(item);
        });

        holder.btnResetKeys.setOnClickListener(v -> {
            if (callback != null) callback.onResetKeys(item);
        });
    }

    /**
     * Puts the text on the clipboard as plain text under the given label, and shows the toast only
     * if the clipboard service was obtained.
     */
    private void copyText(String label, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            ClipData clip = ClipData.newPlainText(label, text);
            clipboard.setPrimaryClip(clip);
            Toast.makeText(context, label + " কপি করা হয়েছে!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks up all child views once per inflated row so that binding does not repeat findViewById.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvBrandName;
        final TextView tvBrandDomain;
        final TextView tvDefaultBadge;
        final TextView tvBrandStatus;
        final TextView tvBrandFees;
        final TextView tvBrandContact;
        final TextView tvBrandKey;
        final TextView tvSecretKey;

        final ImageButton btnCopyKey;
        final ImageButton btnCopySecret;
        final ImageButton btnEditBrand;
        final ImageButton btnDeleteBrand;

        final MaterialButton btnSetDefault;
        final MaterialButton btnResetKeys;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvBrandName = itemView.findViewById(R.id.tvBrandName);
            tvBrandDomain = itemView.findViewById(R.id.tvBrandDomain);
            tvDefaultBadge = itemView.findViewById(R.id.tvDefaultBadge);
            tvBrandStatus = itemView.findViewById(R.id.tvBrandStatus);
            tvBrandFees = itemView.findViewById(R.id.tvBrandFees);
            tvBrandContact = itemView.findViewById(R.id.tvBrandContact);
            tvBrandKey = itemView.findViewById(R.id.tvBrandKey);
            tvSecretKey = itemView.findViewById(R.id.tvSecretKey);
            btnCopyKey = itemView.findViewById(R.id.btnCopyKey);
            btnCopySecret = itemView.findViewById(R.id.btnCopySecret);
            btnEditBrand = itemView.findViewById(R.id.btnEditBrand);
            btnDeleteBrand = itemView.findViewById(R.id.btnDeleteBrand);
            btnSetDefault = itemView.findViewById(R.id.btnSetDefault);
            btnResetKeys = itemView.findViewById(R.id.btnResetKeys);
        }
    }
}
