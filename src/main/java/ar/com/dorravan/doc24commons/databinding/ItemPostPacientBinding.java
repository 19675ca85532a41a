/*
 * Gives typed access to the views of the item_post_pacient layout. The inflate overloads build the
 * view tree and hand its root to bind. bind looks up each required child by ID and stores them,
 * with the root, in final fields. If cameraBtt or message_balloon is missing from the layout, bind
 * throws a NullPointerException naming that ID, so the failure shows up when the holder is built
 * rather than later at first use.
 */
package ar.com.dorravan.doc24commons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.elements.PSBarIcon;

public final class ItemPostPacientBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PSBarIcon cameraBtt;

  /**
   * bind fills this with the root view itself, cast to RelativeLayout, rather than with a child it
   * looked up, so it is always the same object that getRoot returns.
   */
  @NonNull
  public final RelativeLayout chatMessageOutgoing;

  @NonNull
  public final LinearLayout messageBalloon;

  private ItemPostPacientBinding(@NonNull RelativeLayout rootView, @NonNull PSBarIcon cameraBtt,
      @NonNull RelativeLayout chatMessageOutgoing, @NonNull LinearLayout messageBalloon) {
    this.rootView = rootView;
    this.cameraBtt = cameraBtt;
    this.chatMessageOutgoing = chatMessageOutgoing;
    this.messageBalloon = messageBalloon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPostPacientBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPostPacientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to work out layout params, with attaching left to the next step.
    // When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.item_post_pacient, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPostPacientBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its ID in id before searching, so after a break id holds the first ID
    // that was not found.
    missingId: {
      id = R.id.cameraBtt;
      PSBarIcon cameraBtt = rootView.findViewById(id);
      if (cameraBtt == null) {
        break missingId;
      }

      // The root is cast, not searched for; a root that is not a RelativeLayout throws
      // ClassCastException here.
      RelativeLayout chatMessageOutgoing = (RelativeLayout) rootView;

      id = R.id.message_balloon;
      LinearLayout messageBalloon = rootView.findViewById(id);
      if (messageBalloon == null) {
        break missingId;
      }

      return new ItemPostPacientBinding((RelativeLayout) rootView, cameraBtt,
          chatMessageOutgoing, messageBalloon);
    }
    // getResourceName turns the numeric ID into its readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
