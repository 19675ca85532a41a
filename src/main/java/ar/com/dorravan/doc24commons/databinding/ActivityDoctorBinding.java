/*
 * Wraps the doctor profile layout so callers get typed, non-null references to its buttons, text
 * fields, photo, info sections and included toolbar without calling findViewById themselves. Both
 * inflate overloads end in bind, which resolves every view from the root and wraps the included
 * toolbar in its own BarSimpleBinding. bind then passes the results to the private constructor.
 * The resulting object holds only final references, so it reflects the one view tree it was bound
 * against; a new inflation needs a new instance.
 */
package ar.com.dorravan.doc24commons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.elements.PSBarIcon;
import ar.com.dorravan.doc24commons.elements.PSIconifyTextButton;
import ar.com.dorravan.doc24commons.elements.PSTextView;

/**
 * Instances come only from bind, because the constructor is private, so each public field holds a
 * view that bind found under the root.
 */
public final class ActivityDoctorBinding implements ViewBinding {

    /**
     * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
     * RelativeLayout to match the cast made in bind.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final PSIconifyTextButton appointmentBtt;

    @NonNull
    public final PSIconifyTextButton chatBtt;

    @NonNull
    public final PSTextView docAge;

    @NonNull
    public final PSTextView docAges;

    @NonNull
    public final PSTextView docDegree;

    @NonNull
    public final PSTextView docDegreeNumber;

    @NonNull
    public final LinearLayout docInfo;

    @NonNull
    public final PSTextView docLanguage;

    @NonNull
    public final PSTextView docName;

    @NonNull
    public final PSTextView docOb;

    @NonNull
    public final PSTextView docObChat;

    @NonNull
    public final PSTextView docPayment;

    @NonNull
    public final PSTextView docPaymentChat;

    @NonNull
    public final ImageView docPic;

    @NonNull
    public final LinearLayout llInfoAppointment;

    @NonNull
    public final LinearLayout llInfoChat;

    @NonNull
    public final PSBarIcon miniCv;

    @NonNull
    public final LinearLayout specialtyContent;

    /**
     * A nested binding rather than a raw View, so the toolbar's children are reached through the
     * fields of toolbarInclude.
     */
    @NonNull
    public final BarSimpleBinding toolbarInclude;

    /**
     * Receives views that bind has already checked for null and only stores them; it does no
     * lookup or validation of its own.
     */
    private ActivityDoctorBinding(@NonNull RelativeLayout rootView,
        @NonNull PSIconifyTextButton appointmentBtt, @NonNull PSIconifyTextButton chatBtt,
        @NonNull PSTextView docAge, @NonNull PSTextView docAges, @NonNull PSTextView docDegree,
        @NonNull PSTextView docDegreeNumber, @NonNull LinearLayout docInfo,
        @NonNull PSTextView docLanguage, @NonNull PSTextView docName, @NonNull PSTextView docOb,
        @NonNull PSTextView docObChat, @NonNull PSTextView docPayment,
        @NonNull PSTextView docPaymentChat, @NonNull ImageView docPic,
        @NonNull LinearLayout llInfoAppointment, @NonNull LinearLayout llInfoChat,
        @NonNull PSBarIcon miniCv, @NonNull LinearLayout specialtyContent,
        @NonNull BarSimpleBinding toolbarInclude) {
        this.rootView = rootView;
        this.appointmentBtt = appointmentBtt;
        this.chatBtt = chatBtt;
        this.docAge = docAge;
        this.docAges = docAges;
        this.docDegree = docDegree;
        this.docDegreeNumber = docDegreeNumber;
        this.docInfo = docInfo;
        this.docLanguage = docLanguage;
        this.docName = docName;
        this.docOb = docOb;
        this.docObChat = docObChat;
        this.docPayment = docPayment;
        this.docPaymentChat = docPaymentChat;
        this.docPic = docPic;
        this.llInfoAppointment = llInfoAppointment;
        this.llInfoChat = llInfoChat;
        this.miniCv = miniCv;
        this.specialtyContent = specialtyContent;
        this.toolbarInclude = toolbarInclude;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the inflated root gets no parent-derived layout params and is not attached,
     * so the caller must place getRoot() itself.
     */
    @NonNull
    public static ActivityDoctorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDoctorBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is fixed to false so LayoutInflater uses parent only to build layout
        // params for the root. Attaching is done by hand below because inflating with attach set
        // would return the parent, and bind must receive the layout's own root.
        View root = inflater.inflate(R.layout.activity_doctor, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDoctorBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one is reported below.
        int id;
        // A lookup that finds nothing breaks out of this labeled block with id still holding the
        // failing resource id, which skips the return. A complete pass returns from inside the
        // block, so the code after it runs only on failure.
        missingId: {
            id = R.id.appointmentBtt;
            // findViewById searches rootView and its descendants. The result is assigned to a
            // typed local, so a view that has this id but is of another class fails with
            // ClassCastException rather than the missing-view error.
            PSIconifyTextButton appointmentBtt = rootView.findViewById(id);
            if (appointmentBtt == null) {
                break missingId;
            }

            id = R.id.chatBtt;
            PSIconifyTextButton chatBtt = rootView.findViewById(id);
            if (chatBtt == null) {
                break missingId;
            }

            id = R.id.doc_age;
            PSTextView docAge = rootView.findViewById(id);
            if (docAge == null) {
                break missingId;
            }

            id = R.id.doc_ages;
            PSTextView docAges = rootView.findViewById(id);
            if (docAges == null) {
                break missingId;
            }

            id = R.id.doc_degree;
            PSTextView docDegree = rootView.findViewById(id);
            if (docDegree == null) {
                break missingId;
            }

            id = R.id.doc_degree_number;
            PSTextView docDegreeNumber = rootView.findViewById(id);
            if (docDegreeNumber == null) {
                break missingId;
            }

            id = R.id.doc_info;
            LinearLayout docInfo = rootView.findViewById(id);
            if (docInfo == null) {
                break missingId;
            }

            id = R.id.doc_language;
            PSTextView docLanguage = rootView.findViewById(id);
            if (docLanguage == null) {
                break missingId;
            }

            id = R.id.doc_name;
            PSTextView docName = rootView.findViewById(id);
            if (docName == null) {
                break missingId;
            }

            id = R.id.doc_ob;
            PSTextView docOb = rootView.findViewById(id);
            if (docOb == null) {
                break missingId;
            }

            id = R.id.doc_ob_chat;
            PSTextView docObChat = rootView.findViewById(id);
            if (docObChat == null) {
                break missingId;
            }

            id = R.id.doc_payment;
            PSTextView docPayment = rootView.findViewById(id);
            if (docPayment == null) {
                break missingId;
            }

            id = R.id.doc_payment_chat;
            PSTextView docPaymentChat = rootView.findViewById(id);
            if (docPaymentChat == null) {
                break missingId;
            }

            id = R.id.docPic;
            ImageView docPic = rootView.findViewById(id);
            if (docPic == null) {
                break missingId;
            }

            id = R.id.ll_info_appointment;
            LinearLayout llInfoAppointment = rootView.findViewById(id);
            if (llInfoAppointment == null) {
                break missingId;
            }

            id = R.id.ll_info_chat;
            LinearLayout llInfoChat = rootView.findViewById(id);
            if (llInfoChat == null) {
                break missingId;
            }

            id = R.id.miniCv;
            PSBarIcon miniCv = rootView.findViewById(id);
            if (miniCv == null) {
                break missingId;
            }

            id = R.id.specialty_content;
            LinearLayout specialtyContent = rootView.findViewById(id);
            if (specialtyContent == null) {
                break missingId;
            }

            id = R.id.toolbar_include;
            // The include is fetched as a plain View and then wrapped, because its typed fields
            // live in BarSimpleBinding; BarSimpleBinding.bind runs only after this null check
            // passes.
            View toolbarInclude = rootView.findViewById(id);
            if (toolbarInclude == null) {
                break missingId;
            }
            BarSimpleBinding binding_toolbarInclude = BarSimpleBinding.bind(toolbarInclude);

            // The cast assumes the layout root is a RelativeLayout. Any other root passed to bind
            // fails here with ClassCastException, after all the lookups have succeeded.
            return new ActivityDoctorBinding((RelativeLayout) rootView, appointmentBtt, chatBtt,
                docAge, docAges, docDegree, docDegreeNumber, docInfo, docLanguage, docName, docOb,
                docObChat, docPayment, docPaymentChat, docPic, llInfoAppointment, llInfoChat,
                miniCv, specialtyContent, binding_toolbarInclude);
        }
        // Example: if doc_age is absent, the block breaks with id equal to R.id.doc_age.
        // getResourceName then returns the package:type/entry name ending in id/doc_age, and the
        // message becomes "Missing required view with ID: " followed by that name.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers of bind or inflate never receive a
        // partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
