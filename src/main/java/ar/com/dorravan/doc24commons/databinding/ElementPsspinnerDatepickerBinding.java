/*
 * Binds the element_psspinner_datepicker layout, whose root is a single PSTextView with no child
 * lookups. inflate creates the view and passes it to bind, which rejects null and casts the root.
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

public final class ElementPsspinnerDatepickerBinding implements ViewBinding {
  @NonNull
  private final PSTextView rootView;

  private ElementPsspinnerDatepickerBinding(@NonNull PSTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public PSTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementPsspinnerDatepickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementPsspinnerDatepickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachToParent true needs a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.element_psspinner_datepicker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementPsspinnerDatepickerBinding bind(@NonNull View rootView) {
    // The annotation is not enforced at runtime; without this check the cast would let null
    // through and getRoot would return null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any PSTextView root passes since no id is checked; another view type throws
    // ClassCastException.
    return new ElementPsspinnerDatepickerBinding((PSTextView) rootView);
  }
}
