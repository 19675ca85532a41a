package ar.com.dorravan.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Filter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import ar.com.dorravan.doc24commons.CommonApp;
import ar.com.dorravan.doc24commons.activities.AddAppointmentActivity;
import ar.com.dorravan.doc24commons.activities.AddChatConsultationActivity;
import ar.com.dorravan.doc24commons.activities.ChatConsultationDetailActivity;
import ar.com.dorravan.doc24commons.activities.ChatConsultationsActivity;
import ar.com.dorravan.doc24commons.activities.DoctorActivity;
import ar.com.dorravan.doc24commons.activities.FaqActivity;
import ar.com.dorravan.doc24commons.activities.VideoPollActivity;
import ar.com.dorravan.doc24commons.adapters.AppointmentAdapter;
import ar.com.dorravan.doc24commons.controllers.SharedPreferencesController;
import ar.com.dorravan.doc24commons.exceptions.Error404Exception;
import ar.com.dorravan.doc24commons.interfaces.ObjectCallback;
import ar.com.dorravan.doc24commons.fragments.PostAttachFragment;
import ar.com.dorravan.doc24commons.model.Appointment;
import ar.com.dorravan.doc24commons.model.Atention;
import ar.com.dorravan.doc24commons.model.Chat;
import ar.com.dorravan.doc24commons.model.Consultation;
import ar.com.dorravan.doc24commons.model.Notification;
import ar.com.dorravan.doc24commons.model.SearchDocResults;
import ar.com.dorravan.doc24commons.model.SharedChat;
import ar.com.dorravan.doc24commons.model.User;
import ar.com.dorravan.doc24commons.utils.AppRate;
import ar.com.dorravan.ospat.App;
import ar.com.dorravan.ospat.HostApp;
import ar.com.dorravan.ospat.R;
import ar.com.dorravan.ospat.activities.MainActivity;
import ar.com.dorravan.ospat.activities.SplashActivity;
import ar.com.dorravan.ospat.services.FirebaseNotificationService;

import com.google.firebase.messaging.RemoteMessage;

import butterknife.internal.DebouncingOnClickListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * Jobs J15 (text chat consultation), J16 (find a doctor), J10/J11 (push notifications and the local inbox),
 * J24 (FAQ), J25 (debug mode) and J26 (share / rate the app), each through the app's own screens against the
 * API stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApp.class)
public class ChatAndHomeJobsTest {

    private static final String DOCTOR = "Dra. Ana Martínez";

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // the current screen is a static of the application class: none is open yet
        CommonApp.setCurrentActivity(null);
        // the doctor a profile hands to the new-chat screen (cleared when that screen closes; tests leave it open)
        AddChatConsultationActivity.DOCTOR = null;
        // ButterKnife ignores taps until its main-looper post after the last tap runs: an earlier test may have
        // ended before it ran, and the looper's queue is cleared between tests
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    // ------------------------------------------------------------------------------ J15

    /** Chat list → new chat (patient, specialty, doctor, confirm) → conversation: a message and a file → list */
    @Test
    public void chatConsultationFromListToMessageAndAttachment() throws IOException {
        HostApp.login();

        ChatConsultationsActivity list = Robolectric.buildActivity(ChatConsultationsActivity.class).setup().get();
        RecyclerView chats = list.findViewById(R.id.chatList);
        await("the chat list loads", () -> chats.getAdapter().getItemCount() > 0
                || list.findViewById(R.id.noChats).getVisibility() == View.VISIBLE);
        int before = chats.getAdapter().getItemCount();

        list.findViewById(R.id.chatBtt).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(AddChatConsultationActivity.class.getName(), next.getComponent().getClassName());

        AddChatConsultationActivity add = Robolectric.buildActivity(AddChatConsultationActivity.class, next).setup().get();
        click(add, "Laura");
        click(add, "Clínica médica");

        // the doctors' search dialog opens over the list; the user searches with its defaults
        await("the doctor search dialog shows", () -> add.getSupportFragmentManager().findFragmentByTag("search_dialog") != null);
        DialogFragment search = (DialogFragment) add.getSupportFragmentManager().findFragmentByTag("search_dialog");
        search.getDialog().findViewById(R.id.searchBtt).performClick();
        click(add, DOCTOR);

        View confirm = add.findViewById(R.id.confirmBtt);
        assertNotNull("the confirmation step shows", confirm);
        assertEquals("the price listed is the covered chat's", "$ 0.0", ((TextView) add.findViewById(R.id.chatCost)).getText().toString());
        confirm.performClick();
        next = awaitNext(add);
        assertEquals("a chat covered by the insurer opens at once", ChatConsultationDetailActivity.class.getName(),
                next.getComponent().getClassName());
        int chatId = ChatConsultationDetailActivity.CHAT.chatId;
        assertTrue(chatId > 0);

        // the conversation: a message, answered by the doctor at the next read
        ChatConsultationDetailActivity room = Robolectric.buildActivity(ChatConsultationDetailActivity.class, next).setup().get();
        RecyclerView posts = room.findViewById(R.id.postList);
        HostApp.idle(500);
        ((TextView) room.findViewById(R.id.txt_message)).setText("Tengo fiebre desde ayer");
        room.findViewById(R.id.sendBtt).performClick();
        await("the message shows in the conversation", () -> row(room, posts, "Tengo fiebre desde ayer") != null);
        await("the doctor's answer shows", () -> row(room, posts, "Recibido") != null);

        // an attachment: the document picker hands the file to the attach panel, the user describes and sends it
        room.findViewById(R.id.rightBarIcon).performClick();
        frames(room, 1000);
        assertTrue("the attach panel opens", ((DrawerLayout) room.findViewById(R.id.drawerLayout)).isDrawerOpen(GravityCompat.END));
        PostAttachFragment attach = (PostAttachFragment) room.getSupportFragmentManager().findFragmentById(R.id.attachFrame);
        File pdf = new File(context.getCacheDir(), "analisis.pdf");
        try (FileOutputStream out = new FileOutputStream(pdf)) {
            out.write("%PDF-1.4 analisis".getBytes(StandardCharsets.US_ASCII));
        }
        attach.previewFile(pdf, "application/pdf");
        HostApp.idle(200);
        ((TextView) attach.getView().findViewById(R.id.picDesc)).setText("Análisis de sangre");
        attach.getView().findViewById(R.id.attachBtt).performClick();
        await("the attachment shows in the conversation", () -> row(room, posts, "Análisis de sangre") != null);
        assertTrue("the conversation stays open", !room.isFinishing());

        // back in the list, the new chat is there
        ChatConsultationsActivity again = Robolectric.buildActivity(ChatConsultationsActivity.class).setup().get();
        RecyclerView chatsAgain = again.findViewById(R.id.chatList);
        await("the list shows the new chat", () -> chatsAgain.getAdapter().getItemCount() == before + 1);
        boolean listed = false;
        for (Chat chat : ((ar.com.dorravan.doc24commons.adapters.ChatAdapter) chatsAgain.getAdapter()).getAppointments())
            listed |= chat != null && chat.chatId == chatId;
        assertTrue("the new chat is listed", listed);
    }

    /** A chat token is an invitation's: the invitation's own makes the chat, an invented one is refused */
    @Test
    public void chatWithAnUnknownInvitationTokenIsRefused() {
        User user = HostApp.login();
        SharedChat info = (SharedChat) answer(cb -> CommonApp.controller().sharedChatInfo(user, "INV-CHAT-9D3R", cb));
        User patient = new User();
        patient.id_persona = info.personData.personId;
        Appointment chat = new Appointment();
        chat.clinicId = info.chatData.roomId;
        chat.specialtyId = info.chatData.specialtyId;
        chat.chatToken = "INV-CHAT-0000";
        assertTrue(answer(cb -> CommonApp.controller().addChatConsultation(user, patient, chat, cb)) instanceof Error404Exception);
        chat.chatToken = "INV-CHAT-9D3R";
        assertTrue(((Chat) answer(cb -> CommonApp.controller().addChatConsultation(user, patient, chat, cb))).chatId > 0);
    }

    // ------------------------------------------------------------------------------ J10

    /** An incoming-call push while the app is in the background: a stored notification and a local one that opens the app */
    @Test
    public void incomingCallPushStoresAndShowsANotification() {
        HostApp.login();
        int attention = 90000 + (int) (System.nanoTime() % 9999);
        Map<String, String> data = new HashMap<>();
        data.put("type", "vc");
        data.put("body", "La Dra. Martínez te está llamando");
        data.put("id_atencion", String.valueOf(attention));
        data.put("id_notificacion", "77");

        FirebaseNotificationService service = Robolectric.buildService(FirebaseNotificationService.class).create().get();
        service.onMessageReceived(new RemoteMessage.Builder("ospat@fcm").setData(data).build());
        assertTrue("the push is stored", App.controller().getNotifVcIfExist(attention) > 0);

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        await("a local notification shows", () -> !shadowOf(manager).getAllNotifications().isEmpty());
        android.app.Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals(context.getString(R.string.notification_title), shadowOf(shown).getContentTitle().toString());
        assertEquals(SplashActivity.class.getName(),
                shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    // ------------------------------------------------------------------------------ J11

    /** The bell lists the stored notifications, newest first; "read all" marks them read */
    @Test
    public void notificationInboxListsAndMarksRead() {
        HostApp.login();
        CommonApp.controller().deleteAllNotifications();
        store(Notification.NOTIFICATION_TYPE_VC, 850, "Tu consulta está por comenzar");
        store(Notification.NOTIFICATION_TYPE_CHAT, 950, "Nuevo mensaje de la Dra. Martínez");
        assertEquals(2, CommonApp.controller().getTotalNotificationUnread());

        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.iconNotification).performClick();
        frames(home, 1000);
        RecyclerView list = home.findViewById(R.id.notificationContent);
        assertNotNull("the inbox opens", list);
        await("the inbox lists both", () -> row(home, list, "Nuevo mensaje") != null && row(home, list, "está por comenzar") != null);
        assertTrue("newest first", ((TextView) list.getChildAt(0).findViewById(R.id.notificationText)).getText().toString().startsWith("Nuevo mensaje"));

        home.findViewById(R.id.readAllNot).performClick();
        HostApp.idle(100);
        assertEquals(0, CommonApp.controller().getTotalNotificationUnread());
    }

    private static void store(String type, int consultation, String text) {
        Notification notification = new Notification();
        notification.type = type;
        notification.idConsultation = consultation;
        notification.text = text;
        notification.time = System.currentTimeMillis();
        notification.state = true;
        assertTrue(App.controller().createNotification(notification));
    }

    // ------------------------------------------------------------------------------ J16

    /** Home search box → the doctor's profile from the server → his private chat room asks for the doctor's code */
    @Test
    @Config(shadows = PlatformFilter.class)
    public void findDoctorFromHomeAndEnterHisPrivateRoom() throws InterruptedException {
        HostApp.login();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();

        // a name typed while an earlier search waits for the server gets its own answer, and the list is told of it
        AutoCompleteTextView search = home.findViewById(R.id.searchDoctorAutocomplete);
        int[] told = Screens.typeWhileASearchWaits(search, "Ruiz");
        await("the search box finds the doctor", () -> told[0] > 0);
        assertEquals("Dr. Pablo Ruiz", ((SearchDocResults.Result) search.getAdapter().getItem(0)).denominacion);
        // the drop-down does not show under Robolectric: the user's pick is delivered as its list delivers it
        ListView dropDown = new ListView(home);
        dropDown.setAdapter(search.getAdapter());
        search.getOnItemClickListener().onItemClick(dropDown, null, 0, 0);

        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(DoctorActivity.class.getName(), next.getComponent().getClassName());
        DoctorActivity profile = Robolectric.buildActivity(DoctorActivity.class, next).setup().get();
        await("the profile shows the doctor", () -> "Pablo Ruiz".contentEquals(((TextView) profile.findViewById(R.id.doc_name)).getText()));
        assertEquals(View.VISIBLE, profile.findViewById(R.id.chatBtt).getVisibility());

        // his chat room is private: a wrong code keeps the user here, his code opens the new chat with him
        profile.findViewById(R.id.chatBtt).performClick();
        enterDoctorCode("XX0000");
        await("a wrong code is refused", () -> ShadowToast.showedToast(context.getString(R.string.error_code_doc24)));
        assertNull(shadowOf(profile).getNextStartedActivity());

        profile.findViewById(R.id.chatBtt).performClick();
        enterDoctorCode("RUIZ22");
        next = awaitNext(profile);
        assertEquals(AddChatConsultationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Pablo Ruiz", AddChatConsultationActivity.DOCTOR.name);

        // his one specialty is taken for the user: the patient leads to the confirmation, and back from it to the patients
        AddChatConsultationActivity add = Robolectric.buildActivity(AddChatConsultationActivity.class, next).setup().get();
        click(add, "Tomás");
        await("the confirmation step shows", () -> add.findViewById(R.id.confirmBtt) != null);
        add.onBackPressed();
        HostApp.idle(2000);
        assertNull("back leaves the confirmation", add.findViewById(R.id.confirmBtt));
        assertNotNull("the patients show again", row(add, add.findViewById(R.id.pacientsList), "Tomás"));
    }

    /** The doctor's profile → book: the wizard has him set (his one specialty, his name locked in the search) and books his slot */
    @Test
    public void bookFromTheDoctorsProfileWithHimSetInTheWizard() {
        User user = HostApp.login();
        DoctorActivity.DOCTOR_ID = 502;      // as the home search sets it
        DoctorActivity profile = Robolectric.buildActivity(DoctorActivity.class).setup().get();
        await("the profile shows the doctor", () -> "Pablo Ruiz".contentEquals(((TextView) profile.findViewById(R.id.doc_name)).getText()));
        profile.findViewById(R.id.appointmentBtt).performClick();
        Intent next = awaitNext(profile);
        assertEquals(AddAppointmentActivity.class.getName(), next.getComponent().getClassName());

        // turned with the slot search open: the wizard starts over, and the search, which lost what it was given, closes
        ActivityController<AddAppointmentActivity> turned = Robolectric.buildActivity(AddAppointmentActivity.class, next).setup();
        toSlotSearch(turned.get());
        turned.recreate();
        HostApp.idle(500);
        assertNull(turned.get().getSupportFragmentManager().findFragmentByTag("search_dialog"));
        turned.pause().stop().destroy();
        profile.findViewById(R.id.appointmentBtt).performClick();
        next = awaitNext(profile);

        ActivityController<AddAppointmentActivity> started = Robolectric.buildActivity(AddAppointmentActivity.class, next).setup();
        AddAppointmentActivity wizard = started.get();
        View search = toSlotSearch(wizard);
        TextView name = search.findViewById(R.id.docAutocomplete);
        assertEquals("Pablo Ruiz", name.getText().toString());
        assertFalse("the doctor is locked", name.isEnabled());
        search.findViewById(R.id.searchBtt).performClick();
        RecyclerView slots = wizard.findViewById(R.id.doctorsList);
        click(wizard, "Dr. Pablo Ruiz");      // his first free slot
        Appointment slot = ((AppointmentAdapter) slots.getAdapter()).getAppointments().get(0);

        await("the confirm step shows", () -> wizard.findViewById(R.id.confirmBtt) != null && wizard.findViewById(R.id.confirmBtt).isShown());
        assertEquals("Pediatría", ((TextView) wizard.findViewById(R.id.specialtyName)).getText().toString());
        wizard.findViewById(R.id.confirmBtt).performClick();
        await("the wizard closes once booked", wizard::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(wizard).getResultCode());
        started.destroy();                     // as when it closes: it lets go of the doctor

        Object[] canceled = new Object[1];
        CommonApp.controller().cancelAppointment(user, slot, e -> canceled[0] = e != null ? e : "ok");
        await("the booked slot is canceled", () -> "ok".equals(canceled[0]));
    }

    /** The patient Tomás → the doctor's one specialty is taken at once → particular payment: the slot search */
    private static View toSlotSearch(AddAppointmentActivity wizard) {
        click(wizard, "Tomás");
        await("his one specialty is taken at once: the payment step", () -> wizard.findViewById(R.id.type2) != null);
        wizard.findViewById(R.id.type2).performClick();     // particular
        await("the slot search shows", () -> wizard.getSupportFragmentManager().findFragmentByTag("search_dialog") != null);
        return ((DialogFragment) wizard.getSupportFragmentManager().findFragmentByTag("search_dialog")).getView();
    }

    /**
     * Robolectric's own Filter shadow filters at once on the calling thread and hands the typed Editable on; the
     * platform's Filter, which this empty shadow lets run, filters on its own thread and hands a String, as the
     * app's filters expect.
     */
    @Implements(Filter.class)
    public static class PlatformFilter {
    }

    private static void enterDoctorCode(String code) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("the doctor's code is asked", dialog != null && dialog.isShowing());
        ((TextView) dialog.findViewById(R.id.doc_code)).setText(code);
        dialog.findViewById(R.id.dialog_accept).performClick();
    }

    // ------------------------------------------------------------------------------ J24

    @Test
    public void faqShowsTheQuestionsOfTheServer() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.faqBtt).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(FaqActivity.class.getName(), next.getComponent().getClassName());

        FaqActivity faq = Robolectric.buildActivity(FaqActivity.class, next).setup().get();
        RecyclerView questions = faq.findViewById(R.id.questionsListView);
        await("the questions show", () -> row(faq, questions, "¿Cómo inicio una consulta por videollamada?") != null);
    }

    // ------------------------------------------------------------------------------ J25

    /** The version label opens the debug mode; the chosen environment becomes the endpoint setting and the app restarts */
    @Test
    @Config(application = NoExitHost.class)
    public void debugModeSavesTheChosenEndpoint() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.versionName).performClick();
        HostApp.idle(200);
        android.app.DialogFragment debug = (android.app.DialogFragment) home.getFragmentManager().findFragmentByTag("debug_mode");
        assertNotNull("the debug mode dialog shows", debug);

        Spinner environments = debug.getView().findViewById(R.id.sp_environment);
        environments.setSelection(1);
        HostApp.idle(100);
        debug.getView().findViewById(R.id.btn_apply).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        HostApp.idle(100);

        String test = "https://tapi.healthapp.example";
        assertEquals(test, new SharedPreferencesController(context).getWsEndpoint());
        assertEquals(test, CommonApp.WS_ENDPOINT);
        assertTrue("the app restarts", NoExitHost.restarted);
    }

    /** A device's process restart cannot happen inside the test JVM: the host notes it instead of exiting */
    public static class NoExitHost extends HostApp {
        static boolean restarted;

        @Override
        public void restartApp() {
            restarted = true;
        }
    }

    // ------------------------------------------------------------------------------ J26

    @Test
    public void shareButtonSendsTheStoreLink() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.shareBtt).performClick();
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(context.getPackageName()));
    }

    /** A good platform rating after a consultation asks to rate the app once two good ratings were given */
    @Test
    public void goodRatingsLeadToTheRateTheAppDialog() {
        HostApp.login();
        assertNull("the first good rating does not ask yet", rate());
        android.app.AlertDialog rateApp = rate();
        assertNotNull("the second good rating asks to rate the app", rateApp);

        rateApp.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        HostApp.idle(100);
        assertFalse("the app does not ask again", AppRate.with(context).shouldShowRateDialog());
    }

    /** Rates the seeded finished consultation with five stars on the screen after a call; the latest dialog after it */
    private static android.app.AlertDialog rate() {
        Consultation consultation = new Consultation();
        consultation.id = 800;
        consultation.atentionId = 850;
        consultation.clinicId = 601;
        Atention atention = new Atention();
        atention.id = 850;
        atention.roomId = 601;
        atention.professionalId = 501;
        VideoPollActivity.CONSULTATION = consultation;
        VideoPollActivity.ATENTION = atention;

        VideoPollActivity poll = Robolectric.buildActivity(VideoPollActivity.class).setup().get();
        ((ViewGroup) poll.findViewById(R.id.professionalRate)).findViewById(R.id.star5).performClick();
        ((ViewGroup) poll.findViewById(R.id.platformRate)).findViewById(R.id.star5).performClick();
        poll.findViewById(R.id.nextText).performClick();
        android.app.AlertDialog[] asked = new android.app.AlertDialog[1];
        await("the rating is sent", () -> poll.isFinishing() || (asked[0] = rateDialog()) != null);
        return asked[0];
    }

    /** The rate-the-app dialog when it shows (the preloaders are alert dialogs too) */
    private static android.app.AlertDialog rateDialog() {
        Dialog latest = ShadowDialog.getLatestDialog();
        return latest instanceof android.app.AlertDialog && !(latest instanceof ProgressDialog) && latest.isShowing()
                ? (android.app.AlertDialog) latest : null;
    }

    // ------------------------------------------------------------------------------ helpers

    /** Idles the main looper until the condition holds (at most 20 s) */
    private static void await(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end)
                throw new AssertionError("within 20 s: " + what);
            HostApp.idle(50);
        }
    }

    private static Intent awaitNext(Activity activity) {
        Intent[] next = new Intent[1];
        await("the next screen starts", () -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The server's answer (or the error) to a call of the controller */
    private static Object answer(Consumer<ObjectCallback> call) {
        AtomicReference<Object> answer = new AtomicReference<>();
        call.accept((e, o) -> answer.set(e != null ? e : o));
        await("the server answers", () -> answer.get() != null);
        return answer.get();
    }

    /** Lays the screen out as a device would draw it, so lists have their rows */
    private static void layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** Lets {@code millis} of animation time pass, drawing the screen at each frame as a device does */
    private static void frames(Activity activity, long millis) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888));
        for (long t = 0; t < millis; t += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            layout(activity);
            activity.getWindow().getDecorView().draw(canvas);
        }
    }

    /** The row of the list (found on the screen by id) that shows the text, or null */
    private static View row(Activity activity, RecyclerView list, String text) {
        layout(activity);
        for (int i = 0; i < list.getChildCount(); i++) {
            View found = withText(list.getChildAt(i), text);
            if (found != null)
                return found;
        }
        return null;
    }

    /** Waits for a list row on the screen that shows the text and taps the part of it that answers taps */
    private static void click(Activity activity, String text) {
        View[] found = new View[1];
        try {
            await("a row showing '" + text + "'", () -> {
                layout(activity);
                return (found[0] = inList(activity.getWindow().getDecorView(), text, false)) != null;
            });
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + "; the screen shows: " + texts(activity.getWindow().getDecorView()));
        }
        View target = found[0];
        while (!target.hasOnClickListeners() && target.getParent() instanceof View)
            target = (View) target.getParent();
        target.performClick();
        HostApp.idle(100);
    }

    private static View inList(View view, String text, boolean listed) {
        if (listed && view instanceof TextView && ((TextView) view).getText().toString().contains(text) && view.isShown())
            return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = inList(((ViewGroup) view).getChildAt(i), text, listed || view instanceof RecyclerView);
                if (found != null)
                    return found;
            }
        }
        return null;
    }

    private static String texts(View view) {
        if (view instanceof TextView)
            return view.isShown() ? ((TextView) view).getText() + " | " : "";
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                all.append(texts(((ViewGroup) view).getChildAt(i)));
        return all.toString();
    }

    private static View withText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text) && view.isShown())
            return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null)
                    return found;
            }
        }
        return null;
    }
}
