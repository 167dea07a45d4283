/*
 * Binds the item_referral layout, a card with three text views, to typed final fields. Either
 * inflate overload ends in bind, which finds all three children or throws, naming the first
 * missing one.
 */
package com.garvinix.merchantpay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.garvinix.merchantpay.R;

public final class ItemReferralBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView tvReferralDate;

  @NonNull
  public final TextView tvReferralEarned;

  @NonNull
  public final TextView tvReferralName;

  private ItemReferralBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView tvReferralDate, @NonNull TextView tvReferralEarned,
      @NonNull TextView tvReferralName) {
    this.rootView = rootView;
    this.tvReferralDate = tvReferralDate;
    this.tvReferralEarned = tvReferralEarned;
    this.tvReferralName = tvReferralName;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReferralBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces an unattached card without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReferralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; adding to it is a separate step, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_referral, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReferralBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go tvReferralDate, tvReferralEarned, tvReferralName; a missing tvReferralEarned
    // stops the block before tvReferralName is searched, and id then holds R.id.tvReferralEarned
    // for the message.
    missingId: {
      id = R.id.tvReferralDate;
      TextView tvReferralDate = ViewBindings.findChildViewById(rootView, id);
      if (tvReferralDate == null) {
        break missingId;
      }

      id = R.id.tvReferralEarned;
      TextView tvReferralEarned = ViewBindings.findChildViewById(rootView, id);
      if (tvReferralEarned == null) {
        break missingId;
      }

      id = R.id.tvReferralName;
      TextView tvReferralName = ViewBindings.findChildViewById(rootView, id);
      if (tvReferralName == null) {
        break missingId;
      }

      return new ItemReferralBinding((MaterialCardView) rootView, tvReferralDate, tvReferralEarned,
          tvReferralName);
    }
    // getResourceName maps the int ID to its resource name, giving a message that says which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
