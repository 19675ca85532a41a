/*
 * Binds the two PSPHRInfo views of the content_payment_tuple layout to the fields type1 and type2.
 * inflate parses the layout and calls bind. bind needs both children and throws on the first one
 * missing.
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
import ar.com.dorravan.doc24commons.elements.PSPHRInfo;

public final class ContentPaymentTupleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PSPHRInfo type1;

  @NonNull
  public final PSPHRInfo type2;

  private ContentPaymentTupleBinding(@NonNull LinearLayout rootView, @NonNull PSPHRInfo type1,
      @NonNull PSPHRInfo type2) {
    this.rootView = rootView;
    this.type1 = type1;
    this.type2 = type2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentPaymentTupleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentPaymentTupleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root itself; a given parent only lends its layout
    // params.
    View root = inflater.inflate(R.layout.content_payment_tuple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentPaymentTupleBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so a break leaves behind the ID that failed, e.g.
    // R.id.type2 when only type1 is present.
    missingId: {
      id = R.id.type1;
      PSPHRInfo type1 = rootView.findViewById(id);
      if (type1 == null) {
        break missingId;
      }

      id = R.id.type2;
      PSPHRInfo type2 = rootView.findViewById(id);
      if (type2 == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout and throws otherwise.
      return new ContentPaymentTupleBinding((LinearLayout) rootView, type1, type2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
