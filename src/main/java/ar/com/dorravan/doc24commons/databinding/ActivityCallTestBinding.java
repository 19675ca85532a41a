/*
 * Binds the activity_call_test layout to typed fields: the library's progress bar, an included
 * steps toolbar and an image button. inflate builds the views and passes the root to bind, which
 * finds each by id and builds the instance only when all three exist. A missing view stops the
 * lookups and produces an exception naming its resource.
 */
package ar.com.dorravan.doc24commons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.elements.PSProgressBar;

public final class ActivityCallTestBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PSProgressBar progressBar;

  @NonNull
  public final BarStepsBinding toolbarInclude;

  @NonNull
  public final ImageView wifiBtt;

  /**
   * Private and reached only from bind, so the fields are never null.
   */
  private ActivityCallTestBinding(@NonNull RelativeLayout rootView,
      @NonNull PSProgressBar progressBar, @NonNull BarStepsBinding toolbarInclude,
      @NonNull ImageView wifiBtt) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.toolbarInclude = toolbarInclude;
    this.wifiBtt = wifiBtt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCallTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCallTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never done by the inflater. The addView below handles it, so the root passed
    // to bind is always the inflated layout.
    View root = inflater.inflate(R.layout.activity_call_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCallTestBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.progressBar;
      // Typed lookup: the view with this id must be a PSProgressBar, or the assignment throws
      // ClassCastException.
      PSProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toolbar_include;
      View toolbarInclude = rootView.findViewById(id);
      if (toolbarInclude == null) {
        break missingId;
      }
      // The included steps toolbar is bound through its own binding class, so its children are
      // reached via toolbarInclude.
      BarStepsBinding binding_toolbarInclude = BarStepsBinding.bind(toolbarInclude);

      // Looked up after the toolbar include, so the order of checks decides which missing id the
      // error reports.
      id = R.id.wifiBtt;
      ImageView wifiBtt = rootView.findViewById(id);
      if (wifiBtt == null) {
        break missingId;
      }

      return new ActivityCallTestBinding((RelativeLayout) rootView, progressBar,
          binding_toolbarInclude, wifiBtt);
    }
    // For example, if only wifiBtt is missing, the message ends with id/wifiBtt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
