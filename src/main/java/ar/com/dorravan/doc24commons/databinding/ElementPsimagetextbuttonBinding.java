/*
 * Binds the image-and-text button layout, whose LinearLayout root holds a PSBarIcon, an ImageView
 * and a PSTextView, to typed fields. inflate builds the tree from
 * R.layout.element_psimagetextbutton and may add it to a parent before calling bind. bind looks up
 * the three children in order and either returns a full binding or throws naming the first id that
 * did not resolve.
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
import ar.com.dorravan.doc24commons.elements.PSBarIcon;
import ar.com.dorravan.doc24commons.elements.PSTextView;

public final class ElementPsimagetextbuttonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as the root view, filled by casting the root rather than by searching.
   */
  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final PSBarIcon chevron;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final PSTextView textView;

  private ElementPsimagetextbuttonBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout buttonLayout, @NonNull PSBarIcon chevron, @NonNull ImageView imageView,
      @NonNull PSTextView textView) {
    this.rootView = rootView;
    this.buttonLayout = buttonLayout;
    this.chevron = chevron;
    this.imageView = imageView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementPsimagetextbuttonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementPsimagetextbuttonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent sets layout params only. Attaching, when requested, needs a non-null parent.
    View root = inflater.inflate(R.layout.element_psimagetextbutton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementPsimagetextbuttonBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException even if every child exists.
      LinearLayout buttonLayout = (LinearLayout) rootView;

      id = R.id.chevron;
      PSBarIcon chevron = rootView.findViewById(id);
      if (chevron == null) {
        break missingId;
      }

      // If chevron is found but imageView is absent, id holds R.id.imageView at the break and
      // textView is never searched.
      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.textView;
      PSTextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      return new ElementPsimagetextbuttonBinding((LinearLayout) rootView, buttonLayout, chevron,
          imageView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
