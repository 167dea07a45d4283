/*
 * Binds the item_stored_sms layout, a card with two image buttons and three text views, to typed
 * final fields. The inflate overloads create the tree from that layout and send it to bind, and
 * bind can also be used on a tree inflated elsewhere. bind checks the five children in a fixed
 * order and returns a holder only when none is null.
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

public final class ItemStoredSmsBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageButton btnCopySms;

  @NonNull
  public final ImageButton btnDeleteSms;

  @NonNull
  public final TextView tvSmsAddress;

  @NonNull
  public final TextView tvSmsDate;

  @NonNull
  public final TextView tvSmsMessage;

  private ItemStoredSmsBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageButton btnCopySms, @NonNull ImageButton btnDeleteSms,
      @NonNull TextView tvSmsAddress, @NonNull TextView tvSmsDate,
      @NonNull TextView tvSmsMessage) {
    this.rootView = rootView;
    this.btnCopySms = btnCopySms;
    this.btnDeleteSms = btnDeleteSms;
    this.tvSmsAddress = tvSmsAddress;
    this.tvSmsDate = tvSmsDate;
    this.tvSmsMessage = tvSmsMessage;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStoredSmsBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached card; with no parent, the root's layout attributes do not become layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStoredSmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the card as the returned view; addView runs only
    // when attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.item_stored_sms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStoredSmsBinding bind(@NonNull View rootView) {
    int id;
    // With btnCopySms present and btnDeleteSms missing, the block breaks on the second lookup, so
    // the three text views are never searched and the error names btnDeleteSms.
    missingId: {
      id = R.id.btnCopySms;
      ImageButton btnCopySms = ViewBindings.findChildViewById(rootView, id);
      if (btnCopySms == null) {
        break missingId;
      }

      id = R.id.btnDeleteSms;
      ImageButton btnDeleteSms = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteSms == null) {
        break missingId;
      }

      id = R.id.tvSmsAddress;
      TextView tvSmsAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvSmsAddress == null) {
        break missingId;
      }

      id = R.id.tvSmsDate;
      TextView tvSmsDate = ViewBindings.findChildViewById(rootView, id);
      if (tvSmsDate == null) {
        break missingId;
      }

      id = R.id.tvSmsMessage;
      TextView tvSmsMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvSmsMessage == null) {
        break missingId;
      }

      // A root that is not a MaterialCardView throws ClassCastException here, after all five
      // lookups passed.
      return new ItemStoredSmsBinding((MaterialCardView) rootView, btnCopySms, btnDeleteSms,
          tvSmsAddress, tvSmsDate, tvSmsMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
