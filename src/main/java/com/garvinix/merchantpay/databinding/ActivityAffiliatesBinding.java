/*
 * Keeps direct references to the twelve child views of the affiliates screen, with a ScrollView as
 * root. Callers reach it through either inflate method or by passing an existing tree to bind, and
 * every route finishes in bind. bind looks up each view by id, stops at the first one missing, and
 * only builds an instance when all were found. The fields are final, so a binding never changes
 * after it is created.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.garvinix.merchantpay.R;

public final class ActivityAffiliatesBinding implements ViewBinding {
  /**
   * This is the scrolling root. getRoot returns it typed as ScrollView instead of the plain View
   * that the ViewBinding interface declares.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ImageButton btnCopyLink;

  @NonNull
  public final ImageButton btnShareLink;

  @NonNull
  public final MaterialButton btnTransferWallet;

  @NonNull
  public final MaterialButton btnWithdraw;

  /**
   * The progress bar and the empty-referrals text are held like every other view. Any choice about
   * when they are shown is left to the caller.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvReferrals;

  @NonNull
  public final TextView tvAffiliateBalance;

  @NonNull
  public final TextView tvEmptyReferrals;

  @NonNull
  public final TextView tvReferralCount;

  @NonNull
  public final TextView tvReferralLink;

  @NonNull
  public final TextView tvTotalEarned;

  /**
   * The constructor is private, so the only way to get an instance is through bind after all
   * twelve lookups succeed.
   */
  private ActivityAffiliatesBinding(@NonNull ScrollView rootView, @NonNull ImageButton btnBack,
      @NonNull ImageButton btnCopyLink, @NonNull ImageButton btnShareLink,
      @NonNull MaterialButton btnTransferWallet, @NonNull MaterialButton btnWithdraw,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rvReferrals,
      @NonNull TextView tvAffiliateBalance, @NonNull TextView tvEmptyReferrals,
      @NonNull TextView tvReferralCount, @NonNull TextView tvReferralLink,
      @NonNull TextView tvTotalEarned) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnCopyLink = btnCopyLink;
    this.btnShareLink = btnShareLink;
    this.btnTransferWallet = btnTransferWallet;
    this.btnWithdraw = btnWithdraw;
    this.progressBar = progressBar;
    this.rvReferrals = rvReferrals;
    this.tvAffiliateBalance = tvAffiliateBalance;
    this.tvEmptyReferrals = tvEmptyReferrals;
    this.tvReferralCount = tvReferralCount;
    this.tvReferralLink = tvReferralLink;
    this.tvTotalEarned = tvTotalEarned;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes have nothing to attach to and are not applied.
   */
  @NonNull
  public static ActivityAffiliatesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAffiliatesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's root even when a parent is given. The
    // parent is used only to size the root's layout params.
    View root = inflater.inflate(R.layout.activity_affiliates, parent, false);
    // The root is added to the parent by hand, which requires a non-null parent whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    // Funnelling through bind gives inflated layouts the same missing-view checks as trees passed
    // in directly.
    return bind(root);
  }

  @NonNull
  public static ActivityAffiliatesBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; breaks out with the id of the first one missing.
    int id;
    // Breaking out of the labeled block skips the constructor call and lands on the shared error
    // path with id still set to the failed lookup, so a layout missing both btnWithdraw and
    // tvTotalEarned reports btnWithdraw.
    missingId: {
      id = R.id.btnBack;
      // The lookup scans the descendants of rootView and yields null when no view carries the id.
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnCopyLink;
      ImageButton btnCopyLink = ViewBindings.findChildViewById(rootView, id);
      if (btnCopyLink == null) {
        break missingId;
      }

      id = R.id.btnShareLink;
      ImageButton btnShareLink = ViewBindings.findChildViewById(rootView, id);
      if (btnShareLink == null) {
        break missingId;
      }

      id = R.id.btnTransferWallet;
      MaterialButton btnTransferWallet = ViewBindings.findChildViewById(rootView, id);
      if (btnTransferWallet == null) {
        break missingId;
      }

      id = R.id.btnWithdraw;
      MaterialButton btnWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (btnWithdraw == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvReferrals;
      RecyclerView rvReferrals = ViewBindings.findChildViewById(rootView, id);
      if (rvReferrals == null) {
        break missingId;
      }

      id = R.id.tvAffiliateBalance;
      TextView tvAffiliateBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvAffiliateBalance == null) {
        break missingId;
      }

      id = R.id.tvEmptyReferrals;
      TextView tvEmptyReferrals = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyReferrals == null) {
        break missingId;
      }

      id = R.id.tvReferralCount;
      TextView tvReferralCount = ViewBindings.findChildViewById(rootView, id);
      if (tvReferralCount == null) {
        break missingId;
      }

      id = R.id.tvReferralLink;
      TextView tvReferralLink = ViewBindings.findChildViewById(rootView, id);
      if (tvReferralLink == null) {
        break missingId;
      }

      id = R.id.tvTotalEarned;
      TextView tvTotalEarned = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalEarned == null) {
        break missingId;
      }

      // The root is cast to ScrollView, so a layout whose top element is another type fails here
      // with ClassCastException after every child lookup has passed.
      return new ActivityAffiliatesBinding((ScrollView) rootView, btnBack, btnCopyLink,
          btnShareLink, btnTransferWallet, btnWithdraw, progressBar, rvReferrals,
          tvAffiliateBalance, tvEmptyReferrals, tvReferralCount, tvReferralLink, tvTotalEarned);
    }
    // The numeric id is turned into its resource name, such as
    // com.garvinix.merchantpay:id/btnWithdraw, so the message shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning keeps every field of a returned binding non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
