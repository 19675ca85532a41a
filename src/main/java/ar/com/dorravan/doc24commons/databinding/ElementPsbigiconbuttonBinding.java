/*
 * Collects the views of the element_psbigiconbutton layout: an icon text view, an image view, a
 * text view, and the root LinearLayout. The root is also exposed as psIconButton. inflate builds
 * the tree and delegates to bind, which looks up three children by id and reuses the root for the
 * fourth field.
 */
package ar.com.dorravan.doc24commons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.elements.PSTextView;

import com.joanzapata.iconify.widget.IconTextView;

public final class ElementPsbigiconbuttonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IconTextView iconTextView;

  @NonNull
  public final ImageView imageView;

  /**
   * The same object getRoot returns, not a separate child.
   */
  @NonNull
  public final LinearLayout psIconButton;

  @NonNull
  public final PSTextView textView;

  private ElementPsbigiconbuttonBinding(@NonNull LinearLayout rootView,
      @NonNull IconTextView iconTextView, @NonNull ImageView imageView,
      @NonNull LinearLayout psIconButton, @NonNull PSTextView textView) {
    this.rootView = rootView;
    this.iconTextView = iconTextView;
    this.imageView = imageView;
    this.psIconButton = psIconButton;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementPsbigiconbuttonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementPsbigiconbuttonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by the explicit addView, never by the inflater, and a true attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.element_psbigiconbutton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementPsbigiconbuttonBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iconTextView;
      IconTextView iconTextView = rootView.findViewById(id);
      if (iconTextView == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      // Taken from the root instead of found by id, so this step can never cause the missing-view
      // exception. If the root is not a LinearLayout, the cast throws ClassCastException before
      // textView is looked up.
      LinearLayout psIconButton = (LinearLayout) rootView;

      id = R.id.textView;
      PSTextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      // rootView is passed twice: once as the root and once as psIconButton.
      return new ElementPsbigiconbuttonBinding((LinearLayout) rootView, iconTextView, imageView,
          psIconButton, textView);
    }
    // Only iconTextView, imageView or textView can lead here, because psIconButton is never looked
    // up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
