/*
 * Inflates one brand item card and keeps typed references to its four image buttons, two material
 * buttons, badge row and eight text views. Both inflate overloads end in bind, which must find all
 * fifteen children under the card before the private constructor runs, so each public field is
 * non-null in any built binding. If a child is absent, bind stops at the first one in lookup order
 * and throws a NullPointerException naming it. getRoot returns the card itself.
 */
package com.garvinix.merchantpay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.garvinix.merchantpay.R;

public final class ItemBrandBinding implements ViewBinding {
  /**
   * The card at the layout's root, exposed only through getRoot.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageButton btnCopyKey;

  @NonNull
  public final ImageButton btnCopySecret;

  @NonNull
  public final ImageButton btnDeleteBrand;

  @NonNull
  public final ImageButton btnEditBrand;

  @NonNull
  public final MaterialButton btnResetKeys;

  @NonNull
  public final MaterialButton btnSetDefault;

  /**
   * Found by ID like the text views; tvDefaultBadge is looked up on its own from the root,
   * whichever container it sits in.
   */
  @NonNull
  public final LinearLayout layoutBadges;

  @NonNull
  public final TextView tvBrandContact;

  @NonNull
  public final TextView tvBrandDomain;

  @NonNull
  public final TextView tvBrandFees;

  @NonNull
  public final TextView tvBrandKey;

  @NonNull
  public final TextView tvBrandName;

  @NonNull
  public final TextView tvBrandStatus;

  @NonNull
  public final TextView tvDefaultBadge;

  @NonNull
  public final TextView tvSecretKey;

  /**
   * Only bind calls this, after every lookup has returned a view, so the constructor just stores
   * them.
   */
  private ItemBrandBinding(@NonNull MaterialCardView rootView, @NonNull ImageButton btnCopyKey,
      @NonNull ImageButton btnCopySecret, @NonNull ImageButton btnDeleteBrand,
      @NonNull ImageButton btnEditBrand, @NonNull MaterialButton btnResetKeys,
      @NonNull MaterialButton btnSetDefault, @NonNull LinearLayout layoutBadges,
      @NonNull TextView tvBrandContact, @NonNull TextView tvBrandDomain,
      @NonNull TextView tvBrandFees, @NonNull TextView tvBrandKey, @NonNull TextView tvBrandName,
      @NonNull TextView tvBrandStatus, @NonNull TextView tvDefaultBadge,
      @NonNull TextView tvSecretKey) {
    this.rootView = rootView;
    this.btnCopyKey = btnCopyKey;
    this.btnCopySecret = btnCopySecret;
    this.btnDeleteBrand = btnDeleteBrand;
    this.btnEditBrand = btnEditBrand;
    this.btnResetKeys = btnResetKeys;
    this.btnSetDefault = btnSetDefault;
    this.layoutBadges = layoutBadges;
    this.tvBrandContact = tvBrandContact;
    this.tvBrandDomain = tvBrandDomain;
    this.tvBrandFees = tvBrandFees;
    this.tvBrandKey = tvBrandKey;
    this.tvBrandName = tvBrandName;
    this.tvBrandStatus = tvBrandStatus;
    this.tvDefaultBadge = tvDefaultBadge;
    this.tvSecretKey = tvSecretKey;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBrandBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false inflates the card with no container to supply layout params
    // and attaches nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBrandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent and attachToRoot false, the card gets layout params suited to that parent but
    // stays unattached, and inflate returns the card itself.
    View root = inflater.inflate(R.layout.item_brand, parent, false);
    if (attachToParent) {
      // Manual attach; parent has to be non-null when attachToParent is true, since addView is
      // called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBrandBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is written before each lookup so a break leaves it naming the missing view. Lookups
    // search the card's children and their descendants, but never the card itself.
    missingId: {
      // Order is alphabetical by field name; if btnCopyKey and tvSecretKey were both missing, only
      // btnCopyKey would be reported.
      id = R.id.btnCopyKey;
      ImageButton btnCopyKey = ViewBindings.findChildViewById(rootView, id);
      if (btnCopyKey == null) {
        break missingId;
      }

      id = R.id.btnCopySecret;
      ImageButton btnCopySecret = ViewBindings.findChildViewById(rootView, id);
      if (btnCopySecret == null) {
        break missingId;
      }

      id = R.id.btnDeleteBrand;
      ImageButton btnDeleteBrand = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteBrand == null) {
        break missingId;
      }

      id = R.id.btnEditBrand;
      ImageButton btnEditBrand = ViewBindings.findChildViewById(rootView, id);
      if (btnEditBrand == null) {
        break missingId;
      }

      id = R.id.btnResetKeys;
      MaterialButton btnResetKeys = ViewBindings.findChildViewById(rootView, id);
      if (btnResetKeys == null) {
        break missingId;
      }

      id = R.id.btnSetDefault;
      MaterialButton btnSetDefault = ViewBindings.findChildViewById(rootView, id);
      if (btnSetDefault == null) {
        break missingId;
      }

      id = R.id.layoutBadges;
      LinearLayout layoutBadges = ViewBindings.findChildViewById(rootView, id);
      if (layoutBadges == null) {
        break missingId;
      }

      id = R.id.tvBrandContact;
      TextView tvBrandContact = ViewBindings.findChildViewById(rootView, id);
      if (tvBrandContact == null) {
        break missingId;
      }

      id = R.id.tvBrandDomain;
      TextView tvBrandDomain = ViewBindings.findChildViewById(rootView, id);
      if (tvBrandDomain == null) {
        break missingId;
      }

      id = R.id.tvBrandFees;
      TextView tvBrandFees = ViewBindings.findChildViewById(rootView, id);
      if (tvBrandFees == null) {
        break missingId;
      }

      id = R.id.tvBrandKey;
      TextView tvBrandKey = ViewBindings.findChildViewById(rootView, id);
      if (tvBrandKey == null) {
        break missingId;
      }

      id = R.id.tvBrandName;
      TextView tvBrandName = ViewBindings.findChildViewById(rootView, id);
      if (tvBrandName == null) {
        break missingId;
      }

      id = R.id.tvBrandStatus;
      TextView tvBrandStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvBrandStatus == null) {
        break missingId;
      }

      id = R.id.tvDefaultBadge;
      TextView tvDefaultBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvDefaultBadge == null) {
        break missingId;
      }

      // Last of fifteen lookups; reaching past it means every required view exists.
      id = R.id.tvSecretKey;
      TextView tvSecretKey = ViewBindings.findChildViewById(rootView, id);
      if (tvSecretKey == null) {
        break missingId;
      }

      // The cast to MaterialCardView runs only after all lookups; a root of another type throws
      // ClassCastException here rather than the missing-view message.
      return new ItemBrandBinding((MaterialCardView) rootView, btnCopyKey, btnCopySecret,
          btnDeleteBrand, btnEditBrand, btnResetKeys, btnSetDefault, layoutBadges, tvBrandContact,
          tvBrandDomain, tvBrandFees, tvBrandKey, tvBrandName, tvBrandStatus, tvDefaultBadge,
          tvSecretKey);
    }
    // Reached only by a break; getResourceName turns the numeric id into a package:type/entry
    // name, so a missing tvBrandFees gives a message ending in id/tvBrandFees.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
