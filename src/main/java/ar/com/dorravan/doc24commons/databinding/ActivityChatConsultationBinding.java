/*
 * Wraps the chat-consultation screen's inflated view tree in one object with typed references to
 * its title, chat button, list, empty-state text, swipe container and toolbar. Callers get an
 * instance from either inflate overload, which inflates the layout and hands the root to bind, or
 * by calling bind on a tree they already have. bind looks each child up once, so later code reads
 * the fields instead of searching again. The toolbar is an included layout, so its own binding is
 * built from the found view and stored in place of the raw view.
 */
package ar.com.dorravan.doc24commons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.elements.PSIconifyTextButton;
import ar.com.dorravan.doc24commons.elements.PSTextView;

public final class ActivityChatConsultationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PSTextView appointmentTitle;

  @NonNull
  public final PSIconifyTextButton chatBtt;

  @NonNull
  public final RecyclerView chatList;

  @NonNull
  public final PSTextView noChats;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  /**
   * Holds the nested binding of the included toolbar, not the include's view itself.
   */
  @NonNull
  public final BarSimpleBinding toolbarInclude;

  private ActivityChatConsultationBinding(@NonNull RelativeLayout rootView,
      @NonNull PSTextView appointmentTitle, @NonNull PSIconifyTextButton chatBtt,
      @NonNull RecyclerView chatList, @NonNull PSTextView noChats,
      @NonNull SwipeRefreshLayout swipeContainer, @NonNull BarSimpleBinding toolbarInclude) {
    this.rootView = rootView;
    this.appointmentTitle = appointmentTitle;
    this.chatBtt = chatBtt;
    this.chatList = chatList;
    this.noChats = noChats;
    this.swipeContainer = swipeContainer;
    this.toolbarInclude = toolbarInclude;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatConsultationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatConsultationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. Attaching is
    // done by hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_chat_consultation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatConsultationBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.appointmentTitle;
      // Each lookup searches rootView and its descendants. A view that exists but has another
      // class fails the cast with ClassCastException instead of reaching the null check.
      PSTextView appointmentTitle = (PSTextView) rootView.findViewById(id);
      if (appointmentTitle == null) {
        break missingId;
      }

      id = R.id.chatBtt;
      PSIconifyTextButton chatBtt = (PSIconifyTextButton) rootView.findViewById(id);
      if (chatBtt == null) {
        break missingId;
      }

      id = R.id.chatList;
      RecyclerView chatList = (RecyclerView) rootView.findViewById(id);
      if (chatList == null) {
        break missingId;
      }

      id = R.id.noChats;
      PSTextView noChats = (PSTextView) rootView.findViewById(id);
      if (noChats == null) {
        break missingId;
      }

      id = R.id.swipeContainer;
      SwipeRefreshLayout swipeContainer = (SwipeRefreshLayout) rootView.findViewById(id);
      if (swipeContainer == null) {
        break missingId;
      }

      id = R.id.toolbar_include;
      View toolbarInclude = rootView.findViewById(id);
      if (toolbarInclude == null) {
        break missingId;
      }
      // Binding the include can itself throw if the toolbar layout lacks one of its own required
      // views.
      BarSimpleBinding binding_toolbarInclude = BarSimpleBinding.bind(toolbarInclude);

      // The root is cast to RelativeLayout, so bind accepts only a tree whose root is that type.
      return new ActivityChatConsultationBinding((RelativeLayout) rootView, appointmentTitle,
          chatBtt, chatList, noChats, swipeContainer, binding_toolbarInclude);
    }
    // Reached only by a break, when id holds the first id in lookup order that was not found. For
    // example, a missing chatBtt gives a name of the form package:id/chatBtt in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
