/*
 * Binds the activity_pacients_list layout, which has a RelativeLayout root, a LinearLayout
 * container for patient entries and an included toolbar section. inflate builds the tree and calls
 * bind, which checks both views by id. bind throws a NullPointerException naming whichever id was
 * missing first.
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

public final class ActivityPacientsListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout pacientsLayout;

  @NonNull
  public final BarSimpleBinding toolbarInclude;

  /**
   * Private; bind is the only caller, after both lookups have succeeded.
   */
  private ActivityPacientsListBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout pacientsLayout, @NonNull BarSimpleBinding toolbarInclude) {
    this.rootView = rootView;
    this.pacientsLayout = pacientsLayout;
    this.toolbarInclude = toolbarInclude;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPacientsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPacientsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; attaching happens below, so bind gets the inflated root.
    View root = inflater.inflate(R.layout.activity_pacients_list, parent, false);
    // attachToParent true with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPacientsListBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so the error can name the missing one.
    int id;
    // pacientsLayout is checked before the toolbar, so if both are missing, only
    // R.id.pacientsLayout is reported.
    missingId: {
      LinearLayout pacientsLayout = rootView.findViewById(id = R.id.pacientsLayout);
      if (pacientsLayout == null) {
        break missingId;
      }

      View toolbar_include = rootView.findViewById(id = R.id.toolbar_include);
      if (toolbar_include == null) {
        break missingId;
      }
      BarSimpleBinding binding_toolbarInclude = BarSimpleBinding.bind(toolbar_include);

      // Throws ClassCastException if the layout's root is not a RelativeLayout.
      return new ActivityPacientsListBinding((RelativeLayout) rootView, pacientsLayout,
          binding_toolbarInclude);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
