/*
 * Binds the activity_measurement_webview layout: a ConstraintLayout root holding an included
 * toolbar and a WebView. Either inflate overload inflates the layout detached and passes the root
 * to bind. bind checks the include and then the WebView, in that order, and builds the instance
 * only when both exist. The include is wrapped in BarStepsWellnessBinding, whose own bind checks
 * the include's inner views.
 */
package ar.com.dorravan.doc24commons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ar.com.dorravan.doc24commons.R;

public final class ActivityMeasurementWebviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BarStepsWellnessBinding toolbarInclude;

  @NonNull
  public final WebView wbWellness;

  private ActivityMeasurementWebviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull BarStepsWellnessBinding toolbarInclude, @NonNull WebView wbWellness) {
    this.rootView = rootView;
    this.toolbarInclude = toolbarInclude;
    this.wbWellness = wbWellness;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMeasurementWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMeasurementWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for layout params; attachment is a separate addView step, and
    // attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.activity_measurement_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMeasurementWebviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.toolbar_include;
      View toolbarInclude = rootView.findViewById(id);
      if (toolbarInclude == null) {
        break missingId;
      }
      // The include is resolved before the WebView lookup, so if both are missing the error names
      // toolbar_include. A missing child inside the include throws from
      // BarStepsWellnessBinding.bind instead.
      BarStepsWellnessBinding binding_toolbarInclude = BarStepsWellnessBinding.bind(toolbarInclude);

      id = R.id.wb_wellness;
      WebView wbWellness = rootView.findViewById(id);
      if (wbWellness == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ActivityMeasurementWebviewBinding((ConstraintLayout) rootView,
          binding_toolbarInclude, wbWellness);
    }
    // Example: a layout without wb_wellness leaves id set to R.id.wb_wellness, and the message
    // ends in id/wb_wellness.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
