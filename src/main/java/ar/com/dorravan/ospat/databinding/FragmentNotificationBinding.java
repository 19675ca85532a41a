/*
 * Gives typed access to the views of the fragment_notification layout, whose root must be a
 * RelativeLayout: a RecyclerView for the list, a button, and a SwipeRefreshLayout. inflate builds
 * the tree and passes it to bind, which finds the three views in order and throws on the first one
 * missing. Otherwise it stores them through the private constructor.
 */
package ar.com.dorravan.ospat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import ar.com.dorravan.ospat.R;

public final class FragmentNotificationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A RecyclerView, so a caller must give it an adapter and a layout manager before it shows any
   * items.
   */
  @NonNull
  public final RecyclerView notificationContent;

  @NonNull
  public final Button readAllNot;

  /**
   * Found by its own id anywhere under the root. bind does not check how it relates to
   * notificationContent in the tree.
   */
  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  private FragmentNotificationBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView notificationContent, @NonNull Button readAllNot,
      @NonNull SwipeRefreshLayout swipeContainer) {
    this.rootView = rootView;
    this.notificationContent = notificationContent;
    this.readAllNot = readAllNot;
    this.swipeContainer = swipeContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout parameters, and attaching is done below. When
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Searches in field order, and a null result breaks out with id at that view. If readAllNot is
    // missing, id ends at R.id.readAllNot and swipeContainer is never searched.
    missingId: {
      id = R.id.notificationContent;
      RecyclerView notificationContent = rootView.findViewById(id);
      if (notificationContent == null) {
        break missingId;
      }

      id = R.id.readAllNot;
      Button readAllNot = rootView.findViewById(id);
      if (readAllNot == null) {
        break missingId;
      }

      id = R.id.swipeContainer;
      SwipeRefreshLayout swipeContainer = rootView.findViewById(id);
      if (swipeContainer == null) {
        break missingId;
      }

      // Reached only when all three views exist. The cast throws ClassCastException if the root is
      // not a RelativeLayout.
      return new FragmentNotificationBinding((RelativeLayout) rootView, notificationContent,
          readAllNot, swipeContainer);
    }
    // The error names the missing view by its resource name, e.g. one ending in
    // ":id/swipeContainer".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
