/*
 * Binds the item_payment_link layout, a card with five image buttons and six text views, to typed
 * final fields. Both inflate overloads inflate the layout and end in bind, and bind can also wrap
 * a tree inflated elsewhere. bind searches the eleven children one by one in a fixed order and
 * returns a holder only when all are found, so callers can read every field without null checks.
 * The first absent view stops the search and is named in the thrown exception.
 */
package com.garvinix.merchantpay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.garvinix.merchantpay.R;

public final class ItemPaymentLinkBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageButton btnCopyLink;

  @NonNull
  public final ImageButton btnDeleteLink;

  @NonNull
  public final ImageButton btnEditLink;

  @NonNull
  public final ImageButton btnQrCode;

  @NonNull
  public final ImageButton btnShare;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvCustomerContact;

  @NonNull
  public final TextView tvCustomerName;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvInvoiceId;

  @NonNull
  public final TextView tvStatus;

  /**
   * Private: instances come only from bind, which has already checked every argument for null.
   */
  private ItemPaymentLinkBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageButton btnCopyLink, @NonNull ImageButton btnDeleteLink,
      @NonNull ImageButton btnEditLink, @NonNull ImageButton btnQrCode,
      @NonNull ImageButton btnShare, @NonNull TextView tvAmount,
      @NonNull TextView tvCustomerContact, @NonNull TextView tvCustomerName,
      @NonNull TextView tvDate, @NonNull TextView tvInvoiceId, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.btnCopyLink = btnCopyLink;
    this.btnDeleteLink = btnDeleteLink;
    this.btnEditLink = btnEditLink;
    this.btnQrCode = btnQrCode;
    this.btnShare = btnShare;
    this.tvAmount = tvAmount;
    this.tvCustomerContact = tvCustomerContact;
    this.tvCustomerName = tvCustomerName;
    this.tvDate = tvDate;
    this.tvInvoiceId = tvInvoiceId;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaymentLinkBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, leaving the card detached and without container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaymentLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the returned view is the inflated card, not the parent;
    // attaching, when asked, is done separately by addView.
    View root = inflater.inflate(R.layout.item_payment_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaymentLinkBinding bind(@NonNull View rootView) {
    int id;
    // Searches run in the order of the fields, from btnCopyLink to tvStatus; with btnShare and
    // tvDate both absent, the block breaks at btnShare, so only that name appears in the error.
    missingId: {
      // id must be set before the search, because the error path after the block reads it to
      // report which view was missing.
      id = R.id.btnCopyLink;
      ImageButton btnCopyLink = ViewBindings.findChildViewById(rootView, id);
      if (btnCopyLink == null) {
        break missingId;
      }

      id = R.id.btnDeleteLink;
      ImageButton btnDeleteLink = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteLink == null) {
        break missingId;
      }

      id = R.id.btnEditLink;
      ImageButton btnEditLink = ViewBindings.findChildViewById(rootView, id);
      if (btnEditLink == null) {
        break missingId;
      }

      id = R.id.btnQrCode;
      ImageButton btnQrCode = ViewBindings.findChildViewById(rootView, id);
      if (btnQrCode == null) {
        break missingId;
      }

      id = R.id.btnShare;
      ImageButton btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvCustomerContact;
      TextView tvCustomerContact = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerContact == null) {
        break missingId;
      }

      id = R.id.tvCustomerName;
      TextView tvCustomerName = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerName == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvInvoiceId;
      TextView tvInvoiceId = ViewBindings.findChildViewById(rootView, id);
      if (tvInvoiceId == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // The root is cast only at this point; a root that is not a card passes every child lookup
      // and then throws ClassCastException.
      return new ItemPaymentLinkBinding((MaterialCardView) rootView, btnCopyLink, btnDeleteLink,
          btnEditLink, btnQrCode, btnShare, tvAmount, tvCustomerContact, tvCustomerName, tvDate,
          tvInvoiceId, tvStatus);
    }
    // Reached only by a break, with id holding the failed lookup's ID, which getResourceName turns
    // into a readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
