/*
 * Inflates the transactions screen and keeps typed references to its two quick-action buttons,
 * search field, status chip group with four chips, list, empty-state panel and swipe-to-refresh
 * container. Both inflate overloads hand the new root to bind, which must find all eleven children
 * before the private constructor runs, so every public field is non-null once a binding exists. A
 * missing child makes bind throw a NullPointerException naming the first absent view in lookup
 * order.
 */
package com.garvinix.merchantpay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.garvinix.merchantpay.R;

public final class FragmentTransactionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnQuickAddManualSms;

  @NonNull
  public final MaterialButton btnQuickStoredSms;

  @NonNull
  public final Chip chipAll;

  @NonNull
  public final Chip chipFailed;

  /**
   * The group and each of its chips are found separately by ID, so code can read the group as a
   * whole or reach one chip directly.
   */
  @NonNull
  public final ChipGroup chipGroupStatus;

  @NonNull
  public final Chip chipPending;

  @NonNull
  public final Chip chipSuccess;

  @NonNull
  public final LinearLayout emptyState;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final RecyclerView rvTransactions;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Only bind calls this, after every lookup has succeeded, so no argument needs checking here.
   */
  private FragmentTransactionsBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnQuickAddManualSms, @NonNull MaterialButton btnQuickStoredSms,
      @NonNull Chip chipAll, @NonNull Chip chipFailed, @NonNull ChipGroup chipGroupStatus,
      @NonNull Chip chipPending, @NonNull Chip chipSuccess, @NonNull LinearLayout emptyState,
      @NonNull EditText etSearch, @NonNull RecyclerView rvTransactions,
      @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.btnQuickAddManualSms = btnQuickAddManualSms;
    this.btnQuickStoredSms = btnQuickStoredSms;
    this.chipAll = chipAll;
    this.chipFailed = chipFailed;
    this.chipGroupStatus = chipGroupStatus;
    this.chipPending = chipPending;
    this.chipSuccess = chipSuccess;
    this.emptyState = emptyState;
    this.etSearch = etSearch;
    this.rvTransactions = rvTransactions;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTransactionsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not built against any container and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTransactionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root itself; the parent, if any, only
    // shapes its layout params.
    View root = inflater.inflate(R.layout.fragment_transactions, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTransactionsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is written before each search, so after a break it names the view that was not found.
    // Searches cover the root's children and their descendants, not the root itself.
    missingId: {
      id = R.id.btnQuickAddManualSms;
      MaterialButton btnQuickAddManualSms = ViewBindings.findChildViewById(rootView, id);
      if (btnQuickAddManualSms == null) {
        break missingId;
      }

      id = R.id.btnQuickStoredSms;
      MaterialButton btnQuickStoredSms = ViewBindings.findChildViewById(rootView, id);
      if (btnQuickStoredSms == null) {
        break missingId;
      }

      id = R.id.chipAll;
      Chip chipAll = ViewBindings.findChildViewById(rootView, id);
      if (chipAll == null) {
        break missingId;
      }

      id = R.id.chipFailed;
      Chip chipFailed = ViewBindings.findChildViewById(rootView, id);
      if (chipFailed == null) {
        break missingId;
      }

      // The group is searched between chipFailed and chipPending, so if the group and chipPending
      // were both missing, the message would name chipGroupStatus.
      id = R.id.chipGroupStatus;
      ChipGroup chipGroupStatus = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupStatus == null) {
        break missingId;
      }

      id = R.id.chipPending;
      Chip chipPending = ViewBindings.findChildViewById(rootView, id);
      if (chipPending == null) {
        break missingId;
      }

      id = R.id.chipSuccess;
      Chip chipSuccess = ViewBindings.findChildViewById(rootView, id);
      if (chipSuccess == null) {
        break missingId;
      }

      id = R.id.emptyState;
      LinearLayout emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }

      id = R.id.etSearch;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.rvTransactions;
      RecyclerView rvTransactions = ViewBindings.findChildViewById(rootView, id);
      if (rvTransactions == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // The cast runs only once all eleven views are found; a non-LinearLayout root fails here
      // with ClassCastException rather than the missing-view message.
      return new FragmentTransactionsBinding((LinearLayout) rootView, btnQuickAddManualSms,
          btnQuickStoredSms, chipAll, chipFailed, chipGroupStatus, chipPending, chipSuccess,
          emptyState, etSearch, rvTransactions, swipeRefresh);
    }
    // Only reached via break; getResourceName gives a package:type/entry name, for example one
    // ending in id/etSearch when the search field is the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
