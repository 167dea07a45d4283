/*
 * Gives typed access to the biometric lock screen's views so callers do not repeat id lookups.
 * inflate builds the layout, can add it to a parent, and passes the root to bind. bind finds the
 * six required children by id and creates the holder only when all of them are present. getRoot
 * returns the top LinearLayout, which is what a caller would give to setContentView.
 */
package com.garvinix.merchantpay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.garvinix.merchantpay.R;

public final class ActivityBiometricLockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnLogout;

  @NonNull
  public final MaterialCardView cardUnlockBiometric;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvErrorStatus;

  @NonNull
  public final TextView tvLockGreeting;

  @NonNull
  public final TextView tvTapToUnlock;

  private ActivityBiometricLockBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnLogout, @NonNull MaterialCardView cardUnlockBiometric,
      @NonNull TextView tvAppName, @NonNull TextView tvErrorStatus,
      @NonNull TextView tvLockGreeting, @NonNull TextView tvTapToUnlock) {
    this.rootView = rootView;
    this.btnLogout = btnLogout;
    this.cardUnlockBiometric = cardUnlockBiometric;
    this.tvAppName = tvAppName;
    this.tvErrorStatus = tvErrorStatus;
    this.tvLockGreeting = tvLockGreeting;
    this.tvTapToUnlock = tvTapToUnlock;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBiometricLockBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater has no container to build LayoutParams from, so the root
    // element's layout_ attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBiometricLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies LayoutParams. The add is done
    // by hand below because inflating with attach set to true would return the parent, and bind
    // must receive the layout's own root.
    View root = inflater.inflate(R.layout.activity_biometric_lock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBiometricLockBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its id can be reported.
    int id;
    // The lookup order decides which id gets reported. If btnLogout is found but
    // cardUnlockBiometric is missing, id still holds R.id.cardUnlockBiometric at the break, and
    // the last four are never searched.
    missingId: {
      id = R.id.btnLogout;
      MaterialButton btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.cardUnlockBiometric;
      MaterialCardView cardUnlockBiometric = ViewBindings.findChildViewById(rootView, id);
      if (cardUnlockBiometric == null) {
        break missingId;
      }

      id = R.id.tvAppName;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tvErrorStatus;
      TextView tvErrorStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorStatus == null) {
        break missingId;
      }

      id = R.id.tvLockGreeting;
      TextView tvLockGreeting = ViewBindings.findChildViewById(rootView, id);
      if (tvLockGreeting == null) {
        break missingId;
      }

      id = R.id.tvTapToUnlock;
      TextView tvTapToUnlock = ViewBindings.findChildViewById(rootView, id);
      if (tvTapToUnlock == null) {
        break missingId;
      }

      // If the layout's top element is not a LinearLayout, this cast throws ClassCastException.
      return new ActivityBiometricLockBinding((LinearLayout) rootView, btnLogout,
          cardUnlockBiometric, tvAppName, tvErrorStatus, tvLockGreeting, tvTapToUnlock);
    }
    // getResourceName gives a readable name such as com.garvinix.merchantpay:id/tvAppName in place
    // of the raw int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
