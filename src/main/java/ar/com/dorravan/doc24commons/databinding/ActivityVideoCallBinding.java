/*
 * Binds the activity_video_call layout, whose root is itself a DrawerLayout, to a holder with one
 * looked-up child, a FrameLayout. inflate passes the root to bind. bind performs a single id
 * lookup and reuses the root for the drawer field, so only the FrameLayout can be reported
 * missing.
 */
package ar.com.dorravan.doc24commons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import ar.com.dorravan.doc24commons.R;

public final class ActivityVideoCallBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final FrameLayout attachFrame;

  /**
   * Same object as the root; it is taken from the root, not looked up by id.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  private ActivityVideoCallBinding(@NonNull DrawerLayout rootView,
      @NonNull FrameLayout attachFrame, @NonNull DrawerLayout drawerLayout) {
    this.rootView = rootView;
    this.attachFrame = attachFrame;
    this.drawerLayout = drawerLayout;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the DrawerLayout root itself.
    View root = inflater.inflate(R.layout.activity_video_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoCallBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.attachFrame;
      FrameLayout attachFrame = rootView.findViewById(id);
      if (attachFrame == null) {
        break missingId;
      }

      // The root serves as the drawer, so no lookup is needed; the cast throws ClassCastException
      // if the layout's root is another type.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      return new ActivityVideoCallBinding((DrawerLayout) rootView, attachFrame, drawerLayout);
    }
    // Only the attachFrame check can break out, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
