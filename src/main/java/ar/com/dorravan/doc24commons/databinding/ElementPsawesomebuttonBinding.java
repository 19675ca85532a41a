/*
 * Gives typed access to the left and right icon views and the text view of the
 * element_psawesomebutton layout, whose root is a LinearLayout. inflate turns the layout into
 * views and always ends in bind. bind resolves left, right and text by id and builds the holder
 * only if all three exist.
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
import ar.com.dorravan.doc24commons.elements.FontAwesomeIconTextView;
import ar.com.dorravan.doc24commons.elements.PSTextView;

public final class ElementPsawesomebuttonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontAwesomeIconTextView left;

  @NonNull
  public final FontAwesomeIconTextView right;

  @NonNull
  public final PSTextView text;

  private ElementPsawesomebuttonBinding(@NonNull LinearLayout rootView,
      @NonNull FontAwesomeIconTextView left, @NonNull FontAwesomeIconTextView right,
      @NonNull PSTextView text) {
    this.rootView = rootView;
    this.left = left;
    this.right = right;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementPsawesomebuttonBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the root has no container and no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementPsawesomebuttonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.element_psawesomebutton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementPsawesomebuttonBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The three children are fetched one after another; the first null stops the search, and later
    // ids are never looked up.
    missingId: {
      id = R.id.left;
      FontAwesomeIconTextView left = rootView.findViewById(id);
      if (left == null) {
        break missingId;
      }

      id = R.id.right;
      FontAwesomeIconTextView right = rootView.findViewById(id);
      if (right == null) {
        break missingId;
      }

      id = R.id.text;
      PSTextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      // The LinearLayout cast is the only check on the root's type and throws ClassCastException
      // for any other type.
      return new ElementPsawesomebuttonBinding((LinearLayout) rootView, left, right, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is the failure signal, and it carries the resource name of the view
    // that was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
