/*
 * A dialog that shows an authorized practice's HTML message with tappable links, and a button that
 * runs a callback passed in by the caller. The practice comes from a static field, which must be
 * set before the view is created, because onCreateView reads its message and isAppointmentAllowed.
 * ButterKnife binds the text view, the schedule button and both click handlers in onCreateView.
 * Both buttons close the dialog with dismissAllowingStateLoss, and the schedule button runs the
 * callback first.
 */
package ar.com.dorravan.doc24commons.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;

import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.R2;
import ar.com.dorravan.doc24commons.elements.PSTextView;
import ar.com.dorravan.doc24commons.model.AuthorizedPractice;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.concurrent.Callable;

public class ScheduleAppointmentDialogFragment extends DialogFragment {

    /**
     * Static, so every instance shows whichever practice was assigned last.
     */
    public static AuthorizedPractice authorizedPractice;
    @BindView(R2.id.tvScheduleAppointment)
    PSTextView tvScheduleAppointment;
    @BindView(R2.id.btnScheduleAppointment)
    Button btnScheduleAppointment;
    private Context context;
    /**
     * Only the two-argument constructor, reached through newInstance, sets context and this
     * callback.
     */
    private Callable<Void> functionToCall;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_DeviceDefault_Dialog);
    }

    public ScheduleAppointmentDialogFragment() {
    }

    public ScheduleAppointmentDialogFragment(Context context, final Callable<Void> functionToCall) {
        this.context = context;
        this.functionToCall = functionToCall;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View v = inflater.inflate(R.layout.fragment_schdeule_appointment_dialog, container, false);
        // Binding must come before the next lines, which use the bound fields.
        ButterKnife.bind(this, v);
        tvScheduleAppointment.setText(Html.fromHtml(authorizedPractice.message));
        tvScheduleAppointment.setMovementMethod(LinkMovementMethod.getInstance());
        // Only the value 0 hides the schedule button; any other value leaves it visible.
        if (authorizedPractice.isAppointmentAllowed == 0) {
            btnScheduleAppointment.setVisibility(View.GONE);
        }
        return v;
    }

    @OnClick(R2.id.btnCloseDialog)
    public void closeDialog() {
        // Allowing state loss lets the dialog close even after the host has saved its state.
        dismissAllowingStateLoss();

    }

    @OnClick(R2.id.btnScheduleAppointment)
    public void openSchedule() {
        try {
            // Any exception from the callback is printed, and the finally block still dismisses
            // the dialog.
            functionToCall.call();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Window window = getDialog().getWindow();
        // Width is 90 percent of the screen, for example 972 px on a 1080 px wide display, and
        // height wraps the content.
        window.setLayout((int) (getResources().getDisplayMetrics().widthPixels * 0.9f), ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
    }

    public static ScheduleAppointmentDialogFragment newInstance(Context context, final Callable<Void> functionToCall) {
        return new ScheduleAppointmentDialogFragment(context, functionToCall);
    }
}
