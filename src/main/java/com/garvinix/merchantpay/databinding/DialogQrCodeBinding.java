/*
 * Binds the dialog_qr_code layout to typed references for two buttons, an image view and two text
 * views. inflate builds the tree and delegates to bind. bind resolves the five ids in field order
 * and throws a NullPointerException naming the first one missing, or otherwise wraps them with the
 * LinearLayout root in an instance whose fields are final.
 */
package com.garvinix.merchantpay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.garvinix.merchantpay.R;

/**
 * Created only through inflate or bind; the private constructor just stores what bind found.
 */
public final class DialogQrCodeBinding implements ViewBinding {
  /**
   * Returned by getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like the other four view fields, this is guaranteed non-null because bind fails before
   * construction if the id is absent.
   */
  @NonNull
  public final MaterialButton btnCopyUrl;

  @NonNull
  public final MaterialButton btnShareUrl;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final TextView tvQrAmount;

  @NonNull
  public final TextView tvQrSubtitle;

  private DialogQrCodeBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnCopyUrl,
      @NonNull MaterialButton btnShareUrl, @NonNull ImageView ivQrCode,
      @NonNull TextView tvQrAmount, @NonNull TextView tvQrSubtitle) {
    this.rootView = rootView;
    this.btnCopyUrl = btnCopyUrl;
    this.btnShareUrl = btnShareUrl;
    this.ivQrCode = ivQrCode;
    this.tvQrAmount = tvQrAmount;
    this.tvQrSubtitle = tvQrSubtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, so the root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout root for bind; when attachToParent is
    // set, the branch below attaches it and requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_qr_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a LinearLayout for the cast at construction. The two buttons are checked
   * first, so a layout missing both btnShareUrl and ivQrCode reports btnShareUrl.
   */
  @NonNull
  public static DialogQrCodeBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.btnCopyUrl;
      MaterialButton btnCopyUrl = ViewBindings.findChildViewById(rootView, id);
      if (btnCopyUrl == null) {
        break missingId;
      }

      id = R.id.btnShareUrl;
      MaterialButton btnShareUrl = ViewBindings.findChildViewById(rootView, id);
      if (btnShareUrl == null) {
        break missingId;
      }

      id = R.id.ivQrCode;
      ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.tvQrAmount;
      TextView tvQrAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvQrAmount == null) {
        break missingId;
      }

      id = R.id.tvQrSubtitle;
      TextView tvQrSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvQrSubtitle == null) {
        break missingId;
      }

      // Reached only after all five lookups returned views.
      return new DialogQrCodeBinding((LinearLayout) rootView, btnCopyUrl, btnShareUrl, ivQrCode,
          tvQrAmount, tvQrSubtitle);
    }
    // Reached only through a break, so id names the first view not found, e.g.
    // "com.garvinix.merchantpay:id/ivQrCode".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
