/*
 * Gives typed access to the gateway setup screen: a tab strip, two text fields with their input
 * layouts, an active switch, a progress bar, a title text, and back and save buttons. inflate
 * builds the layout, can attach it to a parent, and passes the root to bind. bind looks up all ten
 * views by id in a fixed order. It returns a holder only if each one is present; otherwise it
 * throws an exception naming the first missing id. getRoot returns the ScrollView at the top,
 * which holds the whole screen.
 */
package com.garvinix.merchantpay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.garvinix.merchantpay.R;

public final class ActivityGatewaySetupBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final MaterialButton btnSaveGateway;

  @NonNull
  public final TextInputEditText etCharge;

  @NonNull
  public final TextInputEditText etWalletNumber;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SwitchMaterial switchActive;

  @NonNull
  public final TabLayout tabGateways;

  @NonNull
  public final TextInputLayout tilCharge;

  @NonNull
  public final TextInputLayout tilWalletNumber;

  @NonNull
  public final TextView tvSelectedMethodTitle;

  private ActivityGatewaySetupBinding(@NonNull ScrollView rootView, @NonNull ImageButton btnBack,
      @NonNull MaterialButton btnSaveGateway, @NonNull TextInputEditText etCharge,
      @NonNull TextInputEditText etWalletNumber, @NonNull ProgressBar progressBar,
      @NonNull SwitchMaterial switchActive, @NonNull TabLayout tabGateways,
      @NonNull TextInputLayout tilCharge, @NonNull TextInputLayout tilWalletNumber,
      @NonNull TextView tvSelectedMethodTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnSaveGateway = btnSaveGateway;
    this.etCharge = etCharge;
    this.etWalletNumber = etWalletNumber;
    this.progressBar = progressBar;
    this.switchActive = switchActive;
    this.tabGateways = tabGateways;
    this.tilCharge = tilCharge;
    this.tilWalletNumber = tilWalletNumber;
    this.tvSelectedMethodTitle = tvSelectedMethodTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the ScrollView that bind received as rootView.
    return rootView;
  }

  @NonNull
  public static ActivityGatewaySetupBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root element's layout_ attributes produce no LayoutParams until the
    // view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGatewaySetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here, since attachToRoot is false. The view is added
    // manually afterward so root stays the layout's own ScrollView. Inflating with attachment on
    // would return the parent, and bind would then fail its cast.
    View root = inflater.inflate(R.layout.activity_gateway_setup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGatewaySetupBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its id can be reported.
    int id;
    // Each step stores the next id before searching, so at a break id names the view that failed.
    // For example, if progressBar is missing after the four earlier views were found, the message
    // names progressBar, and switchActive, tabGateways, tilCharge, tilWalletNumber and
    // tvSelectedMethodTitle are never searched.
    missingId: {
      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnSaveGateway;
      MaterialButton btnSaveGateway = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveGateway == null) {
        break missingId;
      }

      // etCharge and tilCharge are looked up separately by their own ids, as are etWalletNumber
      // and tilWalletNumber. The field and its wrapping layout can each be missing independently.
      id = R.id.etCharge;
      TextInputEditText etCharge = ViewBindings.findChildViewById(rootView, id);
      if (etCharge == null) {
        break missingId;
      }

      id = R.id.etWalletNumber;
      TextInputEditText etWalletNumber = ViewBindings.findChildViewById(rootView, id);
      if (etWalletNumber == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.switchActive;
      SwitchMaterial switchActive = ViewBindings.findChildViewById(rootView, id);
      if (switchActive == null) {
        break missingId;
      }

      id = R.id.tabGateways;
      TabLayout tabGateways = ViewBindings.findChildViewById(rootView, id);
      if (tabGateways == null) {
        break missingId;
      }

      id = R.id.tilCharge;
      TextInputLayout tilCharge = ViewBindings.findChildViewById(rootView, id);
      if (tilCharge == null) {
        break missingId;
      }

      id = R.id.tilWalletNumber;
      TextInputLayout tilWalletNumber = ViewBindings.findChildViewById(rootView, id);
      if (tilWalletNumber == null) {
        break missingId;
      }

      id = R.id.tvSelectedMethodTitle;
      TextView tvSelectedMethodTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedMethodTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ScrollView. Any other type throws
      // ClassCastException.
      return new ActivityGatewaySetupBinding((ScrollView) rootView, btnBack, btnSaveGateway,
          etCharge, etWalletNumber, progressBar, switchActive, tabGateways, tilCharge,
          tilWalletNumber, tvSelectedMethodTitle);
    }
    // getResourceName gives the full package:id/name form of the failing id, so the message names
    // the view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
