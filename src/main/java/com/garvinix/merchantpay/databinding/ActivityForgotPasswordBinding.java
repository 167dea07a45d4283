/*
 * Gives typed access to the forgot password screen: a back button, a send button, and an email
 * field along with the input layout that wraps it. Both inflate overloads hand the inflated root
 * to bind. bind finds the four children by id and builds the holder, or throws for the first one
 * it cannot find.
 */
package com.garvinix.merchantpay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.garvinix.merchantpay.R;

public final class ActivityForgotPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final MaterialButton btnSendReset;

  @NonNull
  public final TextInputEditText etEmail;

  @NonNull
  public final TextInputLayout tilEmail;

  /**
   * Reached only through bind, which has checked every argument for null, so the public fields are
   * always set.
   */
  private ActivityForgotPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnBack, @NonNull MaterialButton btnSendReset,
      @NonNull TextInputEditText etEmail, @NonNull TextInputLayout tilEmail) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnSendReset = btnSendReset;
    this.etEmail = etEmail;
    this.tilEmail = tilEmail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root element's layout_ attributes are not applied until the view
    // is added elsewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the parent only supplies LayoutParams and root stays the
    // layout's own view. An attached inflate would return the parent, and bind would search from
    // the wrong root.
    View root = inflater.inflate(R.layout.activity_forgot_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgotPasswordBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its id can be reported.
    int id;
    // The email field and its wrapping input layout have separate ids, so each is checked on its
    // own. If tilEmail alone is missing, the first three lookups succeed and the message names
    // tilEmail.
    missingId: {
      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnSendReset;
      MaterialButton btnSendReset = ViewBindings.findChildViewById(rootView, id);
      if (btnSendReset == null) {
        break missingId;
      }

      id = R.id.etEmail;
      TextInputEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.tilEmail;
      TextInputLayout tilEmail = ViewBindings.findChildViewById(rootView, id);
      if (tilEmail == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root. Any other root type throws ClassCastException.
      return new ActivityForgotPasswordBinding((LinearLayout) rootView, btnBack, btnSendReset,
          etEmail, tilEmail);
    }
    // Turns the int id into a readable package:id/name string for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
