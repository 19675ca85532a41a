/*
 * Binds the fragment_schdeule_appointment_dialog layout, a ConstraintLayout root with two Buttons
 * and a PSTextView. Both inflate overloads end in bind, which resolves btnCloseDialog,
 * btnScheduleAppointment and tvScheduleAppointment in that order. It constructs the binding only
 * when all three exist, so the public fields are never null.
 */
package ar.com.dorravan.doc24commons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.elements.PSTextView;

public final class FragmentSchdeuleAppointmentDialogBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final Button btnCloseDialog;

  @NonNull public final Button btnScheduleAppointment;

  @NonNull public final PSTextView tvScheduleAppointment;

  private FragmentSchdeuleAppointmentDialogBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull Button btnCloseDialog,
      @NonNull Button btnScheduleAppointment,
      @NonNull PSTextView tvScheduleAppointment) {
    this.rootView = rootView;
    this.btnCloseDialog = btnCloseDialog;
    this.btnScheduleAppointment = btnScheduleAppointment;
    this.tvScheduleAppointment = tvScheduleAppointment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSchdeuleAppointmentDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSchdeuleAppointmentDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the ConstraintLayout itself rather than the parent,
    // so bind always gets the layout root. A non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_schdeule_appointment_dialog, parent, false);
    // addView is called on parent directly, so attachToParent true must come with a non-null
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSchdeuleAppointmentDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup. For example, if only tvScheduleAppointment is absent,
    // two checks pass and the break leaves its ID for the message.
    missingId:
    {
      id = R.id.btnCloseDialog;
      Button btnCloseDialog = rootView.findViewById(id);
      if (btnCloseDialog == null) {
        break missingId;
      }

      id = R.id.btnScheduleAppointment;
      Button btnScheduleAppointment = rootView.findViewById(id);
      if (btnScheduleAppointment == null) {
        break missingId;
      }

      id = R.id.tvScheduleAppointment;
      PSTextView tvScheduleAppointment = rootView.findViewById(id);
      if (tvScheduleAppointment == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs after all lookups, so a wrong root type throws
      // ClassCastException rather than the missing-view error.
      return new FragmentSchdeuleAppointmentDialogBinding((ConstraintLayout) rootView,
          btnCloseDialog, btnScheduleAppointment, tvScheduleAppointment);
    }
    // getResourceName converts the int ID into its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
