/*
 * Shows and edits a patient's health record through three yes/no questions, each with a
 * descriptive comment: allergies, medication and chronic disease. onPostCreate fills the header
 * from the static PACIENT, shows a preloader and asks the controller for the full person info.
 * FullPersonInfoCallback passes that info to personSuccess, which fills in the answers. saveData
 * copies the answers into pacientInfo and sends it with updatePacient; UpdateCallback then
 * finishes the screen on success, or shows an error and logs the user out on an auth failure.
 * Back, cancel and backBtt all go through the same confirmation dialog.
 */
package ar.com.dorravan.doc24commons.activities;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import ar.com.dorravan.doc24commons.CommonApp;
import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.R2;
import ar.com.dorravan.doc24commons.elements.PSBarIcon;
import ar.com.dorravan.doc24commons.elements.PSQuestionBinaryDescripted;
import ar.com.dorravan.doc24commons.elements.PSTextView;
import ar.com.dorravan.doc24commons.exceptions.MethodAuthException;
import ar.com.dorravan.doc24commons.interfaces.ListCallback;
import ar.com.dorravan.doc24commons.interfaces.ObjectCallback;
import ar.com.dorravan.doc24commons.model.PersonInfo;
import ar.com.dorravan.doc24commons.model.User;
import ar.com.dorravan.doc24commons.utils.Utils;

import butterknife.BindView;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class PacientRecordActivity extends AuthActivity {

    @BindView(R2.id.alergies)
    PSQuestionBinaryDescripted alergies;
    @BindView(R2.id.medication)
    PSQuestionBinaryDescripted medication;
    @BindView(R2.id.cronic_disease)
    PSQuestionBinaryDescripted cronicDisease;
    @BindView(R2.id.cancelIcon)
    PSBarIcon cancelIcon;
    @BindView(R2.id.cancelText)
    PSTextView cancelText;
    @BindView(R2.id.nextIcon)
    PSBarIcon nextIcon;
    @BindView(R2.id.nextText)
    PSTextView nextText;
    @BindView(R2.id.pacientPic)
    ImageView pacientPic;
    @BindView(R2.id.pacientName)
    PSTextView pacientName;
    @BindView(R2.id.pacientId)
    PSTextView pacientId;
    @BindView(R2.id.pacientAge)
    PSTextView pacientAge;

    private Dialog preloader;
    private FullPersonInfoCallback fullPersonInfoCallback;
    private UpdateCallback updateCallback;

    /**
     * Static, so it outlives this activity and is shared by every instance; it is saved in
     * onSaveInstanceState and restored in onPostCreate only when it is null.
     */
    public static User PACIENT;
    /**
     * Starts as an empty object and is replaced by the fetched record; saveData writes into
     * whichever object is current, so fields the questions don't touch keep their fetched values.
     */
    private PersonInfo pacientInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pacient_record);
        // Each callback is created once per activity and reused for every request of its kind.
        fullPersonInfoCallback = new FullPersonInfoCallback();
        updateCallback = new UpdateCallback();
        pacientInfo = new PersonInfo();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // The class loader must be set so getParcelable can rebuild the app's User class from the
        // bundle.
        if (PACIENT == null && savedInstanceState != null) {
            savedInstanceState.setClassLoader(this.getClassLoader());
            PACIENT = savedInstanceState.getParcelable(getString(R.string.patient_key));
        }



        setBarTitle(R.string.pacient_record);

        nextIcon.beCheck();
        nextText.setText(R.string.save_changes);

        // PACIENT is read directly here, so it must be non-null by now; each string resource is a
        // format filled with the patient's fields, for example name and surname.
        pacientName.setText(String.format(getResources().getString(R.string.name_lastname), PACIENT.nombre, PACIENT.apellido));
        pacientId.setText(String.format(getResources().getString(R.string.dummy_document), PACIENT.tipo_identificacion, PACIENT.valor_identificacion));
        pacientAge.setText(String.format(getResources().getString(R.string.pacient_age_years), PACIENT.edad));

        // The picture is loaded only when Utils.isValid accepts the URL; otherwise the layout's
        // own image stays.
        if (Utils.isValid(PACIENT.picUrl))
            Picasso.with(this).load(PACIENT.picUrl).into(pacientPic);

        // Text Setup
        alergies.setQuestion(getString(R.string.has_alergies_question));
        medication.setQuestion(getString(R.string.medication_question));
        cronicDisease.setQuestion(getString(R.string.chronic_disease_question));

        // Color Setup
        alergies.setIconColor(ContextCompat.getColor(this, R.color.causeQuestionIconColor));
        medication.setIconColor(ContextCompat.getColor(this, R.color.causeQuestionIconColor));
        cronicDisease.setIconColor(ContextCompat.getColor(this, R.color.causeQuestionIconColor));

        // Get Data.
        if (preloader != null)
            preloader.dismiss();
        preloader = Utils.Preloader(this, R.string.getting_personal_info);
        // user is not declared in this class and comes from the parent activity; the result
        // arrives in FullPersonInfoCallback.
        CommonApp.controller().getFullPersonInfo(user, PACIENT, fullPersonInfoCallback);

    }

    @Override
    protected void onResume() {
        super.onResume();
        CommonApp.sendScreenToAnalytics(getApplication(), "Personal Health Record");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Closing a dialog that is still showing avoids leaving it attached to a destroyed window.
        if (preloader != null && preloader.isShowing())
            preloader.dismiss();

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saving the static patient lets onPostCreate restore it when the activity is recreated
        // and the field is null.
        outState.putParcelable(getString(R.string.patient_key), PACIENT);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void kickout() {
        super.kickout();
        // The parent handles the logout first, then this screen closes.
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back never leaves directly; it always asks for confirmation first.
        confirmCancel();
    }

    /**
     * Runs on a click of nextIcon or nextText, which onPostCreate shows as a check mark with a
     * save label.
     */
    @OnClick({R2.id.nextIcon, R2.id.nextText})
    public void saveData() {

        // Only "SI" counts as yes: it sets the flag to 1 and copies the comment. "NO" or no answer
        // (null) set the flag to 0 and an empty text; for example, "NO" with typed text saves
        // hasAlergies 0 and discards the text.
        if (alergies.getAnswer() != null && alergies.getAnswer().equals("SI")) {
            pacientInfo.hasAlergies = 1;
            pacientInfo.alergies = alergies.getComment();
        } else {
            pacientInfo.hasAlergies = 0;
            pacientInfo.alergies = "";
        }

        if (medication.getAnswer() != null && medication.getAnswer().equals("SI")) {
            pacientInfo.hasMedication = 1;
            pacientInfo.medication = medication.getComment();
        } else {
            pacientInfo.hasMedication = 0;
            pacientInfo.medication = "";
        }

        if (cronicDisease.getAnswer() != null && cronicDisease.getAnswer().equals("SI")) {
            pacientInfo.hasDeseases = 1;
            pacientInfo.deseases = cronicDisease.getComment();
        } else {
            pacientInfo.hasDeseases = 0;
            pacientInfo.deseases = "";
        }

        if (preloader != null) preloader.dismiss();
        preloader = Utils.Preloader(this, R.string.saving_params);
        // The outcome goes to UpdateCallback, which calls updateSuccess or updateError.
        CommonApp.controller().updatePacient(user, PACIENT, pacientInfo, updateCallback);

    }

    @OnClick({R2.id.cancelIcon, R2.id.cancelText, R2.id.backBtt})
    public void confirmCancel() {

        // One listener serves both buttons: either button dismisses the dialog, and only the
        // positive one sets RESULT_CANCELED and closes the screen.
        DialogInterface.OnClickListener onClickListener = (dialog, which) -> {
            dialog.dismiss();
            if (which == DialogInterface.BUTTON_POSITIVE) {
                setResult(RESULT_CANCELED);
                finish();
            }
        };

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(PacientRecordActivity.this);
        // Not cancelable, so the user must pick one of the two buttons.
        dialogBuilder.setCancelable(false);
        dialogBuilder.setMessage(R.string.r_u_sure_want_2_exit_health_info);
        dialogBuilder.setPositiveButton(R.string.procced_modal, onClickListener);
        dialogBuilder.setNegativeButton(R.string.dismiss_modal, onClickListener);
        AlertDialog dialog = dialogBuilder.create();
        dialog.show();
    }


    private void personSuccess(PersonInfo personInfo) {

        // The request may finish after the user has left, so views are only touched while the
        // activity is not finishing.
        if (!isFinishing()) {
            if (preloader != null && preloader.isShowing())
                preloader.dismiss();

            // A null result means an empty list: the preloader is closed but the questions and
            // pacientInfo stay as they are.
            if (personInfo == null)
                return;

            pacientInfo = personInfo;

            // Any nonzero flag counts as yes, so 1 or 2 both show "SI" with the stored text.
            if (pacientInfo.hasAlergies != 0) {
                alergies.setAnswer("SI");
                alergies.setComment(pacientInfo.alergies);
            } else
                alergies.setAnswer("NO");

            if (pacientInfo.hasMedication != 0) {
                medication.setAnswer("SI");
                medication.setComment(pacientInfo.medication);
            } else
                medication.setAnswer("NO");

            if (pacientInfo.hasDeseases != 0) {
                cronicDisease.setAnswer("SI");
                cronicDisease.setComment(pacientInfo.deseases);
            } else
                cronicDisease.setAnswer("NO");

        }
    }

    private void personError(Exception e) {
        if (!isFinishing()) {
            if (preloader != null && preloader.isShowing())
                preloader.dismiss();
            // String.valueOf turns a null message into the text "null", so Log.e never gets a
            // null.
            Log.e("PacientRecordActivity ", String.valueOf(e.getMessage()));
            Utils.Toast(this, R.string.error_generic);
            // An auth failure logs the user out through kickout, which also closes this screen.
            if (e instanceof MethodAuthException) kickout();
        }
    }

    private void updateError(Exception e) {
        if (!isFinishing()) {

            if (preloader != null && preloader.isShowing())
                preloader.dismiss();

            Log.e("PacientRecordActivity ", String.valueOf(e.getMessage()));
            Utils.Toast(this, R.string.error_generic);

            // Same handling as personError, with the auth check last so the toast is shown before
            // the screen closes.
            if (e instanceof MethodAuthException) kickout();
        }
    }

    private void updateSuccess() {
        if (!isFinishing()) {
            if (preloader != null && preloader.isShowing())
                preloader.dismiss();
            // Closing the screen here means the record is only dismissed after the server has
            // accepted the update.
            Utils.Toast(this, getString(R.string.data_updated_ok));
            finish();
        }
    }

    private class UpdateCallback implements ObjectCallback {

        @Override
        public void done(Exception exception, Object result) {
            // The result object is ignored; only whether an exception is present decides the
            // outcome.
            if (exception != null) updateError(exception);
            else updateSuccess();
        }
    }

    private class FullPersonInfoCallback implements ListCallback {
        @Override
        public void done(Exception e, ArrayList<?> list) {
            // Only the first list element is used; an empty list sends null to personSuccess.
            if (e != null) personError(e);
            else personSuccess(list.size() > 0 ? (PersonInfo) list.get(0) : null);
        }
    }

}
