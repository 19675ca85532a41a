/*
 * Runs a two-step dialog that registers another person under the current user. Creating the view
 * requests the country list, which fills the spinner. Tapping next hides the keyboard, checks the
 * ID number, birthday and country, and asks the controller for that person's data. A usable answer
 * hides the first panel, shows the fetched name, birthday, ID, country and gender in the second,
 * and keeps the record in newPatient; tapping finish sends newPatient to the controller. Each
 * controller answer arrives through one of three callback objects and is moved onto the UI thread
 * before any view is touched, and on success the host activity is told about the new person before
 * the dialog closes.
 */
package ar.com.dorravan.doc24commons.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import ar.com.dorravan.doc24commons.CommonApp;
import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.activities.AddConsultationActivity;
import ar.com.dorravan.doc24commons.activities.PacientsListActivity;
import ar.com.dorravan.doc24commons.elements.PSDatePicker;
import ar.com.dorravan.doc24commons.elements.PSEditText;
import ar.com.dorravan.doc24commons.elements.PSTextView;
import ar.com.dorravan.doc24commons.exceptions.MethodAuthException;
import ar.com.dorravan.doc24commons.interfaces.ListCallback;
import ar.com.dorravan.doc24commons.interfaces.ObjectCallback;
import ar.com.dorravan.doc24commons.interfaces.SimpleCallback;
import ar.com.dorravan.doc24commons.model.Country;
import ar.com.dorravan.doc24commons.model.PatientData;
import ar.com.dorravan.doc24commons.model.User;
import ar.com.dorravan.doc24commons.utils.Utils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;

public class AddPersonFragment extends DialogFragment {

    @BindView(R.id.firstStep) RelativeLayout firstStep;
    @BindView(R.id.idNumber) PSEditText idNumber;
    @BindView(R.id.country) Spinner country;
    @BindView(R.id.userBirthday) PSDatePicker userBirthday;
    @BindView(R.id.secondStep) RelativeLayout secondStep;
    @BindView(R.id.name) PSTextView name;
    @BindView(R.id.age) PSTextView age;
    @BindView(R.id.id) PSTextView idPatient;
    @BindView(R.id.country2) PSTextView country2;
    @BindView(R.id.gender) PSTextView gender;

    private Dialog preloader;
    /**
     * Filled in the same loop and order as the spinner's items, so a spinner position is also an
     * index here; it is only appended to, never cleared.
     */
    private ArrayList<Country> countriesList = new ArrayList<>();
    /**
     * Set only by dataSuccess from the fetched record and then given country, birthday and ID
     * type; addPerson sends it and addPersonSuccess writes the returned ID into it.
     */
    private User newPatient;

    /**
     * Built once in onCreate and reused for every request; each routes a controller answer to its
     * matching success or error method.
     */
    private OnCountries onCountries;
    private OnPatientDataFetched onPatientDataFetched;
    private OnAddPerson onAddPerson;

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);

        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogTheme);

        onCountries = new OnCountries();
        onPatientDataFetched = new OnPatientDataFetched();
        onAddPerson = new OnAddPerson();

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View v = inflater.inflate(R.layout.fragment_add_person, container, false);

        ButterKnife.bind(this, v);

        // Requested each time the view is created; the answer reaches countriesSuccess or
        // countriesError through onCountries.
        CommonApp.controller().getCountries(onCountries);

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();

        Window window = getDialog().getWindow();

        // Sizes the dialog to 90% of screen width and 60% of height; for example, a 1080×1920
        // screen gives 972×1152 pixels, with fractions truncated by the cast.
        window.setLayout((int) (getResources().getDisplayMetrics().widthPixels*0.9f), (int) (getResources().getDisplayMetrics().heightPixels *0.6f));

        window.setGravity(Gravity.CENTER);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    @OnClick(R.id.nextButton)
    public void checkData(){
        // The keyboard is hidden before any check runs, so it is gone even when validation stops
        // early.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = getActivity().getCurrentFocus();
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = new View(getActivity());
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);


        // Checks run in order and stop at the first failure with a toast: empty ID, no birthday,
        // the current user's own ID, then no country selected or none loaded.
        if(idNumber.getText().toString().isEmpty()){
            Utils.Toast(getContext(), R.string.must_have_id);
            return;
        }

        if(userBirthday.getDate() == null){
            Utils.Toast(getContext(), R.string.must_set_birthday);
            return;
        }

        // Rejects the signed-in user's own ID number, so a user cannot add themselves as another
        // person.
        if(CommonApp.controller().getCurrentUser().valor_identificacion.equals(idNumber.getText().toString())) {
                Utils.Toast(getContext(), R.string.error_add_person);
                return;
        }

        // A negative position means nothing is selected, and an empty list means the country
        // request has not succeeded, so there is no id_pais to send.
        if(country.getSelectedItemPosition() < 0 || countriesList.isEmpty()){
            Utils.Toast(getContext(), R.string.error_getting_countries);
            return;
        }

        // Stays on screen until dataSuccess or dataError dismisses it.
        preloader = Utils.Preloader(getActivity(),R.string.getting_person_data);

        // Sends the trimmed ID and the id_pais at the selected position; the answer goes to
        // dataSuccess or dataError through onPatientDataFetched.
        CommonApp.controller().getPatientInfo(CommonApp.controller().getCurrentUser(), idNumber.getText().toString().trim(),
                countriesList.get(country.getSelectedItemPosition()).id_pais, onPatientDataFetched);

    }


    @OnClick(R.id.finish)
    public void addPerson(){


        // Sends newPatient as dataSuccess filled it, with null as the third argument; the result
        // reaches addPersonSuccess or addPersonError through onAddPerson.
        CommonApp.controller().addPerson(CommonApp.controller().getCurrentUser(), newPatient, null, onAddPerson);

    }

    private void countriesSuccess(final ArrayList<Country> countries){

        // The answer can arrive after the fragment has left its activity; with no activity there
        // is no UI thread to post to and no views to update, so the result is dropped.
        if(getActivity() == null){
            return;
        }

        // Moved onto the UI thread because the spinner and its adapter may only be changed there.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ArrayList<String> items = new ArrayList<>();

                // Each country adds its nombre_iso as the visible label and the Country itself to
                // countriesList; with three countries, picking item 2 sends
                // countriesList.get(2).id_pais.
                for(int i = 0;i<countries.size();i++){
                    Country c = countries.get(i);

                    items.add(c.nombre_iso);

                    countriesList.add(c);
                }
                ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(),
                        R.layout.element_psspinner, items);
                adapter.setDropDownViewResource(R.layout.element_psspinner_open);
                country.setAdapter(adapter);
                country.setSelection(0);

            }
        });
    }

    private void countriesError(final Exception e){

        if(getActivity() == null){
            return;
        }

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // String.valueOf turns a null message into the text "null" for the log.
                Log.e("AddPersonFragment ", String.valueOf(e.getMessage()));

                Utils.Toast(getContext(), R.string.error_getting_countries);

            }
        });

    }


    private void dataSuccess(final PatientData patient){


        if(getActivity() == null){
            return;
        }

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {


                // Dismissed whatever the outcome, so the loading dialog does not stay over the
                // result.
                if(preloader != null && preloader.isShowing()){
                    preloader.dismiss();
                }

                // A state of 0 or a missing record counts as no data for this person: a
                // non-cancelable alert is shown instead of the second step, and the first step
                // stays visible for another try.
                if(patient.state == 0 || patient.data == null) {

                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setCancelable(false);
                    builder.setMessage(R.string.no_assistcard_data_message);
                    builder.setTitle(R.string.u_dont_have_assistcard_account);
                    builder.setPositiveButton(R.string.accept, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    // The neutral button opens the contact URL from resources in whatever app
                    // handles ACTION_VIEW.
                    builder.setNeutralButton(R.string.contact_us, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();

                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.url_contact_ac)));
                            startActivity(intent);

                        }
                    });
                    builder.create().show();

                    return;
                }

                firstStep.setVisibility(View.GONE);
                secondStep.setVisibility(View.VISIBLE);

                // Keeps the fetched record itself, so the fields set below also change
                // patient.data.
                newPatient = patient.data;

                // The country saved is the record's id_pais_iso, not the one picked in the
                // spinner.
                newPatient.id_pais = patient.data.id_pais_iso;

                newPatient.fecha_nacimiento = null;

                // The birthday comes from the date picker, not the fetched record, formatted with
                // backend_date_format for sending.
                newPatient.fecha_nacimiento = Utils.DateFormatter(userBirthday.getDate(), getString(R.string.backend_date_format));

                newPatient.id_tipo_identificacion = 1;

                name.setText(String.format(getString(R.string.full_id_format), patient.data.nombre, patient.data.apellido));
                // This row shows the picked birthday in the display date_format rather than an
                // age.
                age.setText(String.format(getString(R.string.birthday_format),
                        Utils.DateFormatter(userBirthday.getDate(),getString(R.string.date_format))));
                idPatient.setText(String.format(getString(R.string.dni_format), patient.data.valor_identificacion));
                country2.setText(String.format(getString(R.string.natinality_format), patient.data.id_pais_iso));

                // A case-insensitive "M" shows male and any other value female; a null sexo leaves
                // the gender text as it was.
                if(patient.data.sexo != null) {
                    gender.setText(patient.data.sexo.equalsIgnoreCase("M") ? getString(R.string.male) : getString(R.string.female));
                }

            }
        });

    }

    private void dataError(final Exception e){


        if(getActivity() == null){
            return;
        }

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if(preloader != null && preloader.isShowing()){
                    preloader.dismiss();
                }

                // A non-null message is logged and shown as is, so text carried by the exception
                // reaches the user; without one a generic error toast is shown.
                if(e.getMessage() != null) {
                    Log.e("AddPersonFragment ", e.getMessage());

                    Utils.Toast(getContext(), e.getMessage());
                }else{
                    Utils.Toast(getContext(), R.string.error_generic);
                }
            }
        });

    }

    private void addPersonError(final Exception e){


        if(getActivity() == null){
            return;
        }

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                Log.e("AddPersonFragment ", String.valueOf(e.getMessage()));

                Utils.Toast(getContext(), R.string.error_add_person);

                // An auth failure also closes the dialog; in every case the panels below are reset
                // to the first step so the lookup can be done again.
                if(e instanceof MethodAuthException) {
                    dismiss();
                }

                firstStep.setVisibility(View.VISIBLE);
                secondStep.setVisibility(View.GONE);

            }
        });

    }

    private void addPersonSuccess(final int result){


        if(getActivity() == null){
            return;
        }

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // result is the new person's ID from the controller, stored before the host
                // receives newPatient.
                newPatient.id_persona = result;

                // The host decides what follows: AddConsultationActivity gets the new patient
                // through selectPacient, PacientsListActivity has reAddPacientsView called, and
                // for any other host the dialog just closes.
                if (getActivity() instanceof AddConsultationActivity) {
                    ((AddConsultationActivity) getActivity()).selectPacient(newPatient);
                }else if(getActivity() instanceof PacientsListActivity){
                    ((PacientsListActivity) getActivity()).reAddPacientsView();
                }

                dismiss();
            }
        });

    }


    /**
     * Adapts the controller's list callback; the list must hold Country objects, since it is cast
     * without a check.
     */
    private class OnCountries implements ListCallback {

        @Override
        public void done(Exception error, ArrayList<?> countries) {
            if(error != null){
                countriesError(error);

                return;
            }

            countriesSuccess((ArrayList<Country>) countries);
        }
    }

    /**
     * Same pattern for the person lookup; data must be a PatientData.
     */
    private class OnPatientDataFetched implements ObjectCallback {

        @Override
        public void done(Exception error, Object data) {
            if(error != null){
                dataError(error);

                return;
            }

            dataSuccess((PatientData) data);
        }
    }

    private class OnAddPerson implements SimpleCallback {

        /**
         * A null error here does nothing; success is reported only through done(int), which
         * carries the new person's ID.
         */
        @Override
        public void done(Exception error) {
            if(error != null){
                addPersonError(error);

                return;
            }

        }

        @Override
        public void done(int result) {
            addPersonSuccess(result);
        }
    }

}
