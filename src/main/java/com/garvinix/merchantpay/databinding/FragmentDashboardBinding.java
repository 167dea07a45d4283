/*
 * Binds the fragment_dashboard layout, whose root is a SwipeRefreshLayout, to typed references for
 * four badge text views, three clickable LinearLayouts, a RecyclerView and several text views.
 * inflate builds the tree and passes the root to bind, which resolves each child id in field order
 * and throws a NullPointerException naming the first one absent. Unlike the other views,
 * swipeRefresh is not looked up: it is the root itself, so both the swipeRefresh field and getRoot
 * return the same object. All fields are final and filled once by the private constructor.
 */
package com.garvinix.merchantpay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvinix.merchantpay.R;

/**
 * Built only through inflate or bind; holds fourteen view references plus the root.
 */
public final class FragmentDashboardBinding implements ViewBinding {
  /**
   * Same object as swipeRefresh; getRoot returns it for attaching the tree, while the public field
   * serves refresh handling.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  /**
   * The four badge fields are plain TextViews, so each is looked up and checked separately.
   */
  @NonNull
  public final TextView badgeBkash;

  @NonNull
  public final TextView badgeNagad;

  @NonNull
  public final TextView badgeRocket;

  @NonNull
  public final TextView badgeUpay;

  /**
   * The three quick-action fields are LinearLayouts rather than buttons, so click listeners go on
   * the container views themselves.
   */
  @NonNull
  public final LinearLayout btnQuickAddFunds;

  @NonNull
  public final LinearLayout btnQuickDevices;

  @NonNull
  public final LinearLayout btnQuickNewLink;

  /**
   * Checked for presence only; setting its adapter and layout manager is left to the caller.
   */
  @NonNull
  public final RecyclerView rvRecentTransactions;

  /**
   * Never null and never a child lookup, because bind assigns it from the cast root.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvAvailableBalance;

  @NonNull
  public final TextView tvEmptyRecent;

  @NonNull
  public final TextView tvPendingCount;

  @NonNull
  public final TextView tvTodayEarnings;

  @NonNull
  public final TextView tvViewAllTransactions;

  private FragmentDashboardBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull TextView badgeBkash, @NonNull TextView badgeNagad, @NonNull TextView badgeRocket,
      @NonNull TextView badgeUpay, @NonNull LinearLayout btnQuickAddFunds,
      @NonNull LinearLayout btnQuickDevices, @NonNull LinearLayout btnQuickNewLink,
      @NonNull RecyclerView rvRecentTransactions, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TextView tvAvailableBalance, @NonNull TextView tvEmptyRecent,
      @NonNull TextView tvPendingCount, @NonNull TextView tvTodayEarnings,
      @NonNull TextView tvViewAllTransactions) {
    this.rootView = rootView;
    this.badgeBkash = badgeBkash;
    this.badgeNagad = badgeNagad;
    this.badgeRocket = badgeRocket;
    this.badgeUpay = badgeUpay;
    this.btnQuickAddFunds = btnQuickAddFunds;
    this.btnQuickDevices = btnQuickDevices;
    this.btnQuickNewLink = btnQuickNewLink;
    this.rvRecentTransactions = rvRecentTransactions;
    this.swipeRefresh = swipeRefresh;
    this.tvAvailableBalance = tvAvailableBalance;
    this.tvEmptyRecent = tvEmptyRecent;
    this.tvPendingCount = tvPendingCount;
    this.tvTodayEarnings = tvTodayEarnings;
    this.tvViewAllTransactions = tvViewAllTransactions;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the return value as the SwipeRefreshLayout root; if true were
    // passed, the parent would be returned and the cast in bind would fail.
    View root = inflater.inflate(R.layout.fragment_dashboard, parent, false);
    // Requires a non-null parent when set, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root passed in must be a SwipeRefreshLayout, since it is cast twice below. Child ids are
   * checked in field order, so if badgeNagad and tvEmptyRecent are both missing, only badgeNagad
   * is named.
   */
  @NonNull
  public static FragmentDashboardBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.badgeBkash;
      TextView badgeBkash = ViewBindings.findChildViewById(rootView, id);
      if (badgeBkash == null) {
        break missingId;
      }

      id = R.id.badgeNagad;
      TextView badgeNagad = ViewBindings.findChildViewById(rootView, id);
      if (badgeNagad == null) {
        break missingId;
      }

      id = R.id.badgeRocket;
      TextView badgeRocket = ViewBindings.findChildViewById(rootView, id);
      if (badgeRocket == null) {
        break missingId;
      }

      id = R.id.badgeUpay;
      TextView badgeUpay = ViewBindings.findChildViewById(rootView, id);
      if (badgeUpay == null) {
        break missingId;
      }

      id = R.id.btnQuickAddFunds;
      LinearLayout btnQuickAddFunds = ViewBindings.findChildViewById(rootView, id);
      if (btnQuickAddFunds == null) {
        break missingId;
      }

      id = R.id.btnQuickDevices;
      LinearLayout btnQuickDevices = ViewBindings.findChildViewById(rootView, id);
      if (btnQuickDevices == null) {
        break missingId;
      }

      id = R.id.btnQuickNewLink;
      LinearLayout btnQuickNewLink = ViewBindings.findChildViewById(rootView, id);
      if (btnQuickNewLink == null) {
        break missingId;
      }

      id = R.id.rvRecentTransactions;
      RecyclerView rvRecentTransactions = ViewBindings.findChildViewById(rootView, id);
      if (rvRecentTransactions == null) {
        break missingId;
      }

      // Cast rather than looked up, because the id belongs to the root itself and the child
      // lookups only search beneath it; a root of any other type throws ClassCastException here.
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

      id = R.id.tvAvailableBalance;
      TextView tvAvailableBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableBalance == null) {
        break missingId;
      }

      id = R.id.tvEmptyRecent;
      TextView tvEmptyRecent = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyRecent == null) {
        break missingId;
      }

      id = R.id.tvPendingCount;
      TextView tvPendingCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPendingCount == null) {
        break missingId;
      }

      id = R.id.tvTodayEarnings;
      TextView tvTodayEarnings = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayEarnings == null) {
        break missingId;
      }

      id = R.id.tvViewAllTransactions;
      TextView tvViewAllTransactions = ViewBindings.findChildViewById(rootView, id);
      if (tvViewAllTransactions == null) {
        break missingId;
      }

      // Reached only after all thirteen child lookups succeeded; the root is passed twice, once as
      // rootView and once as swipeRefresh.
      return new FragmentDashboardBinding((SwipeRefreshLayout) rootView, badgeBkash, badgeNagad,
          badgeRocket, badgeUpay, btnQuickAddFunds, btnQuickDevices, btnQuickNewLink,
          rvRecentTransactions, swipeRefresh, tvAvailableBalance, tvEmptyRecent, tvPendingCount,
          tvTodayEarnings, tvViewAllTransactions);
    }
    // Reached only by a break, so id is the first view not found, e.g.
    // "com.garvinix.merchantpay:id/tvPendingCount". The swipeRefresh step never sets id, so it
    // cannot be the one named here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
