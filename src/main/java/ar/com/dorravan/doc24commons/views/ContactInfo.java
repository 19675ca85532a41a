/*
 * Shows a form with the patient's phone and e-mail, filled in from the values passed in. The phone
 * row, and its country-code spinner, appears only when setPhoneField(true) has been called.
 * validate() checks the inputs and writes them back into the phone and email fields. The confirm
 * button passes those fields to the listener only when validate succeeds. The skip button just
 * notifies the listener.
 */
package ar.com.dorravan.doc24commons.views;

import android.app.Activity;
import android.view.View;
import android.widget.ArrayAdapter;

import ar.com.dorravan.doc24commons.CommonApp;
import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.databinding.ContentContactInfoBinding;
import ar.com.dorravan.doc24commons.elements.PSBindableView;
import ar.com.dorravan.doc24commons.interfaces.Bindable;
import ar.com.dorravan.doc24commons.model.CountryCodes;
import ar.com.dorravan.doc24commons.model.Phone;
import ar.com.dorravan.doc24commons.utils.Utils;

import java.util.ArrayList;

/**
 * Step that confirms how the patient can be reached: phone (country dialing code + number) and e-mail.
 * Confirm hands both to the listener, which saves them; skip leaves them as they are.
 */
public class ContactInfo extends PSBindableView implements Bindable {

    public interface ContactInfoListener {
        /**
         * The default does nothing, so a listener only has to implement confirm.
         */
        default void onSkipClicked() {
        }

        void onConfirmClicked(Phone phone, String email);
    }

    private final ContactInfoListener listener;
    private Phone phone;
    private String email;
    /**
     * This defaults to false, which keeps the phone row hidden and the country codes unloaded
     * unless it is turned on.
     */
    private boolean phoneField;

    private ContentContactInfoBinding binding;
    private final ArrayList<CountryCodes> countryCodes = new ArrayList<>();
    private final ArrayList<String> countryCodesText = new ArrayList<>();
    private ArrayAdapter<String> countryCodesAdapter;

    public ContactInfo(Activity context, Phone phone, String email, ContactInfoListener listener) {
        super(context, R.layout.content_contact_info);
        this.phone = phone;
        this.email = email;
        this.listener = listener;
    }

    /** Whether the phone is asked for (the e-mail always is) */
    public void setPhoneField(boolean phoneField) {
        this.phoneField = phoneField;
        // Before init() there is no binding yet. init() applies the stored flag when it runs.
        if (binding != null)
            binding.fieldPhone.setVisibility(phoneField ? View.VISIBLE : View.GONE);
    }

    @Override
    public void init() {
        super.init();

        // init() inflates a new view each time: bind to it again
        binding = ContentContactInfoBinding.bind(view());

        // The adapter is backed by countryCodesText itself, so refilling that list and calling
        // notifyDataSetChanged updates the spinner.
        countryCodesAdapter = new ArrayAdapter<>(context, R.layout.element_psspinner, countryCodesText);
        countryCodesAdapter.setDropDownViewResource(R.layout.element_psspinner_open);
        binding.spPhoneCode.setAdapter(countryCodesAdapter);

        binding.btnConfirm.setOnClickListener(v -> {
            // The phone passed here is the same Phone object from the constructor, now updated, or
            // a new one created by validate. It stays unchanged, possibly null, when the phone row
            // is hidden.
            if (validate() && listener != null)
                listener.onConfirmClicked(phone, email);
        });
        binding.btnSkip.setOnClickListener(v -> {
            if (listener != null)
                listener.onSkipClicked();
        });

        binding.fieldPhone.setVisibility(phoneField ? View.VISIBLE : View.GONE);

        if (phone != null && Utils.isValid(phone.phoneNumber))
            binding.etPhone.setText(phone.phoneNumber);
        if (Utils.isValid(email))
            binding.etEmail.setText(email);

        if (!phoneField)
            return;
        // The codes are fetched only once. Later calls to init() just select the patient's code
        // again in the freshly bound spinner.
        if (countryCodes.isEmpty())
            loadCountryCodes();
        else
            binding.spPhoneCode.setSelection(selectedCountryCode());
    }

    /** Position of the patient's dialing code in the spinner (0, the "country" prompt, when unknown) */
    private int selectedCountryCode() {
        // The search starts at 1 to skip the placeholder, whose code is -1. If phone.code is 7 and
        // that entry sits at index 4, the spinner selects position 4.
        for (int i = 1; i < countryCodes.size(); i++) {
            if (phone != null && countryCodes.get(i).code == phone.code)
                return i;
        }
        return 0;
    }

    private void loadCountryCodes() {
        CommonApp.controller().getCountryCodes((e, list) -> {
            // On an error or a null list the lists stay as they were, so the spinner stays empty.
            // Ignoring the result once the activity is finishing avoids touching a closing screen.
            if (context.isFinishing() || e != null || list == null)
                return;

            countryCodes.clear();
            countryCodesText.clear();

            CountryCodes none = new CountryCodes();
            none.code = -1;
            none.detail = context.getString(R.string.country);
            // The placeholder goes first, so list positions map one-to-one onto spinner positions,
            // with 0 meaning no country chosen.
            countryCodes.add(none);
            countryCodesText.add(none.detail);

            for (Object item : list) {
                CountryCodes code = (CountryCodes) item;
                countryCodes.add(code);
                countryCodesText.add(code.detail);
            }

            countryCodesAdapter.notifyDataSetChanged();
            binding.spPhoneCode.setSelection(selectedCountryCode());
        });
    }

    @Override
    public boolean validate() {
        if (binding == null)
            return false;

        String mail = binding.etEmail.getText().toString().trim();

        if (phoneField) {
            String number = binding.etPhone.getText().toString().trim();

            if (!Utils.isValid(number)) {
                binding.etPhone.setError(context.getString(R.string.required_field));
                binding.etPhone.requestFocus();
                return false;
            }

            int position = binding.spPhoneCode.getSelectedItemPosition();
            int code;
            // If the spinner is on the placeholder, the patient's existing code is kept when it is
            // positive. For example, position 0 with phone.code 7 keeps 7. With no code at all,
            // the user is told to pick one.
            if (position > 0 && position < countryCodes.size()) {
                code = countryCodes.get(position).code;
            } else if (phone != null && phone.code > 0) {
                code = phone.code;
            } else {
                Utils.Toast(context, R.string.select_country_code);
                return false;
            }

            // The phone is updated before the e-mail is checked, so a failed e-mail check still
            // leaves the new number and code in phone.
            if (phone == null)
                phone = new Phone();
            phone.code = code;
            phone.phoneNumber = number;
        }

        // The e-mail is optional. An empty value passes and is stored as an empty string, and only
        // a non-empty value must be a valid address.
        if (Utils.isValid(mail) && !Utils.IsValidEmail(mail)) {
            binding.etEmail.setError(context.getString(R.string.wrong_email_value));
            binding.etEmail.requestFocus();
            return false;
        }

        email = mail;
        return true;
    }
}
