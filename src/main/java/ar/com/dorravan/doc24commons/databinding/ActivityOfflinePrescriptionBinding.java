/*
 * Binds the activity_offline_prescription layout: a RelativeLayout root holding a LinearLayout
 * container, a footer include and a toolbar include. Either inflate overload inflates detached and
 * passes the root to bind. bind resolves the three views in order and builds the instance only
 * when all exist. The includes are wrapped in ContentFooterNextBinding and BarStepsBinding, whose
 * bind methods check the included children.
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

public final class ActivityOfflinePrescriptionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout activityLayout;

  @NonNull
  public final ContentFooterNextBinding contentFooterNext;

  /**
   * Bound with BarStepsBinding, so this layout's toolbar_include must contain the views that class
   * checks for.
   */
  @NonNull
  public final BarStepsBinding toolbarInclude;

  private ActivityOfflinePrescriptionBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout activityLayout, @NonNull ContentFooterNextBinding contentFooterNext,
      @NonNull BarStepsBinding toolbarInclude) {
    this.rootView = rootView;
    this.activityLayout = activityLayout;
    this.contentFooterNext = contentFooterNext;
    this.toolbarInclude = toolbarInclude;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOfflinePrescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment; the caller places getRoot() in a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOfflinePrescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params; attachToParent true with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.activity_offline_prescription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOfflinePrescriptionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // A missing activityLayout is detected before either include is bound, so its error is
    // reported first.
    missingId: {
      id = R.id.activityLayout;
      LinearLayout activityLayout = rootView.findViewById(id);
      if (activityLayout == null) {
        break missingId;
      }

      id = R.id.content_footer_next;
      View contentFooterNext = rootView.findViewById(id);
      if (contentFooterNext == null) {
        break missingId;
      }
      ContentFooterNextBinding binding_contentFooterNext = ContentFooterNextBinding.bind(contentFooterNext);

      id = R.id.toolbar_include;
      View toolbarInclude = rootView.findViewById(id);
      if (toolbarInclude == null) {
        break missingId;
      }
      // BarStepsBinding.bind can throw its own missing-view error that names a view inside the
      // include rather than toolbar_include.
      BarStepsBinding binding_toolbarInclude = BarStepsBinding.bind(toolbarInclude);

      // Throws ClassCastException if the layout root is not a RelativeLayout.
      return new ActivityOfflinePrescriptionBinding((RelativeLayout) rootView, activityLayout,
          binding_contentFooterNext, binding_toolbarInclude);
    }
    // The message names the first missing id; for example, a missing activityLayout gives a name
    // ending in id/activityLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
