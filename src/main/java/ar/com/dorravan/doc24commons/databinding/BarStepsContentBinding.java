/*
 * Wraps an inflated bar_steps_content layout whose root is a LinearLayout, keeping direct
 * references to its backBtt, backBttIcon, barStepsTitle, imgToolbar, loginBar, steps and stepsIcon
 * children. Both inflate overloads build the view tree and pass it to bind. bind looks up each
 * required child by ID in a fixed order and stops at the first one that is absent. The root
 * doubles as toolbarContent, so that field and getRoot return the same object.
 */
package ar.com.dorravan.doc24commons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.elements.PSBarIcon;
import ar.com.dorravan.doc24commons.elements.PSSteps;
import ar.com.dorravan.doc24commons.elements.PSTextView;

import com.joanzapata.iconify.widget.IconTextView;

public final class BarStepsContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout backBtt;

  @NonNull
  public final IconTextView backBttIcon;

  @NonNull
  public final PSTextView barStepsTitle;

  @NonNull
  public final ImageView imgToolbar;

  @NonNull
  public final LinearLayout loginBar;

  @NonNull
  public final PSSteps steps;

  @NonNull
  public final PSBarIcon stepsIcon;

  @NonNull
  public final LinearLayout toolbarContent;

  /**
   * Private, so instances come only from bind, which has already checked that every lookup
   * returned a view.
   */
  private BarStepsContentBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout backBtt,
      @NonNull IconTextView backBttIcon, @NonNull PSTextView barStepsTitle,
      @NonNull ImageView imgToolbar, @NonNull LinearLayout loginBar, @NonNull PSSteps steps,
      @NonNull PSBarIcon stepsIcon, @NonNull LinearLayout toolbarContent) {
    this.rootView = rootView;
    this.backBtt = backBtt;
    this.backBttIcon = backBttIcon;
    this.barStepsTitle = barStepsTitle;
    this.imgToolbar = imgToolbar;
    this.loginBar = loginBar;
    this.steps = steps;
    this.stepsIcon = stepsIcon;
    this.toolbarContent = toolbarContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BarStepsContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent. The root gets no layout params from a container and stays detached
    // until the caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BarStepsContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, and any attaching is done by the explicit addView below. A
    // non-null parent still supplies layout params for the root. When attachToParent is true,
    // parent must not be null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.bar_steps_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BarStepsContentBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so a break leaves it holding the ID that was not found.
    // Only the first missing view in this order is reported, even if several are absent.
    missingId: {
      id = R.id.backBtt;
      LinearLayout backBtt = (LinearLayout) rootView.findViewById(id);
      if (backBtt == null) {
        break missingId;
      }

      id = R.id.backBttIcon;
      IconTextView backBttIcon = (IconTextView) rootView.findViewById(id);
      if (backBttIcon == null) {
        break missingId;
      }

      id = R.id.barStepsTitle;
      PSTextView barStepsTitle = (PSTextView) rootView.findViewById(id);
      if (barStepsTitle == null) {
        break missingId;
      }

      id = R.id.img_toolbar;
      ImageView imgToolbar = (ImageView) rootView.findViewById(id);
      if (imgToolbar == null) {
        break missingId;
      }

      id = R.id.loginBar;
      LinearLayout loginBar = (LinearLayout) rootView.findViewById(id);
      if (loginBar == null) {
        break missingId;
      }

      id = R.id.steps;
      PSSteps steps = (PSSteps) rootView.findViewById(id);
      if (steps == null) {
        break missingId;
      }

      id = R.id.stepsIcon;
      PSBarIcon stepsIcon = (PSBarIcon) rootView.findViewById(id);
      if (stepsIcon == null) {
        break missingId;
      }

      // No lookup is needed here, because toolbarContent is the root view itself. If the layout's
      // root is not a LinearLayout, this cast and the one below throw a ClassCastException.
      LinearLayout toolbarContent = (LinearLayout) rootView;

      return new BarStepsContentBinding((LinearLayout) rootView, backBtt, backBttIcon,
          barStepsTitle, imgToolbar, loginBar, steps, stepsIcon, toolbarContent);
    }
    // Reached only through a break. Example: if backBtt and backBttIcon are found but
    // barStepsTitle is not, id is R.id.barStepsTitle and the message ends with that resource's
    // full name in package:id/barStepsTitle form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
