/*
 * Holds typed references to the eighteen required views of the activity_transaction_detail layout,
 * whose root is a ScrollView. inflate builds the tree and passes it to bind. bind resolves each
 * id, in the alphabetical order of the field names, and stops at the first one that is absent. It
 * then throws NullPointerException carrying that id's resource name, so no instance is ever built
 * with a null field. Once built, the binding only stores the views and returns the root from
 * getRoot. What the buttons, text views, progress bar and note layout do is left to its callers.
 */
package com.garvinix.merchantpay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.garvinix.merchantpay.R;

public final class ActivityTransactionDetailBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot as a ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ImageButton btnCopyTrxId;

  @NonNull
  public final MaterialButton btnShareReceipt;

  @NonNull
  public final MaterialButton btnStatusCancel;

  @NonNull
  public final MaterialButton btnStatusCompleted;

  @NonNull
  public final MaterialButton btnStatusPending;

  @NonNull
  public final LinearLayout layoutMessageNote;

  @NonNull
  public final ProgressBar pbStatusUpdate;

  @NonNull
  public final TextView tvDetailAmount;

  @NonNull
  public final TextView tvDetailBrandName;

  @NonNull
  public final TextView tvDetailCreatedAt;

  @NonNull
  public final TextView tvDetailCustomerName;

  @NonNull
  public final TextView tvDetailCustomerPhone;

  @NonNull
  public final TextView tvDetailMessage;

  @NonNull
  public final TextView tvDetailMethod;

  @NonNull
  public final TextView tvDetailOrderId;

  @NonNull
  public final TextView tvDetailStatus;

  @NonNull
  public final TextView tvDetailTrxId;

  /**
   * Parameter order must match the argument list in bind. Many parameters share the type TextView
   * or MaterialButton, so swapping two would still compile but bind the wrong views to those
   * fields.
   */
  private ActivityTransactionDetailBinding(@NonNull ScrollView rootView,
      @NonNull ImageButton btnBack, @NonNull ImageButton btnCopyTrxId,
      @NonNull MaterialButton btnShareReceipt, @NonNull MaterialButton btnStatusCancel,
      @NonNull MaterialButton btnStatusCompleted, @NonNull MaterialButton btnStatusPending,
      @NonNull LinearLayout layoutMessageNote, @NonNull ProgressBar pbStatusUpdate,
      @NonNull TextView tvDetailAmount, @NonNull TextView tvDetailBrandName,
      @NonNull TextView tvDetailCreatedAt, @NonNull TextView tvDetailCustomerName,
      @NonNull TextView tvDetailCustomerPhone, @NonNull TextView tvDetailMessage,
      @NonNull TextView tvDetailMethod, @NonNull TextView tvDetailOrderId,
      @NonNull TextView tvDetailStatus, @NonNull TextView tvDetailTrxId) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnCopyTrxId = btnCopyTrxId;
    this.btnShareReceipt = btnShareReceipt;
    this.btnStatusCancel = btnStatusCancel;
    this.btnStatusCompleted = btnStatusCompleted;
    this.btnStatusPending = btnStatusPending;
    this.layoutMessageNote = layoutMessageNote;
    this.pbStatusUpdate = pbStatusUpdate;
    this.tvDetailAmount = tvDetailAmount;
    this.tvDetailBrandName = tvDetailBrandName;
    this.tvDetailCreatedAt = tvDetailCreatedAt;
    this.tvDetailCustomerName = tvDetailCustomerName;
    this.tvDetailCustomerPhone = tvDetailCustomerPhone;
    this.tvDetailMessage = tvDetailMessage;
    this.tvDetailMethod = tvDetailMethod;
    this.tvDetailOrderId = tvDetailOrderId;
    this.tvDetailStatus = tvDetailStatus;
    this.tvDetailTrxId = tvDetailTrxId;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent and no attach, leaving the root detached and without parent layout params.
   */
  @NonNull
  public static ActivityTransactionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only informs layout params during inflation; the inflater never attaches the root.
   * It is added by addView only when attachToParent is true, and then parent must not be null, or
   * addView throws NullPointerException.
   */
  @NonNull
  public static ActivityTransactionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_transaction_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTransactionDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Storing id before each lookup lets the code after the block report exactly which view
    // failed. With, say, btnBack and btnCopyTrxId found but btnShareReceipt missing, the third
    // check breaks with id equal to R.id.btnShareReceipt. Later views are never looked up, so
    // fixing one missing id can reveal the next on the following run.
    missingId: {
      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnCopyTrxId;
      ImageButton btnCopyTrxId = ViewBindings.findChildViewById(rootView, id);
      if (btnCopyTrxId == null) {
        break missingId;
      }

      id = R.id.btnShareReceipt;
      MaterialButton btnShareReceipt = ViewBindings.findChildViewById(rootView, id);
      if (btnShareReceipt == null) {
        break missingId;
      }

      id = R.id.btnStatusCancel;
      MaterialButton btnStatusCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnStatusCancel == null) {
        break missingId;
      }

      id = R.id.btnStatusCompleted;
      MaterialButton btnStatusCompleted = ViewBindings.findChildViewById(rootView, id);
      if (btnStatusCompleted == null) {
        break missingId;
      }

      id = R.id.btnStatusPending;
      MaterialButton btnStatusPending = ViewBindings.findChildViewById(rootView, id);
      if (btnStatusPending == null) {
        break missingId;
      }

      // Unlike its neighbours this is a LinearLayout, so the id in the layout must sit on a
      // LinearLayout or the assignment throws ClassCastException.
      id = R.id.layoutMessageNote;
      LinearLayout layoutMessageNote = ViewBindings.findChildViewById(rootView, id);
      if (layoutMessageNote == null) {
        break missingId;
      }

      // Bound as a ProgressBar, so the id must be on a ProgressBar in the layout.
      id = R.id.pbStatusUpdate;
      ProgressBar pbStatusUpdate = ViewBindings.findChildViewById(rootView, id);
      if (pbStatusUpdate == null) {
        break missingId;
      }

      // The remaining nine lookups are all TextViews. They share one type, so only the id ties
      // each field to its view.
      id = R.id.tvDetailAmount;
      TextView tvDetailAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailAmount == null) {
        break missingId;
      }

      id = R.id.tvDetailBrandName;
      TextView tvDetailBrandName = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailBrandName == null) {
        break missingId;
      }

      id = R.id.tvDetailCreatedAt;
      TextView tvDetailCreatedAt = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailCreatedAt == null) {
        break missingId;
      }

      id = R.id.tvDetailCustomerName;
      TextView tvDetailCustomerName = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailCustomerName == null) {
        break missingId;
      }

      id = R.id.tvDetailCustomerPhone;
      TextView tvDetailCustomerPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailCustomerPhone == null) {
        break missingId;
      }

      id = R.id.tvDetailMessage;
      TextView tvDetailMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailMessage == null) {
        break missingId;
      }

      id = R.id.tvDetailMethod;
      TextView tvDetailMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailMethod == null) {
        break missingId;
      }

      id = R.id.tvDetailOrderId;
      TextView tvDetailOrderId = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailOrderId == null) {
        break missingId;
      }

      id = R.id.tvDetailStatus;
      TextView tvDetailStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailStatus == null) {
        break missingId;
      }

      id = R.id.tvDetailTrxId;
      TextView tvDetailTrxId = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailTrxId == null) {
        break missingId;
      }

      // Reached only after all eighteen checks pass. The root cast throws ClassCastException if
      // rootView is not a ScrollView. Argument order mirrors the constructor's parameter list,
      // which is what maps each found view to its field.
      return new ActivityTransactionDetailBinding((ScrollView) rootView, btnBack, btnCopyTrxId,
          btnShareReceipt, btnStatusCancel, btnStatusCompleted, btnStatusPending, layoutMessageNote,
          pbStatusUpdate, tvDetailAmount, tvDetailBrandName, tvDetailCreatedAt,
          tvDetailCustomerName, tvDetailCustomerPhone, tvDetailMessage, tvDetailMethod,
          tvDetailOrderId, tvDetailStatus, tvDetailTrxId);
    }
    // getResourceName turns the saved int id into its package:id/entry name for the exception
    // message. The message is built only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
