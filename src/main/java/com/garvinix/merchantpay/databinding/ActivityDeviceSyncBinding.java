/*
 * Gives typed access to the device sync screen: a back button, a pairing button, a QR card with
 * its image, a device list, a key text and an empty-state text. inflate builds the layout, can
 * attach it to a parent, and passes the root to bind. bind resolves the seven children by id in a
 * fixed order. Holders exist only when every view was found; otherwise bind throws and names the
 * missing id. getRoot returns the ScrollView at the top of the layout.
 */
package com.garvinix.merchantpay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.garvinix.merchantpay.R;

public final class ActivityDeviceSyncBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final MaterialButton btnGeneratePairing;

  @NonNull
  public final MaterialCardView cardQrPairing;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final RecyclerView rvDevices;

  @NonNull
  public final TextView tvDeviceKey;

  @NonNull
  public final TextView tvEmptyDevices;

  /**
   * Private, so instances come only from bind, after each argument has passed its null check.
   */
  private ActivityDeviceSyncBinding(@NonNull ScrollView rootView, @NonNull ImageButton btnBack,
      @NonNull MaterialButton btnGeneratePairing, @NonNull MaterialCardView cardQrPairing,
      @NonNull ImageView ivQrCode, @NonNull RecyclerView rvDevices, @NonNull TextView tvDeviceKey,
      @NonNull TextView tvEmptyDevices) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnGeneratePairing = btnGeneratePairing;
    this.cardQrPairing = cardQrPairing;
    this.ivQrCode = ivQrCode;
    this.rvDevices = rvDevices;
    this.tvDeviceKey = tvDeviceKey;
    this.tvEmptyDevices = tvEmptyDevices;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the same ScrollView that bind received, not a copy or a child.
    return rootView;
  }

  @NonNull
  public static ActivityDeviceSyncBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given here, so the root's layout_ attributes are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceSyncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when present, only provides LayoutParams here, because attachToRoot is false.
    // The manual addView below means root is always the layout's own ScrollView, which is the type
    // bind casts to.
    View root = inflater.inflate(R.layout.activity_device_sync, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceSyncBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its id can be reported.
    int id;
    // Each lookup overwrites id before it searches, so at any break id holds the view that failed.
    // For example, if ivQrCode is missing, the message names ivQrCode, and rvDevices, tvDeviceKey
    // and tvEmptyDevices are skipped.
    missingId: {
      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnGeneratePairing;
      MaterialButton btnGeneratePairing = ViewBindings.findChildViewById(rootView, id);
      if (btnGeneratePairing == null) {
        break missingId;
      }

      id = R.id.cardQrPairing;
      MaterialCardView cardQrPairing = ViewBindings.findChildViewById(rootView, id);
      if (cardQrPairing == null) {
        break missingId;
      }

      id = R.id.ivQrCode;
      ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.rvDevices;
      RecyclerView rvDevices = ViewBindings.findChildViewById(rootView, id);
      if (rvDevices == null) {
        break missingId;
      }

      id = R.id.tvDeviceKey;
      TextView tvDeviceKey = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceKey == null) {
        break missingId;
      }

      id = R.id.tvEmptyDevices;
      TextView tvEmptyDevices = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyDevices == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's top element is not a ScrollView.
      return new ActivityDeviceSyncBinding((ScrollView) rootView, btnBack, btnGeneratePairing,
          cardQrPairing, ivQrCode, rvDevices, tvDeviceKey, tvEmptyDevices);
    }
    // Converts the failing id into its package:id/name form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
