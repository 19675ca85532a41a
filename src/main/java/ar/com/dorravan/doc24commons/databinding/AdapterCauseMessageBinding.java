/*
 * Binds the cause message layout, whose root LinearLayout is also exposed as causeView, so both
 * fields refer to the same view and no child lookup takes place.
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

public final class AdapterCauseMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout causeView;

  private AdapterCauseMessageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout causeView) {
    this.rootView = rootView;
    this.causeView = causeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterCauseMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterCauseMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout parameters only; it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_cause_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterCauseMessageBinding bind(@NonNull View rootView) {
    // A null root is rejected here, before the casts below would fail with a less clear error.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // causeView is the root itself rather than a child found by ID, so this cast needs the root to
    // be a LinearLayout.
    LinearLayout causeView = (LinearLayout) rootView;

    return new AdapterCauseMessageBinding((LinearLayout) rootView, causeView);
  }
}
