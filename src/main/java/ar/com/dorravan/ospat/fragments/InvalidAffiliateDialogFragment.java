/*
 * Shows a dialog with no title, inflated from fragment_invalid_affiliate_dialog, whose one button
 * dismisses it. onCreate sets the style, onCreateView inflates, binds with ButterKnife and wires
 * the button by id, and onResume resizes the dialog window once it exists.
 */
package ar.com.dorravan.ospat.fragments;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;

import ar.com.dorravan.ospat.R;

import butterknife.ButterKnife;

/**
 * Tells the person trying to sign up that the phone and document given do not belong to an affiliate.
 * Its only button closes it, so the membership step can be filled again.
 */
public class InvalidAffiliateDialogFragment extends DialogFragment {

    Button btnMembershipInvalid;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set before the dialog is created, which happens after onCreate, so
        // setting it in onCreateView would be too late.
        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_DeviceDefault_Light_Dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_invalid_affiliate_dialog, container, false);
        ButterKnife.bind(this, view);
        btnMembershipInvalid = view.findViewById(R.id.btn_membership_invalid);
        // The method reference ignores the clicked view; the handler only dismisses.
        btnMembershipInvalid.setOnClickListener(this::btnMembershipInvalid);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // getDialog() is null when the fragment is shown as a plain view and not as a dialog,
        // hence the guard. For example, on a screen 1080 px wide the width becomes 972 px, and the
        // height wraps its content.
        Window window = getDialog() != null ? getDialog().getWindow() : null;
        if (window != null) {
            window.setLayout((int) (getResources().getDisplayMetrics().widthPixels * 0.90f), ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);
        }
    }

    public void btnMembershipInvalid(View view) {
        // dismissAllowingStateLoss still closes the dialog after the host's state is saved, where
        // dismiss would throw.
        dismissAllowingStateLoss();
    }
}
