/*
 * Connects the cancellation dialog's views and three buttons to the fragment. The constructor
 * finds each required view by id in the inflated layout, assigns it to the matching field, and
 * attaches debouncing click listeners that call the confirm, schedule-appointment and close
 * handlers. unbind reverses this by nulling the fragment fields and detaching the listeners. It
 * may run only once per binding: a second call finds target null and throws.
 */
package ar.com.dorravan.doc24commons.fragments;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.elements.PSEditText;
import ar.com.dorravan.doc24commons.elements.PSRate;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CancelConsultationDialogFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields are filled. It is null after unbind, which is how a repeated
     * unbind is detected.
     */
    private CancelConsultationDialogFragment target;

    /**
     * The button views are kept so that unbind can clear their listeners.
     */
    private View view1249;
    private View view1250;
    private View view1247;

    @UiThread
    public CancelConsultationDialogFragment_ViewBinding(final CancelConsultationDialogFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup requires the view to exist; the quoted field name identifies it in the
        // failure when the id is missing or the view has another type.
        target.spCancelConsultationCause    = Utils.findRequiredViewAsType(source, R.id.spCancelConsultationCause, "field 'spCancelConsultationCause'", Spinner.class);
        target.etDetailCancelConsultation   = Utils.findRequiredViewAsType(source, R.id.etDetailCancelConsultation, "field 'etDetailCancelConsultation'", PSEditText.class);
        target.experienceRate               = Utils.findRequiredViewAsType(source, R.id.experienceRate, "field 'experienceRate'", PSRate.class);
        target.rlScheduleAppointment        = Utils.findRequiredViewAsType(source, R.id.rl_appointment, "field 'rlScheduleAppointment'", RelativeLayout.class);
        target.rlCauseCancel                = Utils.findRequiredViewAsType(source, R.id.rl_cause_cancel, "field 'rlCauseCancel'", RelativeLayout.class);

        view = Utils.findRequiredView(source, R.id.btnConfirmCancelConsultation, "method 'confirmCancelConsultation'");
        view1249 = view;
        // DebouncingOnClickListener drops rapid repeat taps, so the handler does not start twice
        // from a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) { target.confirmCancelConsultation(); }
        });

        view = Utils.findRequiredView(source, R.id.btnScheduleAppointment, "method 'scheduleAppointment'");
        view1250 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) { target.scheduleAppointment(); }
        });

        view = Utils.findRequiredView(source, R.id.btnCloseCancelConsultationDialog, "method 'closeCancelConsultationDialog'");
        view1247 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) { target.closeCancelConsultationDialog(); }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A local copy lets the fields be cleared after this.target has already been reset.
        CancelConsultationDialogFragment target = this.target;

        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.spCancelConsultationCause    = null;
        target.etDetailCancelConsultation   = null;
        target.experienceRate               = null;
        target.rlScheduleAppointment        = null;
        target.rlCauseCancel                = null;

        // Detaching the listeners means the buttons no longer hold the fragment through the
        // anonymous listener classes.
        view1249.setOnClickListener(null);
        view1249 = null;

        view1250.setOnClickListener(null);
        view1250 = null;

        view1247.setOnClickListener(null);
        view1247 = null;
    }
}
