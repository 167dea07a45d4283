/*
 * Wraps an inflated transaction list-item layout, exposing a frame for the payment method plus
 * five text views for amount, badge, status, id and time. inflate creates the tree from the item
 * layout and passes it to bind. bind resolves every child by id before building the binding, so a
 * binding never holds a null field. A layout missing any of the six ids throws instead.
 */
package com.garvinix.merchantpay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.garvinix.merchantpay.R;

public final class ItemTransactionBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final FrameLayout frameMethod;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvMethodBadge;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTrxId;

  @NonNull
  public final TextView tvTrxTime;

  private ItemTransactionBinding(@NonNull MaterialCardView rootView,
      @NonNull FrameLayout frameMethod, @NonNull TextView tvAmount,
      @NonNull TextView tvMethodBadge, @NonNull TextView tvStatus, @NonNull TextView tvTrxId,
      @NonNull TextView tvTrxTime) {
    this.rootView = rootView;
    this.frameMethod = frameMethod;
    this.tvAmount = tvAmount;
    this.tvMethodBadge = tvMethodBadge;
    this.tvStatus = tvStatus;
    this.tvTrxId = tvTrxId;
    this.tvTrxTime = tvTrxTime;
  }

  /**
   * Returns the card that contains every bound child; this is the view an adapter or parent layout
   * should receive.
   */
  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attach false and then calling addView keeps one path for both cases. With
   * attachToParent true the parent must be non-null.
   */
  @NonNull
  public static ItemTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_transaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only the first missing id in lookup order is reported. frameMethod is checked first and
   * tvTrxTime last, so a layout missing both tvAmount and tvTrxTime names tvAmount.
   */
  @NonNull
  public static ItemTransactionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.frameMethod;
      FrameLayout frameMethod = ViewBindings.findChildViewById(rootView, id);
      if (frameMethod == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvMethodBadge;
      TextView tvMethodBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvMethodBadge == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvTrxId;
      TextView tvTrxId = ViewBindings.findChildViewById(rootView, id);
      if (tvTrxId == null) {
        break missingId;
      }

      id = R.id.tvTrxTime;
      TextView tvTrxTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTrxTime == null) {
        break missingId;
      }

      return new ItemTransactionBinding((MaterialCardView) rootView, frameMethod, tvAmount,
          tvMethodBadge, tvStatus, tvTrxId, tvTrxTime);
    }
    // getResourceName turns the numeric id into a package:type/entry string for the message. The
    // thrown type is NullPointerException rather than an inflation error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
