/*
 * Binds the element_psspinner_open layout, whose root is a single PSTextView. inflate creates the
 * view and calls bind, which rejects null and stores the root both as the root and as txtItem.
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

public final class ElementPsspinnerOpenBinding implements ViewBinding {
  @NonNull
  private final PSTextView rootView;

  /**
   * Not a child: bind sets it to the root, so txtItem and getRoot() are the same object, and
   * changes made through one show in the other.
   */
  @NonNull
  public final PSTextView txtItem;

  private ElementPsspinnerOpenBinding(@NonNull PSTextView rootView, @NonNull PSTextView txtItem) {
    this.rootView = rootView;
    this.txtItem = txtItem;
  }

  @Override
  @NonNull
  public PSTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementPsspinnerOpenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementPsspinnerOpenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; attaching with a null parent fails at addView.
    View root = inflater.inflate(R.layout.element_psspinner_open, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementPsspinnerOpenBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not checked at runtime, so this check keeps a null root out of
    // both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No findViewById here: the root is reused, and a root that is not a PSTextView throws
    // ClassCastException.
    PSTextView txtItem = (PSTextView) rootView;
    return new ElementPsspinnerOpenBinding((PSTextView) rootView, txtItem);
  }
}
