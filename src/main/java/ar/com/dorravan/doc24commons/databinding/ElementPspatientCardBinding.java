/*
 * Binds the patient card layout to typed fields: a CardView, four PSTextViews and an ImageView,
 * found under a LinearLayout root. inflate builds the tree from R.layout.element_pspatient_card,
 * may add it to a parent, and hands it to bind. bind searches the six children in a fixed order.
 * It either returns a binding whose fields are all non-null or throws naming the first id it could
 * not find.
 */
package ar.com.dorravan.doc24commons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.elements.PSTextView;

public final class ElementPspatientCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardPatient;

  @NonNull
  public final PSTextView patientAge;

  @NonNull
  public final PSTextView patientDischargeDate;

  @NonNull
  public final PSTextView patientIdentification;

  @NonNull
  public final PSTextView patientName;

  @NonNull
  public final ImageView patientPic;

  private ElementPspatientCardBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardPatient, @NonNull PSTextView patientAge,
      @NonNull PSTextView patientDischargeDate, @NonNull PSTextView patientIdentification,
      @NonNull PSTextView patientName, @NonNull ImageView patientPic) {
    this.rootView = rootView;
    this.cardPatient = cardPatient;
    this.patientAge = patientAge;
    this.patientDischargeDate = patientDischargeDate;
    this.patientIdentification = patientIdentification;
    this.patientName = patientName;
    this.patientPic = patientPic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementPspatientCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementPspatientCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only gives the root its layout params. Adding happens below, once, and a true
    // attachToParent then needs a non-null parent.
    View root = inflater.inflate(R.layout.element_pspatient_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementPspatientCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The order is card_patient, patientAge, patientDischargeDate, patientIdentification,
      // patientName, patientPic. If only patientName and patientPic are absent, the break comes at
      // patientName, which is the id reported, and patientPic is never searched.
      id = R.id.card_patient;
      CardView cardPatient = rootView.findViewById(id);
      if (cardPatient == null) {
        break missingId;
      }

      id = R.id.patientAge;
      PSTextView patientAge = rootView.findViewById(id);
      if (patientAge == null) {
        break missingId;
      }

      id = R.id.patientDischargeDate;
      PSTextView patientDischargeDate = rootView.findViewById(id);
      if (patientDischargeDate == null) {
        break missingId;
      }

      id = R.id.patientIdentification;
      PSTextView patientIdentification = rootView.findViewById(id);
      if (patientIdentification == null) {
        break missingId;
      }

      id = R.id.patientName;
      PSTextView patientName = rootView.findViewById(id);
      if (patientName == null) {
        break missingId;
      }

      id = R.id.patientPic;
      ImageView patientPic = rootView.findViewById(id);
      if (patientPic == null) {
        break missingId;
      }

      // The root is cast only after all six lookups succeed. A root that is not a LinearLayout
      // throws ClassCastException here.
      return new ElementPspatientCardBinding((LinearLayout) rootView, cardPatient, patientAge,
          patientDischargeDate, patientIdentification, patientName, patientPic);
    }
    // getResourceName turns the int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
