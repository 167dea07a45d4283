/*
 * Inflates the hub screen layout and keeps typed references to its logout button, its eleven cards
 * and its current-theme label, so callers never look these views up by ID themselves. Both inflate
 * overloads end in bind, which finds every required child under the root before the private
 * constructor runs, so a finished binding never holds a missing view. If any child is absent, bind
 * stops at the first one in lookup order and throws a NullPointerException carrying that view's
 * resource name.
 */
package com.garvinix.merchantpay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.garvinix.merchantpay.R;

public final class FragmentHubBinding implements ViewBinding {
  /**
   * Root of the inflated layout. It stays private and is handed out only through getRoot, typed as
   * ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton btnLogout;

  @NonNull
  public final MaterialCardView cardAddFunds;

  @NonNull
  public final MaterialCardView cardAffiliates;

  @NonNull
  public final MaterialCardView cardBrands;

  @NonNull
  public final MaterialCardView cardDevices;

  @NonNull
  public final MaterialCardView cardGateways;

  @NonNull
  public final MaterialCardView cardKyc;

  @NonNull
  public final MaterialCardView cardPlans;

  @NonNull
  public final MaterialCardView cardProfile;

  @NonNull
  public final MaterialCardView cardStoredSms;

  @NonNull
  public final MaterialCardView cardTheme;

  @NonNull
  public final MaterialCardView cardTickets;

  /**
   * Like every public field, bind must find this label first, so it is never null once a binding
   * exists.
   */
  @NonNull
  public final TextView tvCurrentTheme;

  /**
   * Only bind calls this, and only after all thirteen lookups have returned non-null views, so the
   * constructor does no checks of its own.
   */
  private FragmentHubBinding(@NonNull ScrollView rootView, @NonNull MaterialButton btnLogout,
      @NonNull MaterialCardView cardAddFunds, @NonNull MaterialCardView cardAffiliates,
      @NonNull MaterialCardView cardBrands, @NonNull MaterialCardView cardDevices,
      @NonNull MaterialCardView cardGateways, @NonNull MaterialCardView cardKyc,
      @NonNull MaterialCardView cardPlans, @NonNull MaterialCardView cardProfile,
      @NonNull MaterialCardView cardStoredSms, @NonNull MaterialCardView cardTheme,
      @NonNull MaterialCardView cardTickets, @NonNull TextView tvCurrentTheme) {
    this.rootView = rootView;
    this.btnLogout = btnLogout;
    this.cardAddFunds = cardAddFunds;
    this.cardAffiliates = cardAffiliates;
    this.cardBrands = cardBrands;
    this.cardDevices = cardDevices;
    this.cardGateways = cardGateways;
    this.cardKyc = cardKyc;
    this.cardPlans = cardPlans;
    this.cardProfile = cardProfile;
    this.cardStoredSms = cardStoredSms;
    this.cardTheme = cardTheme;
    this.cardTickets = cardTickets;
    this.tvCurrentTheme = tvCurrentTheme;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHubBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false means the root is inflated with no parent to supply layout params,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so inflate returns the layout's own
    // root rather than the parent; a non-null parent is used only to build the root's layout
    // params.
    View root = inflater.inflate(R.layout.fragment_hub, parent, false);
    if (attachToParent) {
      // Attaching is done by hand here, so parent must be non-null whenever attachToParent is
      // true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHubBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step writes id before its search, so breaking out of this block leaves id holding the
    // ID that was not found. Lookups search the root's children and their descendants, not the
    // root itself.
    missingId: {
      // Lookups run in field order, so if both btnLogout and cardKyc were missing, only btnLogout
      // would be reported.
      id = R.id.btnLogout;
      MaterialButton btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.cardAddFunds;
      MaterialCardView cardAddFunds = ViewBindings.findChildViewById(rootView, id);
      if (cardAddFunds == null) {
        break missingId;
      }

      id = R.id.cardAffiliates;
      MaterialCardView cardAffiliates = ViewBindings.findChildViewById(rootView, id);
      if (cardAffiliates == null) {
        break missingId;
      }

      id = R.id.cardBrands;
      MaterialCardView cardBrands = ViewBindings.findChildViewById(rootView, id);
      if (cardBrands == null) {
        break missingId;
      }

      id = R.id.cardDevices;
      MaterialCardView cardDevices = ViewBindings.findChildViewById(rootView, id);
      if (cardDevices == null) {
        break missingId;
      }

      id = R.id.cardGateways;
      MaterialCardView cardGateways = ViewBindings.findChildViewById(rootView, id);
      if (cardGateways == null) {
        break missingId;
      }

      id = R.id.cardKyc;
      MaterialCardView cardKyc = ViewBindings.findChildViewById(rootView, id);
      if (cardKyc == null) {
        break missingId;
      }

      id = R.id.cardPlans;
      MaterialCardView cardPlans = ViewBindings.findChildViewById(rootView, id);
      if (cardPlans == null) {
        break missingId;
      }

      id = R.id.cardProfile;
      MaterialCardView cardProfile = ViewBindings.findChildViewById(rootView, id);
      if (cardProfile == null) {
        break missingId;
      }

      id = R.id.cardStoredSms;
      MaterialCardView cardStoredSms = ViewBindings.findChildViewById(rootView, id);
      if (cardStoredSms == null) {
        break missingId;
      }

      id = R.id.cardTheme;
      MaterialCardView cardTheme = ViewBindings.findChildViewById(rootView, id);
      if (cardTheme == null) {
        break missingId;
      }

      id = R.id.cardTickets;
      MaterialCardView cardTickets = ViewBindings.findChildViewById(rootView, id);
      if (cardTickets == null) {
        break missingId;
      }

      id = R.id.tvCurrentTheme;
      TextView tvCurrentTheme = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentTheme == null) {
        break missingId;
      }

      // The cast runs only after every lookup succeeds; a root that is not a ScrollView fails here
      // with ClassCastException instead of the missing-view message.
      return new FragmentHubBinding((ScrollView) rootView, btnLogout, cardAddFunds, cardAffiliates,
          cardBrands, cardDevices, cardGateways, cardKyc, cardPlans, cardProfile, cardStoredSms,
          cardTheme, cardTickets, tvCurrentTheme);
    }
    // Reached only through a break. getResourceName turns the numeric id into a package:type/entry
    // name, so a missing cardKyc yields a message ending in id/cardKyc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
