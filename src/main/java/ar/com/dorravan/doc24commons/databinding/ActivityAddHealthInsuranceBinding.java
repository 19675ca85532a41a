/*
 * Holds typed references to the views of activity_add_health_insurance: a RelativeLayout root, the
 * addhealthLayout container, the bar_steps include and the content_footer_next include. inflate
 * creates the tree without attaching it, attaches it when asked and passes the root to bind. bind
 * checks the three ids in turn and builds the binding only when none is absent.
 */
package ar.com.dorravan.doc24commons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ar.com.dorravan.doc24commons.R;

public final class ActivityAddHealthInsuranceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout addhealthLayout;

  /**
   * Unlike the other add-screen bindings here, the step bar is looked up under bar_steps rather
   * than toolbar_include, so the layout must use that id.
   */
  @NonNull
  public final BarStepsBinding barSteps;

  @NonNull
  public final ContentFooterNextBinding contentFooterNext;

  private ActivityAddHealthInsuranceBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout addhealthLayout, @NonNull BarStepsBinding barSteps,
      @NonNull ContentFooterNextBinding contentFooterNext) {
    this.rootView = rootView;
    this.addhealthLayout = addhealthLayout;
    this.barSteps = barSteps;
    this.contentFooterNext = contentFooterNext;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddHealthInsuranceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddHealthInsuranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_add_health_insurance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddHealthInsuranceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.addhealth_layout;
      LinearLayout addhealthLayout = rootView.findViewById(id);
      if (addhealthLayout == null) {
        break missingId;
      }

      id = R.id.bar_steps;
      View barSteps = rootView.findViewById(id);
      if (barSteps == null) {
        break missingId;
      }
      // The included view is wrapped in its own binding so callers reach its children through
      // barSteps rather than through this class.
      BarStepsBinding binding_barSteps = BarStepsBinding.bind(barSteps);

      id = R.id.content_footer_next;
      View contentFooterNext = rootView.findViewById(id);
      if (contentFooterNext == null) {
        break missingId;
      }
      ContentFooterNextBinding binding_contentFooterNext = ContentFooterNextBinding.bind(contentFooterNext);

      return new ActivityAddHealthInsuranceBinding((RelativeLayout) rootView, addhealthLayout,
          binding_barSteps, binding_contentFooterNext);
    }
    // id still holds the value set just before the failed lookup; if addhealth_layout is missing,
    // the other two ids are never searched and the message names addhealth_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
