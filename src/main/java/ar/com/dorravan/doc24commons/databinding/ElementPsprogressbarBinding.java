/*
 * Binds the element_psprogressbar layout, a LinearLayout root holding one ProgressBar. inflate
 * creates the layout and calls bind, which finds the bar by id or throws a NullPointerException
 * naming that id's resource.
 */
package ar.com.dorravan.doc24commons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ar.com.dorravan.doc24commons.R;

public final class ElementPsprogressbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar psProgressBar;

  private ElementPsprogressbarBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar psProgressBar) {
    this.rootView = rootView;
    this.psProgressBar = psProgressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementPsprogressbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementPsprogressbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching with a null parent fails at addView.
    View root = inflater.inflate(R.layout.element_psprogressbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementPsprogressbarBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so the error path can name it; with a single lookup it can only
    // be psProgressBar's id.
    int id;
    missingId: {
      id = R.id.psProgressBar;
      ProgressBar psProgressBar = rootView.findViewById(id);
      if (psProgressBar == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ElementPsprogressbarBinding((LinearLayout) rootView, psProgressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
