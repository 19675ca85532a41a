/*
 * Gives typed access to the views of the content_appointment_confirm layout, whose root must be a
 * ScrollView. Either inflate overload builds the view tree and passes its root to bind; a caller
 * that already has the tree can call bind directly. bind finds each child by id, stops at the
 * first one it cannot find, and otherwise builds the object through the private constructor.
 * Nothing is reassigned after construction, so every field points at the same view for the
 * object's whole life.
 */
package ar.com.dorravan.ospat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ar.com.dorravan.doc24commons.elements.PSButton;
import ar.com.dorravan.doc24commons.elements.PSTextView;
import ar.com.dorravan.ospat.R;

public final class ContentAppointmentConfirmBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which returns the same ScrollView object that bind
   * was given.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final PSTextView appointmentDate;

  @NonNull
  public final PSButton confirmBtt;

  @NonNull
  public final PSTextView docName;

  @NonNull
  public final ImageView docPicture;

  /**
   * This field and llPaymentValue are containers rather than text views, so a caller can act on a
   * whole group at once, for example its visibility, instead of on one text.
   */
  @NonNull
  public final LinearLayout llPaymentName;

  @NonNull
  public final LinearLayout llPaymentValue;

  @NonNull
  public final PSTextView pacientName;

  @NonNull
  public final PSTextView paymentCostValue;

  @NonNull
  public final PSTextView paymentName;

  @NonNull
  public final PSTextView paymentType;

  @NonNull
  public final PSTextView specialtyName;

  /**
   * Private so that instances come only from bind, which has already checked every argument
   * against null.
   */
  private ContentAppointmentConfirmBinding(@NonNull ScrollView rootView,
      @NonNull PSTextView appointmentDate, @NonNull PSButton confirmBtt,
      @NonNull PSTextView docName, @NonNull ImageView docPicture,
      @NonNull LinearLayout llPaymentName, @NonNull LinearLayout llPaymentValue,
      @NonNull PSTextView pacientName, @NonNull PSTextView paymentCostValue,
      @NonNull PSTextView paymentName, @NonNull PSTextView paymentType,
      @NonNull PSTextView specialtyName) {
    this.rootView = rootView;
    this.appointmentDate = appointmentDate;
    this.confirmBtt = confirmBtt;
    this.docName = docName;
    this.docPicture = docPicture;
    this.llPaymentName = llPaymentName;
    this.llPaymentValue = llPaymentValue;
    this.pacientName = pacientName;
    this.paymentCostValue = paymentCostValue;
    this.paymentName = paymentName;
    this.paymentType = paymentType;
    this.specialtyName = specialtyName;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentAppointmentConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout parameters from a parent until the
    // caller adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentAppointmentConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the parent supply layout parameters for the
    // root without adding it. With attach set to true, inflate would return the parent instead, so
    // the add is done by hand below and bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.content_appointment_confirm, parent, false);
    // If attachToParent is true, parent must not be null, or addView throws a NullPointerException
    // here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentAppointmentConfirmBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, and a null result breaks out of this block, so id
    // is left at the first missing view in field order. If docPicture were absent, id would equal
    // R.id.docPicture and the lookups from llPaymentName onward would never run.
    missingId: {
      id = R.id.appointmentDate;
      PSTextView appointmentDate = rootView.findViewById(id);
      if (appointmentDate == null) {
        break missingId;
      }

      id = R.id.confirmBtt;
      PSButton confirmBtt = rootView.findViewById(id);
      if (confirmBtt == null) {
        break missingId;
      }

      id = R.id.docName;
      PSTextView docName = rootView.findViewById(id);
      if (docName == null) {
        break missingId;
      }

      id = R.id.docPicture;
      ImageView docPicture = rootView.findViewById(id);
      if (docPicture == null) {
        break missingId;
      }

      id = R.id.llPaymentName;
      LinearLayout llPaymentName = rootView.findViewById(id);
      if (llPaymentName == null) {
        break missingId;
      }

      id = R.id.llPaymentValue;
      LinearLayout llPaymentValue = rootView.findViewById(id);
      if (llPaymentValue == null) {
        break missingId;
      }

      id = R.id.pacientName;
      PSTextView pacientName = rootView.findViewById(id);
      if (pacientName == null) {
        break missingId;
      }

      id = R.id.paymentCostValue;
      PSTextView paymentCostValue = rootView.findViewById(id);
      if (paymentCostValue == null) {
        break missingId;
      }

      id = R.id.paymentName;
      PSTextView paymentName = rootView.findViewById(id);
      if (paymentName == null) {
        break missingId;
      }

      id = R.id.paymentType;
      PSTextView paymentType = rootView.findViewById(id);
      if (paymentType == null) {
        break missingId;
      }

      id = R.id.specialtyName;
      PSTextView specialtyName = rootView.findViewById(id);
      if (specialtyName == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded. The cast throws ClassCastException if the
      // root passed to bind is not a ScrollView.
      return new ContentAppointmentConfirmBinding((ScrollView) rootView, appointmentDate,
          confirmBtt, docName, docPicture, llPaymentName, llPaymentValue, pacientName,
          paymentCostValue, paymentName, paymentType, specialtyName);
    }
    // getResourceName turns the id into its package:type/entry form, so a missing docName gives a
    // message ending in ":id/docName".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
