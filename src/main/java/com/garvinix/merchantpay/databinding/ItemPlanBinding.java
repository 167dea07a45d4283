/*
 * Binds the item_plan layout, a card with a subscribe button and six text views, to typed final
 * fields. Both inflate overloads produce the tree and pass it to bind, which checks each required
 * child in order and builds the holder only once all seven are found. A missing child ends binding
 * with an exception that names it.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.garvinix.merchantpay.R;

public final class ItemPlanBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton btnSubscribe;

  @NonNull
  public final TextView tvBrandDeviceLimit;

  @NonNull
  public final TextView tvPlanDesc;

  @NonNull
  public final TextView tvPlanDuration;

  @NonNull
  public final TextView tvPlanLimit;

  @NonNull
  public final TextView tvPlanName;

  @NonNull
  public final TextView tvPlanPrice;

  private ItemPlanBinding(@NonNull MaterialCardView rootView, @NonNull MaterialButton btnSubscribe,
      @NonNull TextView tvBrandDeviceLimit, @NonNull TextView tvPlanDesc,
      @NonNull TextView tvPlanDuration, @NonNull TextView tvPlanLimit, @NonNull TextView tvPlanName,
      @NonNull TextView tvPlanPrice) {
    this.rootView = rootView;
    this.btnSubscribe = btnSubscribe;
    this.tvBrandDeviceLimit = tvBrandDeviceLimit;
    this.tvPlanDesc = tvPlanDesc;
    this.tvPlanDuration = tvPlanDuration;
    this.tvPlanLimit = tvPlanLimit;
    this.tvPlanName = tvPlanName;
    this.tvPlanPrice = tvPlanPrice;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlanBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the card detached, with no parent to derive layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Using parent only for params and attaching afterwards keeps the return value the card
    // itself; attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlanBinding bind(@NonNull View rootView) {
    int id;
    // Each failed search breaks here with id still holding that search's ID; if tvPlanLimit is
    // missing, the four earlier checks pass, tvPlanName and tvPlanPrice are skipped, and the error
    // names tvPlanLimit.
    missingId: {
      id = R.id.btnSubscribe;
      // ViewBindings.findChildViewById searches the root's descendants and returns null when no
      // view has the ID, which the following check turns into the error path.
      MaterialButton btnSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (btnSubscribe == null) {
        break missingId;
      }

      id = R.id.tvBrandDeviceLimit;
      TextView tvBrandDeviceLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvBrandDeviceLimit == null) {
        break missingId;
      }

      id = R.id.tvPlanDesc;
      TextView tvPlanDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanDesc == null) {
        break missingId;
      }

      id = R.id.tvPlanDuration;
      TextView tvPlanDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanDuration == null) {
        break missingId;
      }

      id = R.id.tvPlanLimit;
      TextView tvPlanLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanLimit == null) {
        break missingId;
      }

      id = R.id.tvPlanName;
      TextView tvPlanName = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanName == null) {
        break missingId;
      }

      id = R.id.tvPlanPrice;
      TextView tvPlanPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanPrice == null) {
        break missingId;
      }

      // The cast happens after all lookups, so a root that is not a MaterialCardView fails with
      // ClassCastException instead of the missing-view error.
      return new ItemPlanBinding((MaterialCardView) rootView, btnSubscribe, tvBrandDeviceLimit,
          tvPlanDesc, tvPlanDuration, tvPlanLimit, tvPlanName, tvPlanPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
