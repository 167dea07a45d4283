/*
 * Wraps an inflated ticket list-item layout and holds direct references to its four text views, so
 * callers can set text without looking the views up again. Either inflate overload builds the view
 * tree and passes it to bind. bind finds each child by id and calls the private constructor only
 * when all four exist. The root itself must be a MaterialCardView.
 */
package com.garvinix.merchantpay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.garvinix.merchantpay.R;

public final class ItemTicketBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView tvTicketDate;

  @NonNull
  public final TextView tvTicketPriority;

  @NonNull
  public final TextView tvTicketStatus;

  @NonNull
  public final TextView tvTicketSubject;

  private ItemTicketBinding(@NonNull MaterialCardView rootView, @NonNull TextView tvTicketDate,
      @NonNull TextView tvTicketPriority, @NonNull TextView tvTicketStatus,
      @NonNull TextView tvTicketSubject) {
    this.rootView = rootView;
    this.tvTicketDate = tvTicketDate;
    this.tvTicketPriority = tvTicketPriority;
    this.tvTicketStatus = tvTicketStatus;
    this.tvTicketSubject = tvTicketSubject;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTicketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater with attach set to false, so the root gets layout params
   * suited to that parent; it is then added by hand only when asked. Passing attachToParent true
   * with a null parent fails at addView.
   */
  @NonNull
  public static ItemTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks the views up in a fixed order inside a labeled block. The first lookup that returns null
   * breaks out with id still holding that view's id, which becomes a resource name in the
   * exception message. For example, a layout missing the status view fails naming that id, even if
   * the subject view is missing too.
   */
  @NonNull
  public static ItemTicketBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.tvTicketDate;
      TextView tvTicketDate = ViewBindings.findChildViewById(rootView, id);
      if (tvTicketDate == null) {
        break missingId;
      }

      id = R.id.tvTicketPriority;
      TextView tvTicketPriority = ViewBindings.findChildViewById(rootView, id);
      if (tvTicketPriority == null) {
        break missingId;
      }

      id = R.id.tvTicketStatus;
      TextView tvTicketStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvTicketStatus == null) {
        break missingId;
      }

      id = R.id.tvTicketSubject;
      TextView tvTicketSubject = ViewBindings.findChildViewById(rootView, id);
      if (tvTicketSubject == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a MaterialCardView.
      return new ItemTicketBinding((MaterialCardView) rootView, tvTicketDate, tvTicketPriority,
          tvTicketStatus, tvTicketSubject);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
