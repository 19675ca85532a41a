/*
 * Gives typed access to the image and two PSTextView children of the
 * fragment_waiting_room_info_banner layout, whose root is a RelativeLayout. Either inflate
 * overload creates the layout and hands its root to bind, which finds the three children by ID and
 * builds the immutable binding. If any child is missing, bind throws a NullPointerException naming
 * the first missing ID.
 */
package ar.com.dorravan.doc24commons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.elements.PSTextView;

public final class FragmentWaitingRoomInfoBannerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bannerImage;

  @NonNull
  public final PSTextView bannerSubtitle;

  @NonNull
  public final PSTextView bannerTitle;

  private FragmentWaitingRoomInfoBannerBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView bannerImage, @NonNull PSTextView bannerSubtitle,
      @NonNull PSTextView bannerTitle) {
    this.rootView = rootView;
    this.bannerImage = bannerImage;
    this.bannerSubtitle = bannerSubtitle;
    this.bannerTitle = bannerTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWaitingRoomInfoBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWaitingRoomInfoBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout parameters here; attachToRoot is false, so the value
    // returned is the layout root that bind expects.
    View root = inflater.inflate(R.layout.fragment_waiting_room_info_banner, parent, false);
    // A null parent combined with attachToParent true throws from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWaitingRoomInfoBannerBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the error below.
    int id;
    // id stays visible after the block, so the error path knows which lookup failed.
    missingId: {
      id = R.id.bannerImage;
      ImageView bannerImage = rootView.findViewById(id);
      if (bannerImage == null) {
        break missingId;
      }

      id = R.id.bannerSubtitle;
      PSTextView bannerSubtitle = rootView.findViewById(id);
      if (bannerSubtitle == null) {
        break missingId;
      }

      id = R.id.bannerTitle;
      PSTextView bannerTitle = rootView.findViewById(id);
      if (bannerTitle == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root and throws ClassCastException otherwise.
      return new FragmentWaitingRoomInfoBannerBinding((RelativeLayout) rootView, bannerImage,
          bannerSubtitle, bannerTitle);
    }
    // The numeric ID is resolved to its "package:type/entry" name so the message points at the
    // missing view, for example one ending in id/bannerTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
