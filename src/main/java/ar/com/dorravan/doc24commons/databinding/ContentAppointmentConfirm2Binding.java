/*
 * Binds content_appointment_confirm2, a ConstraintLayout root with four FontAwesomeIconTextView
 * icons (iconDate, iconPatient, iconPayment, iconProfessional) and nine PSTextViews. The IDs come
 * in pairs such as tv_date and tv_date_value, plus tv_confirm. Callers inflate through an overload
 * or call bind on an existing view, and bind checks all thirteen children in a fixed order before
 * building the binding. The root is exposed twice, as getRoot() and as viewGroup.
 */
package ar.com.dorravan.doc24commons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.elements.FontAwesomeIconTextView;
import ar.com.dorravan.doc24commons.elements.PSTextView;

/**
 * All fields are final and set only by the private constructor, so a binding cannot be repointed
 * at other views after bind returns.
 */
public final class ContentAppointmentConfirm2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FontAwesomeIconTextView iconDate;

  @NonNull
  public final FontAwesomeIconTextView iconPatient;

  @NonNull
  public final FontAwesomeIconTextView iconPayment;

  @NonNull
  public final FontAwesomeIconTextView iconProfessional;

  @NonNull
  public final PSTextView tvConfirm;

  @NonNull
  public final PSTextView tvDate;

  @NonNull
  public final PSTextView tvDateValue;

  @NonNull
  public final PSTextView tvPatient;

  @NonNull
  public final PSTextView tvPatientName;

  @NonNull
  public final PSTextView tvPayment;

  @NonNull
  public final PSTextView tvPaymentName;

  @NonNull
  public final PSTextView tvProfessional;

  @NonNull
  public final PSTextView tvProfessionalName;

  /**
   * Not looked up by ID. bind assigns the root view itself, so this is the same object getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout viewGroup;

  /**
   * Fifteen arguments passed positionally from bind. Thirteen of them share two view types, so a
   * reordering here or at the call site would compile but mix up which text or icon each field
   * points to.
   */
  private ContentAppointmentConfirm2Binding(@NonNull ConstraintLayout rootView,
      @NonNull FontAwesomeIconTextView iconDate, @NonNull FontAwesomeIconTextView iconPatient,
      @NonNull FontAwesomeIconTextView iconPayment, @NonNull FontAwesomeIconTextView iconProfessional,
      @NonNull PSTextView tvConfirm, @NonNull PSTextView tvDate, @NonNull PSTextView tvDateValue,
      @NonNull PSTextView tvPatient, @NonNull PSTextView tvPatientName,
      @NonNull PSTextView tvPayment, @NonNull PSTextView tvPaymentName,
      @NonNull PSTextView tvProfessional, @NonNull PSTextView tvProfessionalName,
      @NonNull ConstraintLayout viewGroup) {
    this.rootView = rootView;
    this.iconDate = iconDate;
    this.iconPatient = iconPatient;
    this.iconPayment = iconPayment;
    this.iconProfessional = iconProfessional;
    this.tvConfirm = tvConfirm;
    this.tvDate = tvDate;
    this.tvDateValue = tvDateValue;
    this.tvPatient = tvPatient;
    this.tvPatientName = tvPatientName;
    this.tvPayment = tvPayment;
    this.tvPaymentName = tvPaymentName;
    this.tvProfessional = tvProfessional;
    this.tvProfessionalName = tvProfessionalName;
    this.viewGroup = viewGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentAppointmentConfirm2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent. The caller must add getRoot() to a container and set
    // layout params there if needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentAppointmentConfirm2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater's return value as the ConstraintLayout root that bind
    // expects. Attaching is done separately by addView, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.content_appointment_confirm2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentAppointmentConfirm2Binding bind(@NonNull View rootView) {
    int id;
    // The thirteen lookups run in field order, and each writes id before searching. A break
    // therefore leaves id on the first missing view and skips all later checks.
    missingId: {
      id = R.id.iconDate;
      FontAwesomeIconTextView iconDate = (FontAwesomeIconTextView) rootView.findViewById(id);
      if (iconDate == null) {
        break missingId;
      }

      id = R.id.iconPatient;
      FontAwesomeIconTextView iconPatient = (FontAwesomeIconTextView) rootView.findViewById(id);
      if (iconPatient == null) {
        break missingId;
      }

      id = R.id.iconPayment;
      FontAwesomeIconTextView iconPayment = (FontAwesomeIconTextView) rootView.findViewById(id);
      if (iconPayment == null) {
        break missingId;
      }

      id = R.id.iconProfessional;
      FontAwesomeIconTextView iconProfessional = (FontAwesomeIconTextView) rootView.findViewById(id);
      if (iconProfessional == null) {
        break missingId;
      }

      // From here on, every child is a PSTextView. A view with one of these IDs but another type
      // makes its cast throw a ClassCastException rather than reaching the null check.
      id = R.id.tv_confirm;
      PSTextView tvConfirm = (PSTextView) rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_date;
      PSTextView tvDate = (PSTextView) rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_date_value;
      PSTextView tvDateValue = (PSTextView) rootView.findViewById(id);
      if (tvDateValue == null) {
        break missingId;
      }

      id = R.id.tv_patient;
      PSTextView tvPatient = (PSTextView) rootView.findViewById(id);
      if (tvPatient == null) {
        break missingId;
      }

      id = R.id.tv_patient_name;
      PSTextView tvPatientName = (PSTextView) rootView.findViewById(id);
      if (tvPatientName == null) {
        break missingId;
      }

      id = R.id.tv_payment;
      PSTextView tvPayment = (PSTextView) rootView.findViewById(id);
      if (tvPayment == null) {
        break missingId;
      }

      id = R.id.tv_payment_name;
      PSTextView tvPaymentName = (PSTextView) rootView.findViewById(id);
      if (tvPaymentName == null) {
        break missingId;
      }

      id = R.id.tv_professional;
      PSTextView tvProfessional = (PSTextView) rootView.findViewById(id);
      if (tvProfessional == null) {
        break missingId;
      }

      id = R.id.tv_professional_name;
      PSTextView tvProfessionalName = (PSTextView) rootView.findViewById(id);
      if (tvProfessionalName == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast and the one in the constructor call to
      // succeed. It is a ClassCastException, not the missing-view error, when it is not.
      ConstraintLayout viewGroup = (ConstraintLayout) rootView;

      // The same rootView object is passed as both rootView and viewGroup, so both fields always
      // hold one reference.
      return new ContentAppointmentConfirm2Binding((ConstraintLayout) rootView, iconDate,
          iconPatient, iconPayment, iconProfessional, tvConfirm, tvDate, tvDateValue, tvPatient,
          tvPatientName, tvPayment, tvPaymentName, tvProfessional, tvProfessionalName, viewGroup);
    }
    // Example: if the four icons and tv_confirm through tv_patient_name are found but tv_payment
    // is not, id is R.id.tv_payment. getResourceName then gives its package:id/tv_payment name for
    // the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
