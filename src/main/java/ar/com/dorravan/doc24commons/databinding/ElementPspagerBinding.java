/*
 * Binds the pager button layout, a LinearLayout root holding a PSTextView title, to typed fields.
 * inflate builds the tree from R.layout.element_pspager, may add it to a parent, then calls bind,
 * which throws naming psButtonTitle if that view is absent.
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
import ar.com.dorravan.doc24commons.elements.PSTextView;

public final class ElementPspagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PSTextView psButtonTitle;

  /**
   * The same object as the root view. bind fills it by casting the root, so it is never looked up
   * by id.
   */
  @NonNull
  public final LinearLayout psButtonView;

  private ElementPspagerBinding(@NonNull LinearLayout rootView, @NonNull PSTextView psButtonTitle,
      @NonNull LinearLayout psButtonView) {
    this.rootView = rootView;
    this.psButtonTitle = psButtonTitle;
    this.psButtonView = psButtonView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementPspagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementPspagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. With attachToParent true, parent must be non-null
    // for addView.
    View root = inflater.inflate(R.layout.element_pspager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementPspagerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.psButtonTitle;
      PSTextView psButtonTitle = rootView.findViewById(id);
      if (psButtonTitle == null) {
        break missingId;
      }

      // psButtonTitle is the only lookup, so it is the only id the error can name. A root that is
      // not a LinearLayout throws ClassCastException here.
      LinearLayout psButtonView = (LinearLayout) rootView;

      return new ElementPspagerBinding((LinearLayout) rootView, psButtonTitle, psButtonView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
