/*
 * Binds the adapter_paging_footer layout to its LinearLayout root and one PSPager child, moreBtt.
 * Both inflate overloads end in bind. bind returns the holder, or throws a NullPointerException
 * naming the missing id.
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
import ar.com.dorravan.doc24commons.elements.PSPager;

public final class AdapterPagingFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PSPager moreBtt;

  private AdapterPagingFooterBinding(@NonNull LinearLayout rootView, @NonNull PSPager moreBtt) {
    this.rootView = rootView;
    this.moreBtt = moreBtt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterPagingFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterPagingFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_paging_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterPagingFooterBinding bind(@NonNull View rootView) {
    // A single required view needs no labeled block. The null check throws directly with the
    // resource name of the id.
    int id = R.id.moreBtt;
    PSPager moreBtt = rootView.findViewById(id);
    if (moreBtt == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root must be a LinearLayout, otherwise this cast throws ClassCastException.
    return new AdapterPagingFooterBinding((LinearLayout) rootView, moreBtt);
  }
}
