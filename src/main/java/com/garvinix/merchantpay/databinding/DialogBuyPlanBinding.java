/*
 * Binds the plan purchase dialog layout to typed fields covering the plan name, duration and
 * subtitle, the regular price, discount and final price, the coupon input and its feedback, the
 * user's balance, a low-balance group with its warning and add-funds button, a confirm button and
 * a progress bar. Either inflate overload inflates the layout and hands the root to bind. bind
 * resolves all seventeen children by ID, or throws with the resource name of the first one
 * missing. The instance only holds final references, all set together by the private constructor.
 */
package com.garvinix.merchantpay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.garvinix.merchantpay.R;

/**
 * The constructor is private, so bind is the only source of instances, and a null field cannot
 * occur.
 */
public final class DialogBuyPlanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnAddFundsRedirect;

  @NonNull
  public final MaterialButton btnApplyCoupon;

  @NonNull
  public final MaterialButton btnConfirmSubscribe;

  @NonNull
  public final TextInputEditText etCouponCode;

  /**
   * This is a nested LinearLayout separate from the root, held so callers can act on that whole
   * group as one view.
   */
  @NonNull
  public final LinearLayout layoutLowBalance;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final TextInputLayout tilCoupon;

  @NonNull
  public final TextView tvCouponFeedback;

  @NonNull
  public final TextView tvDialogTitle;

  @NonNull
  public final TextView tvDiscountAmount;

  @NonNull
  public final TextView tvFinalPrice;

  @NonNull
  public final TextView tvLowBalanceWarning;

  @NonNull
  public final TextView tvPlanSubtitle;

  @NonNull
  public final TextView tvRegularPrice;

  @NonNull
  public final TextView tvSelectedPlanDuration;

  @NonNull
  public final TextView tvSelectedPlanName;

  @NonNull
  public final TextView tvUserBalance;

  /**
   * Only receives views bind has already checked for null; its parameter order matches the
   * argument list in bind's return statement.
   */
  private DialogBuyPlanBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnAddFundsRedirect, @NonNull MaterialButton btnApplyCoupon,
      @NonNull MaterialButton btnConfirmSubscribe, @NonNull TextInputEditText etCouponCode,
      @NonNull LinearLayout layoutLowBalance, @NonNull ProgressBar pbLoading,
      @NonNull TextInputLayout tilCoupon, @NonNull TextView tvCouponFeedback,
      @NonNull TextView tvDialogTitle, @NonNull TextView tvDiscountAmount,
      @NonNull TextView tvFinalPrice, @NonNull TextView tvLowBalanceWarning,
      @NonNull TextView tvPlanSubtitle, @NonNull TextView tvRegularPrice,
      @NonNull TextView tvSelectedPlanDuration, @NonNull TextView tvSelectedPlanName,
      @NonNull TextView tvUserBalance) {
    this.rootView = rootView;
    this.btnAddFundsRedirect = btnAddFundsRedirect;
    this.btnApplyCoupon = btnApplyCoupon;
    this.btnConfirmSubscribe = btnConfirmSubscribe;
    this.etCouponCode = etCouponCode;
    this.layoutLowBalance = layoutLowBalance;
    this.pbLoading = pbLoading;
    this.tilCoupon = tilCoupon;
    this.tvCouponFeedback = tvCouponFeedback;
    this.tvDialogTitle = tvDialogTitle;
    this.tvDiscountAmount = tvDiscountAmount;
    this.tvFinalPrice = tvFinalPrice;
    this.tvLowBalanceWarning = tvLowBalanceWarning;
    this.tvPlanSubtitle = tvPlanSubtitle;
    this.tvRegularPrice = tvRegularPrice;
    this.tvSelectedPlanDuration = tvSelectedPlanDuration;
    this.tvSelectedPlanName = tvSelectedPlanName;
    this.tvUserBalance = tvUserBalance;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root LinearLayout, not layoutLowBalance, even though both have the same type.
    return rootView;
  }

  @NonNull
  public static DialogBuyPlanBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false; the caller attaches the returned root
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBuyPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout's root instead of the
    // parent, which bind needs; the parent is still passed so the root's layout params are
    // resolved against it.
    View root = inflater.inflate(R.layout.dialog_buy_plan, parent, false);
    // A true flag requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBuyPlanBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // Lookups follow the field order; for example, if btnConfirmSubscribe is absent, the two
    // button lookups before it succeed, id holds R.id.btnConfirmSubscribe at the break, and the
    // fourteen lookups after it never run.
    missingId: {
      id = R.id.btnAddFundsRedirect;
      MaterialButton btnAddFundsRedirect = ViewBindings.findChildViewById(rootView, id);
      if (btnAddFundsRedirect == null) {
        break missingId;
      }

      id = R.id.btnApplyCoupon;
      MaterialButton btnApplyCoupon = ViewBindings.findChildViewById(rootView, id);
      if (btnApplyCoupon == null) {
        break missingId;
      }

      id = R.id.btnConfirmSubscribe;
      MaterialButton btnConfirmSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmSubscribe == null) {
        break missingId;
      }

      id = R.id.etCouponCode;
      TextInputEditText etCouponCode = ViewBindings.findChildViewById(rootView, id);
      if (etCouponCode == null) {
        break missingId;
      }

      id = R.id.layoutLowBalance;
      // The search covers the whole subtree under rootView, so any views nested inside this group
      // are still found by the later lookups.
      LinearLayout layoutLowBalance = ViewBindings.findChildViewById(rootView, id);
      if (layoutLowBalance == null) {
        break missingId;
      }

      id = R.id.pbLoading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.tilCoupon;
      TextInputLayout tilCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tilCoupon == null) {
        break missingId;
      }

      id = R.id.tvCouponFeedback;
      TextView tvCouponFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponFeedback == null) {
        break missingId;
      }

      id = R.id.tvDialogTitle;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      id = R.id.tvDiscountAmount;
      TextView tvDiscountAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountAmount == null) {
        break missingId;
      }

      id = R.id.tvFinalPrice;
      TextView tvFinalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvFinalPrice == null) {
        break missingId;
      }

      id = R.id.tvLowBalanceWarning;
      TextView tvLowBalanceWarning = ViewBindings.findChildViewById(rootView, id);
      if (tvLowBalanceWarning == null) {
        break missingId;
      }

      id = R.id.tvPlanSubtitle;
      TextView tvPlanSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanSubtitle == null) {
        break missingId;
      }

      id = R.id.tvRegularPrice;
      TextView tvRegularPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvRegularPrice == null) {
        break missingId;
      }

      id = R.id.tvSelectedPlanDuration;
      TextView tvSelectedPlanDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedPlanDuration == null) {
        break missingId;
      }

      id = R.id.tvSelectedPlanName;
      TextView tvSelectedPlanName = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedPlanName == null) {
        break missingId;
      }

      id = R.id.tvUserBalance;
      TextView tvUserBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvUserBalance == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; a different root type throws
      // ClassCastException here after all lookups have succeeded.
      return new DialogBuyPlanBinding((LinearLayout) rootView, btnAddFundsRedirect, btnApplyCoupon,
          btnConfirmSubscribe, etCouponCode, layoutLowBalance, pbLoading, tilCoupon,
          tvCouponFeedback, tvDialogTitle, tvDiscountAmount, tvFinalPrice, tvLowBalanceWarning,
          tvPlanSubtitle, tvRegularPrice, tvSelectedPlanDuration, tvSelectedPlanName,
          tvUserBalance);
    }
    // id still holds the ID of the lookup that returned null, and getResourceName turns it into
    // the package:type/entry name shown in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
