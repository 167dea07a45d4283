/*
 * Binds the item_device layout, a card with an unlink button and four text views, to typed final
 * fields. The inflate overloads build the tree from that layout and hand it to bind, and bind can
 * also be called on a tree built elsewhere. Child lookups run in a fixed order, and the first one
 * that fails ends the binding with an exception naming the missing ID.
 */
package com.garvinix.merchantpay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.garvinix.merchantpay.R;

public final class ItemDeviceBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton btnUnlinkDevice;

  @NonNull
  public final TextView tvDeviceIp;

  @NonNull
  public final TextView tvDeviceKey;

  @NonNull
  public final TextView tvDeviceStatus;

  @NonNull
  public final TextView tvDeviceTitle;

  private ItemDeviceBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton btnUnlinkDevice, @NonNull TextView tvDeviceIp,
      @NonNull TextView tvDeviceKey, @NonNull TextView tvDeviceStatus,
      @NonNull TextView tvDeviceTitle) {
    this.rootView = rootView;
    this.btnUnlinkDevice = btnUnlinkDevice;
    this.tvDeviceIp = tvDeviceIp;
    this.tvDeviceKey = tvDeviceKey;
    this.tvDeviceStatus = tvDeviceStatus;
    this.tvDeviceTitle = tvDeviceTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Yields a detached root; since no parent is given, its layout attributes are not turned into
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block turns each failed lookup into a jump to the error path; because id is
    // assigned before each search, a missing tvDeviceKey with every earlier view present leaves id
    // equal to R.id.tvDeviceKey.
    missingId: {
      id = R.id.btnUnlinkDevice;
      MaterialButton btnUnlinkDevice = ViewBindings.findChildViewById(rootView, id);
      if (btnUnlinkDevice == null) {
        break missingId;
      }

      id = R.id.tvDeviceIp;
      TextView tvDeviceIp = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceIp == null) {
        break missingId;
      }

      id = R.id.tvDeviceKey;
      TextView tvDeviceKey = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceKey == null) {
        break missingId;
      }

      id = R.id.tvDeviceStatus;
      TextView tvDeviceStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceStatus == null) {
        break missingId;
      }

      id = R.id.tvDeviceTitle;
      TextView tvDeviceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceTitle == null) {
        break missingId;
      }

      // The root is cast only here, after every child was found, so a root that is not a card
      // throws ClassCastException rather than the missing-view error.
      return new ItemDeviceBinding((MaterialCardView) rootView, btnUnlinkDevice, tvDeviceIp,
          tvDeviceKey, tvDeviceStatus, tvDeviceTitle);
    }
    // getResourceName turns the int ID into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
