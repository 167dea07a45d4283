/*
 * Wraps the activity_ticket_chat layout in an object with one final field for each of its six
 * required views, rooted at a LinearLayout. Callers create it through inflate, which builds the
 * tree and delegates to bind, or call bind directly on a tree they already have. bind looks up
 * each id in turn. It throws NullPointerException naming the first id it cannot find, so a
 * returned binding never holds a null view.
 */
package com.garvinix.merchantpay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.garvinix.merchantpay.R;

public final class ActivityTicketChatBinding  implements ViewBinding
 {
  /**
   * Exposed only through getRoot, typed as LinearLayout so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final MaterialButton btnSendReply;

  @NonNull
  public final EditText etReplyMessage;

  @NonNull
  public final RecyclerView rvMessages;

  @NonNull
  public final TextView tvChatStatus;

  @NonNull
  public final TextView tvChatSubject;

  /**
   * Reachable only from bind, which supplies views already checked to be non-null.
   */
  private ActivityTicketChatBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnBack, @NonNull MaterialButton btnSendReply,
      @NonNull EditText etReplyMessage, @NonNull RecyclerView rvMessages,
      @NonNull TextView tvChatStatus, @NonNull TextView tvChatSubject) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnSendReply = btnSendReply;
    this.etReplyMessage = etReplyMessage;
    this.rvMessages = rvMessages;
    this.tvChatStatus = tvChatStatus;
    this.tvChatSubject = tvChatSubject;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attach, so the root is left detached for the caller, such as
   * an activity setting it as content.
   */
  @NonNull
  public static ActivityTicketChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is never told to attach, so the root cannot be added twice. The explicit addView
   * runs only for attachToParent true, which requires a non-null parent.
   */
  @NonNull
  public static ActivityTicketChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_ticket_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTicketChatBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step records the id it is about to look up, so a break leaves id naming the failing
    // view. If btnBack, btnSendReply and etReplyMessage resolve but rvMessages does not, id is
    // R.id.rvMessages when control reaches the throw. Later ids are not checked at all.
    missingId: {
      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnSendReply;
      MaterialButton btnSendReply = ViewBindings.findChildViewById(rootView, id);
      if (btnSendReply == null) {
        break missingId;
      }

      id = R.id.etReplyMessage;
      EditText etReplyMessage = ViewBindings.findChildViewById(rootView, id);
      if (etReplyMessage == null) {
        break missingId;
      }

      id = R.id.rvMessages;
      RecyclerView rvMessages = ViewBindings.findChildViewById(rootView, id);
      if (rvMessages == null) {
        break missingId;
      }

      id = R.id.tvChatStatus;
      TextView tvChatStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvChatStatus == null) {
        break missingId;
      }

      id = R.id.tvChatSubject;
      TextView tvChatSubject = ViewBindings.findChildViewById(rootView, id);
      if (tvChatSubject == null) {
        break missingId;
      }

      // Casting to LinearLayout assumes the passed root is the layout's own root. Any other view
      // type throws ClassCastException here.
      return new ActivityTicketChatBinding((LinearLayout) rootView, btnBack, btnSendReply,
          etReplyMessage, rvMessages, tvChatStatus, tvChatSubject);
    }
    // Turns the numeric id into its resource name so the failure message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
