/*
 * Gives typed access to the item_post_message layout, whose root is a LinearLayout. Either inflate
 * overload builds the layout and hands its root to bind. bind takes messageLayout to be the root
 * itself and finds the post_date and post_message PSTextView children by ID, so getRoot and
 * messageLayout return the same object. A missing text view makes bind throw a
 * NullPointerException naming its ID.
 */
package ar.com.dorravan.doc24commons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.elements.PSTextView;

public final class ItemPostMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the root object itself, so it is the same object that getRoot returns.
   */
  @NonNull
  public final LinearLayout messageLayout;

  @NonNull
  public final PSTextView postDate;

  @NonNull
  public final PSTextView postMessage;

  private ItemPostMessageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout messageLayout, @NonNull PSTextView postDate,
      @NonNull PSTextView postMessage) {
    this.rootView = rootView;
    this.messageLayout = messageLayout;
    this.postDate = postDate;
    this.postMessage = postMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPostMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and returns the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPostMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root and not the parent.
    View root = inflater.inflate(R.layout.item_post_message, parent, false);
    // When attachToParent is true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPostMessageBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      // The root is cast before any ID is looked up, so a root that is not a LinearLayout throws
      // ClassCastException before the text views are checked.
      LinearLayout messageLayout = (LinearLayout) rootView;

      id = R.id.post_date;
      PSTextView postDate = rootView.findViewById(id);
      if (postDate == null) {
        break missingId;
      }

      id = R.id.post_message;
      PSTextView postMessage = rootView.findViewById(id);
      if (postMessage == null) {
        break missingId;
      }

      // The root is passed both as rootView and as messageLayout.
      return new ItemPostMessageBinding((LinearLayout) rootView, messageLayout, postDate,
          postMessage);
    }
    // Only post_date or post_message can be named here, because messageLayout involves no lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
