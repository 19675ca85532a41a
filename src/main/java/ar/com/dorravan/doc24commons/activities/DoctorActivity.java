/*
 * Shows a doctor's profile and lets the user start an appointment or a chat consultation with that
 * doctor. onPostCreate reads the static DOCTOR_ID, shows a preloader and asks the controller for
 * the doctor. DoctorCallback dismisses the preloader and routes the result to doctorSuccess, which
 * fills the views and hides whichever service the doctor or the user lacks. The buttons check that
 * the doctor has loaded and that the service is enabled. Private rooms first ask for a code,
 * checked by checkDoc24Code, before openAppointment or openChat pass the doctor to the next screen
 * through a static field. A successful appointment leads to the agenda screen, and this screen
 * then closes.
 */
package ar.com.dorravan.doc24commons.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import ar.com.dorravan.doc24commons.CommonApp;
import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.R2;
import ar.com.dorravan.doc24commons.elements.PSEditText;
import ar.com.dorravan.doc24commons.elements.PSIconifyTextButton;
import ar.com.dorravan.doc24commons.elements.PSTextView;
import ar.com.dorravan.doc24commons.exceptions.MethodAuthException;
import ar.com.dorravan.doc24commons.interfaces.Callback;
import ar.com.dorravan.doc24commons.interfaces.ObjectCallback;
import ar.com.dorravan.doc24commons.model.Doctor;
import ar.com.dorravan.doc24commons.model.Specialty;
import ar.com.dorravan.doc24commons.utils.Utils;

import butterknife.BindView;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;

public class DoctorActivity extends AuthActivity {


    @BindView(R2.id.docPic)
    ImageView docPic;
    @BindView(R2.id.doc_name)
    PSTextView docName;
    @BindView(R2.id.doc_age)
    PSTextView docAge;
    @BindView(R2.id.doc_language)
    PSTextView docLanguage;
    @BindView(R2.id.doc_degree)
    PSTextView docDegree;
    @BindView(R2.id.doc_degree_number)
    PSTextView docDegreeNumber;
    @BindView(R2.id.specialty_content)
    LinearLayout contentSpecialty;
    @BindView(R2.id.doc_ages)
    PSTextView docAges;
    @BindView(R2.id.doc_payment)
    PSTextView docPayment;
    @BindView(R2.id.doc_ob)
    PSTextView docOb;
    @BindView(R2.id.doc_payment_chat)
    PSTextView docPaymentChat;
    @BindView(R2.id.doc_ob_chat)
    PSTextView docObChat;
    @BindView(R2.id.ll_info_appointment)
    LinearLayout contentInfoAppointent;
    @BindView(R2.id.ll_info_chat)
    LinearLayout contentInfoChat;
    @BindView(R2.id.chatBtt)
    PSIconifyTextButton chatBtt;
    @BindView(R2.id.appointmentBtt)
    PSIconifyTextButton appointmentBtt;

    /**
     * Static and mutable: a caller sets it before starting this activity, and a value of 0 makes
     * onPostCreate go back at once. Nothing here resets it, so the last value stays for later
     * launches.
     */
    public static int DOCTOR_ID;
    /**
     * Null until doctorSuccess runs; the click handlers check both it and doc before using it.
     */
    private Doctor doctor;
    private Dialog preloader;
    private DoctorCallback onDoctorCallback;
    /**
     * Read from the launching intent's isInsurance extra and passed on only to
     * AddAppointmentActivity.
     */
    private boolean isInsurance = false;

    /**
     * Request codes for startActivityForResult; onActivityResult uses them to tell the two flows
     * apart.
     */
    public static final int INTENT_ADD_APPOINTMENT = 7;
    private static final int INTENT_APPOINTMENTS_AGENDA = 8;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor);
        onDoctorCallback = new DoctorCallback();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // simpleRightIcon comes from the parent class and may be null, so it is hidden only when
        // present.
        if (simpleRightIcon != null) {
            simpleRightIcon.setVisibility(View.GONE);
        }
        // With no doctor chosen, the screen goes back instead of requesting id 0.
        if (DOCTOR_ID == 0) {
            onBackPressed();
        } else {
            isInsurance = getIntent().getBooleanExtra("isInsurance", false);
            // The dialog stays up until DoctorCallback dismisses it when the request finishes.
            preloader = Utils.Preloader(this, R.string.getting_doctor);
            CommonApp.controller().getDoctorById(user, DOCTOR_ID, onDoctorCallback);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful appointment opens the agenda with isInsurance set to true, whatever this
        // screen's own flag holds.
        if (requestCode == INTENT_ADD_APPOINTMENT && resultCode == Activity.RESULT_OK) {
            Intent i = new Intent(DoctorActivity.this, AppointmentsAgendaActivity.class);
            i.putExtra("isInsurance", true);
            startActivityForResult(i, INTENT_APPOINTMENTS_AGENDA);
        }
        // Whatever the agenda returns, this screen closes. When it is the task root, the main
        // activity is called first, since finishing would otherwise leave no screen in the task.
        if (requestCode == INTENT_APPOINTMENTS_AGENDA) {
            if (isTaskRoot()) CommonApp.callMainActivity();
            finish();
        }
    }

    @OnClick(R2.id.appointmentBtt)
    public void addAppointment() {
        if (doctor != null && doctor.doc != null) {
            // enableAppointment and isPrivate are int flags where 1 means on. A private room needs
            // a doctor code first: for example, isPrivate 1 opens the code dialog with
            // callFromChatRoom false.
            if (doctor.doc.enableAppointment == 1) {
                if (doctor.doc.appointmentRoom.isPrivate == 1) {
                    openDialogDocCode(false);
                } else {
                    openAppointment();
                }
            } else {
                Utils.Toast(this, R.string.appointment_disable);

            }
        } else {
            Utils.Toast(this, R.string.error_generic);

        }
    }

    @OnClick(R2.id.chatBtt)
    public void addChat() {
        if (doctor != null && doctor.doc != null) {
            // Same check as addAppointment but on the chat room, passing true so that a valid code
            // leads to openChat.
            if (doctor.doc.enableChat == 1) {
                if (doctor.doc.chatRoom.isPrivate == 1) {
                    openDialogDocCode(true);
                } else {
                    openChat();
                }
            } else {
                Utils.Toast(this, R.string.chat_disable);

            }
        } else {
            Utils.Toast(this, R.string.error_generic);

        }
    }

    @OnClick(R2.id.miniCv)
    public void openMiniCv(View v) {
        // The mini CV dialog is built anew on each tap and shows doc.miniCv without a title bar.
        if (doctor != null && doctor.doc != null) {
            final Dialog dialog = new Dialog(DoctorActivity.this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_mini_cv);
            PSTextView miniCv = dialog.findViewById(R.id.txt_mini_cv);
            miniCv.setText(doctor.doc.miniCv);
            dialog.show();
        } else {
            Utils.Toast(this, R.string.error_generic);
        }
    }

    private void doctorError(Exception e) {
        // The request may finish after the user has left, so a finishing activity gets no toast.
        if (isFinishing()) return;
        Log.e("DoctorActivity ", String.valueOf(e.getMessage()));
        Utils.Toast(this, R.string.error_generic);
        // An auth failure from the controller also triggers kickout, after the generic error
        // toast.
        if (e instanceof MethodAuthException) {
            kickout();
        }
    }

    private void doctorSuccess(Doctor doctor) {
        if (isFinishing()) return;

        this.doctor = doctor;

        setBarTitle(R.string.doc_microsite);

        docName.setText(doctor.doc.name);
        // age arrives as a string and is parsed into the pacient_age_years format; for example
        // "42" becomes 42. A non-numeric value throws NumberFormatException here.
        docAge.setText(String.format(getString(R.string.pacient_age_years), Integer.parseInt(doctor.doc.age)));
        docLanguage.setText(doctor.doc.language);
        docDegree.setText(doctor.doc.degree);
        docDegreeNumber.setText(doctor.getEnrollments());

        // The photo is loaded with Picasso only when Utils.isValid accepts the value; otherwise
        // docPic is left untouched.
        if (Utils.isValid(doctor.doc.docPic)) {
            Picasso.with(this)
                    .load(doctor.doc.docPic)
                    .into(docPic);
        }

        // One item_specialty row is inflated for each specialty and appended to contentSpecialty,
        // so the order on screen follows the list.
        for (Specialty specialty : doctor.doc.specialties) {
            View item = getLayoutInflater().inflate(R.layout.item_specialty, null, false);
            PSTextView specialtyName = item.findViewById(R.id.specialty);
            specialtyName.setText(specialty.name);
            contentSpecialty.addView(item);
        }

        // Appointment details show only when the doctor enables appointments and
        // user.getProgramada is 1; otherwise the button and its info block are both hidden. Ages
        // appear as a range: for example, initAge 18 and endAge 65 fill doc_range_ages with "18"
        // and "65".
        if (doctor.doc.enableAppointment == 1 && user.getProgramada() == 1) {
            docAges.setText(String.format(getString(R.string.doc_range_ages), String.valueOf(doctor.doc.appointmentRoom.initAge), String.valueOf(doctor.doc.appointmentRoom.endAge)));
            docPayment.setText(String.valueOf(doctor.doc.appointmentRoom.consultationCost));
            // acceptFinancier 1 shows yes; any other value shows no.
            docOb.setText(getString(doctor.doc.appointmentRoom.acceptFinancier == 1 ? R.string.yes : R.string.no));
        } else {
            appointmentBtt.setVisibility(View.GONE);
            contentInfoAppointent.setVisibility(View.GONE);
        }

        // Chat follows the same rule, using enableChat and user.getTexto.
        if (doctor.doc.enableChat == 1 && user.getTexto() == 1) {
            docPaymentChat.setText(String.valueOf(doctor.doc.chatRoom.consultationCost));
            docObChat.setText(getString(doctor.doc.chatRoom.acceptFinancier == 1 ? R.string.yes : R.string.no));
        } else {
            chatBtt.setVisibility(View.GONE);
            contentInfoChat.setVisibility(View.GONE);
        }

    }

    /**
     * A single callback handles the doctor request; both outcomes first dismiss the preloader, so
     * it never stays over an error.
     */
    private class DoctorCallback implements ObjectCallback {
        @Override
        public void done(Exception e, Object result) {
            if (preloader != null && preloader.isShowing()) {
                preloader.dismiss();
            }
            if (e != null) {
                doctorError(e);
            } else doctorSuccess((Doctor) result);
        }
    }

    private void openAppointment() {
        Intent intent;
        // BRAND 1 uses AddAppointmentActivity2 without the isInsurance extra; every other brand
        // uses AddAppointmentActivity with it.
        if (CommonApp.BRAND == 1) {
            intent = new Intent(DoctorActivity.this, AddAppointmentActivity2.class);
        } else {
            intent = new Intent(DoctorActivity.this, AddAppointmentActivity.class);
            intent.putExtra("isInsurance", isInsurance);
            AddAppointmentActivity.DOCTOR = doctor.doc;
        }
        // The doctor is passed through static fields set before the launch: AddAppointmentActivity
        // reads its own DOCTOR, set above, and AddAppointmentActivity2 reads this one.
        AddAppointmentActivity2.DOCTOR = doctor.doc;
        startActivityForResult(intent, INTENT_ADD_APPOINTMENT);
    }

    private void openChat() {
        Intent intent = new Intent(DoctorActivity.this, AddChatConsultationActivity.class);
        // The chat screen likewise gets the doctor through a static field, not through the intent.
        AddChatConsultationActivity.DOCTOR = doctor.doc;
        startActivity(intent);
    }

    /**
     * callFromChatRoom decides which room the code is checked against and which screen opens once
     * it passes.
     */
    private void openDialogDocCode(final boolean callFromChatRoom) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_doc_code);
        final PSEditText docCode = dialog.findViewById(R.id.doc_code);
        Button accept = dialog.findViewById(R.id.dialog_accept);
        accept.setOnClickListener(v -> {
            String sDocCode = docCode.getText().toString().trim();
            // The input is trimmed, so blank input keeps the dialog open with a prompt; non-empty
            // input closes it and starts the check.
            if (!sDocCode.isEmpty()) {
                checkCode(callFromChatRoom, sDocCode);
                dialog.dismiss();
            } else {
                Utils.Toast(DoctorActivity.this, R.string.enter_doc_code);
            }
        });
        dialog.show();
    }

    private void checkCode(boolean callFromChatRoom, String code) {
        // Any earlier preloader is dismissed before a new one replaces the reference, so no dialog
        // is left on screen without a handle.
        if (preloader != null && preloader.isShowing()) {
            preloader.dismiss();
        }
        preloader = Utils.Preloader(this, R.string.checking_doc_code);
        if (callFromChatRoom) {
            // The code is checked against the id of the chat room or of the appointment room,
            // matching the button that was pressed.
            CommonApp.controller().checkDoc24Code(user, code, doctor.doc.chatRoom.id, new CheckCodeCallback(true));
        } else
            CommonApp.controller().checkDoc24Code(user, code, doctor.doc.appointmentRoom.id, new CheckCodeCallback(false));
    }

    /**
     * Remembers which button started the check, so that success opens the matching flow.
     */
    private class CheckCodeCallback implements Callback {

        boolean callFromChatRoom;

        CheckCodeCallback(boolean callFromChatRoom) {
            this.callFromChatRoom = callFromChatRoom;
        }

        @Override
        public void done(Exception e) {
            if (preloader != null && preloader.isShowing()) {
                preloader.dismiss();
            }
            // Any error, whatever its kind, is reported as a wrong code; no kickout happens here,
            // unlike in doctorError.
            if (e != null) {
                Utils.Toast(DoctorActivity.this, R.string.error_code_doc24);
            } else {
                if (callFromChatRoom) {
                    openChat();
                } else
                    openAppointment();
            }
        }
    }
}
