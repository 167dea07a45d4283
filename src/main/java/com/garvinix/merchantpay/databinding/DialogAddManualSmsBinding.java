/*
 * Binds the dialog_add_manual_sms layout, a LinearLayout root holding a submit button, a progress
 * bar and two text inputs. Each text input is kept as both its TextInputLayout and its
 * TextInputEditText. inflate builds the tree and defers to bind. bind requires all six ids and
 * throws NullPointerException naming the first one it cannot find. As a result, a binding that
 * reaches the caller always has every field non-null.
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

public final class DialogAddManualSmsBinding implements ViewBinding {
  /**
   * Returned through getRoot as a LinearLayout, ready to be set as a dialog's content view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnSubmitSms;

  @NonNull
  public final TextInputEditText etAddress;

  @NonNull
  public final TextInputEditText etMessage;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final TextInputLayout tilAddress;

  @NonNull
  public final TextInputLayout tilMessage;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private DialogAddManualSmsBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnSubmitSms, @NonNull TextInputEditText etAddress,
      @NonNull TextInputEditText etMessage, @NonNull ProgressBar pbLoading,
      @NonNull TextInputLayout tilAddress, @NonNull TextInputLayout tilMessage) {
    this.rootView = rootView;
    this.btnSubmitSms = btnSubmitSms;
    this.etAddress = etAddress;
    this.etMessage = etMessage;
    this.pbLoading = pbLoading;
    this.tilAddress = tilAddress;
    this.tilMessage = tilMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root stays detached, which suits handing it to a dialog afterwards.
   */
  @NonNull
  public static DialogAddManualSmsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets the parent for layout params but never attaches the root itself. addView
   * runs only when attachToParent is true, and it needs a non-null parent or it throws
   * NullPointerException.
   */
  @NonNull
  public static DialogAddManualSmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_add_manual_sms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddManualSmsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id holds the current lookup's resource id, so a break carries the failing id out of the
    // block. The wrapper layouts and their edit texts are looked up separately by their own ids.
    // If tilAddress were missing while etAddress exists, the fifth check would break with id equal
    // to R.id.tilAddress.
    missingId: {
      id = R.id.btnSubmitSms;
      MaterialButton btnSubmitSms = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmitSms == null) {
        break missingId;
      }

      id = R.id.etAddress;
      TextInputEditText etAddress = ViewBindings.findChildViewById(rootView, id);
      if (etAddress == null) {
        break missingId;
      }

      id = R.id.etMessage;
      TextInputEditText etMessage = ViewBindings.findChildViewById(rootView, id);
      if (etMessage == null) {
        break missingId;
      }

      id = R.id.pbLoading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.tilAddress;
      TextInputLayout tilAddress = ViewBindings.findChildViewById(rootView, id);
      if (tilAddress == null) {
        break missingId;
      }

      id = R.id.tilMessage;
      TextInputLayout tilMessage = ViewBindings.findChildViewById(rootView, id);
      if (tilMessage == null) {
        break missingId;
      }

      // Succeeds only if rootView is really a LinearLayout; otherwise the cast throws
      // ClassCastException.
      return new DialogAddManualSmsBinding((LinearLayout) rootView, btnSubmitSms, etAddress,
          etMessage, pbLoading, tilAddress, tilMessage);
    }
    // Reports the missing view by resource name, such as its package:id/entry form, rather than by
    // raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
