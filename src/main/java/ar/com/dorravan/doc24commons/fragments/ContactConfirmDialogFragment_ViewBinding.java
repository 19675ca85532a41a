/*
 * Connects the contact-confirm dialog's two text fields, country spinner and two buttons to the
 * fragment. The constructor finds each required view, assigns the fields and attaches debouncing
 * listeners that call the confirm and cancel handlers. unbind clears the fields and listeners, and
 * it throws if called again once target is null.
 */
package ar.com.dorravan.doc24commons.fragments;

import android.view.View;
import android.widget.Spinner;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.elements.PSEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ContactConfirmDialogFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the binding as cleared.
     */
    private ContactConfirmDialogFragment target;

    private View view1242;
    private View view1254;

    @UiThread
    public ContactConfirmDialogFragment_ViewBinding(final ContactConfirmDialogFragment target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails with the quoted field name when the id is missing or the view
        // has the wrong type.
        target.etContactConfirmPhone    = Utils.findRequiredViewAsType(source, R.id.etContactConfirmPhone, "field 'etContactConfirmPhone'", PSEditText.class);
        target.etContactConfirmEmail    = Utils.findRequiredViewAsType(source, R.id.etContactConfirmEmail, "field 'etContactConfirmEmail'", PSEditText.class);
        target.spInternationalPhoneCode = Utils.findRequiredViewAsType(source, R.id.spInternationalPhoneCode, "field 'spInternationalPhoneCode'", Spinner.class);

        // The confirm button calls the handler named confirmCancelConsultation, and the cancel
        // button calls closeCancelConsultationDialog.
        view = Utils.findRequiredView(source, R.id.btnContactConfirm, "method 'confirmCancelConsultation'");
        view1242 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) { target.confirmCancelConsultation(); }
        });

        view = Utils.findRequiredView(source, R.id.btnCancelContactConfirm, "method 'closeCancelConsultationDialog'");
        view1254 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) { target.closeCancelConsultationDialog(); }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ContactConfirmDialogFragment target = this.target;

        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.etContactConfirmPhone    = null;
        target.etContactConfirmEmail    = null;
        target.spInternationalPhoneCode = null;

        // Clearing the listeners drops the buttons' references to the fragment.
        view1242.setOnClickListener(null);
        view1242 = null;

        view1254.setOnClickListener(null);
        view1254 = null;
    }
}
