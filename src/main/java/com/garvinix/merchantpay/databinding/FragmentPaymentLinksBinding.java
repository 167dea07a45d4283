/*
 * Inflates the payment-links screen and keeps typed references to its empty-state panel,
 * create-link floating button, list and swipe-to-refresh container. Both inflate overloads pass
 * the new root to bind, which must find all four children before the private constructor runs. If
 * any is absent, bind throws a NullPointerException naming the first missing one.
 */
package com.garvinix.merchantpay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.garvinix.merchantpay.R;

public final class FragmentPaymentLinksBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout emptyState;

  @NonNull
  public final ExtendedFloatingActionButton fabCreateLink;

  @NonNull
  public final RecyclerView rvPaymentLinks;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Called only from bind once every view has been found, so each argument is already non-null.
   */
  private FragmentPaymentLinksBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout emptyState, @NonNull ExtendedFloatingActionButton fabCreateLink,
      @NonNull RecyclerView rvPaymentLinks, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.emptyState = emptyState;
    this.fabCreateLink = fabCreateLink;
    this.rvPaymentLinks = rvPaymentLinks;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentLinksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaymentLinksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; a given parent only supplies layout params, and attaching
    // happens below when requested.
    View root = inflater.inflate(R.layout.fragment_payment_links, parent, false);
    if (attachToParent) {
      // addView is called directly, so a null parent with attachToParent true cannot work.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentLinksBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each search, so the exit path knows which view was absent. Order is
    // emptyState, fabCreateLink, rvPaymentLinks, swipeRefresh, so with the list and the refresh
    // view both missing, only rvPaymentLinks is reported.
    missingId: {
      id = R.id.emptyState;
      LinearLayout emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }

      id = R.id.fabCreateLink;
      ExtendedFloatingActionButton fabCreateLink = ViewBindings.findChildViewById(rootView, id);
      if (fabCreateLink == null) {
        break missingId;
      }

      id = R.id.rvPaymentLinks;
      RecyclerView rvPaymentLinks = ViewBindings.findChildViewById(rootView, id);
      if (rvPaymentLinks == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // The cast happens after all lookups; a root of another type throws ClassCastException here.
      return new FragmentPaymentLinksBinding((CoordinatorLayout) rootView, emptyState, fabCreateLink,
          rvPaymentLinks, swipeRefresh);
    }
    // Only reached by a break; the resource name makes the message readable, such as one ending in
    // id/swipeRefresh.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
