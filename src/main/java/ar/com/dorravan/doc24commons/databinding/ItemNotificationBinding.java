/*
 * Gives typed access to the four children of the item_notification layout, whose root is a
 * LinearLayout. Either inflate overload builds the layout and hands its root to bind. bind finds
 * the item container, an IconTextView from the Iconify library and two PSTextView children by ID,
 * then builds an immutable binding with them as public final fields. Any missing ID stops bind
 * with a NullPointerException naming that ID.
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

import com.joanzapata.iconify.widget.IconTextView;

public final class ItemNotificationBinding implements ViewBinding {
  /**
   * Returned by getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by its own ID rather than taken from the root, so it is a separate field from the object
   * getRoot returns.
   */
  @NonNull
  public final LinearLayout item;

  @NonNull
  public final IconTextView notificationIcon;

  @NonNull
  public final PSTextView notificationText;

  @NonNull
  public final PSTextView notificationTime;

  private ItemNotificationBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout item,
      @NonNull IconTextView notificationIcon, @NonNull PSTextView notificationText,
      @NonNull PSTextView notificationTime) {
    this.rootView = rootView;
    this.item = item;
    this.notificationIcon = notificationIcon;
    this.notificationText = notificationText;
    this.notificationTime = notificationTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root stays detached and gets no parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root itself, which bind needs.
    View root = inflater.inflate(R.layout.item_notification, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotificationBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the error below.
    int id;
    // After a break, id still holds the ID of the first view that was not found.
    missingId: {
      id = R.id.item;
      LinearLayout item = rootView.findViewById(id);
      if (item == null) {
        break missingId;
      }

      id = R.id.notificationIcon;
      IconTextView notificationIcon = rootView.findViewById(id);
      if (notificationIcon == null) {
        break missingId;
      }

      id = R.id.notificationText;
      PSTextView notificationText = rootView.findViewById(id);
      if (notificationText == null) {
        break missingId;
      }

      id = R.id.notificationTime;
      PSTextView notificationTime = rootView.findViewById(id);
      if (notificationTime == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout; any other root type throws ClassCastException.
      return new ItemNotificationBinding((LinearLayout) rootView, item, notificationIcon,
          notificationText, notificationTime);
    }
    // The numeric ID is converted to its resource name, such as one ending in id/notificationTime,
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
