/*
 * Gives typed access to the views of the item_notification layout, whose root must be a
 * LinearLayout. Besides the root, it holds a LinearLayout found by R.id.item, an IconTextView from
 * the Iconify library, and two PSTextViews. inflate builds the tree and calls bind, which finds
 * the four views in order, throws on the first one missing, and otherwise stores them through the
 * private constructor.
 */
package ar.com.dorravan.ospat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ar.com.dorravan.doc24commons.elements.PSTextView;
import ar.com.dorravan.ospat.R;

import com.joanzapata.iconify.widget.IconTextView;

public final class ItemNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * findViewById also checks the view it is called on, so if the root itself carries R.id.item,
   * this field and rootView are the same object.
   */
  @NonNull
  public final LinearLayout item;

  /**
   * An IconTextView, so its text can include the icon markup handled by the Iconify library, not
   * just plain text.
   */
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
    // Inflates with no parent, so the item's root layout parameters are not applied until the
    // caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching gives the root its layout parameters while bind still
    // receives the root itself. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotificationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step records its id before searching, so a break leaves id at the first missing view.
    // If notificationIcon is absent, id ends at R.id.notificationIcon and neither text view is
    // searched.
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

      // Reached only when all four lookups succeeded. The root must be a LinearLayout, or this
      // cast throws ClassCastException.
      return new ItemNotificationBinding((LinearLayout) rootView, item, notificationIcon,
          notificationText, notificationTime);
    }
    // The message gives the missing view's resource name, e.g. one ending in
    // ":id/notificationTime".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
