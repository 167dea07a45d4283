/*
 * Binds the brand edit dialog layout to typed fields: its title and subtitle, the brand name,
 * domain, fee, fee type, contact number, support email and WhatsApp inputs, a status switch with
 * its label, a save button and a progress bar. Callers get an instance from either inflate
 * overload, which delegates to bind, or call bind on a view they already have. bind looks up all
 * twenty child views in a fixed order and stops at the first one that is absent, throwing with
 * that view's resource name. A returned instance therefore always has every reference set, and
 * none of them change afterwards.
 */
package com.garvinix.merchantpay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.garvinix.merchantpay.R;

/**
 * The root is a ScrollView, so everything else sits below its single child, and the lookups in
 * bind have to search deeper than the root's direct children.
 */
public final class DialogBrandEditBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * The fee type picker is an AutoCompleteTextView rather than an edit text; its paired
   * TextInputLayout is held in tilFeesType.
   */
  @NonNull
  public final AutoCompleteTextView actvFeesType;

  @NonNull
  public final MaterialButton btnSaveBrand;

  @NonNull
  public final TextInputEditText etBrandName;

  @NonNull
  public final TextInputEditText etDomain;

  @NonNull
  public final TextInputEditText etFees;

  @NonNull
  public final TextInputEditText etMobileNumber;

  @NonNull
  public final TextInputEditText etSupportEmail;

  @NonNull
  public final TextInputEditText etWhatsappNumber;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final SwitchMaterial switchBrandStatus;

  /**
   * The TextInputLayout fields are kept apart from the edit texts of the same names, so code can
   * set errors or hints on a layout while reading text from its edit field.
   */
  @NonNull
  public final TextInputLayout tilBrandName;

  @NonNull
  public final TextInputLayout tilDomain;

  @NonNull
  public final TextInputLayout tilFees;

  @NonNull
  public final TextInputLayout tilFeesType;

  @NonNull
  public final TextInputLayout tilMobileNumber;

  @NonNull
  public final TextInputLayout tilSupportEmail;

  @NonNull
  public final TextInputLayout tilWhatsappNumber;

  @NonNull
  public final TextView tvBrandModalSubtitle;

  @NonNull
  public final TextView tvBrandModalTitle;

  @NonNull
  public final TextView tvStatusLabel;

  /**
   * Only bind calls this, and only after all twenty lookups have succeeded; the parameter order
   * must match the argument order in bind's return statement.
   */
  private DialogBrandEditBinding(@NonNull ScrollView rootView,
      @NonNull AutoCompleteTextView actvFeesType, @NonNull MaterialButton btnSaveBrand,
      @NonNull TextInputEditText etBrandName, @NonNull TextInputEditText etDomain,
      @NonNull TextInputEditText etFees, @NonNull TextInputEditText etMobileNumber,
      @NonNull TextInputEditText etSupportEmail, @NonNull TextInputEditText etWhatsappNumber,
      @NonNull ProgressBar pbLoading, @NonNull SwitchMaterial switchBrandStatus,
      @NonNull TextInputLayout tilBrandName, @NonNull TextInputLayout tilDomain,
      @NonNull TextInputLayout tilFees, @NonNull TextInputLayout tilFeesType,
      @NonNull TextInputLayout tilMobileNumber, @NonNull TextInputLayout tilSupportEmail,
      @NonNull TextInputLayout tilWhatsappNumber, @NonNull TextView tvBrandModalSubtitle,
      @NonNull TextView tvBrandModalTitle, @NonNull TextView tvStatusLabel) {
    this.rootView = rootView;
    this.actvFeesType = actvFeesType;
    this.btnSaveBrand = btnSaveBrand;
    this.etBrandName = etBrandName;
    this.etDomain = etDomain;
    this.etFees = etFees;
    this.etMobileNumber = etMobileNumber;
    this.etSupportEmail = etSupportEmail;
    this.etWhatsappNumber = etWhatsappNumber;
    this.pbLoading = pbLoading;
    this.switchBrandStatus = switchBrandStatus;
    this.tilBrandName = tilBrandName;
    this.tilDomain = tilDomain;
    this.tilFees = tilFees;
    this.tilFeesType = tilFeesType;
    this.tilMobileNumber = tilMobileNumber;
    this.tilSupportEmail = tilSupportEmail;
    this.tilWhatsappNumber = tilWhatsappNumber;
    this.tvBrandModalSubtitle = tvBrandModalSubtitle;
    this.tvBrandModalTitle = tvBrandModalTitle;
    this.tvStatusLabel = tvStatusLabel;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the ScrollView that bind cast from its argument.
    return rootView;
  }

  @NonNull
  public static DialogBrandEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, leaving the caller to attach the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBrandEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the ScrollView itself rather than the
    // parent; passing the parent still lets the root's layout params be resolved against it.
    View root = inflater.inflate(R.layout.dialog_brand_edit, parent, false);
    // A true flag needs a non-null parent, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBrandEditBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // Lookups run in the order of the fields; for example, if etDomain is absent, the first three
    // lookups succeed, id holds R.id.etDomain at the break, and the sixteen lookups after it never
    // run.
    missingId: {
      id = R.id.actvFeesType;
      // The lookup searches the whole subtree under rootView, so views nested inside the
      // ScrollView's content are found.
      AutoCompleteTextView actvFeesType = ViewBindings.findChildViewById(rootView, id);
      if (actvFeesType == null) {
        break missingId;
      }

      id = R.id.btnSaveBrand;
      MaterialButton btnSaveBrand = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveBrand == null) {
        break missingId;
      }

      id = R.id.etBrandName;
      TextInputEditText etBrandName = ViewBindings.findChildViewById(rootView, id);
      if (etBrandName == null) {
        break missingId;
      }

      id = R.id.etDomain;
      TextInputEditText etDomain = ViewBindings.findChildViewById(rootView, id);
      if (etDomain == null) {
        break missingId;
      }

      id = R.id.etFees;
      TextInputEditText etFees = ViewBindings.findChildViewById(rootView, id);
      if (etFees == null) {
        break missingId;
      }

      id = R.id.etMobileNumber;
      TextInputEditText etMobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (etMobileNumber == null) {
        break missingId;
      }

      id = R.id.etSupportEmail;
      TextInputEditText etSupportEmail = ViewBindings.findChildViewById(rootView, id);
      if (etSupportEmail == null) {
        break missingId;
      }

      id = R.id.etWhatsappNumber;
      TextInputEditText etWhatsappNumber = ViewBindings.findChildViewById(rootView, id);
      if (etWhatsappNumber == null) {
        break missingId;
      }

      id = R.id.pbLoading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.switchBrandStatus;
      // Assigning to a SwitchMaterial variable inserts a cast, so a view with this ID but a
      // different class throws ClassCastException rather than returning null.
      SwitchMaterial switchBrandStatus = ViewBindings.findChildViewById(rootView, id);
      if (switchBrandStatus == null) {
        break missingId;
      }

      id = R.id.tilBrandName;
      TextInputLayout tilBrandName = ViewBindings.findChildViewById(rootView, id);
      if (tilBrandName == null) {
        break missingId;
      }

      id = R.id.tilDomain;
      TextInputLayout tilDomain = ViewBindings.findChildViewById(rootView, id);
      if (tilDomain == null) {
        break missingId;
      }

      id = R.id.tilFees;
      TextInputLayout tilFees = ViewBindings.findChildViewById(rootView, id);
      if (tilFees == null) {
        break missingId;
      }

      id = R.id.tilFeesType;
      TextInputLayout tilFeesType = ViewBindings.findChildViewById(rootView, id);
      if (tilFeesType == null) {
        break missingId;
      }

      id = R.id.tilMobileNumber;
      TextInputLayout tilMobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (tilMobileNumber == null) {
        break missingId;
      }

      id = R.id.tilSupportEmail;
      TextInputLayout tilSupportEmail = ViewBindings.findChildViewById(rootView, id);
      if (tilSupportEmail == null) {
        break missingId;
      }

      id = R.id.tilWhatsappNumber;
      TextInputLayout tilWhatsappNumber = ViewBindings.findChildViewById(rootView, id);
      if (tilWhatsappNumber == null) {
        break missingId;
      }

      id = R.id.tvBrandModalSubtitle;
      TextView tvBrandModalSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBrandModalSubtitle == null) {
        break missingId;
      }

      id = R.id.tvBrandModalTitle;
      TextView tvBrandModalTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBrandModalTitle == null) {
        break missingId;
      }

      id = R.id.tvStatusLabel;
      TextView tvStatusLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusLabel == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ScrollView; if it is any other type, this
      // throws ClassCastException even though every child was found.
      return new DialogBrandEditBinding((ScrollView) rootView, actvFeesType, btnSaveBrand,
          etBrandName, etDomain, etFees, etMobileNumber, etSupportEmail, etWhatsappNumber, pbLoading,
          switchBrandStatus, tilBrandName, tilDomain, tilFees, tilFeesType, tilMobileNumber,
          tilSupportEmail, tilWhatsappNumber, tvBrandModalSubtitle, tvBrandModalTitle, tvStatusLabel);
    }
    // Reached only through a break, so id is always the ID of the lookup that returned null;
    // getResourceName turns it into the package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
