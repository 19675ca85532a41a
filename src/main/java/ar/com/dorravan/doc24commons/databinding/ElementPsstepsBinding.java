/*
 * Binds the element_pssteps layout, whose LinearLayout root holds one required LinearLayout,
 * stepsContainer. The inflate overloads inflate the layout, optionally add it to a parent and hand
 * the root to bind. bind returns the binding, or throws a NullPointerException that names
 * stepsContainer's id when that view is absent.
 */
package ar.com.dorravan.doc24commons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ar.com.dorravan.doc24commons.R;

public final class ElementPsstepsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout stepsContainer;

  private ElementPsstepsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout stepsContainer) {
    this.rootView = rootView;
    this.stepsContainer = stepsContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementPsstepsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementPsstepsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the inflated root, which bind needs,
    // rather than the parent; parent is still used for layout params and must be non-null if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.element_pssteps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementPsstepsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.stepsContainer;
      LinearLayout stepsContainer = rootView.findViewById(id);
      if (stepsContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout root is a LinearLayout, so the root
      // type and the stepsContainer child must both match for bind to succeed.
      return new ElementPsstepsBinding((LinearLayout) rootView, stepsContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
