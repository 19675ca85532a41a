/*
 * Shows a confirmation dialog about the consultation held in the static CONSULTATION field, which
 * a caller must set before showing it. onCreateView inflates the layout, makes the dialog
 * non-cancelable and binds the views. onViewCreated dismisses at once if no consultation is set;
 * otherwise it fills each text view only from fields that pass Utils.isValid. onResume sizes and
 * centers the window. Confirming asks the host activity, which must implement PSMainActivity, to
 * call and then dismisses; cancelling only dismisses.
 */
package ar.com.dorravan.doc24commons.fragments;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;

import ar.com.dorravan.doc24commons.CommonApp;
import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.R2;
import ar.com.dorravan.doc24commons.elements.PSTextView;
import ar.com.dorravan.doc24commons.interfaces.PSMainActivity;
import ar.com.dorravan.doc24commons.model.Consultation;
import ar.com.dorravan.doc24commons.utils.Utils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class OpenConsultationDialogFragment extends DialogFragment {

    @BindView(R2.id.layoutOngoingTitle)
    View dialogTitle;

    @BindView(R2.id.consultation_date)
    PSTextView txtConsultationDate;
    @BindView(R2.id.consultation_patient)
    PSTextView txtConsultationPatient;
    @BindView(R2.id.consultation_speciaty)
    PSTextView txtConsultationSpcialty;
    @BindView(R2.id.consultation_reason)
    PSTextView txtConsultationReason;

    /**
     * Static, so one value is shared by every instance and kept after dismissal; it must be
     * assigned before the dialog is shown, and null makes onViewCreated dismiss immediately.
     */
    public static Consultation CONSULTATION;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_DeviceDefault_Dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_open_consultation, container, false);
        // Taps outside the dialog and the back key do not close it, so only the two buttons end
        // it.
        setCancelable(false);
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Returning right after dismiss keeps the field reads below from dereferencing a null
        // consultation.
        if (CONSULTATION == null){
            dismiss();
            return;
        }

        if (CommonApp.BRAND == 13)
            dialogTitle.setBackgroundColor(getResources().getColor(R.color.colorAccent));

        if (Utils.isValid(CONSULTATION.date)){
            // substring(0,10) keeps only the first ten characters, so anything after them is not
            // shown, and the date must be at least ten characters long.
            txtConsultationDate.setText(Utils.DateFormatter(CONSULTATION.date.substring(0,10),getString(R.string.date_format)));
        }
        // The patient line is set only when both the first and last name are valid; otherwise the
        // layout's text stays.
        if (Utils.isValid(CONSULTATION.pacientName) && Utils.isValid(CONSULTATION.pacientLastName)){
            txtConsultationPatient.setText(String.format(getString(R.string.name_lastname), CONSULTATION.pacientName, CONSULTATION.pacientLastName));
        }
        if (Utils.isValid(CONSULTATION.specialtyName)){
            txtConsultationSpcialty.setText(CONSULTATION.specialtyName);
        }
        if (Utils.isValid(CONSULTATION.reason)){
            txtConsultationReason.setText(CONSULTATION.reason);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        Window window = getDialog().getWindow();

        // Width is 90% of the screen, e.g. 1080 px gives 972 px, and height wraps the content; the
        // dialog window exists by onResume.
        window.setLayout((int) (getResources().getDisplayMetrics().widthPixels * 0.90f), ViewGroup.LayoutParams.WRAP_CONTENT);

        window.setGravity(Gravity.CENTER);
    }

    /**
     * The cast throws ClassCastException unless the host activity implements PSMainActivity;
     * dismissAllowingStateLoss closes the dialog even after the activity's state is saved.
     */
    @OnClick(R2.id.confirm_case) public void confirmCase(View view){
        ((PSMainActivity) getActivity()).call();
        dismissAllowingStateLoss();
    }

    @OnClick(R2.id.cancel_case) public void cancelCase(View view){
        dismiss();
    }

}
