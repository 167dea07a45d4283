/*
 * Shows payment-link invoices as RecyclerView rows and passes each row's five action buttons to a
 * listener supplied by the host screen. The host hands over a list through setItems, which redraws
 * everything. onCreateViewHolder inflates a row, and its ViewHolder looks up the child views once.
 * onBindViewHolder then fills those views from the item at a position and rewires the buttons to
 * that item. Status and contact text are chosen again on every bind, so recycled rows never keep
 * values from an earlier item.
 */
package com.garvinix.merchantpay.ui.invoices;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.garvinix.merchantpay.R;
import com.garvinix.merchantpay.data.models.PaymentLinkItem;
import com.garvinix.merchantpay.utils.DateUtils;
import com.garvinix.merchantpay.utils.MoneyFormatter;

import java.util.ArrayList;
import java.util.List;

public class PaymentLinksAdapter extends RecyclerView.Adapter<PaymentLinksAdapter.ViewHolder> {

    /**
     * Used only to resolve the badge text colours in onBindViewHolder.
     */
    private final Context context;
    /**
     * May be null; every button click checks it first and does nothing when it is absent.
     */
    private final OnPaymentLinkActionListener listener;
    /**
     * Starts empty, so getItemCount returns 0 before any setItems call.
     */
    private List<PaymentLinkItem> items = new ArrayList<>();

    /**
     * Each callback receives the item bound to the row whose button was tapped; the adapter itself
     * never changes its list in response.
     */
    public interface OnPaymentLinkActionListener {
        void onCopyLink(PaymentLinkItem item);
        void onShowQr(PaymentLinkItem item);
        void onShareLink(PaymentLinkItem item);
        void onEditLink(PaymentLinkItem item);
        void onDeleteLink(PaymentLinkItem item);
    }

    public PaymentLinksAdapter(Context context, OnPaymentLinkActionListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setItems(List<PaymentLinkItem> newItems) {
        // Null becomes an empty list, so getItemCount and binding never see null. A non-null list
        // is kept by reference, not copied, and notifyDataSetChanged rebinds every visible row
        // because no per-item difference is computed.
        this.items = newItems != null ? newItems : new ArrayList<>();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself; the parent
        // is still passed so layout params from the row XML apply.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_payment_link, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        PaymentLinkItem item = items.get(position);

        holder.tvInvoiceId.setText(item.getInvoiceId());
        holder.tvCustomerName.setText(item.getCustomerName());
        holder.tvAmount.setText(MoneyFormatter.format(item.getAmount()));
        holder.tvDate.setText(DateUtils.formatDateTime(item.getCreatedAt()));

        // Customer Contact Details
        String contact = "";
        // Builds the contact line. Phone only gives the prefix plus the number, and email only
        // gives just the email. Both give the prefix, the phone, " | " and the email. Neither
        // falls back to the fixed placeholder below.
        if (!TextUtils.isEmpty(item.getCustomerPhone())) {
            contact += "ফোন: " + item.getCustomerPhone();
        }
        if (!TextUtils.isEmpty(item.getCustomerEmail())) {
            contact += (contact.isEmpty() ? "" : " | ") + item.getCustomerEmail();
        }
        holder.tvCustomerContact.setText(contact.isEmpty() ? "সাধারণ কাস্টমার" : contact);

        // Status badge updates
        if (item.isPaid()) {
            // Both branches set the text, background and colour, because a recycled row may still
            // carry the other state's badge.
            holder.tvStatus.setText("পরিশোধিত");
            holder.tvStatus.setBackgroundResource(R.drawable.bg_badge_success);
            holder.tvStatus.setTextColor(ContextCompat.getColor(context, R.color.badge_success_text));
        } else {
            holder.tvStatus.setText("অপরিশোধিত");
            holder.tvStatus.setBackgroundResource(R.drawable.bg_badge_pending);
            holder.tvStatus.setTextColor(ContextCompat.getColor(context, R.color.badge_pending_text));
        }

        // Setup Listeners
        holder.btnCopyLink.setOnClickListener(v -> {
            // Each lambda captures this bind's item. Rebinding a recycled holder replaces all five
            // listeners, so a tap always reaches the item now shown.
            if (listener != null) {
                listener.onCopyLink(item);
            }
        });

        holder.btnQrCode.setOnClickListener(v -> {
            if (listener != null) {
                listener.onShowQr(item);
            }
        });

        holder.btnShare.setOnClickListener(v -> {
            if (listener != null) {
                listener.onShareLink(item);
            }
        });

        holder.btnEditLink.setOnClickListener(v -> {
            if (listener != null) {
                listener.onEditLink(item);
            }
        });

        holder.btnDeleteLink.setOnClickListener(v -> {
            if (listener != null) {
                listener.onDeleteLink(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Keeps the row's child views, found once when the row is created, so binding does not search
     * the view hierarchy again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvInvoiceId;
        final TextView tvCustomerName;
        final TextView tvAmount;
        final TextView tvDate;
        final TextView tvStatus;
        final TextView tvCustomerContact;
        final ImageButton btnCopyLink;
        final ImageButton btnQrCode;
        final ImageButton btnShare;
        final ImageButton btnEditLink;
        final ImageButton btnDeleteLink;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvInvoiceId = itemView.findViewById(R.id.tvInvoiceId);
            tvCustomerName = itemView.findViewById(R.id.tvCustomerName);
            tvAmount = itemView.findViewById(R.id.tvAmount);
            tvDate = itemView.findViewById(R.id.tvDate);
            tvStatus = itemView.findViewById(R.id.tvStatus);
            tvCustomerContact = itemView.findViewById(R.id.tvCustomerContact);
            btnCopyLink = itemView.findViewById(R.id.btnCopyLink);
            btnQrCode = itemView.findViewById(R.id.btnQrCode);
            btnShare = itemView.findViewById(R.id.btnShare);
            btnEditLink = itemView.findViewById(R.id.btnEditLink);
            btnDeleteLink = itemView.findViewById(R.id.btnDeleteLink);
        }
    }
}
