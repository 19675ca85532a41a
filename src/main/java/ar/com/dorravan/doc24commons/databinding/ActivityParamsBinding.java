/*
 * Exposes the views of the activity_params layout: three PSParams views for BMI, height and
 * weight, an included footer and an included toolbar, under a RelativeLayout root. inflate creates
 * the tree and passes it to bind, which resolves every view by id. An instance is produced only
 * when all the views are present; otherwise bind throws a NullPointerException naming the first
 * missing id.
 */
package ar.com.dorravan.doc24commons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.elements.PSParams;

public final class ActivityParamsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ContentFooterNextBinding contentFooterNext;

  /**
   * The three PSParams fields are custom views found by id; this class only holds them and sets
   * nothing on them.
   */
  @NonNull
  public final PSParams pacientBMI;

  @NonNull
  public final PSParams pacientHeight;

  @NonNull
  public final PSParams pacientWeight;

  @NonNull
  public final BarSimpleBinding toolbarInclude;

  /**
   * Only bind calls this constructor, so every argument has already been checked for null.
   */
  private ActivityParamsBinding(@NonNull RelativeLayout rootView,
      @NonNull ContentFooterNextBinding contentFooterNext, @NonNull PSParams pacientBMI,
      @NonNull PSParams pacientHeight, @NonNull PSParams pacientWeight,
      @NonNull BarSimpleBinding toolbarInclude) {
    this.rootView = rootView;
    this.contentFooterNext = contentFooterNext;
    this.pacientBMI = pacientBMI;
    this.pacientHeight = pacientHeight;
    this.pacientWeight = pacientWeight;
    this.toolbarInclude = toolbarInclude;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityParamsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the caller must attach the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityParamsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params from parent.
    // Attaching is done next, so bind always receives the inflated root.
    View root = inflater.inflate(R.layout.activity_params, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityParamsBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so the error can name the missing one.
    int id;
    // The lookup order is footer, pacientBMI, pacientHeight, pacientWeight, toolbar. For example,
    // if pacientHeight is missing, the block exits with id set to R.id.pacientHeight, and
    // pacientWeight is never looked up.
    missingId: {
      View content_footer_next;
      id = R.id.content_footer_next;
      content_footer_next = rootView.findViewById(id);
      if (content_footer_next == null) {
        break missingId;
      }
      ContentFooterNextBinding binding_contentFooterNext = ContentFooterNextBinding.bind(content_footer_next);

      PSParams pacientBMI = rootView.findViewById(id = R.id.pacientBMI);
      if (pacientBMI == null) {
        break missingId;
      }

      PSParams pacientHeight = rootView.findViewById(id = R.id.pacientHeight);
      if (pacientHeight == null) {
        break missingId;
      }

      PSParams pacientWeight = rootView.findViewById(id = R.id.pacientWeight);
      if (pacientWeight == null) {
        break missingId;
      }

      View toolbar_include = rootView.findViewById(id = R.id.toolbar_include);
      if (toolbar_include == null) {
        break missingId;
      }
      BarSimpleBinding binding_toolbarInclude = BarSimpleBinding.bind(toolbar_include);

      // The cast requires a RelativeLayout root; any other type raises ClassCastException.
      return new ActivityParamsBinding((RelativeLayout) rootView, binding_contentFooterNext,
          pacientBMI, pacientHeight, pacientWeight, binding_toolbarInclude);
    }
    // The missing id is reported by its package:id/entry resource name rather than by its int
    // value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
