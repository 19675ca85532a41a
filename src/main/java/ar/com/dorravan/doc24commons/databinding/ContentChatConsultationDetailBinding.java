/*
 * Binds the content_chat_consultation_detail layout, whose root is a RelativeLayout, to its typed
 * children, including a nested binding for an included toolbar. inflate always ends in bind. bind
 * checks nine ids in a fixed order, hands the included toolbar's view to BarChatBinding.bind, and
 * builds the object only when every lookup succeeds. The root is stored twice, as rootView and as
 * chatContent, so getRoot and chatContent return the same object. A missing view ends with a
 * NullPointerException naming the first absent id.
 */
package ar.com.dorravan.doc24commons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.elements.PSBarIcon;
import ar.com.dorravan.doc24commons.elements.PSEditText;
import ar.com.dorravan.doc24commons.elements.PSTextView;

public final class ContentChatConsultationDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PSBarIcon cancelIcon;

  @NonNull
  public final PSTextView cancelText;

  @NonNull
  public final RelativeLayout chatContent;

  @NonNull
  public final LinearLayout footerChatEvent;

  @NonNull
  public final RecyclerView postList;

  @NonNull
  public final RelativeLayout rlMessageContainer;

  @NonNull
  public final PSBarIcon sendBtt;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final BarChatBinding toolbarInclude;

  @NonNull
  public final PSEditText txtMessage;

  private ContentChatConsultationDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull PSBarIcon cancelIcon, @NonNull PSTextView cancelText,
      @NonNull RelativeLayout chatContent, @NonNull LinearLayout footerChatEvent,
      @NonNull RecyclerView postList, @NonNull RelativeLayout rlMessageContainer,
      @NonNull PSBarIcon sendBtt, @NonNull SwipeRefreshLayout swipeContainer,
      @NonNull BarChatBinding toolbarInclude, @NonNull PSEditText txtMessage) {
    this.rootView = rootView;
    this.cancelIcon = cancelIcon;
    this.cancelText = cancelText;
    this.chatContent = chatContent;
    this.footerChatEvent = footerChatEvent;
    this.postList = postList;
    this.rlMessageContainer = rlMessageContainer;
    this.sendBtt = sendBtt;
    this.swipeContainer = swipeContainer;
    this.toolbarInclude = toolbarInclude;
    this.txtMessage = txtMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentChatConsultationDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentChatConsultationDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here so the returned view is the layout root. When attachToParent is
    // true the root is added afterwards, and parent must then be non-null.
    View root = inflater.inflate(R.layout.content_chat_consultation_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentChatConsultationDetailBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that, on a break, it still holds the id whose lookup came
    // back null.
    missingId: {
      id = R.id.cancelIcon;
      PSBarIcon cancelIcon = rootView.findViewById(id);
      if (cancelIcon == null) {
        break missingId;
      }

      id = R.id.cancelText;
      PSTextView cancelText = rootView.findViewById(id);
      if (cancelText == null) {
        break missingId;
      }

      // chatContent gets no lookup and no id: it is the root cast to RelativeLayout, so it can
      // never be the view reported missing.
      RelativeLayout chatContent = (RelativeLayout) rootView;

      id = R.id.footer_chat_event;
      LinearLayout footerChatEvent = rootView.findViewById(id);
      if (footerChatEvent == null) {
        break missingId;
      }

      id = R.id.postList;
      RecyclerView postList = rootView.findViewById(id);
      if (postList == null) {
        break missingId;
      }

      id = R.id.rl_message_container;
      RelativeLayout rlMessageContainer = rootView.findViewById(id);
      if (rlMessageContainer == null) {
        break missingId;
      }

      id = R.id.sendBtt;
      PSBarIcon sendBtt = rootView.findViewById(id);
      if (sendBtt == null) {
        break missingId;
      }

      id = R.id.swipeContainer;
      SwipeRefreshLayout swipeContainer = rootView.findViewById(id);
      if (swipeContainer == null) {
        break missingId;
      }

      // Only the include's root is checked here; its own children are resolved by
      // BarChatBinding.bind, and the field keeps that nested binding rather than the raw view.
      id = R.id.toolbar_include;
      View toolbarInclude = rootView.findViewById(id);
      if (toolbarInclude == null) {
        break missingId;
      }
      BarChatBinding binding_toolbarInclude = BarChatBinding.bind(toolbarInclude);

      // Checked after the toolbar binding is built, so anything thrown from BarChatBinding.bind
      // leaves this lookup unreached.
      id = R.id.txt_message;
      PSEditText txtMessage = rootView.findViewById(id);
      if (txtMessage == null) {
        break missingId;
      }

      return new ContentChatConsultationDetailBinding((RelativeLayout) rootView, cancelIcon,
          cancelText, chatContent, footerChatEvent, postList, rlMessageContainer, sendBtt,
          swipeContainer, binding_toolbarInclude, txtMessage);
    }
    // getResourceName gives the id in package:type/entry form, which is appended to the fixed
    // message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
