/*
 * Personal health record hub for one patient. The caller sets the static PACIENT before starting
 * it. onPostCreate goes straight to the main activity when no patient is set, and otherwise fills
 * the header with name, document, age and photo and styles four tiles. Each tile copies the same
 * patient into the static PACIENT of its target screen and starts it for a result. Back and every
 * cancel control go through one confirmation dialog that ends the screen with RESULT_CANCELED.
 */
package ar.com.dorravan.doc24commons.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import ar.com.dorravan.doc24commons.CommonApp;
import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.R2;
import ar.com.dorravan.doc24commons.elements.PSBarIcon;
import ar.com.dorravan.doc24commons.elements.PSPHRInfo;
import ar.com.dorravan.doc24commons.elements.PSTextView;
import ar.com.dorravan.doc24commons.model.User;
import ar.com.dorravan.doc24commons.utils.Utils;

import butterknife.BindView;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;

public class HealthInformationActivity extends AuthActivity {

    /**
     * Separate request codes passed to startActivityForResult, one for each child screen.
     */
    private static final int INTENT_CHANGE_PARAMS = 3;
    private static final int INTENT_PACIENT_RECORD = 4;
    private static final int INTENT_PACIENT_EXAMS = 5;
    private static final int INTENT_PACIENT_JOURNAL = 6;

    /**
     * The patient is shared through a static reference rather than intent extras, so it must be
     * set before launch and it stays set after this activity ends.
     */
    public static User PACIENT;

    @BindView(R2.id.pacientPic)
    ImageView pacientPic;

    @BindView(R2.id.pacientName)
    PSTextView pacientName;

    @BindView(R2.id.pacientId)
    PSTextView pacientId;

    @BindView(R2.id.pacientAge)
    PSTextView pacientAge;

    @BindView(R2.id.params)
    PSPHRInfo params;

    @BindView(R2.id.pacientRecord)
    PSPHRInfo pacientRecord;

    @BindView(R2.id.studies)
    PSPHRInfo exams;

    @BindView(R2.id.healthJournal)
    PSPHRInfo healthJournal;

    @BindView(R2.id.nextIcon)
    PSBarIcon nextIcon;

    @BindView(R2.id.cancelIcon)
    PSBarIcon cancelIcon;

    @BindView(R2.id.nextText)
    PSTextView nextText;

    @BindView(R2.id.cancelText)
    PSTextView cancelText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_information);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // Without a patient nothing can be shown, so control goes back to the main activity; the
        // return keeps the lines below from dereferencing null.
        if (PACIENT == null) {
            CommonApp.callMainActivity();
            finish();
            return;
        }

        if (simpleRightIcon != null) {
            simpleRightIcon.setVisibility(View.GONE);
        }

        setBarTitle(R.string.personal_health_reg);

        // Each header line is built from a format string resource; for example, name_lastname
        // receives nombre first and then apellido.
        pacientName.setText(String.format(getResources().getString(R.string.name_lastname),
                PACIENT.nombre,
                PACIENT.apellido));
        pacientId.setText(String.format(getResources().getString(R.string.dummy_document),
                PACIENT.tipo_identificacion,
                PACIENT.valor_identificacion));
        pacientAge.setText(String.format(getResources().getString(R.string.pacient_age_years),
                PACIENT.edad));

        // The photo is loaded only for a valid URL; otherwise pacientPic keeps whatever the layout
        // gives it.
        if (Utils.isValid(PACIENT.picUrl)) {
            Picasso
                    .with(this)
                    .load(PACIENT.picUrl)
                    .into(pacientPic);
        }

        params.getBarIcon().beHeart();
        pacientRecord.getBarIcon().beClipboard();
        exams.getBarIcon().beFolder();
        healthJournal.getBarIcon().bePencil();

        params.setInfoTitle(R.string.params);
        pacientRecord.setInfoTitle(R.string.pacient_record);
        exams.setInfoTitle(R.string.studies);
        healthJournal.setInfoTitle(R.string.health_journal);

        // INVISIBLE rather than GONE keeps their space in the bar, so the remaining controls stay
        // where they are.
        nextIcon.setVisibility(View.INVISIBLE);
        nextText.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        CommonApp.sendScreenToAnalytics(getApplication(), "Personal Health");
    }

    @Override
    public void onBackPressed() {
        // Back does not close the screen directly but asks for confirmation, the same as the
        // cancel controls.
        confirmCancel();
    }

    @OnClick({R2.id.cancelIcon, R2.id.cancelText, R2.id.backBtt})
    public void confirmCancel() {
        // One listener serves both buttons, and which tells them apart: only the positive button
        // finishes the screen, while the negative one just closes the dialog.
        final DialogInterface.OnClickListener dialogClickListener = (dialog, which) -> {
            dialog.dismiss();

            if (which == DialogInterface.BUTTON_POSITIVE) {
                setResult(RESULT_CANCELED);
                finish();
            }
        };

        final AlertDialog.Builder builder = new AlertDialog.Builder(HealthInformationActivity.this);
        // The dialog is not cancelable, so tapping outside it or pressing back cannot dismiss it
        // without a choice.
        builder.setCancelable(false);
        builder.setMessage(R.string.r_u_sure_want_2_exit_health_info);
        builder.setPositiveButton(R.string.procced_modal, dialogClickListener);
        builder.setNegativeButton(R.string.dismiss_modal, dialogClickListener);
        builder.create().show();
    }

    @OnClick(R2.id.pacientRecord)
    public void launchPacientRecord() {
        final Intent intent = new Intent(HealthInformationActivity.this, PacientRecordActivity.class);
        // The patient reaches the child screen through that screen's static field, which is set
        // here before the launch; the other three tiles do the same.
        PacientRecordActivity.PACIENT = PACIENT;

        startActivityForResult(intent, INTENT_PACIENT_RECORD);
    }

    @OnClick(R2.id.params)
    public void launchParams() {
        final Intent intent = new Intent(HealthInformationActivity.this, ParamsActivity.class);
        ParamsActivity.PACIENT = PACIENT;

        startActivityForResult(intent, INTENT_CHANGE_PARAMS);
    }

    @OnClick(R2.id.studies)
    public void launchMedicalExams() {
        final Intent intent = new Intent(HealthInformationActivity.this, MedicalExamsActivity.class);
        MedicalExamsActivity.PACIENT = PACIENT;

        startActivityForResult(intent, INTENT_PACIENT_EXAMS);
    }

    @OnClick(R2.id.healthJournal)
    public void launchHealthJournal() {
        final Intent intent = new Intent(HealthInformationActivity.this, PacientHealthJournalActivity.class);
        PacientHealthJournalActivity.PACIENT = PACIENT;

        startActivityForResult(intent, INTENT_PACIENT_JOURNAL);
    }
}
