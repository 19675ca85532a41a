/*
 * Binds the element_psspinner_arrow_inside layout, whose root is a single PSTextView and has no
 * child lookups. inflate creates the view and hands it to bind, which rejects null and casts the
 * root.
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

public final class ElementPsspinnerArrowInsideBinding implements ViewBinding {
  @NonNull
  private final PSTextView rootView;

  private ElementPsspinnerArrowInsideBinding(@NonNull PSTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public PSTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementPsspinnerArrowInsideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementPsspinnerArrowInsideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attachToParent true needs a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.element_psspinner_arrow_inside, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementPsspinnerArrowInsideBinding bind(@NonNull View rootView) {
    // The annotation is not enforced at runtime; without this check the cast would pass null
    // through and getRoot would return null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any PSTextView is accepted because no id is checked; another view type throws
    // ClassCastException.
    return new ElementPsspinnerArrowInsideBinding((PSTextView) rootView);
  }
}
