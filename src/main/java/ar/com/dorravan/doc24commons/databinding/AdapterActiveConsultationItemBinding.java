/*
 * Wraps the active consultation item layout, whose root LinearLayout is the only view this binding
 * exposes, so no child views are looked up.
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

public final class AdapterActiveConsultationItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private AdapterActiveConsultationItemBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterActiveConsultationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterActiveConsultationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since addView is then called on it directly.
    View root = inflater.inflate(R.layout.adapter_active_consultation_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterActiveConsultationItemBinding bind(@NonNull View rootView) {
    // With no child views to look up, a null root is the one input this method checks, and it
    // reports it by the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a LinearLayout; any other type fails this cast with ClassCastException.
    return new AdapterActiveConsultationItemBinding((LinearLayout) rootView);
  }
}
