/*
 * Wraps the activity_post_attachement layout so callers reach its picture preview, title, progress
 * bar and included chat bar through typed fields. Both inflate overloads lead into bind. bind
 * resolves each required view once, wraps the included bar in its own binding and passes them all
 * to the private constructor. If a view is missing, bind throws a NullPointerException that names
 * its resource.
 */
package ar.com.dorravan.doc24commons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.elements.PSTextView;

import com.polites.android.gestureimageview.GestureImageView;

public final class ActivityPostAttachementBinding implements ViewBinding {
  /**
   * Root that getRoot returns. bind casts the view it is given to RelativeLayout, so a root of any
   * other type fails with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final GestureImageView picPreview;

  @NonNull
  public final PSTextView previewTitle;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final BarChatBinding toolbarInclude;

  private ActivityPostAttachementBinding(@NonNull RelativeLayout rootView,
      @NonNull GestureImageView picPreview, @NonNull PSTextView previewTitle,
      @NonNull ProgressBar progressBar, @NonNull BarChatBinding toolbarInclude) {
    this.rootView = rootView;
    this.picPreview = picPreview;
    this.previewTitle = previewTitle;
    this.progressBar = progressBar;
    this.toolbarInclude = toolbarInclude;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPostAttachementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPostAttachementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false still lets a non-null parent supply layout parameters, and the root is then
    // added by hand exactly once. With attachToParent true and a null parent, addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_post_attachement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPostAttachementBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.picPreview;
      GestureImageView picPreview = rootView.findViewById(id);
      if (picPreview == null) {
        break missingId;
      }

      id = R.id.previewTitle;
      PSTextView previewTitle = rootView.findViewById(id);
      if (previewTitle == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toolbar_include;
      View toolbarInclude = rootView.findViewById(id);
      if (toolbarInclude == null) {
        break missingId;
      }
      BarChatBinding binding_toolbarInclude = BarChatBinding.bind(toolbarInclude);

      return new ActivityPostAttachementBinding((RelativeLayout) rootView, picPreview,
          previewTitle, progressBar, binding_toolbarInclude);
    }
    // Only a break reaches this line, and id then holds the first lookup that failed. For example,
    // if picPreview and previewTitle resolve but progressBar does not, the message ends with the
    // progressBar resource name, in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
