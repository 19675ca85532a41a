/*
 * Wraps the appointment confirmation layout so callers reach its eleven named child views through
 * typed final fields instead of repeated lookups. Callers either inflate the layout through one of
 * the inflate overloads or hand an already inflated view to bind. Both paths end in bind, which
 * looks up every child by id and only then calls the private constructor. Because construction
 * happens only after all lookups succeed, every public field of a returned instance is non-null.
 * The root must be a ScrollView, since bind casts it.
 */
package ar.com.dorravan.doc24commons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.elements.PSButton;
import ar.com.dorravan.doc24commons.elements.PSTextView;

public final class ContentAppointmentConfirmBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, which returns it typed as a ScrollView.
     */
    private final ScrollView rootView;

    public final PSTextView appointmentDate;

    public final PSButton confirmBtt;

    public final PSTextView docName;

    public final ImageView docPicture;

    public final LinearLayout llPaymentName;

    public final LinearLayout llPaymentValue;

    public final PSTextView pacientName;

    public final PSTextView paymentCostValue;

    public final PSTextView paymentName;

    public final PSTextView paymentType;

    public final PSTextView specialtyName;

    /**
     * Private so instances come only from bind, which has already checked that every argument was
     * found before it is stored.
     */
    private ContentAppointmentConfirmBinding(ScrollView rootView, PSTextView appointmentDate,
            PSButton confirmBtt, PSTextView docName, ImageView docPicture,
            LinearLayout llPaymentName, LinearLayout llPaymentValue, PSTextView pacientName,
            PSTextView paymentCostValue, PSTextView paymentName, PSTextView paymentType,
            PSTextView specialtyName) {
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
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContentAppointmentConfirmBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.content_appointment_confirm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContentAppointmentConfirmBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id kept for the error message.
        int id;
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

            return new ContentAppointmentConfirmBinding((ScrollView) rootView, appointmentDate,
                    confirmBtt, docName, docPicture, llPaymentName, llPaymentValue, pacientName,
                    paymentCostValue, paymentName, paymentType, specialtyName);
        }
        // For a layout lacking docName, every earlier lookup succeeds and id holds R.id.docName.
        // The message is then "Missing required view with ID: " followed by that id's resource
        // name in package:id/docName form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
