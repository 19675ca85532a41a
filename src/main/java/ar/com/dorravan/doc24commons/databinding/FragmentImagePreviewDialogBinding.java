/*
 * Binds the fragment_image_preview_dialog layout, rooted at a RelativeLayout, to a close icon, a
 * GestureImageView, a title and a progress bar. inflate creates the view tree and passes it to
 * bind, which resolves the four ids in order and builds the binding, or throws a
 * NullPointerException naming the first id not found.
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
import ar.com.dorravan.doc24commons.elements.PSBarIcon;
import ar.com.dorravan.doc24commons.elements.PSTextView;

import com.polites.android.gestureimageview.GestureImageView;

public final class FragmentImagePreviewDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PSBarIcon closeIcon;

  /**
   * Typed as GestureImageView, so the view under picPreview must be that class or a subclass for
   * bind to succeed.
   */
  @NonNull
  public final GestureImageView picPreview;

  @NonNull
  public final PSTextView previewTitle;

  @NonNull
  public final ProgressBar progressBar;

  private FragmentImagePreviewDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull PSBarIcon closeIcon, @NonNull GestureImageView picPreview,
      @NonNull PSTextView previewTitle, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.picPreview = picPreview;
    this.previewTitle = previewTitle;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImagePreviewDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false); the caller attaches the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImagePreviewDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater so the returned view is the layout root; attachment
    // follows separately.
    View root = inflater.inflate(R.layout.fragment_image_preview_dialog, parent, false);
    // Requires a non-null parent when true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImagePreviewDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Any failed lookup breaks out with id set, skipping the return.
    missingId: {
      id = R.id.closeIcon;
      PSBarIcon closeIcon = rootView.findViewById(id);
      if (closeIcon == null) {
        break missingId;
      }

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

      // The cast requires the layout root to be a RelativeLayout.
      return new FragmentImagePreviewDialogBinding((RelativeLayout) rootView, closeIcon, picPreview,
          previewTitle, progressBar);
    }
    // Resolves the id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
