/*
 * Binds the item_deposit_method layout, a card holding a logo image, a radio button and two text
 * views, to typed final fields. Both inflate overloads create the view tree and pass it to bind,
 * which is also the entry point for a tree inflated elsewhere. bind resolves every required child
 * once and either returns a complete holder or throws, so a built instance never holds a null
 * view.
 */
package com.garvinix.merchantpay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.garvinix.merchantpay.R;

public final class ItemDepositMethodBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView cardDepositMethod;

  @NonNull
  public final ImageView ivMethodLogo;

  @NonNull
  public final RadioButton rbSelected;

  @NonNull
  public final TextView tvMethodLimits;

  @NonNull
  public final TextView tvMethodName;

  private ItemDepositMethodBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardDepositMethod, @NonNull ImageView ivMethodLogo,
      @NonNull RadioButton rbSelected, @NonNull TextView tvMethodLimits,
      @NonNull TextView tvMethodName) {
    this.rootView = rootView;
    this.cardDepositMethod = cardDepositMethod;
    this.ivMethodLogo = ivMethodLogo;
    this.rbSelected = rbSelected;
    this.tvMethodLimits = tvMethodLimits;
    this.tvMethodName = tvMethodName;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDepositMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDepositMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params that match it; attaching happens
    // below, so attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_deposit_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDepositMethodBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so breaking out leaves it on the first missing view; if
    // tvMethodLimits is absent, tvMethodName is never searched and the message names
    // tvMethodLimits.
    missingId: {
      MaterialCardView cardDepositMethod = (MaterialCardView) rootView;

      id = R.id.ivMethodLogo;
      ImageView ivMethodLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivMethodLogo == null) {
        break missingId;
      }

      id = R.id.rbSelected;
      RadioButton rbSelected = ViewBindings.findChildViewById(rootView, id);
      if (rbSelected == null) {
        break missingId;
      }

      id = R.id.tvMethodLimits;
      TextView tvMethodLimits = ViewBindings.findChildViewById(rootView, id);
      if (tvMethodLimits == null) {
        break missingId;
      }

      id = R.id.tvMethodName;
      TextView tvMethodName = ViewBindings.findChildViewById(rootView, id);
      if (tvMethodName == null) {
        break missingId;
      }

      return new ItemDepositMethodBinding((MaterialCardView) rootView, cardDepositMethod,
          ivMethodLogo, rbSelected, tvMethodLimits, tvMethodName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
