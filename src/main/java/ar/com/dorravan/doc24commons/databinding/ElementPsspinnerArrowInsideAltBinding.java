/*
 * Binds the element_psspinner_arrow_inside_alt layout, whose root is itself a PSTextView and has
 * no children looked up. inflate creates the view and passes it to bind, which only checks for
 * null and casts.
 */
package ar.com.dorravan.doc24commons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.elements.PSTextView;

public final class ElementPsspinnerArrowInsideAltBinding implements ViewBinding {
  @NonNull
  private final PSTextView rootView;

  private ElementPsspinnerArrowInsideAltBinding(@NonNull PSTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public PSTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementPsspinnerArrowInsideAltBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementPsspinnerArrowInsideAltBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes layout params only; attaching with a null parent fails at addView.
    View root = inflater.inflate(R.layout.element_psspinner_arrow_inside_alt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementPsspinnerArrowInsideAltBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not checked at runtime; without this check the cast would accept
    // null and build a binding whose getRoot returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No id lookup happens, so any PSTextView passes; a view of another type throws
    // ClassCastException.
    return new ElementPsspinnerArrowInsideAltBinding((PSTextView) rootView);
  }
}
