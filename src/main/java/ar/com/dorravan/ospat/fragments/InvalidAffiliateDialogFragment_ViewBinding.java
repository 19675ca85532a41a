/*
 * Connects an InvalidAffiliateDialogFragment to its inflated layout. The constructor finds the
 * membership button under source, stores it in the fragment's btnMembershipInvalid field and sends
 * its clicks to the fragment's method of the same name. unbind later drops those references, so it
 * must follow construction and may run only once.
 */
package ar.com.dorravan.ospat.fragments;

import android.view.View;
import android.widget.Button;

import ar.com.dorravan.ospat.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class InvalidAffiliateDialogFragment_ViewBinding implements Unbinder {

    private InvalidAffiliateDialogFragment target;

    /**
     * Kept so unbind can still detach the click listener after the fragment's field has been
     * nulled.
     */
    private View btnMembershipInvalidView;

    public InvalidAffiliateDialogFragment_ViewBinding(final InvalidAffiliateDialogFragment target, View source) {
        this.target = target;

        // Throws if the id is absent from source, so a layout without the button fails at bind
        // time rather than on the first click.
        View view = Utils.findRequiredView(source, R.id.btn_membership_invalid, "field 'btnMembershipInvalid' and method 'btnMembershipInvalid'");
        target.btnMembershipInvalid = Utils.castView(view, R.id.btn_membership_invalid, "field 'btnMembershipInvalid'", Button.class);
        btnMembershipInvalidView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.btnMembershipInvalid(view);
            }
        });
    }

    @Override
    public void unbind() {
        InvalidAffiliateDialogFragment target = this.target;
        // A null target means the bindings were already cleared, so a second unbind throws instead
        // of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnMembershipInvalid = null;

        btnMembershipInvalidView.setOnClickListener(null);
        btnMembershipInvalidView = null;
    }
}
