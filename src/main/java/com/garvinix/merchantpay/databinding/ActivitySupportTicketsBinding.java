/*
 * Holds typed references to the five views of the activity_support_tickets layout, so callers read
 * fields instead of repeating id lookups. Both inflate overloads build the view tree and pass its
 * root to bind. bind resolves every required id before an object is created, and throws with the
 * missing id's resource name if any lookup fails. A binding therefore only exists with all fields
 * set, and getRoot hands back the CoordinatorLayout the caller installs as its content.
 */
package com.garvinix.merchantpay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.garvinix.merchantpay.R;

public final class ActivitySupportTicketsBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which returns it typed as CoordinatorLayout rather
   * than plain View.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ExtendedFloatingActionButton fabNewTicket;

  @NonNull
  public final RecyclerView rvTickets;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvEmptyTickets;

  /**
   * Private, so bind is the only way to get an instance, and it calls this only after every view
   * was found.
   */
  private ActivitySupportTicketsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageButton btnBack, @NonNull ExtendedFloatingActionButton fabNewTicket,
      @NonNull RecyclerView rvTickets, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TextView tvEmptyTickets) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.fabNewTicket = fabNewTicket;
    this.rvTickets = rvTickets;
    this.swipeRefresh = swipeRefresh;
    this.tvEmptyTickets = tvEmptyTickets;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Passing a null parent means the root gets no layout params from a parent and is not attached
   * anywhere.
   */
  @NonNull
  public static ActivitySupportTicketsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is handed to the inflater so the root gets layout params from it, but the inflater
   * never attaches it. Attaching happens here through addView, and only when attachToParent is
   * true. In that case parent must be non-null, or addView throws NullPointerException.
   */
  @NonNull
  public static ActivitySupportTicketsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_support_tickets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySupportTicketsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is set before each lookup, so after a break it still names the view that was not found.
    // For example, with btnBack present and fabNewTicket absent, the second check breaks with id
    // equal to R.id.fabNewTicket. Lookups follow the alphabetical order of the field names, and
    // only the first missing one is reported.
    missingId: {
      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.fabNewTicket;
      ExtendedFloatingActionButton fabNewTicket = ViewBindings.findChildViewById(rootView, id);
      if (fabNewTicket == null) {
        break missingId;
      }

      id = R.id.rvTickets;
      RecyclerView rvTickets = ViewBindings.findChildViewById(rootView, id);
      if (rvTickets == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tvEmptyTickets;
      TextView tvEmptyTickets = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyTickets == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a CoordinatorLayout, for example
      // when bind is given the root of a different layout.
      return new ActivitySupportTicketsBinding((CoordinatorLayout) rootView, btnBack,
          fabNewTicket, rvTickets, swipeRefresh, tvEmptyTickets);
    }
    // getResourceName yields the full package:id/entry form, so the message says which layout id
    // is absent rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
