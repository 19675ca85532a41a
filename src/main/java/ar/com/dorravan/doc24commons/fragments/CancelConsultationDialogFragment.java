/*
 * Shows a cancellation dialog over a WaitingRoomActivity that collects a cancellation cause,
 * optional detail text and an experience rating, then hands them to the activity. The constructor
 * stores the caller's causes list and appointment flag. onCreate closes the dialog early when
 * there is no host activity or no current user. onCreateView binds the views, fills the cause
 * spinner through setCauses and hides the appointment block when the flag is 0. setCauses puts a
 * placeholder with id -1 at index 0 of both the causes list and the string list, so a spinner
 * position indexes straight into the causes list on confirm.
 */
package ar.com.dorravan.doc24commons.fragments;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import ar.com.dorravan.doc24commons.CommonApp;
import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.R2;
import ar.com.dorravan.doc24commons.activities.WaitingRoomActivity;
import ar.com.dorravan.doc24commons.elements.PSEditText;
import ar.com.dorravan.doc24commons.elements.PSRate;
import ar.com.dorravan.doc24commons.model.CancelConsultationCauses;
import ar.com.dorravan.doc24commons.model.InfoCancelConsultation;
import ar.com.dorravan.doc24commons.model.User;
import ar.com.dorravan.doc24commons.utils.Utils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;

public class CancelConsultationDialogFragment extends DialogFragment {
    /**
     * Starts empty, but the constructor replaces it with the caller's list, which setCauses then
     * changes by inserting the placeholder at index 0.
     */
    private ArrayList<CancelConsultationCauses> causesCancelConsultation                 = new ArrayList<>();
    /**
     * Display strings backing the spinner adapter, kept in the same order as
     * causesCancelConsultation so a selected position maps to the matching cause.
     */
    private ArrayList<String> causesString                                               = new ArrayList<>();

    private ArrayAdapter<String> causesStringAdapter;

    /**
     * A value of 0 hides the schedule-appointment block in onCreateView; any other value leaves it
     * visible.
     */
    private int showAppointment;

    private Context context;

    @BindView(R2.id.spCancelConsultationCause)      Spinner spCancelConsultationCause;
    @BindView(R2.id.etDetailCancelConsultation)     PSEditText etDetailCancelConsultation;
    @BindView(R2.id.experienceRate)                 PSRate experienceRate;
    @BindView(R2.id.rl_appointment)                 RelativeLayout rlScheduleAppointment;
    @BindView(R2.id.rl_cause_cancel)                RelativeLayout rlCauseCancel;

    private User user;

    public CancelConsultationDialogFragment() {}

    /**
     * The causes list is kept by reference. A fragment built through the empty constructor gets
     * none of these values: no causes and an appointment flag of 0.
     */
    public CancelConsultationDialogFragment(Context context,
                                            InfoCancelConsultation infoCancelConsultation) {
        this.showAppointment = infoCancelConsultation.is_appointment_allowed;
        this.causesCancelConsultation = infoCancelConsultation.causes;
        this.context = context;
    }

    public static CancelConsultationDialogFragment newInstance(Context context,
                                                               InfoCancelConsultation infoCancelConsultation) {
        return new CancelConsultationDialogFragment(context, infoCancelConsultation);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Theme_AppCompat_Light_Dialog);

        // Stops before reading the user when the fragment has no host activity.
        if (getActivity() == null) {
            dismissAllowingStateLoss();
            return;
        }

        user = CommonApp.controller().getCurrentUser();

        // Without a current user, the dialog shows a generic error and closes.
        if (user == null) {
            Utils.Toast(context, R.string.error_generic);
            dismissAllowingStateLoss();
            return;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        if (window != null) {
            // The width is 95% of the screen; for example, a 1080-pixel-wide screen gives a
            // 1026-pixel dialog, and the height wraps the content.
            window.setLayout((int) (getResources().getDisplayMetrics().widthPixels * 0.95f), ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_dialog_cancel_consultation, container, false);

        ButterKnife.bind(this, view);

        // Must run after ButterKnife.bind, because it uses the bound spinner and cause layout.
        setCauses();

        if (showAppointment == 0) {
            rlScheduleAppointment.setVisibility(View.GONE);
        }

        return view;
    }

    private void setCauses() {
        // With no causes, the whole cause section is hidden; confirmCancelConsultation checks the
        // same condition and cancels without a cause or a rating.
        if (causesCancelConsultation == null || causesCancelConsultation.isEmpty()) {
            rlCauseCancel.setVisibility(View.GONE);

            return;
        }

        // The adapter wraps causesString itself, so the strings added below appear once
        // notifyDataSetChanged runs.
        causesStringAdapter = new ArrayAdapter<>(context, R.layout.element_psspinner, causesString);
        causesStringAdapter.setDropDownViewResource(R.layout.element_psspinner_open);
        spCancelConsultationCause.setAdapter(causesStringAdapter);

        for (CancelConsultationCauses causeItem : causesCancelConsultation) {
            causesString.add(causeItem.cause);
        }

        // The placeholder prompts a choice, and its id of -1 lets confirm reject it. For example,
        // causes [A, B] become [placeholder, A, B], and the initial position 0 shows the
        // placeholder.
        CancelConsultationCauses cause = new CancelConsultationCauses();
        cause.cause = getString(R.string.select_consultation_cause);
        cause.id = -1;

        causesCancelConsultation.add(0, cause);
        causesString.add(0, cause.cause);

        causesStringAdapter.notifyDataSetChanged();
    }

    @OnClick(R2.id.btnConfirmCancelConsultation)
    public void confirmCancelConsultation() {
        // This path applies only when there were no causes: the activity cancels with no cause,
        // detail or rating. Once setCauses has added the placeholder, the list is never empty
        // here.
        if (causesCancelConsultation == null || causesCancelConsultation.isEmpty()) {
            ((WaitingRoomActivity) getActivity()).cancelConsultation();
            dismissAllowingStateLoss();
            return;
        }

        // The spinner position indexes causesCancelConsultation directly, which relies on both
        // lists sharing the same order with the placeholder at 0.
        CancelConsultationCauses cause = causesCancelConsultation.get(spCancelConsultationCause.getSelectedItemPosition());
        // The detail falls back to an empty string when Utils.isValid rejects the trimmed text.
        String detail = Utils.isValid(etDetailCancelConsultation.getText().toString().trim()) ? etDetailCancelConsultation.getText().toString().trim() : "";

        // The placeholder is still selected, so a hint is shown and the dialog stays open.
        if (cause.id == -1) {
            Utils.Toast(context, R.string.please_select_a_cause);
            return;
        }

        double rate = experienceRate.getRate();

        // A rating of 0 counts as not rated, and the dialog stays open.
        if (rate == 0) {
            Utils.Toast(context, R.string.rate_your_experience);
            return;
        }

        if (getActivity() != null) {
            ((WaitingRoomActivity) getActivity()).cancelConsultation(
                    cause.id,
                    detail,
                    rate
            );
        } else {
            Utils.Toast(context, R.string.error_getting_consultation_virtual_id);
        }

        // Closes whether or not the activity received the cancellation.
        dismissAllowingStateLoss();
    }

    /**
     * Leaves this dialog open; the activity handles the follow-up confirmation.
     */
    @OnClick(R2.id.btnScheduleAppointment)
    public void scheduleAppointment() {
        ((WaitingRoomActivity) getActivity()).confirmCancelAndScheduleAppointmentDialog();
    }

    @OnClick(R2.id.btnCloseCancelConsultationDialog)
    public void closeCancelConsultationDialog() { dismissAllowingStateLoss(); }
}
