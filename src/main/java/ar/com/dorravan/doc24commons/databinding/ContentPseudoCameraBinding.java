/*
 * Binds the changeCamBtt and retakeBtt image buttons and the square view of the
 * content_pseudo_camera layout to typed fields. inflate parses the layout and calls bind. bind
 * finds the three children by ID in turn and throws, naming the first one it cannot find.
 */
package ar.com.dorravan.doc24commons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ar.com.dorravan.doc24commons.R;

public final class ContentPseudoCameraBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton changeCamBtt;

  @NonNull
  public final ImageButton retakeBtt;

  /**
   * Held as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View square;

  private ContentPseudoCameraBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton changeCamBtt, @NonNull ImageButton retakeBtt, @NonNull View square) {
    this.rootView = rootView;
    this.changeCamBtt = changeCamBtt;
    this.retakeBtt = retakeBtt;
    this.square = square;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentPseudoCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentPseudoCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the RelativeLayout root itself for bind to search.
    View root = inflater.inflate(R.layout.content_pseudo_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentPseudoCameraBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out with id still set to the view just sought; e.g. a missing retakeBtt
    // puts R.id.retakeBtt's name in the message.
    missingId: {
      id = R.id.changeCamBtt;
      ImageButton changeCamBtt = rootView.findViewById(id);
      if (changeCamBtt == null) {
        break missingId;
      }

      id = R.id.retakeBtt;
      ImageButton retakeBtt = rootView.findViewById(id);
      if (retakeBtt == null) {
        break missingId;
      }

      id = R.id.square;
      View square = rootView.findViewById(id);
      if (square == null) {
        break missingId;
      }

      // The root cast fails if the layout root is not a RelativeLayout.
      return new ContentPseudoCameraBinding((RelativeLayout) rootView, changeCamBtt, retakeBtt,
          square);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
