/*
 * Binds the gender selector layout, a LinearLayout root holding two image views, to typed fields.
 * inflate builds the tree from R.layout.element_psgender and may add it to a parent before calling
 * bind, which finds both images or throws naming the first missing id.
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

public final class ElementPsgenderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView genderFem;

  @NonNull
  public final ImageView genderMale;

  private ElementPsgenderBinding(@NonNull LinearLayout rootView, @NonNull ImageView genderFem,
      @NonNull ImageView genderMale) {
    this.rootView = rootView;
    this.genderFem = genderFem;
    this.genderMale = genderMale;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementPsgenderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementPsgenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater set the root's layout params while leaving it detached.
    // When attachToParent is true, the parent must not be null.
    View root = inflater.inflate(R.layout.element_psgender, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementPsgenderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.genderFem;
      ImageView genderFem = rootView.findViewById(id);
      if (genderFem == null) {
        break missingId;
      }

      // This lookup runs only when genderFem was found, so a layout lacking both images reports
      // genderFem.
      id = R.id.genderMale;
      ImageView genderMale = rootView.findViewById(id);
      if (genderMale == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a LinearLayout.
      return new ElementPsgenderBinding((LinearLayout) rootView, genderFem, genderMale);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
