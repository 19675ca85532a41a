/*
 * Binds the activity_camera layout: a FrameLayout used as the camera preview container, an
 * ImageView for a captured picture, buttons for switching camera and retaking, and a plain View.
 * inflate creates the tree and bind looks up all five by id in a fixed order. It builds the
 * instance only when every one is found. The class holds only references and does nothing with the
 * camera itself.
 */
package ar.com.dorravan.doc24commons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ar.com.dorravan.doc24commons.R;

public final class ActivityCameraBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A FrameLayout container; the caller adds the preview surface as a child at run time.
   */
  @NonNull
  public final FrameLayout cameraPreview;

  @NonNull
  public final ImageButton changeCamBtt;

  @NonNull
  public final ImageView preview;

  @NonNull
  public final ImageButton retakeBtt;

  /**
   * Typed only as View, so any widget class is accepted for this id.
   */
  @NonNull
  public final View square;

  private ActivityCameraBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout cameraPreview, @NonNull ImageButton changeCamBtt,
      @NonNull ImageView preview, @NonNull ImageButton retakeBtt, @NonNull View square) {
    this.rootView = rootView;
    this.cameraPreview = cameraPreview;
    this.changeCamBtt = changeCamBtt;
    this.preview = preview;
    this.retakeBtt = retakeBtt;
    this.square = square;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without the inflater attaching. addView attaches
    // explicitly when requested, and then parent must be non-null.
    View root = inflater.inflate(R.layout.activity_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out of this labeled block to the throw, with id holding the failed
    // lookup. Later views are not searched.
    missingId: {
      id = R.id.camera_preview;
      FrameLayout cameraPreview = rootView.findViewById(id);
      if (cameraPreview == null) {
        break missingId;
      }

      id = R.id.changeCamBtt;
      ImageButton changeCamBtt = rootView.findViewById(id);
      if (changeCamBtt == null) {
        break missingId;
      }

      id = R.id.preview;
      // Must be an ImageView or a subclass, otherwise the typed assignment throws
      // ClassCastException.
      ImageView preview = rootView.findViewById(id);
      if (preview == null) {
        break missingId;
      }

      id = R.id.retakeBtt;
      ImageButton retakeBtt = rootView.findViewById(id);
      if (retakeBtt == null) {
        break missingId;
      }

      id = R.id.square;
      // Because this lookup is untyped, a missing view is the only way this step can fail.
      View square = rootView.findViewById(id);
      if (square == null) {
        break missingId;
      }

      // The root element must be a RelativeLayout for this cast to succeed.
      return new ActivityCameraBinding((RelativeLayout) rootView, cameraPreview, changeCamBtt,
          preview, retakeBtt, square);
    }
    // If changeCamBtt is absent, camera_preview is found, the next lookup breaks out with id set
    // to R.id.changeCamBtt, and the message ends with id/changeCamBtt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
