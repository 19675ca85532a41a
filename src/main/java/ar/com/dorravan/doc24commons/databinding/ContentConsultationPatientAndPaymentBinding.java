/*
 * Gives typed access to the twelve views of the content_consultation_patient_and_payment layout,
 * which has a NestedScrollView root. These are three PSAwesomeButton actions, a voucher
 * PSEditText, patient and insurance RecyclerViews, several PSTextView labels, a ProgressBar and a
 * PSPaymentTupleCard. inflate creates the tree and passes its root to bind. bind resolves every
 * child by id in a fixed order and builds the instance only if all of them are present. All fields
 * are final and set once in the private constructor, so code holding an instance can read any
 * field without a null check.
 */
package ar.com.dorravan.doc24commons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.elements.PSAwesomeButton;
import ar.com.dorravan.doc24commons.elements.PSEditText;
import ar.com.dorravan.doc24commons.elements.PSPaymentTupleCard;
import ar.com.dorravan.doc24commons.elements.PSTextView;

/**
 * An instance keeps fixed references to views, but the views themselves stay mutable and belong to
 * the hierarchy under rootView.
 */
public final class ContentConsultationPatientAndPaymentBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final PSAwesomeButton bttAddInsurance;

  @NonNull
  public final PSAwesomeButton bttAddPerson;

  @NonNull
  public final PSAwesomeButton bttNextStep;

  @NonNull
  public final PSEditText fieldVoucher;

  @NonNull
  public final RecyclerView insuranceList;

  @NonNull
  public final RecyclerView patientList;

  @NonNull
  public final PSTextView patientListTitle;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final PSPaymentTupleCard psPaymentTuple;

  @NonNull
  public final PSTextView subMenuTitle;

  @NonNull
  public final PSTextView tvInfo;

  @NonNull
  public final PSTextView tvPaymentMethodTitle;

  /**
   * The parameters follow the field order and the order of the lookups in bind. The call at the
   * end of bind passes its arguments by position, so if that order drifted, the three
   * PSAwesomeButton parameters or the four PSTextView parameters could be swapped without a
   * compile error.
   */
  private ContentConsultationPatientAndPaymentBinding(@NonNull NestedScrollView rootView,
      @NonNull PSAwesomeButton bttAddInsurance, @NonNull PSAwesomeButton bttAddPerson,
      @NonNull PSAwesomeButton bttNextStep, @NonNull PSEditText fieldVoucher,
      @NonNull RecyclerView insuranceList, @NonNull RecyclerView patientList,
      @NonNull PSTextView patientListTitle, @NonNull ProgressBar progressBar,
      @NonNull PSPaymentTupleCard psPaymentTuple, @NonNull PSTextView subMenuTitle,
      @NonNull PSTextView tvInfo, @NonNull PSTextView tvPaymentMethodTitle) {
    this.rootView = rootView;
    this.bttAddInsurance = bttAddInsurance;
    this.bttAddPerson = bttAddPerson;
    this.bttNextStep = bttNextStep;
    this.fieldVoucher = fieldVoucher;
    this.insuranceList = insuranceList;
    this.patientList = patientList;
    this.patientListTitle = patientListTitle;
    this.progressBar = progressBar;
    this.psPaymentTuple = psPaymentTuple;
    this.subMenuTitle = subMenuTitle;
    this.tvInfo = tvInfo;
    this.tvPaymentMethodTitle = tvPaymentMethodTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentConsultationPatientAndPaymentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentConsultationPatientAndPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument stops the inflater from attaching the root. The root only picks up
    // parent's layout parameters, and attachToParent decides whether it is attached.
    View root = inflater.inflate(R.layout.content_consultation_patient_and_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentConsultationPatientAndPaymentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // The twelve lookups run in declaration order, and any null breaks to the throw with id still
    // set to the failed lookup. A layout missing both progress_bar and tvInfo therefore reports
    // only progress_bar, which comes first.
    missingId: {
      id = R.id.btt_add_Insurance;
      PSAwesomeButton bttAddInsurance = rootView.findViewById(id);
      if (bttAddInsurance == null) {
        break missingId;
      }

      id = R.id.btt_add_person;
      PSAwesomeButton bttAddPerson = rootView.findViewById(id);
      if (bttAddPerson == null) {
        break missingId;
      }

      id = R.id.btt_next_step;
      PSAwesomeButton bttNextStep = rootView.findViewById(id);
      if (bttNextStep == null) {
        break missingId;
      }

      id = R.id.field_voucher;
      PSEditText fieldVoucher = rootView.findViewById(id);
      if (fieldVoucher == null) {
        break missingId;
      }

      id = R.id.insuranceList;
      RecyclerView insuranceList = rootView.findViewById(id);
      if (insuranceList == null) {
        break missingId;
      }

      id = R.id.patientList;
      RecyclerView patientList = rootView.findViewById(id);
      if (patientList == null) {
        break missingId;
      }

      id = R.id.patientListTitle;
      PSTextView patientListTitle = rootView.findViewById(id);
      if (patientListTitle == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.psPaymentTuple;
      PSPaymentTupleCard psPaymentTuple = rootView.findViewById(id);
      if (psPaymentTuple == null) {
        break missingId;
      }

      id = R.id.subMenuTitle;
      PSTextView subMenuTitle = rootView.findViewById(id);
      if (subMenuTitle == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      PSTextView tvInfo = rootView.findViewById(id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tvPaymentMethodTitle;
      PSTextView tvPaymentMethodTitle = rootView.findViewById(id);
      if (tvPaymentMethodTitle == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so the layout's top-level element must be a
      // NestedScrollView.
      return new ContentConsultationPatientAndPaymentBinding((NestedScrollView) rootView,
          bttAddInsurance, bttAddPerson, bttNextStep, fieldVoucher, insuranceList, patientList,
          patientListTitle, progressBar, psPaymentTuple, subMenuTitle, tvInfo, tvPaymentMethodTitle);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message ends
    // with something like id/progress_bar instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
