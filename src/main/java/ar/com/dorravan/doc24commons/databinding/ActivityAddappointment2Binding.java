/*
 * Holds typed references to the views of activity_addappointment2, whose root is a
 * ConstraintLayout rather than the RelativeLayout used by the other add-screen bindings. inflate
 * creates the tree without attaching it, attaches it when asked and hands the root to bind. bind
 * resolves the calendar icon, the scrolling container, the steps row, the toolbar include and the
 * steps text in that order. It returns a binding only when all five are found and otherwise throws
 * for the first absent id.
 */
package ar.com.dorravan.doc24commons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.elements.FontAwesomeIconTextView;
import ar.com.dorravan.doc24commons.elements.PSTextView;

public final class ActivityAddappointment2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FontAwesomeIconTextView icCalendar;

  @NonNull
  public final ScrollView layoutAppointmentViews;

  @NonNull
  public final LinearLayout layoutSteps;

  @NonNull
  public final BarStepsBinding toolbarInclude;

  @NonNull
  public final PSTextView tvStepsOf;

  private ActivityAddappointment2Binding(@NonNull ConstraintLayout rootView,
      @NonNull FontAwesomeIconTextView icCalendar, @NonNull ScrollView layoutAppointmentViews,
      @NonNull LinearLayout layoutSteps, @NonNull BarStepsBinding toolbarInclude,
      @NonNull PSTextView tvStepsOf) {
    this.rootView = rootView;
    this.icCalendar = icCalendar;
    this.layoutAppointmentViews = layoutAppointmentViews;
    this.layoutSteps = layoutSteps;
    this.toolbarInclude = toolbarInclude;
    this.tvStepsOf = tvStepsOf;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddappointment2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddappointment2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the call returns the inflated ConstraintLayout; with attachToParent
    // true and a null parent, parent.addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_addappointment2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddappointment2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.ic_calendar;
      FontAwesomeIconTextView icCalendar = rootView.findViewById(id);
      if (icCalendar == null) {
        break missingId;
      }

      id = R.id.layout_appointment_views;
      ScrollView layoutAppointmentViews = rootView.findViewById(id);
      if (layoutAppointmentViews == null) {
        break missingId;
      }

      id = R.id.layout_steps;
      LinearLayout layoutSteps = rootView.findViewById(id);
      if (layoutSteps == null) {
        break missingId;
      }

      id = R.id.toolbar_include;
      View toolbarInclude = rootView.findViewById(id);
      if (toolbarInclude == null) {
        break missingId;
      }
      // The toolbar include is bound through BarStepsBinding before tv_steps_of is looked up, so a
      // missing tv_steps_of is reported only after that include has been bound.
      BarStepsBinding binding_toolbarInclude = BarStepsBinding.bind(toolbarInclude);

      id = R.id.tv_steps_of;
      PSTextView tvStepsOf = rootView.findViewById(id);
      if (tvStepsOf == null) {
        break missingId;
      }

      // The cast to ConstraintLayout requires the passed view to be the layout root; passing a
      // child view would fail here, or fail earlier if its subtree lacks these ids.
      return new ActivityAddappointment2Binding((ConstraintLayout) rootView, icCalendar,
          layoutAppointmentViews, layoutSteps, binding_toolbarInclude, tvStepsOf);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a layout missing only layout_steps stops at the third lookup, and the message
    // reads Missing required view with ID: followed by that resource's full name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
