/*
 * Gives typed access to the five required views of the dialog_affiliate_transfer layout, under a
 * LinearLayout root. One of the fields, tvTransferAvailable, is a plain TextView beside the input.
 * inflate produces the view tree and forwards it to bind. bind resolves the ids in the
 * alphabetical order of the field names and fails fast with a NullPointerException on the first
 * absent one. Any binding handed out therefore has all its views present.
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

public final class DialogAffiliateTransferBinding  implements ViewBinding
 {
  /**
   * Private, and exposed as a LinearLayout by getRoot so a dialog can use it as its content.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnSubmitTransfer;

  @NonNull
  public final TextInputEditText etTransferAmount;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final TextInputLayout tilTransferAmount;

  @NonNull
  public final TextView tvTransferAvailable;

  /**
   * Called only from bind once all five views are known to be non-null.
   */
  private DialogAffiliateTransferBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnSubmitTransfer, @NonNull TextInputEditText etTransferAmount,
      @NonNull ProgressBar pbLoading, @NonNull TextInputLayout tilTransferAmount,
      @NonNull TextView tvTransferAvailable) {
    this.rootView = rootView;
    this.btnSubmitTransfer = btnSubmitTransfer;
    this.etTransferAmount = etTransferAmount;
    this.pbLoading = pbLoading;
    this.tilTransferAmount = tilTransferAmount;
    this.tvTransferAvailable = tvTransferAvailable;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Leaves the inflated root without a parent and unattached.
   */
  @NonNull
  public static DialogAffiliateTransferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attachment is never delegated to the inflater. The root is added with addView only for
   * attachToParent true, which makes a non-null parent a precondition in that case.
   */
  @NonNull
  public static DialogAffiliateTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_affiliate_transfer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAffiliateTransferBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is updated before every lookup, so whichever check breaks leaves id naming its own view.
    // For example, if only tvTransferAvailable is missing, the first four checks pass and the
    // fifth breaks with id equal to R.id.tvTransferAvailable.
    missingId: {
      id = R.id.btnSubmitTransfer;
      MaterialButton btnSubmitTransfer = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmitTransfer == null) {
        break missingId;
      }

      id = R.id.etTransferAmount;
      TextInputEditText etTransferAmount = ViewBindings.findChildViewById(rootView, id);
      if (etTransferAmount == null) {
        break missingId;
      }

      id = R.id.pbLoading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.tilTransferAmount;
      TextInputLayout tilTransferAmount = ViewBindings.findChildViewById(rootView, id);
      if (tilTransferAmount == null) {
        break missingId;
      }

      id = R.id.tvTransferAvailable;
      TextView tvTransferAvailable = ViewBindings.findChildViewById(rootView, id);
      if (tvTransferAvailable == null) {
        break missingId;
      }

      // The cast throws ClassCastException when rootView is not a LinearLayout, such as the root
      // of another layout.
      return new DialogAffiliateTransferBinding((LinearLayout) rootView, btnSubmitTransfer,
          etTransferAmount, pbLoading, tilTransferAmount, tvTransferAvailable);
    }
    // Resolves the int id to its full resource name so the thrown message identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
