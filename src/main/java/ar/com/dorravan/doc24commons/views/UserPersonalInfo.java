/*
 * A form section for gender, birthday, country, identification type and number, language and, for
 * brand 19, a phone number. It fills its spinners from asynchronous controller callbacks and
 * writes the checked values back into the User it was given. init starts the language and country
 * requests. countriesSuccess installs OnCountryChange, and a country selection calls
 * loadIdentificationTypes, whose callback fills the identification spinner, so the identification
 * types always follow the chosen country. countriesList, languagesList and identificationTypes are
 * indexed by spinner position, and they are shared by the callbacks, validate and fill. validate
 * checks the fields in a fixed order, stops at the first failure and writes the user only if every
 * check passes.
 */
package ar.com.dorravan.doc24commons.views;

import android.app.Activity;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.core.content.ContextCompat;

import ar.com.dorravan.doc24commons.CommonApp;
import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.R2;
import ar.com.dorravan.doc24commons.activities.AddPersonActivity;
import ar.com.dorravan.doc24commons.activities.EditPersonActivity;
import ar.com.dorravan.doc24commons.activities.SignupActivity;
import ar.com.dorravan.doc24commons.elements.PSBindableView;
import ar.com.dorravan.doc24commons.elements.PSDatePicker;
import ar.com.dorravan.doc24commons.elements.PSEditText;
import ar.com.dorravan.doc24commons.elements.PSElementGender;
import ar.com.dorravan.doc24commons.elements.PSTextView;
import ar.com.dorravan.doc24commons.interfaces.Bindable;
import ar.com.dorravan.doc24commons.interfaces.ListCallback;
import ar.com.dorravan.doc24commons.model.Country;
import ar.com.dorravan.doc24commons.model.IdentificationType;
import ar.com.dorravan.doc24commons.model.Language;
import ar.com.dorravan.doc24commons.model.User;
import ar.com.dorravan.doc24commons.utils.Utils;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.Calendar;

public class UserPersonalInfo extends PSBindableView implements Bindable {

    @BindView(R2.id.userGender)
    PSElementGender userGender;
    @BindView(R2.id.userBirthday)
    PSDatePicker userBirthday;
    @BindView(R2.id.userCountry)
    Spinner userCountry;
    @BindView(R2.id.userIdentification)
    Spinner userIdentification;
    @BindView(R2.id.userIdentificationNumber)
    PSEditText userIdentificationNumber;
    @BindView(R2.id.userLanguage)
    Spinner userLanguage;
    @BindView(R2.id.etUserPhoneNumber)
    EditText userPhoneNumber;
    @BindView(R2.id.tvUserPhoneNumber)
    PSTextView tvUserPhoneNumber;

    /**
     * Countries in the same order as the names in the country spinner's adapter, so spinner
     * position i is entry i here. Entries are appended in countriesSuccess.
     */
    private ArrayList<Country> countriesList = new ArrayList<>();
    /**
     * Set to true in init and cleared the first time an identification list is ready. This makes
     * EditPersonActivity.finishLoadSpinner run at most once after each init.
     */
    private boolean firstCall = false;
    /**
     * Replaced by a new empty list each time loadIdentificationTypes runs. While a request is
     * pending, validate sees a size of 0 and retries the request.
     */
    private ArrayList<IdentificationType> identificationTypes = new ArrayList<>();
    private OnCountries countriesListener;
    private OnIdentificationTypes identificationListener;
    private ArrayList<Language> languagesList = new ArrayList<>();
    private OnLanguages languagesListener;
    /**
     * Set in init for certain brands. identificationSuccess reads it to keep both identification
     * controls disabled.
     */
    public boolean disableIdentificationFields = false;

    /**
     * The User that init, the success handlers and validate read, and that validate writes into.
     * The success handlers and validate dereference it without a null check.
     */
    private User user;

    public UserPersonalInfo(Activity context, User user) {
        super(context, R.layout.content_signup_personalinfo);
        this.user = user;
    }

    @Override
    public void init() {
        super.init();
        // Set before the loads start, so the first identification callback can tell
        // EditPersonActivity that loading has finished.
        firstCall = true;
        // The listeners must exist before loadLanguages and loadCountries hand them to the
        // controller.
        identificationListener = new OnIdentificationTypes();
        countriesListener = new OnCountries();
        languagesListener = new OnLanguages();
        loadLanguages();
        loadCountries();

        if (CommonApp.BRAND != 4 && CommonApp.BRAND != 13) {
            userGender.setActivatedColor(ContextCompat.getColor(context, R.color.colorPrimary));
        }
        // For brand 2 the country spinner cannot be changed by the user, so it keeps the country
        // that countriesSuccess selects.
        if (CommonApp.BRAND == 2) {
            userCountry.setEnabled(false);
            userCountry.setClickable(false);
        }
        // Brand 17 locks the identification fields only when the user already has a
        // valor_identificacion. Brands 13, 8, 12 and 19 always lock them. The && short-circuit
        // means user is dereferenced here only for brand 17.
        if ((CommonApp.BRAND == 17 && Utils.isValid(user.valor_identificacion)) ||
                (CommonApp.BRAND == 13) || (CommonApp.BRAND == 8) || (CommonApp.BRAND == 12) || (CommonApp.BRAND == 19)) {
            disableIdentificationFields = true;
        }

        if (CommonApp.BRAND == 12 && Utils.isValid(user.fecha_nacimiento)) {
            // preset birthdate
            Calendar date = Utils.GetDate(user.fecha_nacimiento, "-");
            if (date != null) {
                // If GetDate returns null, the picker keeps its current date.
                userBirthday.setDate(date.get(Calendar.DAY_OF_MONTH)).setMonth(date.get(Calendar.MONTH)).setYear(date.get(Calendar.YEAR));
            }
        }
        // The phone field is shown and prefilled only for brand 19, and validate requires it only
        // for that brand.
        if (CommonApp.BRAND == 19) {
            tvUserPhoneNumber.setVisibility(View.VISIBLE);
            userPhoneNumber.setVisibility(View.VISIBLE);
            if (user.numero_telefono != null) {
                userPhoneNumber.setText(user.numero_telefono);
            }
        }
    }

    @Override
    public void clear() {
        // Only gender and birthday are reset. The spinners, the identification number and the
        // phone keep their values. The null checks let clear run when the views are not bound.
        if (userGender != null)
            userGender.clear();
        if (userBirthday != null)
            userBirthday.clear();
    }

    @Override
    public boolean validate() {

        String gender = userGender.getGender();
        // A null gender means no gender has been chosen.
        if (gender == null) {
            Utils.Toast(context, R.string.please_select_ur_gender);
            return false;
        }

        Calendar cal = userBirthday.getDate();

        // The minimum age depends on the host screen. In SignupActivity it always applies. In
        // EditPersonActivity it applies only when the edited person is the controller's current
        // user. Other hosts have no age check. Brand 2 requires 14 and every other brand 18; for
        // example, someone who is 16 passes for brand 2 but fails for any other brand.
        if (context instanceof SignupActivity) {
            if (CommonApp.BRAND == 2) {
                if (Utils.calculateAge(cal.getTime()) < 14) {
                    Utils.Toast(context, R.string.must_be_older_than_fourteen);
                    return false;
                }
            } else if (Utils.calculateAge(cal.getTime()) < 18) {
                Utils.Toast(context, R.string.must_be_older_than_eighteen);
                return false;
            }
        } else if (context instanceof EditPersonActivity) {
            if (this.user.id_persona == CommonApp.controller().getCurrentUser().id_persona) {
                if (CommonApp.BRAND == 2) {
                    if (Utils.calculateAge(cal.getTime()) < 14) {
                        Utils.Toast(context, R.string.must_be_older_than_fourteen);
                        return false;
                    }
                } else if (Utils.calculateAge(cal.getTime()) < 18) {
                    Utils.Toast(context, R.string.must_be_older_than_eighteen);
                    return false;
                }
            }
        }

        // An empty list means the languages have not arrived or their request failed. validate
        // asks for them again and fails, so a later submit can succeed once the callback has
        // filled the list.
        if (languagesList.size() == 0) {
            Utils.Toast(context, R.string.error_getting_languages);
            loadLanguages();
            return false;
        }

        // The selected position indexes languagesList directly, because the adapter was built from
        // this list in the same order.
        int selectedPositionLanguage = userLanguage.getSelectedItemPosition();
        Language language = languagesList.get(selectedPositionLanguage);

        if (language == null) {
            Utils.Toast(context, R.string.please_select_ur_language);
            return false;
        }

        if (countriesList.size() == 0) {
            Utils.Toast(context, R.string.error_getting_countries);
            loadCountries();
            return false;
        }

        int selectedPositionCountry = userCountry.getSelectedItemPosition();
        Country country = countriesList.get(selectedPositionCountry);

        if (country == null) {
            Utils.Toast(context, R.string.please_select_ur_country);
            return false;
        }

        // While the identification list is empty, the types are requested again for the country
        // currently selected.
        if (identificationTypes.size() == 0) {
            Utils.Toast(context, R.string.error_while_getting_idetnfication_types);
            loadIdentificationTypes(country);
            return false;
        }

        int selectedPosition = userIdentification.getSelectedItemPosition();
        IdentificationType identification = identificationTypes.get(selectedPosition);

        if (identification == null) {
            Utils.Toast(context, R.string.please_select_ur_identification);
            return false;
        }

        String identificationNumber = userIdentificationNumber.getText().toString();

        // This check is made on the untrimmed text, so a number made only of spaces passes it. The
        // Argentina length rule below does trim the text.
        if (identificationNumber.equalsIgnoreCase("")) {
            Utils.Toast(context, R.string.please_fill_ur_identification_number);
            userIdentificationNumber.requestFocus();
            return false;
        }

        // For Argentina the trimmed number must have at least 7 characters, and at most 9 for type
        // id 1 or 12 for any other type. For example, "1234567890" (10 characters) fails for type
        // 1 but passes for any other type.
        if (country.id_pais.equalsIgnoreCase("AR")) {
            if (identificationNumber.trim().length() < 7) {
                userIdentificationNumber.setError(context.getResources().getString(R.string.short_field));
                userIdentificationNumber.requestFocus();
                return false;
            } else if ((identification.identificationId == 1 && identificationNumber.trim().length() > 9) ||
                    (identification.identificationId != 1 && identificationNumber.trim().length() > 12)) {
                userIdentificationNumber.setError(context.getResources().getString(R.string.long_field));
                userIdentificationNumber.requestFocus();
                return false;
            }
        }

        if (CommonApp.BRAND == 19) {
            String phone = userPhoneNumber.getText().toString();
            // The trimmed text is checked with Utils.isValid, but the untrimmed text is what gets
            // stored.
            if (!Utils.isValid(phone.trim())) {
                Utils.Toast(context, R.string.put_phone);
                userPhoneNumber.requestFocus();
                return false;
            }
            user.numero_telefono = phone;
        }

        // These assignments happen only after every check has passed, so a failed validate leaves
        // the user unchanged.
        user.sexo = gender;
        user.fecha_nacimiento = Utils.DateFormatter(cal, "yyyy-mm-dd");
        user.id_tipo_identificacion = identification.identificationId;
        user.valor_identificacion = identificationNumber;
        user.id_pais = country.id_pais;
        user.pais_nombre_iso = country.nombre_iso;
        user.id_idioma = language.langId;
        user.idioma_tag = language.tag;
        user.idioma = language.language;

        return true;
    }

    private void loadCountries() {
        CommonApp.controller().getCountries(countriesListener);
    }

    private void loadLanguages() {
        CommonApp.controller().getLanguages(languagesListener);
    }

    /**
     * Brand 19 builds a single local "DNI" entry synchronously. Every other brand clears the list
     * and waits for the controller's callback.
     */
    private void loadIdentificationTypes(Country country) {

        if (CommonApp.BRAND == 19) {

            // The brand 19 list holds one type with id 1, and both identification controls are
            // disabled whatever disableIdentificationFields says. There is no callback on this
            // path, so the finishLoadSpinner notice is sent here instead.
            identificationTypes = new ArrayList<>();
            IdentificationType dni = new IdentificationType();
            dni.identification = "DNI";
            dni.identificationId = 1;

            identificationTypes.add(dni);
            ArrayList<String> matSpinnerArray = new ArrayList<>();
            matSpinnerArray.add("DNI");
            ArrayAdapter<String> matSpinnerArrayAdapter = new ArrayAdapter<>(context, R.layout.element_psspinner, matSpinnerArray);
            matSpinnerArrayAdapter.setDropDownViewResource(R.layout.element_psspinner_open);
            userIdentification.setAdapter(matSpinnerArrayAdapter);
            userIdentification.setSelection(0);
            userIdentification.setEnabled(false);
            userIdentificationNumber.setEnabled(false);
            if (firstCall && context instanceof EditPersonActivity) {
                firstCall = false;
                ((EditPersonActivity) context).finishLoadSpinner();
            }
        } else {
            // While a request is pending, the spinner has no adapter and both controls are
            // disabled. This way no type from the previous country can be picked, and
            // identificationSuccess decides whether to enable them again.
            userIdentification.setEnabled(false);
            userIdentification.setAdapter(null);
            userIdentificationNumber.setEnabled(false);

            identificationTypes = new ArrayList<>();
            if (CommonApp.BRAND != 8) {
                CommonApp.controller().getIdentificationTypes(country, identificationListener);

            } else {
                // brand 8 gets all identification types
                CommonApp.controller().getIdentificationTypesAll(country, identificationListener);
            }
        }
    }


    private class OnIdentificationTypes implements ListCallback {

        @Override
        public void done(Exception e, ArrayList<?> lst) {

            // On error the method returns before the firstCall step, so finishLoadSpinner waits
            // for a later successful load.
            if (e != null) {
                identificationError();
                return;
            } else {
                identificationSuccess(lst);
            }

            if (firstCall && context instanceof EditPersonActivity) {
                firstCall = false;
                ((EditPersonActivity) context).finishLoadSpinner();
            }
        }
    }

    private void identificationError() {
        Utils.Toast(context, R.string.error_while_getting_idetnfication_types);
    }

    /**
     * Each type is appended to identificationTypes, which loadIdentificationTypes has just
     * emptied, and its name goes into the adapter list in the same order. The default index is the
     * last entry whose id is 1, or 0 if there is none; for example, ids [3, 1, 5] give a default
     * of 1.
     */
    private void identificationSuccess(ArrayList<?> lst) {
        ArrayList<String> identificationNames = new ArrayList<>();

        int defaultIdentification = 0;

        for (int i = 0; i < lst.size(); i++) {
            IdentificationType dta = (IdentificationType) lst.get(i);
            identificationTypes.add(dta);
            identificationNames.add(dta.identification);
            if (dta.identificationId == 1)
                defaultIdentification = i;
        }
        ArrayAdapter<String> identificationsAdapter = new ArrayAdapter<>(context, R.layout.element_psspinner, identificationNames);
        identificationsAdapter.setDropDownViewResource(R.layout.element_psspinner_open);

        userIdentification.setAdapter(identificationsAdapter);

        // For brand 7 only the number field is set here. The spinner stays disabled, as
        // loadIdentificationTypes left it.
        if (CommonApp.BRAND == 7) {
            userIdentificationNumber.setEnabled(false);
        } else if (disableIdentificationFields) {
            userIdentificationNumber.setEnabled(false);
            userIdentification.setEnabled(false);
        } else {
            userIdentification.setEnabled(true);
            userIdentificationNumber.setEnabled(true);
        }

        // The selection is chosen by the first of these that applies: a matching
        // tipo_identificacion name (ignoring case), then a matching id_tipo_identificacion, then
        // the default. If tipo_identificacion is non-null but empty, or its name matches no entry,
        // no selection is made here.
        if (user != null && user.tipo_identificacion != null) {
            if (!user.tipo_identificacion.isEmpty()) {
                // we need to check the position of the identification is the same of what is being received
                for (int z = 0; z < identificationTypes.size(); z++) {
                    if (identificationTypes.get(z).identification.equalsIgnoreCase(user.tipo_identificacion)) {
                        userIdentification.setSelection(z);
                        break;

                    }
                }
            }
        } else if (user != null && user.id_tipo_identificacion != 0) {
            for (int z = 0; z < identificationTypes.size(); z++) {
                if (identificationTypes.get(z).identificationId == user.id_tipo_identificacion) {
                    userIdentification.setSelection(z);
                    break;
                }
            }
        } else {
            userIdentification.setSelection(defaultIdentification);
        }
    }


    private class OnCountries implements ListCallback {

        @Override
        public void done(Exception e, ArrayList<?> lst) {

            // Every result goes to exactly one of the two handlers.
            if (e != null) countriesError(e);
            else countriesSuccess(lst);

        }

    }

    private void countriesError(Exception e) {
        // Only a non-null message is logged, but the toast is shown on every error.
        if (e.getMessage() != null)
            Log.e("UserPersonalInfo ", e.getMessage());

        Utils.Toast(context, R.string.error_getting_countries);
    }

    private void countriesSuccess(ArrayList<?> lst) {

        ArrayList<String> countriesNames = new ArrayList<>();
        int selectCountry = 0;
        for (int i = 0; i < lst.size(); i++) {
            Country dta = (Country) lst.get(i);
            countriesNames.add(dta.nombre_iso);
            countriesList.add(dta);
            // A country matches if its id equals either user.codigo_alfa2 or user.id_pais, and the
            // last match wins. A null user field never matches, because equalsIgnoreCase returns
            // false for null.
            if (dta.id_pais.equalsIgnoreCase(user.codigo_alfa2) || dta.id_pais.equalsIgnoreCase(user.id_pais))
                selectCountry = i;
        }

        ArrayAdapter<String> countriesAdapter = new ArrayAdapter<>(context, R.layout.element_psspinner, countriesNames);
        countriesAdapter.setDropDownViewResource(R.layout.element_psspinner_open);

        userCountry.setAdapter(countriesAdapter);
        userCountry.setSelection(selectCountry);

        // identificationTypes is loaded only by OnCountryChange and by validate's retry, so the
        // first identification list depends on the spinner reporting its selection to this
        // listener.
        userCountry.setOnItemSelectedListener(new OnCountryChange());
    }


    private class OnCountryChange implements Spinner.OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // The position indexes countriesList, which is in the same order as the spinner's
            // adapter.
            Country selectedCountry = countriesList.get(position);
            loadIdentificationTypes(selectedCountry);

            // The country id is compared with the argentina_id string resource: a match gives a
            // numeric keyboard, and any other country gives a text keyboard.
            if (selectedCountry.id_pais.equals(context.getString(R.string.argentina_id))) {
                userIdentificationNumber.setInputType(InputType.TYPE_CLASS_NUMBER);
            } else {
                userIdentificationNumber.setInputType(InputType.TYPE_CLASS_TEXT);
            }

        }

        /**
         * Clearing the selection keeps the current identification list.
         */
        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    }

    private class OnLanguages implements ListCallback {

        @Override
        public void done(Exception e, ArrayList<?> lst) {

            // After an error languagesList stays empty, so the next validate requests it again.
            if (e != null) {
                langError();
                return;
            } else {
                langSuccess(lst);
            }
        }
    }

    private void langError() {
        Utils.Toast(context, R.string.error_getting_languages);
    }

    private void langSuccess(ArrayList<?> lst) {

        ArrayList<String> languagesNames = new ArrayList<>();
        int selectLanguage = 0;

        for (int i = 0; i < lst.size(); i++) {
            Language dta = (Language) lst.get(i);
            languagesNames.add(dta.language);
            languagesList.add(dta);

            // The language is selected by a case-insensitive match on idioma_tag, and the last
            // match wins. Each language's tag must be non-null, because it is dereferenced here.
            if (dta.tag.equalsIgnoreCase(user.idioma_tag))
                selectLanguage = i;
        }

        ArrayAdapter<String> languagesAdapter = new ArrayAdapter<>(context, R.layout.element_psspinner, languagesNames);
        languagesAdapter.setDropDownViewResource(R.layout.element_psspinner_open);

        userLanguage.setAdapter(languagesAdapter);
        userLanguage.setSelection(selectLanguage);

    }

    /**
     * Only the number field is affected; the type spinner is left as it is.
     */
    public void setDniReadOnly(boolean value) {
        userIdentificationNumber.setEnabled(!value);
    }


    /**
     * The argument is dereferenced at once, so it must be non-null, and it may be a different
     * object from the field user.
     */
    public void fill(User user) {
        if (user.sexo != null) {
            userGender.setGender(user.sexo);
        }

        if (user.fecha_nacimiento != null) {
            Calendar date = null;

            // In the signup and add-person screens the date is parsed with "/" first. If that
            // throws ArrayIndexOutOfBoundsException it is parsed again with "-". Other screens use
            // "-" only.
            if (context instanceof SignupActivity) {
                try {
                    date = Utils.GetDate(user.fecha_nacimiento, "/");
                } catch (ArrayIndexOutOfBoundsException e) {
                    try {
                        date = Utils.GetDate(user.fecha_nacimiento, "-");
                    } catch (ArrayIndexOutOfBoundsException e2) {
                        e2.printStackTrace();
                    }
                }
            } else if (context instanceof AddPersonActivity) {
                try {
                    date = Utils.GetDate(user.fecha_nacimiento, "/");
                } catch (ArrayIndexOutOfBoundsException e) {
                    try {
                        date = Utils.GetDate(user.fecha_nacimiento, "-");
                    } catch (ArrayIndexOutOfBoundsException e2) {
                        e2.printStackTrace();
                    }
                }
            } else {
                date = Utils.GetDate(user.fecha_nacimiento, "-");
            }
            if (date != null) {
                userBirthday.setDate(date.get(Calendar.DAY_OF_MONTH)).setMonth(date.get(Calendar.MONTH)).setYear(date.get(Calendar.YEAR));
            }
        }

        if (user.valor_identificacion != null) {
            userIdentificationNumber.setText(user.valor_identificacion);
        }

        // These loops search only lists that are already loaded. If a callback has not arrived
        // yet, the loop does nothing, and the success handler later picks the selection from the
        // field user, not from this argument. An id of 0 is treated as unset.
        if (user.id_idioma != 0) {
            for (int i = 0; i < languagesList.size(); i++) {
                if (languagesList.get(i).langId == user.id_idioma) {
                    userLanguage.setSelection(i);
                    break;
                }
            }
        }

        if (user.id_pais != null) {
            for (int i = 0; i < countriesList.size(); i++) {
                if (countriesList.get(i).id_pais.equalsIgnoreCase(user.id_pais)) {
                    userCountry.setSelection(i);
                    break;
                }
            }
        }
        // A country selection that starts a new identification request empties
        // identificationTypes, so this loop may find nothing to select.
        if (user.id_tipo_identificacion != 0) {
            for (int i = 0; i < identificationTypes.size(); i++) {
                if (identificationTypes.get(i).identificationId == user.id_tipo_identificacion) {
                    userIdentification.setSelection(i);
                    break;
                }
            }
        }
    }
}
