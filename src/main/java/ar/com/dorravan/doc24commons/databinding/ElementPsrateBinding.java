/*
 * Binds the element_psrate layout: a LinearLayout root and five IconTextView views, star1 through
 * star5. inflate creates the layout and calls bind, which looks the five up by id in ascending
 * order and throws a NullPointerException naming the first one absent. Each star has its own final
 * field rather than an array slot, so code that walks the stars has to name them one by one.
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

import com.joanzapata.iconify.widget.IconTextView;

public final class ElementPsrateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IconTextView star1;

  @NonNull
  public final IconTextView star2;

  @NonNull
  public final IconTextView star3;

  @NonNull
  public final IconTextView star4;

  @NonNull
  public final IconTextView star5;

  /**
   * Only bind calls this, with the stars in their numeric order.
   */
  private ElementPsrateBinding(@NonNull LinearLayout rootView, @NonNull IconTextView star1,
      @NonNull IconTextView star2, @NonNull IconTextView star3, @NonNull IconTextView star4,
      @NonNull IconTextView star5) {
    this.rootView = rootView;
    this.star1 = star1;
    this.star2 = star2;
    this.star3 = star3;
    this.star4 = star4;
    this.star5 = star5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementPsrateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementPsrateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.element_psrate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementPsrateBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Because the lookups run from star1 upward, if several stars are missing the exception
      // names the lowest-numbered one.
      id = R.id.star1;
      IconTextView star1 = rootView.findViewById(id);
      if (star1 == null) {
        break missingId;
      }

      id = R.id.star2;
      IconTextView star2 = rootView.findViewById(id);
      if (star2 == null) {
        break missingId;
      }

      id = R.id.star3;
      IconTextView star3 = rootView.findViewById(id);
      if (star3 == null) {
        break missingId;
      }

      id = R.id.star4;
      IconTextView star4 = rootView.findViewById(id);
      if (star4 == null) {
        break missingId;
      }

      id = R.id.star5;
      IconTextView star5 = rootView.findViewById(id);
      if (star5 == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a root of another type throws ClassCastException.
      return new ElementPsrateBinding((LinearLayout) rootView, star1, star2, star3, star4, star5);
    }
    // Reached only through break, with id at the star whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
