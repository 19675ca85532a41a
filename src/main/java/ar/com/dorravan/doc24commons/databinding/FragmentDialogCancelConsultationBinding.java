/*
 * Holds typed references to the views of the fragment_dialog_cancel_consultation layout so callers
 * can reach them without repeated lookups. The two inflate overloads turn the layout resource into
 * a view tree and hand its root to bind, which resolves fifteen child views by id in a fixed order
 * and passes them with the root to the private constructor. bind is also the entry point when the
 * view tree already exists. If any id is absent, no instance is built and a NullPointerException
 * naming the first absent id is thrown, so every public field of a returned instance is non-null.
 */
package ar.com.dorravan.doc24commons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.elements.PSBarIcon;
import ar.com.dorravan.doc24commons.elements.PSEditText;
import ar.com.dorravan.doc24commons.elements.PSRate;
import ar.com.dorravan.doc24commons.elements.PSTextView;

public final class FragmentDialogCancelConsultationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PSTextView btnCloseCancelConsultationDialog;

  @NonNull
  public final LinearLayout btnConfirmCancelConsultation;

  @NonNull
  public final Button btnScheduleAppointment;

  @NonNull
  public final PSBarIcon cancelIcon;

  @NonNull
  public final PSTextView cancelText;

  @NonNull
  public final PSEditText etDetailCancelConsultation;

  @NonNull
  public final PSRate experienceRate;

  @NonNull
  public final LinearLayout llCloseCancelConsultationDialog;

  /**
   * Looked up under the id rl_appointment, so field and resource names differ in form; renaming
   * the id in the layout means changing the lookup in bind, not this field.
   */
  @NonNull
  public final RelativeLayout rlAppointment;

  @NonNull
  public final RelativeLayout rlCauseCancel;

  @NonNull
  public final Spinner spCancelConsultationCause;

  @NonNull
  public final PSTextView tvCancelConsultationSubTitle;

  @NonNull
  public final PSTextView tvInfoAppointment;

  @NonNull
  public final PSTextView tvRateYourExperience;

  @NonNull
  public final PSTextView tvTitleCancelConsultation;

  /**
   * Only bind calls this constructor, after checking each view, which is why the arguments are
   * stored without null checks.
   */
  private FragmentDialogCancelConsultationBinding(@NonNull RelativeLayout rootView,
      @NonNull PSTextView btnCloseCancelConsultationDialog,
      @NonNull LinearLayout btnConfirmCancelConsultation, @NonNull Button btnScheduleAppointment,
      @NonNull PSBarIcon cancelIcon, @NonNull PSTextView cancelText,
      @NonNull PSEditText etDetailCancelConsultation, @NonNull PSRate experienceRate,
      @NonNull LinearLayout llCloseCancelConsultationDialog,
      @NonNull RelativeLayout rlAppointment, @NonNull RelativeLayout rlCauseCancel,
      @NonNull Spinner spCancelConsultationCause,
      @NonNull PSTextView tvCancelConsultationSubTitle, @NonNull PSTextView tvInfoAppointment,
      @NonNull PSTextView tvRateYourExperience, @NonNull PSTextView tvTitleCancelConsultation) {
    this.rootView = rootView;
    this.btnCloseCancelConsultationDialog = btnCloseCancelConsultationDialog;
    this.btnConfirmCancelConsultation = btnConfirmCancelConsultation;
    this.btnScheduleAppointment = btnScheduleAppointment;
    this.cancelIcon = cancelIcon;
    this.cancelText = cancelText;
    this.etDetailCancelConsultation = etDetailCancelConsultation;
    this.experienceRate = experienceRate;
    this.llCloseCancelConsultationDialog = llCloseCancelConsultationDialog;
    this.rlAppointment = rlAppointment;
    this.rlCauseCancel = rlCauseCancel;
    this.spCancelConsultationCause = spCancelConsultationCause;
    this.tvCancelConsultationSubTitle = tvCancelConsultationSubTitle;
    this.tvInfoAppointment = tvInfoAppointment;
    this.tvRateYourExperience = tvRateYourExperience;
    this.tvTitleCancelConsultation = tvTitleCancelConsultation;
  }

  /**
   * Returns the RelativeLayout that bind received; the return type is narrowed from the View
   * declared by ViewBinding so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a container
   * and the caller must add it to a hierarchy itself.
   */
  @NonNull
  public static FragmentDialogCancelConsultationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogCancelConsultationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater and attaches manually afterwards, so the result is the
    // layout's own root view; passing true would make inflate return the parent instead. A
    // non-null parent is still used to derive the root's layout params.
    View root = inflater.inflate(R.layout.fragment_dialog_cancel_consultation, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind both validates the tree and builds the instance, so inflation fails with the same
    // missing-view exception.
    return bind(root);
  }

  @NonNull
  public static FragmentDialogCancelConsultationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // The labeled block lets every failed lookup jump past the return to the shared error path
    // with id still holding the failing resource id.
    missingId: {
      // Lookups run in this order, so if several views are absent only the first one here,
      // btnCloseCancelConsultationDialog, is reported.
      id = R.id.btnCloseCancelConsultationDialog;
      // findViewById searches rootView and its descendants; the result is assigned to PSTextView,
      // so a view of another type under this id causes a ClassCastException here rather than a
      // null.
      PSTextView btnCloseCancelConsultationDialog = rootView.findViewById(id);
      if (btnCloseCancelConsultationDialog == null) {
        break missingId;
      }

      id = R.id.btnConfirmCancelConsultation;
      LinearLayout btnConfirmCancelConsultation = rootView.findViewById(id);
      if (btnConfirmCancelConsultation == null) {
        break missingId;
      }

      id = R.id.btnScheduleAppointment;
      Button btnScheduleAppointment = rootView.findViewById(id);
      if (btnScheduleAppointment == null) {
        break missingId;
      }

      id = R.id.cancelIcon;
      PSBarIcon cancelIcon = rootView.findViewById(id);
      if (cancelIcon == null) {
        break missingId;
      }

      id = R.id.cancelText;
      PSTextView cancelText = rootView.findViewById(id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.etDetailCancelConsultation;
      PSEditText etDetailCancelConsultation = rootView.findViewById(id);
      if (etDetailCancelConsultation == null) {
        break missingId;
      }

      id = R.id.experienceRate;
      PSRate experienceRate = rootView.findViewById(id);
      if (experienceRate == null) {
        break missingId;
      }

      id = R.id.llCloseCancelConsultationDialog;
      LinearLayout llCloseCancelConsultationDialog = rootView.findViewById(id);
      if (llCloseCancelConsultationDialog == null) {
        break missingId;
      }

      // Snake-case id; see the rlAppointment field.
      id = R.id.rl_appointment;
      RelativeLayout rlAppointment = rootView.findViewById(id);
      if (rlAppointment == null) {
        break missingId;
      }

      id = R.id.rl_cause_cancel;
      RelativeLayout rlCauseCancel = rootView.findViewById(id);
      if (rlCauseCancel == null) {
        break missingId;
      }

      id = R.id.spCancelConsultationCause;
      Spinner spCancelConsultationCause = rootView.findViewById(id);
      if (spCancelConsultationCause == null) {
        break missingId;
      }

      id = R.id.tvCancelConsultationSubTitle;
      PSTextView tvCancelConsultationSubTitle = rootView.findViewById(id);
      if (tvCancelConsultationSubTitle == null) {
        break missingId;
      }

      id = R.id.tvInfoAppointment;
      PSTextView tvInfoAppointment = rootView.findViewById(id);
      if (tvInfoAppointment == null) {
        break missingId;
      }

      id = R.id.tvRateYourExperience;
      PSTextView tvRateYourExperience = rootView.findViewById(id);
      if (tvRateYourExperience == null) {
        break missingId;
      }

      id = R.id.tvTitleCancelConsultation;
      PSTextView tvTitleCancelConsultation = rootView.findViewById(id);
      if (tvTitleCancelConsultation == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; another root type fails with
      // ClassCastException here, after all lookups have succeeded.
      return new FragmentDialogCancelConsultationBinding((RelativeLayout) rootView,
          btnCloseCancelConsultationDialog, btnConfirmCancelConsultation, btnScheduleAppointment,
          cancelIcon, cancelText, etDetailCancelConsultation, experienceRate,
          llCloseCancelConsultationDialog, rlAppointment, rlCauseCancel,
          spCancelConsultationCause, tvCancelConsultationSubTitle, tvInfoAppointment,
          tvRateYourExperience, tvTitleCancelConsultation);
    }
    // Reached only via break; getResourceName turns the numeric id into its package:type/entry
    // name for the message, and throws Resources.NotFoundException itself if the id is not a valid
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
