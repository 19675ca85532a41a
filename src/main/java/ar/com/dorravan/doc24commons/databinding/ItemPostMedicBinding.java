/*
 * Gives typed access to the item_post_medic layout, whose root is a RelativeLayout. Either inflate
 * overload creates the layout and passes its root to bind. bind finds the cameraBtt and
 * message_balloon children by ID, but takes chatMessageOutgoing to be the root itself, so that
 * field and getRoot return the same object. A missing child makes bind throw a
 * NullPointerException naming its ID.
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

public final class ItemPostMedicBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PSBarIcon cameraBtt;

  /**
   * The same object as rootView, not a separate child, so changes made through either reference
   * apply to the root.
   */
  @NonNull
  public final RelativeLayout chatMessageOutgoing;

  @NonNull
  public final LinearLayout messageBalloon;

  private ItemPostMedicBinding(@NonNull RelativeLayout rootView, @NonNull PSBarIcon cameraBtt,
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
  public static ItemPostMedicBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller adds the returned root where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPostMedicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value equal to the layout root, which bind casts and
    // searches.
    View root = inflater.inflate(R.layout.item_post_medic, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPostMedicBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.cameraBtt;
      PSBarIcon cameraBtt = rootView.findViewById(id);
      if (cameraBtt == null) {
        break missingId;
      }

      // Taken from the root by cast rather than found by ID, so it can never be missing and id is
      // not updated for it; a root that is not a RelativeLayout throws ClassCastException here.
      RelativeLayout chatMessageOutgoing = (RelativeLayout) rootView;

      id = R.id.message_balloon;
      LinearLayout messageBalloon = rootView.findViewById(id);
      if (messageBalloon == null) {
        break missingId;
      }

      // The same root object is passed twice, once as rootView and once as chatMessageOutgoing.
      return new ItemPostMedicBinding((RelativeLayout) rootView, cameraBtt,
          chatMessageOutgoing, messageBalloon);
    }
    // id can only name cameraBtt or message_balloon here, since those are the only lookups that
    // can fail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
