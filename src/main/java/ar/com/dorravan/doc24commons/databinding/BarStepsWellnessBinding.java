/*
 * Binds the bar_steps_wellness layout: a LinearLayout root holding an AppBarLayout, a Toolbar, a
 * ConstraintLayout named layoutToolbar, back and next step icon views, a title, a toolbar image
 * and a PSSteps widget. Callers either inflate the layout through an inflate overload or pass an
 * existing view to bind. Both paths end in bind, which resolves all eight children by ID and
 * either returns a populated binding or throws. The fields are final and set once, so a binding
 * always refers to the tree it was built from.
 */
package ar.com.dorravan.doc24commons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.elements.FontAwesomeIconTextView;
import ar.com.dorravan.doc24commons.elements.PSSteps;
import ar.com.dorravan.doc24commons.elements.PSTextView;

import com.google.android.material.appbar.AppBarLayout;

public final class BarStepsWellnessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final PSTextView barStepsTitle;

  @NonNull
  public final ImageView imgToolbarStep;

  @NonNull
  public final FontAwesomeIconTextView ivBackStep;

  @NonNull
  public final FontAwesomeIconTextView ivNextStep;

  @NonNull
  public final ConstraintLayout layoutToolbar;

  @NonNull
  public final PSSteps steps;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The argument order must match the single call in bind. Several parameters share a type, so a
   * swap would still compile but would bind the wrong views.
   */
  private BarStepsWellnessBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull PSTextView barStepsTitle,
      @NonNull ImageView imgToolbarStep, @NonNull FontAwesomeIconTextView ivBackStep,
      @NonNull FontAwesomeIconTextView ivNextStep, @NonNull ConstraintLayout layoutToolbar,
      @NonNull PSSteps steps, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.barStepsTitle = barStepsTitle;
    this.imgToolbarStep = imgToolbarStep;
    this.ivBackStep = ivBackStep;
    this.ivNextStep = ivNextStep;
    this.layoutToolbar = layoutToolbar;
    this.steps = steps;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BarStepsWellnessBinding inflate(@NonNull LayoutInflater inflater) {
    // A shortcut with no parent and no attach. The caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BarStepsWellnessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. This keeps the returned view as the inflated
    // root rather than the parent, so bind searches the right tree. addView then appends the root
    // as the parent's last child.
    View root = inflater.inflate(R.layout.bar_steps_wellness, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BarStepsWellnessBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id first and then searches rootView and its descendants. A null result
    // jumps past the return with id still naming the view that was not found.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = (AppBarLayout) rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.barStepsTitle;
      PSTextView barStepsTitle = (PSTextView) rootView.findViewById(id);
      if (barStepsTitle == null) {
        break missingId;
      }

      id = R.id.img_toolbar_step;
      ImageView imgToolbarStep = (ImageView) rootView.findViewById(id);
      if (imgToolbarStep == null) {
        break missingId;
      }

      id = R.id.iv_back_step;
      FontAwesomeIconTextView ivBackStep = (FontAwesomeIconTextView) rootView.findViewById(id);
      if (ivBackStep == null) {
        break missingId;
      }

      id = R.id.iv_next_step;
      FontAwesomeIconTextView ivNextStep = (FontAwesomeIconTextView) rootView.findViewById(id);
      if (ivNextStep == null) {
        break missingId;
      }

      id = R.id.layout_toolbar;
      ConstraintLayout layoutToolbar = (ConstraintLayout) rootView.findViewById(id);
      if (layoutToolbar == null) {
        break missingId;
      }

      id = R.id.steps;
      PSSteps steps = (PSSteps) rootView.findViewById(id);
      if (steps == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // No field here refers to the root itself. Casting rootView to LinearLayout throws a
      // ClassCastException if the root is any other type, and a view of the wrong type under any
      // ID makes its own cast throw the same way.
      return new BarStepsWellnessBinding((LinearLayout) rootView, appBarLayout, barStepsTitle,
          imgToolbarStep, ivBackStep, ivNextStep, layoutToolbar, steps, toolbar);
    }
    // Example: if only toolbar is absent, all seven earlier lookups succeed, id ends as
    // R.id.toolbar, and the exception message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
