/*
 * Binds the element_psbigimagebutton layout: an image view and a text view inside a LinearLayout
 * root, with the root also published as psBlueButton. The inflate overloads build the tree and
 * pass its root to bind. bind resolves the two children and throws, naming the first one that is
 * absent.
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

public final class ElementPsbigimagebuttonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  /**
   * Refers to the root view, the same object getRoot returns.
   */
  @NonNull
  public final LinearLayout psBlueButton;

  @NonNull
  public final PSTextView textView;

  private ElementPsbigimagebuttonBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageView, @NonNull LinearLayout psBlueButton,
      @NonNull PSTextView textView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.psBlueButton = psBlueButton;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementPsbigimagebuttonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementPsbigimagebuttonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout params here; attaching is left to the addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.element_psbigimagebutton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementPsbigimagebuttonBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      // Taken from the root, not found by id, so it can never be missing. If the root is not a
      // LinearLayout, the cast throws ClassCastException before textView is checked.
      LinearLayout psBlueButton = (LinearLayout) rootView;

      id = R.id.textView;
      PSTextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      return new ElementPsbigimagebuttonBinding((LinearLayout) rootView, imageView, psBlueButton,
          textView);
    }
    // At this point id is either the imageView or the textView id, never one for psBlueButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
