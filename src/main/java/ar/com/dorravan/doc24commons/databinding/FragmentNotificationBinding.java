/*
 * Inflates or wraps the fragment_notification layout and exposes its RelativeLayout root with a
 * RecyclerView, a Button, a SwipeRefreshLayout and a PSTextView as final fields. Both inflate
 * overloads end in bind, which looks each child up by ID under the root. It builds an instance
 * only once all four are found, and otherwise throws naming the first missing ID. The fields never
 * change after construction, so a holder can keep one instance for the life of the view hierarchy.
 */
package ar.com.dorravan.doc24commons.databinding;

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

import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.elements.PSTextView;

public final class FragmentNotificationBinding implements ViewBinding {
  @NonNull private final RelativeLayout rootView;

  /**
   * Never null on a built instance, because bind throws before calling the constructor if any
   * lookup fails.
   */
  @NonNull public final RecyclerView notificationContent;

  @NonNull public final Button readAllNot;

  @NonNull public final SwipeRefreshLayout swipeContainer;

  @NonNull public final PSTextView tvTitle;

  private FragmentNotificationBinding(
      @NonNull RelativeLayout rootView,
      @NonNull RecyclerView notificationContent,
      @NonNull Button readAllNot,
      @NonNull SwipeRefreshLayout swipeContainer,
      @NonNull PSTextView tvTitle) {
    this.rootView = rootView;
    this.notificationContent = notificationContent;
    this.readAllNot = readAllNot;
    this.swipeContainer = swipeContainer;
    this.tvTitle = tvTitle;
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
  public static FragmentNotificationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the inflated RelativeLayout itself rather than the
    // parent, so bind always receives the layout's own root. A non-null parent still supplies
    // layout params.
    View root = inflater.inflate(R.layout.fragment_notification, parent, false);
    // Because parent is dereferenced here, attachToParent true needs a non-null parent. The
    // one-argument inflate always passes null with false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID of the lookup in progress, so breaking out of the labeled block
    // leaves the first missing view's ID for the message below.
    missingId:
    {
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

      id = R.id.tv_title;
      PSTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; any other root type fails here with
      // ClassCastException.
      return new FragmentNotificationBinding((RelativeLayout) rootView, notificationContent,
          readAllNot, swipeContainer, tvTitle);
    }
    // Reached only after a break. getResourceName gives the full package:type/entry name, so a
    // missing readAllNot yields a message ending in id/readAllNot.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
