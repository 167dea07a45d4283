/*
 * Keeps direct references to the views of the add-funds layout, so callers do not repeat id
 * lookups. A caller inflates the layout through one of the two inflate methods or passes an
 * existing view tree to bind. Both routes end in bind, which finds each of the fourteen child
 * views by id and hands them, with the root cast to LinearLayout, to the private constructor.
 * Every field is final, so a binding always reflects the tree it was built from. A missing view
 * makes bind throw rather than return a partial binding.
 */
package com.garvinix.merchantpay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.garvinix.merchantpay.R;

public final class ActivityAddFundsBinding implements ViewBinding {
  /**
   * This is the layout's top-level view. It is private and exposed only through getRoot, which
   * narrows the ViewBinding return type to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ImageButton btnHistory;

  @NonNull
  public final MaterialButton btnProceedDeposit;

  /**
   * The four amount chips are independent MaterialButton fields. Nothing here groups them, so any
   * shared handling is left to the caller.
   */
  @NonNull
  public final MaterialButton chip1000;

  @NonNull
  public final MaterialButton chip2000;

  @NonNull
  public final MaterialButton chip500;

  @NonNull
  public final MaterialButton chip5000;

  @NonNull
  public final TextInputEditText etDepositAmount;

  @NonNull
  public final ProgressBar pbLoadingMethods;

  @NonNull
  public final RecyclerView rvDepositMethods;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvCurrentBalance;

  @NonNull
  public final TextView tvSummaryAmount;

  @NonNull
  public final TextView tvTotalPayable;

  /**
   * The constructor is private so instances come only from bind, which ensures every argument was
   * found and is non-null.
   */
  private ActivityAddFundsBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnBack,
      @NonNull ImageButton btnHistory, @NonNull MaterialButton btnProceedDeposit,
      @NonNull MaterialButton chip1000, @NonNull MaterialButton chip2000,
      @NonNull MaterialButton chip500, @NonNull MaterialButton chip5000,
      @NonNull TextInputEditText etDepositAmount, @NonNull ProgressBar pbLoadingMethods,
      @NonNull RecyclerView rvDepositMethods, @NonNull MaterialToolbar toolbar,
      @NonNull TextView tvCurrentBalance, @NonNull TextView tvSummaryAmount,
      @NonNull TextView tvTotalPayable) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnHistory = btnHistory;
    this.btnProceedDeposit = btnProceedDeposit;
    this.chip1000 = chip1000;
    this.chip2000 = chip2000;
    this.chip500 = chip500;
    this.chip5000 = chip5000;
    this.etDepositAmount = etDepositAmount;
    this.pbLoadingMethods = pbLoadingMethods;
    this.rvDepositMethods = rvDepositMethods;
    this.toolbar = toolbar;
    this.tvCurrentBalance = tvCurrentBalance;
    this.tvSummaryAmount = tvSummaryAmount;
    this.tvTotalPayable = tvTotalPayable;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * This form passes no parent, so LayoutInflater has no parent to build layout params for the
   * root and its layout_ attributes are not applied.
   */
  @NonNull
  public static ActivityAddFundsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddFundsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attach set to false, so the returned view is the layout's
    // own root and not the parent. A given parent still supplies the layout params.
    View root = inflater.inflate(R.layout.activity_add_funds, parent, false);
    // Attaching is done by hand after inflating. parent must be non-null whenever attachToParent
    // is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so a freshly inflated layout goes through the same checks as a
    // tree that a caller supplies.
    return bind(root);
  }

  @NonNull
  public static ActivityAddFundsBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; breaks out with the id of the first one missing.
    int id;
    // The checks run in field order, so if both chip500 and toolbar were absent, the exception
    // would name chip500.
    missingId: {
      id = R.id.btnBack;
      // findChildViewById searches the descendants of rootView and returns null instead of
      // throwing when nothing matches, which the break below depends on.
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnHistory;
      ImageButton btnHistory = ViewBindings.findChildViewById(rootView, id);
      if (btnHistory == null) {
        break missingId;
      }

      id = R.id.btnProceedDeposit;
      MaterialButton btnProceedDeposit = ViewBindings.findChildViewById(rootView, id);
      if (btnProceedDeposit == null) {
        break missingId;
      }

      id = R.id.chip1000;
      MaterialButton chip1000 = ViewBindings.findChildViewById(rootView, id);
      if (chip1000 == null) {
        break missingId;
      }

      id = R.id.chip2000;
      MaterialButton chip2000 = ViewBindings.findChildViewById(rootView, id);
      if (chip2000 == null) {
        break missingId;
      }

      id = R.id.chip500;
      MaterialButton chip500 = ViewBindings.findChildViewById(rootView, id);
      if (chip500 == null) {
        break missingId;
      }

      id = R.id.chip5000;
      MaterialButton chip5000 = ViewBindings.findChildViewById(rootView, id);
      if (chip5000 == null) {
        break missingId;
      }

      id = R.id.etDepositAmount;
      TextInputEditText etDepositAmount = ViewBindings.findChildViewById(rootView, id);
      if (etDepositAmount == null) {
        break missingId;
      }

      id = R.id.pbLoadingMethods;
      ProgressBar pbLoadingMethods = ViewBindings.findChildViewById(rootView, id);
      if (pbLoadingMethods == null) {
        break missingId;
      }

      id = R.id.rvDepositMethods;
      RecyclerView rvDepositMethods = ViewBindings.findChildViewById(rootView, id);
      if (rvDepositMethods == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvCurrentBalance;
      TextView tvCurrentBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentBalance == null) {
        break missingId;
      }

      id = R.id.tvSummaryAmount;
      TextView tvSummaryAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvSummaryAmount == null) {
        break missingId;
      }

      id = R.id.tvTotalPayable;
      TextView tvTotalPayable = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPayable == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a LinearLayout. Any other root type fails
      // here with ClassCastException even when every child was found.
      return new ActivityAddFundsBinding((LinearLayout) rootView, btnBack, btnHistory,
          btnProceedDeposit, chip1000, chip2000, chip500, chip5000, etDepositAmount,
          pbLoadingMethods, rvDepositMethods, toolbar, tvCurrentBalance, tvSummaryAmount,
          tvTotalPayable);
    }
    // Only a break reaches this point. getResourceName turns the numeric id into a readable name,
    // such as com.garvinix.merchantpay:id/chip500, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here keeps a binding from ever holding a null field, which is what the NonNull
    // annotations on the fields promise.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
