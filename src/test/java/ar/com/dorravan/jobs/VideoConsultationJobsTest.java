/*
 * Drives the video-consultation flows through the real screens under Robolectric, and checks each
 * outcome against the server through the controller. Every test logs in and first clears any
 * consultation still in progress. It then creates a consultation either through the wizard or
 * directly through the controller. Each screen is opened through open, which records its
 * controller so that closeScreens can tear it down after the test. A screen change is detected by
 * nextStarted, which polls the shadow activity for the intent it started. Callback-based server
 * calls become blocking returns through await and the Screens helpers, which keep spinning the
 * main looper until an answer or an error arrives. Some screens read static fields
 * (WaitingRoomActivity.CONSULTATION, AddConsultationActivity.FREE_VC_INFO and FREE_VC_HASH), so
 * the tests set them before opening those screens.
 */
package ar.com.dorravan.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static ar.com.dorravan.jobs.Screens.activeConsultation;
import static ar.com.dorravan.jobs.Screens.activeConsultations;
import static ar.com.dorravan.jobs.Screens.click;
import static ar.com.dorravan.jobs.Screens.endActiveConsultations;
import static ar.com.dorravan.jobs.Screens.run;
import static ar.com.dorravan.jobs.Screens.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import ar.com.dorravan.doc24commons.CommonApp;
import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.activities.AddAppointmentActivity;
import ar.com.dorravan.doc24commons.activities.AddConsultationActivity;
import ar.com.dorravan.doc24commons.activities.CallTestActivity;
import ar.com.dorravan.doc24commons.activities.VideoCallActivity;
import ar.com.dorravan.doc24commons.activities.VideoPollOptionsActivity;
import ar.com.dorravan.doc24commons.activities.WaitingRoomActivity;
import ar.com.dorravan.doc24commons.model.Consultation;
import ar.com.dorravan.doc24commons.model.SharedVc;
import ar.com.dorravan.doc24commons.model.User;
import ar.com.dorravan.doc24commons.model.VideoPollInfo;
import ar.com.dorravan.ospat.HostApp;

import com.google.gson.Gson;
import com.opentok.android.Publisher;
import com.opentok.android.Session;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * J07 request an on-demand video consultation, J08 wait for the doctor, test the connection, have the call and
 * rate it, J09 cancel from the waiting room: through the screens, against the API stand-in (whose doctor side
 * moves on with the app's polls) and the OpenTok stand-in (a second Session on the same id plays the doctor).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApp.class)
public class VideoConsultationJobsTest {

    /**
     * Frames come only as the clock moves on (see run): the waiting room turns its timer image for ever,
     * and with frames that advance the clock by themselves a looper idle would never end.
     */
    @Before
    public void framesFollowTheClock() {
        // Set before the test body runs, so it already holds when open builds the first screen.
        ShadowChoreographer.setPaused(true);
    }

    /**
     * JUnit makes a new instance for each test, so this list starts empty and holds only the
     * controllers of the running test, in the order they were opened.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** The screens a test opened are closed after it, as leaving them does (their timers and calls end) */
    @After
    public void closeScreens() {
        // Walking backwards closes the newest screen first, the order in which leaving a back
        // stack would close them.
        for (int i = opened.size() - 1; i >= 0; i--) {
            try {
                // setup left each screen resumed, so pause, stop and destroy run the rest of its
                // lifecycle.
                opened.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // a screen that already finished may not go through every step again
            }
        }
        run(100);   // ButterKnife takes taps again once its post after the last one has run
    }

    /**
     * A null intent builds the screen with Robolectric's default launch intent. Screens that read
     * extras (the call test, the call, the poll) get the intent an earlier screen started.
     */
    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = intent == null ? Robolectric.buildActivity(type) : Robolectric.buildActivity(type, intent);
        // The controller is recorded before setup, so a screen whose setup throws is still closed
        // after the test.
        opened.add(controller);
        return controller.setup().get();
    }

    // ------------------------------------------------------------------------------ J07

    @Test
    public void requestAnOnDemandConsultationPaidByInsuranceReachesTheWaitingRoom() {
        User user = HostApp.login();
        // Leftovers from earlier runs are cleared, so the count of active consultations below sees
        // only this test's consultation.
        endActiveConsultations(user);

        Activity wizard = toPaymentStep();
        wizard.findViewById(R.id.type1).performClick();   // "my insurance"
        // Picks the coverage plan by its shown text; click waits until the list has loaded it.
        click(wizard, "Afiliado OSPAT");

        // The null check covers the moment before the confirm step's views exist, when
        // findViewById returns null and isShown would throw.
        waitUntil("the confirm step shows no cost to pay", () -> wizard.findViewById(R.id.confirmBtt) != null
                && wizard.findViewById(R.id.confirmBtt).isShown() && !wizard.findViewById(R.id.llPaymentValue).isShown());
        assertFalse("no payment before the consultation exists", wizard.findViewById(R.id.payBtt).isShown());
        wizard.findViewById(R.id.confirmBtt).performClick();

        // Blocks until the wizard starts its next screen, which happens only after the server has
        // answered the confirm.
        Intent next = nextStarted(wizard);
        assertEquals(WaitingRoomActivity.class.getName(), next.getComponent().getClassName());
        // The wizard hands the created consultation to the waiting room through this static field,
        // so the test reads it there.
        Consultation created = WaitingRoomActivity.CONSULTATION;
        assertTrue(created.id > 0);

        Consultation active = activeConsultation(user, created.id);
        assertNotNull("the server has the consultation in progress", active);
        // A count of exactly 1 shows that the confirm tap created a single consultation.
        assertEquals("one consultation", 1, activeConsultations(user).size());
        assertEquals("Clínica médica", active.specialtyName);
        assertEquals("Fiebre", active.reason);
        assertEquals(user.id_persona, active.pacientId);

        // Ends the consultation this test created, so the account is left with nothing in
        // progress.
        endActiveConsultations(user);
    }

    /** Paid by the patient: "Confirmar" creates the consultation once, then gives way to its payment */
    @Test
    public void aParticularConsultationIsConfirmedOnceThenOffersItsPayment() {
        User user = HostApp.login();
        endActiveConsultations(user);
        Activity wizard = toPaymentStep();
        // Choosing to pay as the patient, unlike insurance, makes the confirm step show a cost.
        wizard.findViewById(R.id.type2).performClick();   // "particular"

        waitUntil("the confirm step shows the cost", () -> wizard.findViewById(R.id.confirmBtt) != null
                && wizard.findViewById(R.id.confirmBtt).isShown() && wizard.findViewById(R.id.llPaymentValue).isShown());
        assertFalse("no payment before the consultation exists", wizard.findViewById(R.id.payBtt).isShown());
        assertFalse(wizard.findViewById(R.id.verifyBtt).isShown());
        run(100);   // ButterKnife takes taps again once its post after the last one has run
        wizard.findViewById(R.id.confirmBtt).performClick();

        // The pay button appears only after the server has created the consultation. The confirm
        // button being hidden afterwards shows that it cannot be tapped a second time.
        waitUntil("the payment is offered", () -> wizard.findViewById(R.id.payBtt).isShown());
        assertFalse("confirmed once", wizard.findViewById(R.id.confirmBtt).isShown());
    }

    /** New on-demand consultation up to the payment step: patient, frequent specialty, a cause and its questions */
    private Activity toPaymentStep() {
        Activity wizard = open(AddConsultationActivity.class, null);
        // Each click waits for its text, so the server-loaded lists of each step can arrive late.
        click(wizard, "Laura");                 // patient
        click(wizard, "Clínica médica");        // frequent specialty
        click(wizard, "Fiebre");                // cause
        ViewGroup questions = wizard.findViewById(R.id.questionsList);
        // The chosen cause is expected to carry exactly two questions; they load asynchronously,
        // so the test waits for both.
        waitUntil("the questions of the cause show", () -> questions.isShown() && questions.getChildCount() == 2);
        // Answers every question with its "no" option, which lets the wizard move on to the
        // payment step.
        for (int i = 0; i < questions.getChildCount(); i++)
            questions.getChildAt(i).findViewById(R.id.noAnswer).performClick();
        wizard.findViewById(R.id.nextText).performClick();
        return wizard;
    }

    // ------------------------------------------------------------------------------ J08

    @Test
    public void waitForTheDoctorHaveTheVideoCallAndRateIt() {
        User user = HostApp.login();
        endActiveConsultations(user);
        // Created directly on the server rather than through the wizard, so the call tests start
        // right at the waiting room.
        Consultation consultation = newConsultation(user);
        Activity call = joinTheCall(consultation);
        Session doctor = doctorJoins(call);
        // A chat-type signal from the second session reaches the call screen as one message, hence
        // the count of 1 below.
        doctor.sendSignal(VideoCallActivity.SIGNAL_TYPE_CHAT, "Hola Laura, ¿cómo estás?");
        ListView messages = call.findViewById(R.id.list_messages);
        waitUntil("the doctor's chat message shows", () -> messages.getAdapter().getCount() == 1);

        // The doctor ends the attention: the call sees it in its state polls and opens the poll
        Intent next = nextStarted(call);
        // The poll screen's intent has already been caught, so disconnecting now only releases the
        // second session.
        doctor.disconnect();
        assertEquals(VideoPollOptionsActivity.class.getName(), next.getComponent().getClassName());

        open(VideoPollOptionsActivity.class, next);
        Activity poll = open(VideoPollOptionsActivity.class, next);     // made anew, as when turned: the same poll
        ViewGroup options = poll.findViewById(R.id.llVideoPollOptions);
        // Only Spinner children are poll questions. Item 1 must be a real answer rather than the
        // prompt, or the prompt would have been added twice when the screen was recreated.
        for (int i = 0; i < options.getChildCount(); i++)
            if (options.getChildAt(i) instanceof Spinner) {
                assertNotEquals("the prompt shows once", poll.getString(R.string.select_option_2), ((Spinner) options.getChildAt(i)).getItemAtPosition(1));
                ((Spinner) options.getChildAt(i)).setSelection(1);
            }
        // The star lies inside the platform rating block, so it is looked up there and not in the
        // whole screen.
        poll.findViewById(R.id.platformRateOptions).findViewById(R.id.star5).performClick();
        poll.findViewById(R.id.btnAnswer).performClick();
        // Either outcome counts as sent: the screen finishing, or the thanks toast having
        // appeared.
        waitUntil("the poll is sent and the screen closes", () -> poll.isFinishing()
                || ShadowToast.showedToast(poll.getString(R.string.thanks_4_ur_feedback)));

        // Reads the poll back from the server for this consultation's id.
        VideoPollInfo asked = (VideoPollInfo) await(cb -> CommonApp.controller().getVideoPollOptions(user, consultation.id, cb));
        assertEquals("the rating reached the server", 0, asked.rate);
        assertTrue("the poll answers reached the server", asked.poll.isEmpty());
        // A null lookup means the server no longer lists this consultation as in progress.
        assertEquals(null, activeConsultation(user, consultation.id));
    }

    // ------------------------------------------------------------------------------ J09

    @Test
    public void cancelFromTheWaitingRoomWithCauseAndRating() {
        User user = HostApp.login();
        endActiveConsultations(user);
        Consultation consultation = newConsultation(user);

        // The waiting room reads this field when it is created, so it must be set before open.
        WaitingRoomActivity.CONSULTATION = consultation;
        FragmentActivity room = open(WaitingRoomActivity.class, null);
        room.findViewById(R.id.cancelIcon).performClick();

        AtomicReference<DialogFragment> dialog = new AtomicReference<>();
        waitUntil("the cancel dialog shows the causes", () -> {
            // The dialog is looked up by its fragment tag; a non-null view means its layout has
            // been inflated and can be filled in.
            dialog.set((DialogFragment) room.getSupportFragmentManager().findFragmentByTag("cause_cancel"));
            return dialog.get() != null && dialog.get().getView() != null;
        });
        View form = dialog.get().getView();
        Spinner causes = form.findViewById(R.id.spCancelConsultationCause);
        // Five entries are expected in the cause list; position 2, the third entry, is chosen.
        assertEquals(5, causes.getCount());
        causes.setSelection(2);
        ((EditText) form.findViewById(R.id.etDetailCancelConsultation)).setText("Me siento mejor");
        form.findViewById(R.id.experienceRate).findViewById(R.id.star4).performClick();
        form.findViewById(R.id.btnConfirmCancelConsultation).performClick();

        // The room finishes only after the server has confirmed the cancellation; the lookup then
        // checks that the server agrees.
        waitUntil("the room closes once the consultation is canceled", room::isFinishing);
        assertEquals("the server has no active consultation", null, activeConsultation(user, consultation.id));
    }

    @Test
    public void hangingUpEndsTheConsultationOnTheServerAndAsksForTheRating() {
        User user = HostApp.login();
        endActiveConsultations(user);
        Consultation consultation = newConsultation(user);
        Activity call = joinTheCall(consultation);
        Session doctor = doctorJoins(call);
        // Hanging up asks for confirmation first, and confirm answers that dialog.
        call.findViewById(R.id.hangupBtt).performClick();
        confirm();

        // The screen that follows is expected to be the rating poll, as in the call that the
        // doctor ends.
        Intent next = nextStarted(call);
        doctor.disconnect();
        assertEquals(VideoPollOptionsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("the server ended the consultation", null, activeConsultation(user, consultation.id));
    }

    @Test
    public void cancelFromTheWaitingRoomToBookAnAppointmentInstead() {
        User user = HostApp.login();
        endActiveConsultations(user);
        Consultation consultation = newConsultation(user);

        WaitingRoomActivity.CONSULTATION = consultation;
        FragmentActivity room = open(WaitingRoomActivity.class, null);
        // The back key leads to the same cancel dialog that the cancel icon opens.
        room.onBackPressed();
        AtomicReference<DialogFragment> dialog = new AtomicReference<>();
        waitUntil("the cancel dialog shows", () -> {
            dialog.set((DialogFragment) room.getSupportFragmentManager().findFragmentByTag("cause_cancel"));
            return dialog.get() != null && dialog.get().getView() != null;
        });
        // Choosing to book an appointment instead also asks for confirmation before the
        // consultation is canceled.
        dialog.get().getView().findViewById(R.id.btnScheduleAppointment).performClick();
        confirm();

        Intent next = nextStarted(room);
        assertEquals(AddAppointmentActivity.class.getName(), next.getComponent().getClassName());
        // The extras carry the origin flag, the specialty 1 that newConsultation used, and the
        // same user, so the booking screen can continue from the consultation.
        assertTrue(next.getBooleanExtra("from_add_consultation", false));
        assertEquals(1, next.getIntExtra("id_specialty", 0));
        assertEquals(user.id_persona, ((User) next.getParcelableExtra("user")).id_persona);
        assertEquals("the server has no active consultation", null, activeConsultation(user, consultation.id));
    }

    // ------------------------------------------------------------------------------ shared invitation

    /** Another app of the service hands in an invitation that asks no payment: confirm, then the waiting room */
    @Test
    public void sharedInvitationWithoutPaymentGoesFromConfirmToTheWaitingRoom() {
        User user = HostApp.login();
        endActiveConsultations(user);
        // the caller's part: the invitation's info from the server, into the screen's statics
        AddConsultationActivity.FREE_VC_INFO = (SharedVc) await(cb -> CommonApp.controller().sharedVcInfo(user, "INV-VC-7Q2M", cb));
        AddConsultationActivity.FREE_VC_HASH = "INV-VC-7Q2M";
        // With askPayment at 0 the confirm step must show no cost, which is what the wait below
        // checks.
        assertEquals(0, AddConsultationActivity.FREE_VC_INFO.askPayment);

        Activity wizard = open(AddConsultationActivity.class, null);
        waitUntil("the confirm step shows no cost to pay", () -> wizard.findViewById(R.id.confirmBtt) != null
                && wizard.findViewById(R.id.confirmBtt).isShown() && !wizard.findViewById(R.id.llPaymentValue).isShown());
        wizard.findViewById(R.id.confirmBtt).performClick();

        Intent next = nextStarted(wizard);
        assertEquals(WaitingRoomActivity.class.getName(), next.getComponent().getClassName());
        Consultation active = activeConsultation(user, WaitingRoomActivity.CONSULTATION.id);
        assertNotNull("the server has the invitation's consultation in progress", active);
        // A value of 1 marks the consultation as created from the invitation rather than through
        // the normal wizard.
        assertEquals(1, active.isFromInvitation);
        assertEquals("Clínica médica", active.specialtyName);
        assertEquals(user.id_persona, active.pacientId);

        endActiveConsultations(user);
    }

    // ------------------------------------------------------------------------------ helpers

    /** Waiting room until the doctor takes the consultation and the phone rings, connection test on Wi-Fi, call */
    private Activity joinTheCall(Consultation consultation) {
        // Granting these up front lets the room and the call test get past their permission
        // checks; nextStarted still skips a permission request if one is started.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.MODIFY_AUDIO_SETTINGS);

        WaitingRoomActivity.CONSULTATION = consultation;
        Activity room = open(WaitingRoomActivity.class, null);
        View phone = room.findViewById(R.id.testBtt);
        // The phone button appears only once the server reports that a doctor has taken the
        // consultation.
        waitUntil("the doctor takes the consultation and the room rings", phone::isShown);
        assertTrue(text(room.findViewById(R.id.professionalName)).contains("Ana Martínez"));
        phone.performClick();

        Intent next = nextStarted(room);
        assertEquals(CallTestActivity.class.getName(), next.getComponent().getClassName());
        // The network is switched before the call test screen is built, so its connection check
        // sees Wi-Fi.
        onWifi();
        Activity test = open(CallTestActivity.class, next);
        // The call test screen starts the call by itself once its check passes.
        next = nextStarted(test);
        assertEquals(VideoCallActivity.class.getName(), next.getComponent().getClassName());
        return open(VideoCallActivity.class, next);
    }

    /** A second client on the call's session plays the doctor: it connects and publishes its stream */
    private static Session doctorJoins(Activity call) {
        Application app = RuntimeEnvironment.getApplication();
        // Built from the same key and session the call screen received, so both clients share one
        // session.
        Session doctor = new Session.Builder(app, VideoCallActivity.ATENTION.tokboxApiKey,
                VideoCallActivity.ATENTION.sessionToken).build();
        doctor.connect("doctor-token");
        doctor.publish(new Publisher.Builder(app).name("Dra. Ana Martínez").build());
        // The method reference looks up the hang-up button once and then polls that view. The
        // button becoming enabled is taken as the sign that the remote stream has arrived.
        waitUntil("the doctor's stream reaches the patient", call.findViewById(R.id.hangupBtt)::isEnabled);
        return doctor;
    }

    /** Taps the positive button of the dialog on screen */
    private static void confirm() {
        AtomicReference<android.app.Dialog> shown = new AtomicReference<>();
        waitUntil("a dialog asks to confirm", () -> {
            shown.set(ShadowDialog.getLatestDialog());
            // The instanceof check also rejects a null while no dialog has been shown yet, and
            // rejects dialogs of any other kind.
            return shown.get() instanceof androidx.appcompat.app.AlertDialog && shown.get().isShowing();
        });
        ((androidx.appcompat.app.AlertDialog) shown.get()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** A consultation created as the wizard's confirm step creates it (insured patient, no cost) */
    private static Consultation newConsultation(User user) {
        // The fields are filled in as the wizard's confirm step fills them for an insured patient
        // with no cost.
        Consultation consultation = new Consultation();
        consultation.type = "E";
        consultation.pacientId = user.id_persona;
        consultation.pacientName = user.nombre;
        consultation.pacientLastName = user.apellido;
        consultation.consultationLanguageTag = "ES";
        consultation.specialtyId = 1;
        consultation.specialtyName = "Clínica médica";
        consultation.causeId = 11;
        consultation.causeName = "Fiebre";
        consultation.paymentType = "F";
        consultation.paymentTypeId = 9999999;
        consultation.affiliate = 1;
        consultation.consultationCost = 0d;

        // The controller answers with an object whose text form is JSON; Gson parses it only to
        // read back the fields the server set.
        Object answer = await(cb -> CommonApp.controller().addConsultation(user, consultation, "ES", cb));
        Consultation c = new Gson().fromJson(answer.toString(), Consultation.class);
        // The server's id and contact fields are copied onto the request object, so the result
        // holds both what was sent and what was assigned.
        consultation.id = c.id;
        consultation.askContactConfirmation = c.askContactConfirmation;
        consultation.patientPhoneNumber = c.patientPhoneNumber;
        consultation.patientEmail = c.patientEmail;
        // A positive id is the server's sign that the consultation was created.
        assertTrue("the server created the consultation", consultation.id > 0);
        return consultation;
    }

    /**
     * Lets await take a lambda that starts any controller call with the callback it is handed.
     */
    interface ObjectCall {
        void call(ar.com.dorravan.doc24commons.interfaces.ObjectCallback callback);
    }

    private static Object await(ObjectCall call) {
        AtomicReference<Object> answer = new AtomicReference<>();
        // An error wins over a result. If the callback delivers null for both, answer stays null
        // and the wait fails once its time runs out.
        call.call((e, o) -> answer.set(e != null ? e : o));
        waitUntil("the server answers", () -> answer.get() != null);
        // A server error fails the test as an AssertionError, keeping the exception as its cause.
        if (answer.get() instanceof Exception)
            throw new AssertionError("server call failed", (Exception) answer.get());
        return answer.get();
    }

    /** The device is on Wi-Fi (Robolectric's default network is a slow mobile one) */
    @SuppressWarnings("deprecation")
    private static void onWifi() {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // The active network is replaced with a connected, available Wi-Fi one.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    private static Intent nextStarted(Activity activity) {
        AtomicReference<Intent> next = new AtomicReference<>();
        waitUntil(activity.getClass().getSimpleName() + " starts the next screen", () -> {
            // getNextStartedActivity removes each intent from the shadow's queue as it returns it,
            // so a second call yields the intent that follows.
            next.set(shadowOf(activity).getNextStartedActivity());
            // the system's permission dialog is no screen of the app
            if (next.get() != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(next.get().getAction()))
                next.set(shadowOf(activity).getNextStartedActivity());
            return next.get() != null;
        });
        // An intent without a component, such as the system's permission request, is not a screen
        // of the app and fails here.
        assertNotNull(activity.getClass().getSimpleName() + " started a screen of the app: " + next.get(),
                next.get().getComponent());
        return next.get();
    }

    private static String text(View view) {
        // Throws ClassCastException if the view is not a TextView.
        return ((TextView) view).getText().toString();
    }
}
