/*
 * Binds the affiliate withdraw dialog layout to typed fields, so callers can reach its method
 * picker, account and amount inputs, balance text, submit button and progress bar without repeated
 * lookups. Both inflate overloads produce a root view and pass it to bind. bind resolves every
 * child by ID and either returns a fully filled instance or throws, naming the first view it could
 * not find. An instance keeps nothing beyond these final references, which are all set once at
 * construction.
 */
package com.garvinix.merchantpay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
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
 * Instances can only be made by bind, because the constructor is private, so every field is
 * non-null once an instance exists.
 */
public final class DialogAffiliateWithdrawBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AutoCompleteTextView actvWithdrawMethod;

  @NonNull
  public final MaterialButton btnSubmitWithdraw;

  @NonNull
  public final TextInputEditText etAccountNumber;

  @NonNull
  public final TextInputEditText etWithdrawAmount;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final TextInputLayout tilAccountNumber;

  @NonNull
  public final TextInputLayout tilWithdrawAmount;

  @NonNull
  public final TextInputLayout tilWithdrawMethod;

  @NonNull
  public final TextView tvAvailableBalance;

  /**
   * Takes views that bind has already checked for null and only stores them; it does no lookups of
   * its own.
   */
  private DialogAffiliateWithdrawBinding(@NonNull LinearLayout rootView,
      @NonNull AutoCompleteTextView actvWithdrawMethod, @NonNull MaterialButton btnSubmitWithdraw,
      @NonNull TextInputEditText etAccountNumber, @NonNull TextInputEditText etWithdrawAmount,
      @NonNull ProgressBar pbLoading, @NonNull TextInputLayout tilAccountNumber,
      @NonNull TextInputLayout tilWithdrawAmount, @NonNull TextInputLayout tilWithdrawMethod,
      @NonNull TextView tvAvailableBalance) {
    this.rootView = rootView;
    this.actvWithdrawMethod = actvWithdrawMethod;
    this.btnSubmitWithdraw = btnSubmitWithdraw;
    this.etAccountNumber = etAccountNumber;
    this.etWithdrawAmount = etWithdrawAmount;
    this.pbLoading = pbLoading;
    this.tilAccountNumber = tilAccountNumber;
    this.tilWithdrawAmount = tilWithdrawAmount;
    this.tilWithdrawMethod = tilWithdrawMethod;
    this.tvAvailableBalance = tvAvailableBalance;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout that bind cast from its argument; this is the view the caller
    // places on screen.
    return rootView;
  }

  @NonNull
  public static DialogAffiliateWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container, and the caller must attach
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAffiliateWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the call returns the layout's own
    // root rather than the parent, while the parent still supplies layout params; adding it by
    // hand afterwards keeps that root for bind.
    View root = inflater.inflate(R.layout.dialog_affiliate_withdraw, parent, false);
    // A true flag requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAffiliateWithdrawBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // Each failed lookup breaks out of this block with id still holding the ID just tried; for
    // example, if the first four views are found and pbLoading is not, id equals R.id.pbLoading
    // when the exception is built and the remaining lookups never run.
    missingId: {
      id = R.id.actvWithdrawMethod;
      AutoCompleteTextView actvWithdrawMethod = ViewBindings.findChildViewById(rootView, id);
      if (actvWithdrawMethod == null) {
        break missingId;
      }

      id = R.id.btnSubmitWithdraw;
      MaterialButton btnSubmitWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmitWithdraw == null) {
        break missingId;
      }

      id = R.id.etAccountNumber;
      TextInputEditText etAccountNumber = ViewBindings.findChildViewById(rootView, id);
      if (etAccountNumber == null) {
        break missingId;
      }

      id = R.id.etWithdrawAmount;
      TextInputEditText etWithdrawAmount = ViewBindings.findChildViewById(rootView, id);
      if (etWithdrawAmount == null) {
        break missingId;
      }

      id = R.id.pbLoading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.tilAccountNumber;
      TextInputLayout tilAccountNumber = ViewBindings.findChildViewById(rootView, id);
      if (tilAccountNumber == null) {
        break missingId;
      }

      id = R.id.tilWithdrawAmount;
      TextInputLayout tilWithdrawAmount = ViewBindings.findChildViewById(rootView, id);
      if (tilWithdrawAmount == null) {
        break missingId;
      }

      id = R.id.tilWithdrawMethod;
      TextInputLayout tilWithdrawMethod = ViewBindings.findChildViewById(rootView, id);
      if (tilWithdrawMethod == null) {
        break missingId;
      }

      id = R.id.tvAvailableBalance;
      TextView tvAvailableBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableBalance == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new DialogAffiliateWithdrawBinding((LinearLayout) rootView, actvWithdrawMethod,
          btnSubmitWithdraw, etAccountNumber, etWithdrawAmount, pbLoading, tilAccountNumber,
          tilWithdrawAmount, tilWithdrawMethod, tvAvailableBalance);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message shows
    // the layout's ID rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
