/*
 * Gives typed access to the ten child views of the fragment_videocall layout, whose root is a
 * RelativeLayout. Either inflate overload creates the layout and passes its root to bind, which
 * can also be called on a hierarchy that is already inflated. bind finds each child by ID in a
 * fixed order, stops at the first one missing, and otherwise passes them all to the private
 * constructor. Callers reach the children through public final fields that are set once, and the
 * root through getRoot. A layout lacking any of the IDs fails fast with a NullPointerException
 * naming the first ID that was not found.
 */
package ar.com.dorravan.doc24commons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.elements.PSTextView;

public final class FragmentVideocallBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView icVideoDisabled;

  @NonNull
  public final LinearLayout llNoVideo;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Has its own ID, separate from progressBar, so the layout must contain both progress bars even
   * though they share a type.
   */
  @NonNull
  public final ProgressBar progressBar1;

  @NonNull
  public final RelativeLayout publisherView;

  /**
   * Typed only as View, so any widget with this ID satisfies the lookup.
   */
  @NonNull
  public final View publisherViewBorder;

  @NonNull
  public final RelativeLayout secondSubscriberView;

  @NonNull
  public final RelativeLayout subscriberView;

  @NonNull
  public final PSTextView videoDisableTxt;

  @NonNull
  public final PSTextView videoDisableTxtDesc;

  private FragmentVideocallBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView icVideoDisabled, @NonNull LinearLayout llNoVideo,
      @NonNull ProgressBar progressBar, @NonNull ProgressBar progressBar1,
      @NonNull RelativeLayout publisherView, @NonNull View publisherViewBorder,
      @NonNull RelativeLayout secondSubscriberView, @NonNull RelativeLayout subscriberView,
      @NonNull PSTextView videoDisableTxt, @NonNull PSTextView videoDisableTxtDesc) {
    this.rootView = rootView;
    this.icVideoDisabled = icVideoDisabled;
    this.llNoVideo = llNoVideo;
    this.progressBar = progressBar;
    this.progressBar1 = progressBar1;
    this.publisherView = publisherView;
    this.publisherViewBorder = publisherViewBorder;
    this.secondSubscriberView = secondSubscriberView;
    this.subscriberView = subscriberView;
    this.videoDisableTxt = videoDisableTxt;
    this.videoDisableTxtDesc = videoDisableTxtDesc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideocallBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attachment: the returned root has no parent-derived layout parameters
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideocallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the value returned is the layout root, which bind
    // needs; attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_videocall, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideocallBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the error below.
    int id;
    // The labelled block lets any failed lookup jump straight to the error path with id still set
    // to the ID that failed.
    missingId: {
      id = R.id.ic_video_disabled;
      ImageView icVideoDisabled = rootView.findViewById(id);
      if (icVideoDisabled == null) {
        break missingId;
      }

      id = R.id.ll_no_video;
      LinearLayout llNoVideo = rootView.findViewById(id);
      if (llNoVideo == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // The lookup order decides which ID the error names when several are missing: with both
      // progress bars absent, only progressBar is reported.
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressBar1;
      ProgressBar progressBar1 = rootView.findViewById(id);
      if (progressBar1 == null) {
        break missingId;
      }

      id = R.id.publisherView;
      RelativeLayout publisherView = rootView.findViewById(id);
      if (publisherView == null) {
        break missingId;
      }

      id = R.id.publisherViewBorder;
      View publisherViewBorder = rootView.findViewById(id);
      if (publisherViewBorder == null) {
        break missingId;
      }

      id = R.id.secondSubscriberView;
      RelativeLayout secondSubscriberView = rootView.findViewById(id);
      if (secondSubscriberView == null) {
        break missingId;
      }

      id = R.id.subscriberView;
      RelativeLayout subscriberView = rootView.findViewById(id);
      if (subscriberView == null) {
        break missingId;
      }

      id = R.id.videoDisableTxt;
      PSTextView videoDisableTxt = rootView.findViewById(id);
      if (videoDisableTxt == null) {
        break missingId;
      }

      id = R.id.videoDisableTxtDesc;
      PSTextView videoDisableTxtDesc = rootView.findViewById(id);
      if (videoDisableTxtDesc == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; the root must be a RelativeLayout or this cast
      // throws ClassCastException.
      return new FragmentVideocallBinding((RelativeLayout) rootView, icVideoDisabled, llNoVideo,
          progressBar, progressBar1, publisherView, publisherViewBorder, secondSubscriberView,
          subscriberView, videoDisableTxt, videoDisableTxtDesc);
    }
    // getResourceName turns the numeric ID into its full "package:type/entry" name for the
    // message, for example one ending in id/videoDisableTxtDesc when that last lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
