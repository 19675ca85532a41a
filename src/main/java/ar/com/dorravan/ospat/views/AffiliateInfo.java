/*
 * Sign-up step view that fills its phone and document fields from the User given at construction
 * and writes them back only once they pass validation. init binds the inflated view and prefills
 * both fields, and clear empties them. validate checks the phone, then the document's presence and
 * length. It marks the first failing field with an error and focus and returns false, leaving the
 * user untouched.
 */
package ar.com.dorravan.ospat.views;

import android.app.Activity;

import ar.com.dorravan.doc24commons.elements.PSBindableView;
import ar.com.dorravan.doc24commons.interfaces.Bindable;
import ar.com.dorravan.doc24commons.model.User;
import ar.com.dorravan.doc24commons.utils.Utils;
import ar.com.dorravan.ospat.R;
import ar.com.dorravan.ospat.databinding.ContentAffiliateInfoBinding;

/**
 * First step of the affiliate sign up: the phone number and the DNI the membership is checked with.
 * validate() copies both into the user being signed up.
 */
public class AffiliateInfo extends PSBindableView implements Bindable {

    /**
     * Both bounds are inclusive and apply to the trimmed text. "1234567" (7 characters) passes,
     * while "123456" gets short_field and "1234567890" gets long_field.
     */
    private static final int DNI_MIN_LENGTH = 7;
    private static final int DNI_MAX_LENGTH = 9;

    private final User user;
    private ContentAffiliateInfoBinding binding;

    public AffiliateInfo(Activity context, User user) {
        super(context, R.layout.content_affiliate_info);
        this.user = user;
    }

    @Override
    public void init() {
        super.init();
        // binding is set only here, and validate reads it without a null check, so init must run
        // before validate.
        binding = ContentAffiliateInfoBinding.bind(view());

        if (user.numero_telefono != null)
            binding.userPhoneNumber.setText(user.numero_telefono);
        if (user.valor_identificacion != null)
            binding.userDocumentNumber.setText(user.valor_identificacion);
    }

    @Override
    public void clear() {
        super.clear();
        if (binding != null) {
            binding.userPhoneNumber.setText("");
            binding.userDocumentNumber.setText("");
        }
    }

    @Override
    public boolean validate() {
        // Trimming comes before every check, so surrounding spaces neither count toward the length
        // nor get stored.
        String phone = binding.userPhoneNumber.getText().toString().trim();
        String document = binding.userDocumentNumber.getText().toString().trim();

        if (!Utils.isValid(phone)) {
            binding.userPhoneNumber.setError(context.getString(R.string.put_phone));
            binding.userPhoneNumber.requestFocus();
            return false;
        }

        if (!Utils.isValid(document)) {
            binding.userDocumentNumber.setError(context.getString(R.string.please_fill_ur_identification_number));
            binding.userDocumentNumber.requestFocus();
            return false;
        }

        // The length counts characters, not digits: "12.345.678" is 10 characters and is rejected
        // as too long.
        if (document.length() < DNI_MIN_LENGTH) {
            binding.userDocumentNumber.setError(context.getString(R.string.short_field));
            binding.userDocumentNumber.requestFocus();
            return false;
        }

        if (document.length() > DNI_MAX_LENGTH) {
            binding.userDocumentNumber.setError(context.getString(R.string.long_field));
            binding.userDocumentNumber.requestFocus();
            return false;
        }

        // The user is changed only after every check passed, so a failed validate keeps the
        // previous values.
        user.numero_telefono = phone;
        user.valor_identificacion = document;

        return true;
    }
}
