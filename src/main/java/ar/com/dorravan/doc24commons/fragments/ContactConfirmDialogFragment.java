/*
 * Shows a dialog asking the user to confirm a phone number, its country code and an email before
 * an action continues. The constructor stores the user, the prefill email and phone, the country
 * code list, a Callable and a ContactConfirmListener. onCreateView prefills values that pass
 * validation and fills the country spinner with a placeholder at index 0. On confirm, validate
 * checks the inputs and stores the chosen code and number; the listener then receives them and is
 * told the dialog is no longer shown, and the Callable runs. On cancel, only the last two steps
 * happen.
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
import android.widget.Spinner;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.R2;
import ar.com.dorravan.doc24commons.elements.PSEditText;
import ar.com.dorravan.doc24commons.interfaces.ContactConfirmListener;
import ar.com.dorravan.doc24commons.model.CountryCodes;
import ar.com.dorravan.doc24commons.model.Phone;
import ar.com.dorravan.doc24commons.model.User;
import ar.com.dorravan.doc24commons.utils.Utils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public class ContactConfirmDialogFragment extends DialogFragment {
    /**
     * Replaced by the caller's list, which setCountryCodes changes by inserting a placeholder at
     * index 0.
     */
    private ArrayList<CountryCodes> countryCodes = new ArrayList<>();
    private ArrayList<String> countryCodesString = new ArrayList<>();

    private ArrayAdapter<String> countryCodesStringAdapter;

    /**
     * Set only when validate passes, then passed to the listener.
     */
    private int selectedCountryCode;

    private String phoneNumber;
    private String email;

    private Phone phone;
    private Context context;

    private Callable<Void> functionToCall;
    private ContactConfirmListener listener;

    @BindView(R2.id.spInternationalPhoneCode)
    Spinner spInternationalPhoneCode;
    @BindView(R2.id.etContactConfirmPhone)
    PSEditText etContactConfirmPhone;
    @BindView(R2.id.etContactConfirmEmail)
    PSEditText etContactConfirmEmail;

    private User user;

    public ContactConfirmDialogFragment() {
    }

    /**
     * Nothing is saved into a Bundle, so the empty constructor leaves listener null, and onCreate
     * then closes the dialog.
     */
    public ContactConfirmDialogFragment(Context context, User user, String email, Phone phone, ArrayList<CountryCodes> countryCodes, Callable<Void> functionToCall, ContactConfirmListener listener) {
        this.context            = context;
        this.email              = email;
        this.phone              = phone;
        this.user               = user;
        this.countryCodes       = countryCodes;
        this.functionToCall     = functionToCall;
        this.listener           = listener;
    }

    public static ContactConfirmDialogFragment newInstance(Context context, User user, String email, Phone phoneNumber, ArrayList<CountryCodes> countryCodes, final Callable<Void> functionToCall, ContactConfirmListener listener) {
        return new ContactConfirmDialogFragment(context, user, email, phoneNumber, countryCodes, functionToCall, listener);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Theme_AppCompat_Light_Dialog);

        // Closes early when there is no host activity or no listener, because both buttons call
        // the listener.
        if (getActivity() == null || listener == null) dismissAllowingStateLoss();
    }

    @Override
    public void onResume() {
        super.onResume();

        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        if (window != null) {
            // The width is 90% of the screen; for example, 1080 pixels give a 972-pixel dialog.
            window.setLayout((int) (getResources().getDisplayMetrics().widthPixels * 0.9f), ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_dialog_contact_confirm, container, false);

        ButterKnife.bind(this, view);

        // Without a saved phone, nothing is prefilled, and code 0 selects the placeholder unless
        // some country has code 0.
        if (phone == null) {
            setCountryCodes(0);
            return view;
        }

        // The email is prefilled only when it passes Utils.IsValidEmail.
        if (Utils.IsValidEmail(email)) etContactConfirmEmail.setText(email);
        if (Utils.isValid(phone.phoneNumber)) etContactConfirmPhone.setText(phone.phoneNumber);

        setCountryCodes(phone.code);

        return view;
    }

    /**
     * Example: for codes [{10, "A"}, {20, "B"}] and selectedCode 20, the strings become [A, B] and
     * position is 1. After the placeholder is inserted, the strings are [placeholder, A, B], and
     * selection 2 picks B. With no match, position stays -1 and selection 0 is the placeholder.
     */
    private void setCountryCodes(int selectedCode) {
        if (countryCodes == null || countryCodes.isEmpty()) return;

        countryCodesStringAdapter = new ArrayAdapter<>(context, R.layout.element_psspinner, countryCodesString);
        countryCodesStringAdapter.setDropDownViewResource(R.layout.element_psspinner_open);
        spInternationalPhoneCode.setAdapter(countryCodesStringAdapter);

        int position = -1;

        for (CountryCodes code : countryCodes) {
            countryCodesString.add(code.detail);

            // indexOf finds the first equal text, so duplicate detail strings resolve to the
            // earliest one, and a later code match overwrites an earlier one.
            if (code.code == selectedCode) position = countryCodesString.indexOf(code.detail);
        }

        CountryCodes code = new CountryCodes();
        code.detail = getString(R.string.country);
        code.code = -1;

        // Both lists gain the placeholder at 0, so a spinner position maps to the same entry of
        // countryCodes in validate.
        countryCodes.add(0, code);
        countryCodesString.add(0, code.detail);

        // Shift past the placeholder entry inserted at the top
        spInternationalPhoneCode.setSelection(position + 1);

        countryCodesStringAdapter.notifyDataSetChanged();
    }

    @OnClick(R2.id.btnContactConfirm)
    public void confirmCancelConsultation() {
        // validate also writes the email into user; on failure, the dialog stays open.
        if (!validate()) return;

        Utils.hideKeyboard(requireContext(), requireView());

        // The listener receives the user, code and number before the Callable runs.
        listener.executeNextAction(user, selectedCountryCode, phoneNumber);
        listener.updateDialogShown(false);

        dismiss();

        // Exceptions from the Callable are printed and swallowed, and the dialog is closed either
        // way.
        try {
            functionToCall.call();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            dismissAllowingStateLoss();
        }
    }

    @OnClick(R2.id.btnCancelContactConfirm)
    public void closeCancelConsultationDialog() {
        // Cancel still runs the Callable, but passes no contact data to the listener.
        listener.updateDialogShown(false);

        try {
            functionToCall.call();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            dismissAllowingStateLoss();
        }
    }

    private boolean validate() {
        // This local phone shadows the field; this.phone below refers to the saved Phone.
        String phone    = etContactConfirmPhone.getText().toString().trim();
        this.email     = etContactConfirmEmail.getText().toString().trim();

        CountryCodes countryCode;

        // With a list, the spinner position indexes countryCodes and the -1 placeholder is
        // rejected. Without a list, the code falls back to the saved phone's code when it is
        // positive, or to 0 otherwise.
        if (countryCodes != null && !countryCodes.isEmpty()) {
            countryCode = countryCodes.get(spInternationalPhoneCode.getSelectedItemPosition());

            if (countryCode.code == -1) {
                Utils.Toast(context, R.string.select_country_code);
                return false;
            }
        } else {
            countryCode = new CountryCodes();
            countryCode.code = 0;

            if (this.phone != null && this.phone.code > 0) countryCode.code = this.phone.code;
        }

        // The checks run in order: phone present, email present, email format. The first failure
        // flags its field, focuses it and stops.
        if (!Utils.isValid(phone)) {
            etContactConfirmPhone.setError(getString(R.string.required_field));
            etContactConfirmPhone.requestFocus();

            return false;
        }

        if (!Utils.isValid(email)) {
            etContactConfirmEmail.setError(getString(R.string.required_field));
            etContactConfirmEmail.requestFocus();

            return false;
        }

        if (!Utils.IsValidEmail(email)) {
            etContactConfirmEmail.setError(getString(R.string.wrong_email_value));
            etContactConfirmEmail.requestFocus();

            return false;
        }

        // Reached only when every check passes. The results are stored for the confirm handler,
        // and the email is written into the shared user object.
        selectedCountryCode = countryCode.code;
        phoneNumber = phone;

        user.email = email;

        return true;
    }
}
