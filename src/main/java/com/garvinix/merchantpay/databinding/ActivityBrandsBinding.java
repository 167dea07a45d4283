/*
 * Gives typed access to the brands screen's views: a back button, an extended floating button, a
 * list, its pull-to-refresh wrapper and an empty-state text. Both inflate overloads end in bind,
 * which finds all five by id under the root. bind either returns a filled holder or throws, naming
 * the first view it could not find.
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

public final class ActivityBrandsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ExtendedFloatingActionButton fabAddBrand;

  @NonNull
  public final RecyclerView rvBrands;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvEmptyBrands;

  /**
   * Only bind calls this constructor, and only with views it has already found. So no field can be
   * null once an instance exists.
   */
  private ActivityBrandsBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageButton btnBack,
      @NonNull ExtendedFloatingActionButton fabAddBrand, @NonNull RecyclerView rvBrands,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView tvEmptyBrands) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.fabAddBrand = fabAddBrand;
    this.rvBrands = rvBrands;
    this.swipeRefresh = swipeRefresh;
    this.tvEmptyBrands = tvEmptyBrands;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBrandsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root gets no LayoutParams until it is added to some container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBrandsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so it can supply LayoutParams, with attachment turned off. Adding
    // the view by hand keeps root pointing at the CoordinatorLayout itself, where an attached
    // inflate would return the parent.
    View root = inflater.inflate(R.layout.activity_brands, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBrandsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its id can be reported.
    int id;
    // The checks run in field order. If rvBrands is missing, id is R.id.rvBrands when the break
    // happens, and swipeRefresh and tvEmptyBrands are never looked up.
    missingId: {
      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.fabAddBrand;
      ExtendedFloatingActionButton fabAddBrand = ViewBindings.findChildViewById(rootView, id);
      if (fabAddBrand == null) {
        break missingId;
      }

      id = R.id.rvBrands;
      RecyclerView rvBrands = ViewBindings.findChildViewById(rootView, id);
      if (rvBrands == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tvEmptyBrands;
      TextView tvEmptyBrands = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyBrands == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a CoordinatorLayout. Any other type throws
      // ClassCastException.
      return new ActivityBrandsBinding((CoordinatorLayout) rootView, btnBack, fabAddBrand, rvBrands,
          swipeRefresh, tvEmptyBrands);
    }
    // The int id becomes a full package:id/name string, so the exception message says which view
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
