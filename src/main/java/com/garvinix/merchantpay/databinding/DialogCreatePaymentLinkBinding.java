/*
 * Binds the dialog_create_payment_link layout to typed view references: inflate builds the view
 * tree and passes its root to bind, which looks up each required child by id and hands them with
 * the root to the private constructor. The fields are final and set once, so a binding always
 * reflects the tree it was built from. A layout that lacks any required id fails in bind with a
 * NullPointerException naming that id, so a renamed or removed view shows up on the first
 * inflation rather than when the field is first used.
 */
package com.garvinix.merchantpay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.garvinix.merchantpay.R;

/**
 * Holds the root plus one reference per required id; the constructor is private, so instances come
 * only from inflate or bind.
 */
public final class DialogCreatePaymentLinkBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like every public field below, bind checks this reference for null before the constructor
   * runs, so callers need no null checks.
   */
  @NonNull
  public final MaterialButton btnGenerate;

  @NonNull
  public final TextInputEditText etAmount;

  @NonNull
  public final TextInputEditText etCustomerName;

  @NonNull
  public final TextInputEditText etCustomerPhone;

  @NonNull
  public final TextInputEditText etDescription;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextInputLayout tilAmount;

  @NonNull
  public final TextInputLayout tilCustomerName;

  @NonNull
  public final TextInputLayout tilCustomerPhone;

  @NonNull
  public final TextInputLayout tilDescription;

  /**
   * Called only from bind, after all ten lookups have returned non-null views.
   */
  private DialogCreatePaymentLinkBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnGenerate, @NonNull TextInputEditText etAmount,
      @NonNull TextInputEditText etCustomerName, @NonNull TextInputEditText etCustomerPhone,
      @NonNull TextInputEditText etDescription, @NonNull ProgressBar progressBar,
      @NonNull TextInputLayout tilAmount, @NonNull TextInputLayout tilCustomerName,
      @NonNull TextInputLayout tilCustomerPhone, @NonNull TextInputLayout tilDescription) {
    this.rootView = rootView;
    this.btnGenerate = btnGenerate;
    this.etAmount = etAmount;
    this.etCustomerName = etCustomerName;
    this.etCustomerPhone = etCustomerPhone;
    this.etDescription = etDescription;
    this.progressBar = progressBar;
    this.tilAmount = tilAmount;
    this.tilCustomerName = tilCustomerName;
    this.tilCustomerPhone = tilCustomerPhone;
    this.tilDescription = tilDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static DialogCreatePaymentLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCreatePaymentLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attachment is requested, so the parent only supplies layout params
    // and the call returns the layout's own root; with true it would return the parent, and bind
    // would then look in the wrong tree.
    View root = inflater.inflate(R.layout.dialog_create_payment_link, parent, false);
    // attachToParent set to true needs a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Takes any inflated tree whose root is a LinearLayout; the cast below throws ClassCastException
   * for any other root. Lookups run in field order and stop at the first absent id, so if etAmount
   * and tilAmount are both missing, only etAmount is reported.
   */
  @NonNull
  public static DialogCreatePaymentLinkBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.btnGenerate;
      MaterialButton btnGenerate = ViewBindings.findChildViewById(rootView, id);
      if (btnGenerate == null) {
        break missingId;
      }

      id = R.id.etAmount;
      TextInputEditText etAmount = ViewBindings.findChildViewById(rootView, id);
      if (etAmount == null) {
        break missingId;
      }

      id = R.id.etCustomerName;
      TextInputEditText etCustomerName = ViewBindings.findChildViewById(rootView, id);
      if (etCustomerName == null) {
        break missingId;
      }

      id = R.id.etCustomerPhone;
      TextInputEditText etCustomerPhone = ViewBindings.findChildViewById(rootView, id);
      if (etCustomerPhone == null) {
        break missingId;
      }

      id = R.id.etDescription;
      TextInputEditText etDescription = ViewBindings.findChildViewById(rootView, id);
      if (etDescription == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tilAmount;
      TextInputLayout tilAmount = ViewBindings.findChildViewById(rootView, id);
      if (tilAmount == null) {
        break missingId;
      }

      id = R.id.tilCustomerName;
      TextInputLayout tilCustomerName = ViewBindings.findChildViewById(rootView, id);
      if (tilCustomerName == null) {
        break missingId;
      }

      id = R.id.tilCustomerPhone;
      TextInputLayout tilCustomerPhone = ViewBindings.findChildViewById(rootView, id);
      if (tilCustomerPhone == null) {
        break missingId;
      }

      id = R.id.tilDescription;
      TextInputLayout tilDescription = ViewBindings.findChildViewById(rootView, id);
      if (tilDescription == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is cast here rather than checked.
      return new DialogCreatePaymentLinkBinding((LinearLayout) rootView, btnGenerate, etAmount,
          etCustomerName, etCustomerPhone, etDescription, progressBar, tilAmount, tilCustomerName,
          tilCustomerPhone, tilDescription);
    }
    // This is reached only through a break, so id is the first view not found, e.g.
    // "com.garvinix.merchantpay:id/etAmount" when the amount field is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
