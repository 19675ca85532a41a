/*
 * Shows a dialog in which the user types a code, displaying the user's phone number when
 * Utils.isValid accepts it. When the validate button is pressed, the trimmed code goes to the
 * listener together with the user, and then the dialog dismisses itself. The listener and user are
 * set only through the constructor or newInstance and are never saved in arguments. So an instance
 * the system recreates has neither, and it closes in onCreate. onResume resizes and centres the
 * window each time it runs.
 */
package ar.com.dorravan.doc24commons.fragments;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.databinding.FragmentDialogVerificationCodeBinding;
import ar.com.dorravan.doc24commons.interfaces.VerificationCodeListener;
import ar.com.dorravan.doc24commons.model.User;
import ar.com.dorravan.doc24commons.utils.Utils;

/**
 * Asks for the code sent to the patient's phone and hands it to the listener, which verifies it.
 */
public class VerificationCodeDialogFragment extends DialogFragment {

    private VerificationCodeListener listener;
    private User user;

    private FragmentDialogVerificationCodeBinding binding;

    /**
     * Used when the framework recreates the fragment; listener and user stay null, which makes
     * onCreate dismiss the dialog.
     */
    public VerificationCodeDialogFragment() {
    }

    public VerificationCodeDialogFragment(VerificationCodeListener listener, User user) {
        this.listener = listener;
        this.user = user;
    }

    public static VerificationCodeDialogFragment newInstance(VerificationCodeListener listener, User user) {
        return new VerificationCodeDialogFragment(listener, user);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Theme_AppCompat_Light_Dialog);

        // Recreated by the system without its listener: nothing to verify with
        if (listener == null) dismissAllowingStateLoss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        binding = FragmentDialogVerificationCodeBinding.inflate(inflater, container, false);

        // With no user, or a number that isValid rejects, the layout's own text stays in place.
        if (user != null && Utils.isValid(user.numero_telefono))
            binding.tvVerificationCode.setText(user.numero_telefono);

        binding.btnCodeValidate.setOnClickListener(v -> validateCode());

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Resizing needs both a dialog and its window; if either is missing, the window is left as
        // it is.
        Window window = getDialog() != null ? getDialog().getWindow() : null;
        if (window != null) {
            // The width is 90% of the screen, so a screen 1080 pixels wide gives 972; the height
            // wraps the content.
            window.setLayout((int) (getResources().getDisplayMetrics().widthPixels * 0.9f), ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);
        }
    }

    private void validateCode() {
        String code = binding.etVerificationCode.getText().toString().trim();

        // A code that Utils.isValid rejects flags the field, moves focus to it and keeps the
        // dialog open.
        if (!Utils.isValid(code)) {
            binding.etVerificationCode.setError(getString(R.string.must_write_code));
            binding.etVerificationCode.requestFocus();
            return;
        }

        Utils.hideKeyboard(requireContext(), requireView());

        // The dialog closes right after handing the code over, whatever the listener then does
        // with it.
        listener.validateVerificationCode(user, code);
        dismissAllowingStateLoss();
    }
}
