/*
 * Binds the activity_reprogram_appointment layout, exposing its appointment container and the
 * included steps bar as typed fields. The inflate overloads defer to bind, which resolves both ids
 * in order and throws a NullPointerException naming the first missing one. bind then wraps the
 * RelativeLayout root in an immutable holder.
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

public final class ActivityReprogramAppointmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout appointmentLayout;

  /**
   * Nested binding for the included steps bar, built by BarStepsBinding.bind in bind.
   */
  @NonNull
  public final BarStepsBinding toolbarInclude;

  private ActivityReprogramAppointmentBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout appointmentLayout, @NonNull BarStepsBinding toolbarInclude) {
    this.rootView = rootView;
    this.appointmentLayout = appointmentLayout;
    this.toolbarInclude = toolbarInclude;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReprogramAppointmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReprogramAppointmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater itself. It is added to parent below only when
    // attachToParent is true, and that step needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_reprogram_appointment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReprogramAppointmentBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.appointmentLayout;
      LinearLayout appointmentLayout = rootView.findViewById(id);
      if (appointmentLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_include;
      View toolbarInclude = rootView.findViewById(id);
      if (toolbarInclude == null) {
        break missingId;
      }
      // Any failure in the nested bind propagates from here, before the RelativeLayout cast is
      // attempted.
      BarStepsBinding binding_toolbarInclude = BarStepsBinding.bind(toolbarInclude);

      return new ActivityReprogramAppointmentBinding((RelativeLayout) rootView, appointmentLayout,
          binding_toolbarInclude);
    }
    // For example, when appointmentLayout resolves but toolbar_include does not, id is
    // R.id.toolbar_include and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
