/*
 * Shows a patient's header (name, age, identity document, photo) and three buttons, each of which
 * opens PacientTestsActivity for a different study type. The patient arrives through the static
 * PACIENT, set by the caller before launch. It is also written to and read back from instance
 * state so it survives recreation. Leaving through back or any cancel control asks for
 * confirmation and returns RESULT_CANCELED.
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
import ar.com.dorravan.doc24commons.elements.PSIconifyTextButton;
import ar.com.dorravan.doc24commons.elements.PSTextView;
import ar.com.dorravan.doc24commons.model.User;
import ar.com.dorravan.doc24commons.utils.Utils;

import butterknife.BindView;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;

public class MedicalExamsActivity extends AuthActivity {
    /**
     * Shared static handed in by whoever starts this screen; it must be set before onPostCreate
     * reads it, and it is passed on to PacientTestsActivity the same way.
     */
    public static User PACIENT;
    /**
     * Request code used for every PacientTestsActivity launch from this screen.
     */
    public static final int INTENT_TESTS = 3;

    @BindView(R2.id.pacientPic)
    ImageView pacientPic;
    @BindView(R2.id.pacientName)
    PSTextView pacientName;
    @BindView(R2.id.pacientId)
    PSTextView pacientId;
    @BindView(R2.id.pacientAge)
    PSTextView pacientAge;
    @BindView(R2.id.nextIcon)
    PSBarIcon nextIcon;
    @BindView(R2.id.nextText)
    PSTextView nextText;
    @BindView(R2.id.labTests)
    PSIconifyTextButton labTests;
    @BindView(R2.id.imageExams)
    PSIconifyTextButton imageExams;
    @BindView(R2.id.otherExams)
    PSIconifyTextButton otherExams;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medical_exams);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // PACIENT is restored only when the static is empty and there is saved state; setting the
        // class loader lets the Parcelable User be unmarshalled.
        if (PACIENT == null && savedInstanceState != null) {
            savedInstanceState.setClassLoader(getClassLoader());
            PACIENT = savedInstanceState.getParcelable(getString(R.string.patient_key));
        }

        if (simpleRightIcon != null) {
            simpleRightIcon.setVisibility(View.GONE);
        }
        setBarTitle(R.string.studies);
        // Each format string is filled from the patient's fields; the document line pairs the
        // identification type with its value.
        pacientName.setText(String.format(getResources().getString(R.string.name_lastname), PACIENT.nombre, PACIENT.apellido));
        pacientAge.setText(String.format(getResources().getString(R.string.pacient_age_years), PACIENT.edad));
        pacientId.setText(String.format(getResources().getString(R.string.dummy_document), PACIENT.tipo_identificacion, PACIENT.valor_identificacion));
        // The photo is loaded only when Utils.isValid accepts the URL; otherwise pacientPic keeps
        // what the layout shows.
        if (Utils.isValid(PACIENT.picUrl)) {
            Picasso.with(this).load(PACIENT.picUrl).into(pacientPic);
        }
        // INVISIBLE hides the next controls but keeps their space in the bar.
        nextIcon.setVisibility(View.INVISIBLE);
        nextText.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        CommonApp.sendScreenToAnalytics(getApplication(), "Personal Health Exams");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The patient is saved under the same key onPostCreate reads, so a recreated activity can
        // find it.
        outState.putParcelable(getString(R.string.patient_key), PACIENT);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onBackPressed() {
        // Back goes through the same confirmation as the cancel controls instead of closing
        // directly.
        confirmCancel();
    }

    @OnClick({R2.id.backBtt, R2.id.cancelText, R2.id.cancelIcon})
    public void confirmCancel() {
        DialogInterface.OnClickListener o = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    setResult(RESULT_CANCELED);
                    finish();
                }
            }
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(MedicalExamsActivity.this);
        builder.setCancelable(false);
        builder.setMessage(R.string.r_u_sure_want_2_exit_health_info);
        builder.setPositiveButton(R.string.procced_modal, o);
        builder.setNegativeButton(R.string.dismiss_modal, o);
        builder.create().show();
    }

    @OnClick(R2.id.labTests)
    public void launchLabTestsActivity() {
        // The static fields are set before the launch because PacientTestsActivity takes its
        // patient and study type from them rather than from the intent.
        Intent callBeginActivity = new Intent(this, PacientTestsActivity.class);
        PacientTestsActivity.PACIENT = PACIENT;
        // Labs
        PacientTestsActivity.STUDIES_TYPE = 4;
        startActivityForResult(callBeginActivity, INTENT_TESTS);
    }

    @OnClick(R2.id.imageExams)
    public void launchImageTestsActivity() {
        // Same launch as for lab tests, differing only in the study type value.
        Intent callBeginActivity = new Intent(this, PacientTestsActivity.class);
        PacientTestsActivity.PACIENT = PACIENT;
        // Img Exams
        PacientTestsActivity.STUDIES_TYPE = 5;
        startActivityForResult(callBeginActivity, INTENT_TESTS);
    }

    @OnClick(R2.id.otherExams)
    public void launchOtherTestsActivity() {
        // Same launch again, with the third study type value.
        Intent callBeginActivity = new Intent(this, PacientTestsActivity.class);
        PacientTestsActivity.PACIENT = PACIENT;
        // Otros Estudios
        PacientTestsActivity.STUDIES_TYPE = 6;
        startActivityForResult(callBeginActivity, INTENT_TESTS);
    }
}
