/*
 * Binds the dialog_edit_payment_link layout, whose root is a ScrollView, to typed references for
 * its save button, five text inputs with their five input layouts, a loading bar and a title view.
 * inflate creates the tree and passes its root to bind. bind resolves each id in turn and stops
 * with a NullPointerException at the first one missing, and only when all thirteen are found does
 * it build the binding through the private constructor. Every view field is final and public, and
 * the root is reached through getRoot.
 */
package com.garvinix.merchantpay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.ScrollView;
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
 * Instances come only from inflate or bind; after construction the references do not change.
 */
public final class DialogEditPaymentLinkBinding implements ViewBinding {
  /**
   * Private, with getRoot as the only accessor, which returns it as a ScrollView rather than a
   * plain View.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Public view fields are never null once the binding exists, because bind rejects the layout
   * before construction if any of them is absent.
   */
  @NonNull
  public final MaterialButton btnSaveLink;

  /**
   * Each text input below has a matching input layout field with the same suffix, and each pair is
   * looked up separately by its own id.
   */
  @NonNull
  public final TextInputEditText etAmount;

  @NonNull
  public final TextInputEditText etCustomerEmail;

  @NonNull
  public final TextInputEditText etCustomerName;

  @NonNull
  public final TextInputEditText etCustomerPhone;

  @NonNull
  public final TextInputEditText etDescription;

  /**
   * Named pbLoading here, unlike the create dialog's progressBar, so code shared between the two
   * dialogs cannot use one field name for both.
   */
  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final TextInputLayout tilAmount;

  @NonNull
  public final TextInputLayout tilCustomerEmail;

  @NonNull
  public final TextInputLayout tilCustomerName;

  @NonNull
  public final TextInputLayout tilCustomerPhone;

  @NonNull
  public final TextInputLayout tilDescription;

  /**
   * Looked up last, so a layout missing only this view still fails the whole bind.
   */
  @NonNull
  public final TextView tvInvoiceModalTitle;

  /**
   * Assignment order mirrors the parameter list. Five parameters are text inputs and five are input
   * layouts, so a swapped pair compiles and binds the wrong view without any error.
   */
  private DialogEditPaymentLinkBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton btnSaveLink, @NonNull TextInputEditText etAmount,
      @NonNull TextInputEditText etCustomerEmail, @NonNull TextInputEditText etCustomerName,
      @NonNull TextInputEditText etCustomerPhone, @NonNull TextInputEditText etDescription,
      @NonNull ProgressBar pbLoading, @NonNull TextInputLayout tilAmount,
      @NonNull TextInputLayout tilCustomerEmail, @NonNull TextInputLayout tilCustomerName,
      @NonNull TextInputLayout tilCustomerPhone, @NonNull TextInputLayout tilDescription,
      @NonNull TextView tvInvoiceModalTitle) {
    this.rootView = rootView;
    this.btnSaveLink = btnSaveLink;
    this.etAmount = etAmount;
    this.etCustomerEmail = etCustomerEmail;
    this.etCustomerName = etCustomerName;
    this.etCustomerPhone = etCustomerPhone;
    this.etDescription = etDescription;
    this.pbLoading = pbLoading;
    this.tilAmount = tilAmount;
    this.tilCustomerEmail = tilCustomerEmail;
    this.tilCustomerName = tilCustomerName;
    this.tilCustomerPhone = tilCustomerPhone;
    this.tilDescription = tilDescription;
    this.tvInvoiceModalTitle = tvInvoiceModalTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attachment; the root then has no
   * layout params from a container.
   */
  @NonNull
  public static DialogEditPaymentLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditPaymentLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the returned view is the layout root that bind expects,
    // not the parent; the parent still provides layout params.
    View root = inflater.inflate(R.layout.dialog_edit_payment_link, parent, false);
    // addView is called on parent directly, so this branch needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects a tree whose root is a ScrollView, because the constructor call casts to it. Lookups
   * use ViewBindings.findChildViewById on that root, and the first absent id stops the search, so
   * later missing views are not reported in the same failure.
   */
  @NonNull
  public static DialogEditPaymentLinkBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.btnSaveLink;
      MaterialButton btnSaveLink = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveLink == null) {
        break missingId;
      }

      id = R.id.etAmount;
      TextInputEditText etAmount = ViewBindings.findChildViewById(rootView, id);
      if (etAmount == null) {
        break missingId;
      }

      id = R.id.etCustomerEmail;
      TextInputEditText etCustomerEmail = ViewBindings.findChildViewById(rootView, id);
      if (etCustomerEmail == null) {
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

      id = R.id.pbLoading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.tilAmount;
      TextInputLayout tilAmount = ViewBindings.findChildViewById(rootView, id);
      if (tilAmount == null) {
        break missingId;
      }

      id = R.id.tilCustomerEmail;
      TextInputLayout tilCustomerEmail = ViewBindings.findChildViewById(rootView, id);
      if (tilCustomerEmail == null) {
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

      // Last of thirteen lookups; once this passes, every constructor argument is known to be
      // non-null.
      id = R.id.tvInvoiceModalTitle;
      TextView tvInvoiceModalTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInvoiceModalTitle == null) {
        break missingId;
      }

      // The ScrollView cast is the only check on the root; any other root type throws
      // ClassCastException here.
      return new DialogEditPaymentLinkBinding((ScrollView) rootView, btnSaveLink, etAmount,
          etCustomerEmail, etCustomerName, etCustomerPhone, etDescription, pbLoading, tilAmount,
          tilCustomerEmail, tilCustomerName, tilCustomerPhone, tilDescription, tvInvoiceModalTitle);
    }
    // Only a break reaches this line, so id holds the view that failed, e.g.
    // "com.garvinix.merchantpay:id/pbLoading" when the loading bar is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
