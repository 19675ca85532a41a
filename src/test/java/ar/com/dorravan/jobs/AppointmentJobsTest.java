/*
 * Drives the booking, agenda, appointment and payment screens under Robolectric after
 * HostApp.login, then checks both what the screens show and what the server answers through
 * CommonApp.controller(). Screens are chained by taking the Intent an activity started and
 * building the next activity from it; agenda refreshes are triggered by replaying that Intent to
 * receiveResult. Server helpers store each controller callback's answer in an AtomicReference and
 * poll it with waitUntil, turning an Exception answer into an AssertionError. Tests that book a
 * slot cancel it at the end, and those that open consultations end them before and after.
 */
package ar.com.dorravan.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static ar.com.dorravan.jobs.Screens.activeConsultation;
import static ar.com.dorravan.jobs.Screens.click;
import static ar.com.dorravan.jobs.Screens.endActiveConsultations;
import static ar.com.dorravan.jobs.Screens.find;
import static ar.com.dorravan.jobs.Screens.run;
import static ar.com.dorravan.jobs.Screens.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import ar.com.dorravan.doc24commons.CommonApp;
import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.activities.AddAppointmentActivity;
import ar.com.dorravan.doc24commons.activities.AppointmentActivity;
import ar.com.dorravan.doc24commons.activities.AppointmentsAgendaActivity;
import ar.com.dorravan.doc24commons.activities.ElectronicPaymentActivity;
import ar.com.dorravan.doc24commons.activities.WaitingRoomActivity;
import ar.com.dorravan.doc24commons.adapters.AppointmentAdapter;
import ar.com.dorravan.doc24commons.broadcasts.AgendaReceiver;
import ar.com.dorravan.doc24commons.model.Appointment;
import ar.com.dorravan.doc24commons.model.Consultation;
import ar.com.dorravan.doc24commons.model.Payment;
import ar.com.dorravan.doc24commons.model.User;
import ar.com.dorravan.ospat.HostApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * J12 book an appointment, J13 see and use my appointments (start, enter, cancel), J14 pay a pending consultation:
 * through the screens, against the API stand-in (seed: slot 9008 is Laura's insured appointment in 10 minutes,
 * 9009 her particular one in 20 minutes; the other slots are free from tomorrow on).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApp.class)
public class AppointmentJobsTest {

    // ------------------------------------------------------------------------------ J12

    @Test
    @Config(shadows = ChatAndHomeJobsTest.PlatformFilter.class)
    public void bookAnAppointmentFromTheAgendaSetsItsReminderAndListsIt() throws InterruptedException {
        // The session stored here is what the agenda and wizard read; the returned user is also
        // passed to the direct controller calls below.
        User user = HostApp.login();

        FragmentActivity agenda = Robolectric.buildActivity(AppointmentsAgendaActivity.class).setup().get();
        // The count before booking; the agenda must list exactly one more afterwards.
        List<Appointment> before = listed(agenda);
        agenda.findViewById(R.id.appointmentBtt).performClick();
        // The same Intent is replayed to receiveResult later, so the agenda sees the wizard's
        // result.
        Intent next = nextStarted(agenda);
        assertEquals(AddAppointmentActivity.class.getName(), next.getComponent().getClassName());

        FragmentActivity wizard = Robolectric.buildActivity(AddAppointmentActivity.class, next).setup().get();
        // Walks the wizard to its confirm step, filtered by a doctor's surname, and returns the
        // first free slot shown.
        Appointment slot = toConfirm(wizard, "Martínez");
        wizard.findViewById(R.id.confirmBtt).performClick();
        waitUntil("the wizard closes once booked", wizard::isFinishing);
        // This RESULT_OK is what the agenda receives below through receiveResult.
        assertEquals(Activity.RESULT_OK, shadowOf(wizard).getResultCode());

        // the reminder: one minute before the slot, to AgendaReceiver, which posts a notification
        ShadowAlarmManager alarms = shadowOf((AlarmManager) wizard.getSystemService(Context.ALARM_SERVICE));
        // peek leaves the alarm scheduled, so fireAlarm can still deliver it below.
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertNotNull("a reminder alarm is set", alarm);
        Intent reminder = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(AgendaReceiver.class.getName(), reminder.getComponent().getClassName());
        // The appointment id travels as the appointment-id extra and is also the notification id
        // read below.
        assertEquals(slot.apppointmentId, reminder.getIntExtra("appointment-id", 0));
        // The gap between the slot's local start from at() and the trigger must fall in (0, 60000]
        // ms; for a slot at 10:30:00, a trigger at 10:29:00 gives exactly 60000, and leftover
        // seconds from the booking moment make it smaller.
        long early = at(slot) - alarm.getTriggerAtMs();     // the minute before it (seconds as when booked)
        assertTrue("the reminder rings in the minute before the slot: " + early, early > 0 && early <= 60000);
        // Firing delivers the broadcast to AgendaReceiver; run(200) then lets the main looper post
        // the notification.
        alarms.fireAlarm(alarm);
        run(200);
        NotificationManager notifications = (NotificationManager) wizard.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification, looked up by the appointment id, is titled with the booked slot's
        // specialty.
        assertEquals("Clínica médica", shadowOf(notifications).getNotification(slot.apppointmentId)
                .extras.getString(Notification.EXTRA_TITLE));

        // back in the agenda it is listed; the slot is no longer free
        shadowOf(agenda).receiveResult(next, Activity.RESULT_OK, null);
        // Polls because the reload is asynchronous: listed waits for the refresh indicator each
        // time, then the ids are rebuilt.
        waitUntil("the agenda lists the new appointment", () -> ids(listed(agenda)).contains(slot.apppointmentId));
        assertEquals(before.size() + 1, listed(agenda).size());
        // Asking the server directly shows the booking was recorded, not only displayed.
        assertFalse("the slot is taken", ids(freeSlots(user, slot)).contains(slot.apppointmentId));

        // Frees the slot again through the controller.
        cancelAppointment(user, slot);
    }

    @Test
    public void aSlotTakenMeanwhileIsToldAndTheFreeSlotsShowAgain() throws InterruptedException {
        User user = HostApp.login();
        FragmentActivity wizard = Robolectric.buildActivity(AddAppointmentActivity.class).setup().get();
        // null skips the doctor filter: the first free slot of any doctor in the specialty.
        Appointment slot = toConfirm(wizard, null);
        // Booked through the controller while the wizard still shows it, so the confirm tap meets
        // a slot already taken.
        book(user, slot);                                // someone else takes it first

        wizard.findViewById(R.id.confirmBtt).performClick();
        // showedToast matches any toast shown so far, not only the latest one.
        waitUntil("the app says the slot is taken",
                () -> ShadowToast.showedToast(wizard.getString(R.string.sorry_appointment_already_assign)));
        // The wizard stays open rather than closing with a result.
        assertFalse(wizard.isFinishing());
        RecyclerView slots = wizard.findViewById(R.id.doctorsList);
        // The list is refilled from the server and the taken slot's id must be gone from it; ids
        // skips null rows.
        waitUntil("the free slots show again, without it", () -> slots.isShown() && !items(slots).isEmpty()
                && !ids(items(slots)).contains(slot.apppointmentId));

        // The slot was taken by book(), so it is canceled here.
        cancelAppointment(user, slot);
    }

    // ------------------------------------------------------------------------------ J13

    @Test
    public void startAndEnterAnInsuredAppointmentLeadsToTheWaitingRoom() {
        User user = HostApp.login();
        // Ends any consultation left open, so entering the appointment below makes a fresh one.
        endActiveConsultations(user);

        FragmentActivity agenda = Robolectric.buildActivity(AppointmentsAgendaActivity.class).setup().get();
        // open waits until the row is listed, taps it and returns the Intent the tap started.
        Intent next = open(agenda, 9008);
        assertEquals(AppointmentActivity.class.getName(), next.getComponent().getClassName());

        Activity screen = Robolectric.buildActivity(AppointmentActivity.class, next).setup().get();
        // Before start, the enter button is hidden.
        assertFalse("\"Ingresar\" waits for \"Comenzar\"", screen.findViewById(R.id.enterBtt).isShown());
        screen.findViewById(R.id.startBtt).performClick();
        // Both must hold: the enter button visible and the waiting-room toast shown.
        waitUntil("the appointment can be entered", () -> screen.findViewById(R.id.enterBtt).isShown()
                && ShadowToast.showedToast(screen.getString(R.string.enter_waiting_room_appointment)));
        // The latest dialog must have closed before enter is tapped.
        waitUntil("its cost is in (none: the insurer covers it)", () -> !ShadowDialog.getLatestDialog().isShowing());
        screen.findViewById(R.id.enterBtt).performClick();

        next = nextStarted(screen);
        assertEquals(WaitingRoomActivity.class.getName(), next.getComponent().getClassName());
        // The waiting room exposes the consultation it was opened with in a static field; the test
        // reads it there rather than from the Intent.
        Consultation entered = WaitingRoomActivity.CONSULTATION;
        assertTrue("the server made a consultation of it", entered.id > 0);
        assertEquals("P", entered.type);
        // activeConsultation asks the server whether that consultation id is still open.
        assertNotNull("the consultation waits for its doctor", activeConsultation(user, entered.id));

        endActiveConsultations(user);
    }

    @Test
    public void anAppointmentTooEarlyToStartCanBeCanceledAndLeavesTheAgenda() {
        User user = HostApp.login();
        Appointment slot = freeSlots(user, searchFor(5)).get(0);   // Nutrición, in two days
        // Booked through the controller, so the agenda lists it without going through the wizard.
        book(user, slot);

        FragmentActivity agenda = Robolectric.buildActivity(AppointmentsAgendaActivity.class).setup().get();
        Intent next = open(agenda, slot.apppointmentId);
        Activity screen = Robolectric.buildActivity(AppointmentActivity.class, next).setup().get();

        screen.findViewById(R.id.startBtt).performClick();
        waitUntil("it is too early to enter", () -> ShadowToast.showedToast(screen.getString(R.string.available_error)));
        // After the refused start, the enter button stays hidden.
        assertFalse(screen.findViewById(R.id.enterBtt).isShown());
        // the server refuses entering it before its time too (as "Ingresar" would ask): no consultation is made
        AtomicReference<Object> entered = new AtomicReference<>();
        // Uses the static AppointmentActivity.APPOINTMENT that the screen filled when opened,
        // going straight to the server past the hidden button.
        CommonApp.controller().addAppointmentConsultation(user, AppointmentActivity.APPOINTMENT, (e, o) -> entered.set(e != null ? e : o));
        waitUntil("the server answers", () -> entered.get() != null);
        // An answer whose id is 0 means no consultation was made.
        assertEquals(0, ((Appointment) entered.get()).id);

        screen.findViewById(R.id.cancelBtt).performClick();
        // The cancel tap shows a confirmation AlertDialog; only its positive button sends the
        // cancel.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil("the appointment screen closes once canceled", screen::isFinishing);
        // RESULT_OK, passed to the agenda below, makes it reload.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());

        shadowOf(agenda).receiveResult(next, Activity.RESULT_OK, null);
        // The non-empty check keeps an empty list, read before the reload fills it, from passing
        // as "no longer listed".
        waitUntil("the agenda no longer lists it", () -> !ids(listed(agenda)).contains(slot.apppointmentId)
                && !listed(agenda).isEmpty());
        // The server offers the slot again.
        assertTrue("the slot is free again", ids(freeSlots(user, slot)).contains(slot.apppointmentId));
    }

    // ------------------------------------------------------------------------------ J14

    @Test
    public void payAParticularAppointmentOnTheCheckoutPageLeadsToTheWaitingRoom() {
        User user = HostApp.login();
        endActiveConsultations(user);

        // Walks agenda, appointment, start and enter and returns the payment screen's Intent;
        // ElectronicPaymentActivity.CONSULTATION then holds the consultation to be paid.
        Intent next = enterToPayment(9009);
        Consultation pending = ElectronicPaymentActivity.CONSULTATION;
        // The state read before paying, compared with the state after payment below.
        assertEquals("W", payment(user, pending).paymentState);

        // preview → checkout page; the user pays there (the checkout records it), then the checkout sends the
        // WebView on to the app's /paciente/ address, where the screen checks the payment
        Activity pay = Robolectric.buildActivity(ElectronicPaymentActivity.class, next).setup().get();
        // The payment screen shows the same cost as the appointment screen.
        assertTrue(text(pay, R.id.paymentCostValue).contains("4500"));
        pay.findViewById(R.id.payBtt).performClick();
        WebView web = pay.findViewById(R.id.webView);
        assertNotNull("the checkout page shows", web);
        // Tapping pay loads the consultation's electronicLink in the WebView.
        assertEquals(pending.electronicLink, shadowOf(web).getLastLoadedUrl());
        // The test acts as the browser: it fetches the checkout page with plain HTTP, follows the
        // link with id pagar and expects the approval page.
        String paid = link(get(pending.electronicLink), "pagar", pending.electronicLink);
        assertTrue(get(paid).contains("Pago aprobado"));
        // The client returns false, so the WebView would load the address itself; the call also
        // leads the screen to start the activity read next.
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, paid));

        next = nextStarted(pay);
        assertEquals(WaitingRoomActivity.class.getName(), next.getComponent().getClassName());
        // The waiting room gets the same consultation the payment was for.
        assertEquals(pending.id, WaitingRoomActivity.CONSULTATION.id);
        // After paying, the server reports a different payment state.
        assertEquals("A", payment(user, pending).paymentState);
        // The server still holds the paid consultation as open.
        assertNotNull("the paid consultation waits for its doctor", activeConsultation(user, pending.id));

        endActiveConsultations(user);
    }

    /** Agenda → the appointment → start → enter, for an appointment with a cost: the payment screen's intent */
    private static Intent enterToPayment(int appointmentId) {
        FragmentActivity agenda = Robolectric.buildActivity(AppointmentsAgendaActivity.class).setup().get();
        Intent next = open(agenda, appointmentId);
        Activity screen = Robolectric.buildActivity(AppointmentActivity.class, next).setup().get();
        screen.findViewById(R.id.startBtt).performClick();
        // Waits for the cost layout, which shows only for an appointment with a price.
        waitUntil("the cost shows", () -> screen.findViewById(R.id.paymentCostLayout).isShown());
        // The same figure is checked again on the payment screen.
        assertTrue(text(screen, R.id.appointmentCost).contains("4500"));
        screen.findViewById(R.id.enterBtt).performClick();
        next = nextStarted(screen);
        assertEquals(ElectronicPaymentActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Patient Laura → Clínica médica → particular payment → search (for the doctor, when named) → first free slot: the confirm step shows */
    private static Appointment toConfirm(FragmentActivity wizard, String doctor) throws InterruptedException {
        click(wizard, "Laura");                     // patient
        click(wizard, "Clínica médica");            // frequent specialty
        wizard.findViewById(R.id.type2).performClick();   // particular (electronic) payment

        // the free slots: the search dialog opens first, the user searches with its defaults
        AtomicReference<DialogFragment> search = new AtomicReference<>();
        // The search dialog is found by its fragment tag; its view is null until the fragment is
        // created, hence the poll.
        waitUntil("the doctor search dialog shows", () -> {
            search.set((DialogFragment) wizard.getSupportFragmentManager().findFragmentByTag("search_dialog"));
            return search.get() != null && search.get().getView() != null;
        });
        if (doctor != null) {   // typed in the doctor box, picked among the names the server suggests
            AutoCompleteTextView name = search.get().getView().findViewById(R.id.docAutocomplete);
            // a name typed while an earlier search waits gets its own answer, told to the list
            int[] told = Screens.typeWhileASearchWaits(name, doctor);
            // told[0] counts answers delivered to the list; at least one means suggestions are in.
            waitUntil("the server suggests the doctor", () -> told[0] > 0);
            // A ListView on the autocomplete's own adapter serves as the parent for the item click
            // on position 0, the first suggestion, since no drop-down is tapped here.
            ListView dropDown = new ListView(wizard);
            dropDown.setAdapter(name.getAdapter());
            name.getOnItemClickListener().onItemClick(dropDown, null, 0, 0);
        }
        search.get().getView().findViewById(R.id.searchBtt).performClick();
        RecyclerView slots = wizard.findViewById(R.id.doctorsList);
        // A null first item does not count as a slot.
        waitUntil("free slots show", () -> slots.isShown() && items(slots).size() > 0 && items(slots).get(0) != null);
        if (doctor != null)
            for (Appointment a : items(slots))
                assertTrue("only the chosen doctor's slots", a == null || a.clinicName.contains(doctor));
        Appointment slot = items(slots).get(0);
        assertEquals("Clínica médica", slot.specialtyName);
        // Tapping the first row picks that slot and leads to the confirm step.
        clickItem(slots, 0);

        // confirm: the doctor, the slot and the price of a particular consultation in her room
        waitUntil("the confirm step shows the cost", () -> wizard.findViewById(R.id.confirmBtt) != null
                && wizard.findViewById(R.id.confirmBtt).isShown() && text(wizard, R.id.paymentCostValue).contains("3500"));
        // The confirm step names the same clinic as the chosen slot.
        assertEquals(slot.clinicName, text(wizard, R.id.docName));
        return slot;
    }

    // ------------------------------------------------------------------------------ helpers: server

    /** An adult's particular appointment in a specialty, as the wizard fills it */
    private static Appointment searchFor(int specialtyId) {
        // The same search fields as the wizard fills, reused by freeSlots and book so both ask the
        // server in the same way.
        Appointment a = new Appointment();
        a.specialtyId = specialtyId;
        a.pacientAge = 41;
        a.paymentType = "P";
        a.paymentTypeId = 1;
        return a;
    }

    /** Free slots in the slot's specialty from today, as the wizard's doctors step asks for them */
    private static List<Appointment> freeSlots(User user, Appointment like) {
        Appointment query = searchFor(like.specialtyId);
        ar.com.dorravan.doc24commons.model.SearchFilter filter = new ar.com.dorravan.doc24commons.model.SearchFilter();
        filter.paymentType = "P";
        // Searching from now includes slots later today.
        filter.fromDate = Calendar.getInstance();
        AtomicReference<Object> answer = new AtomicReference<>();
        CommonApp.controller().searchDoctors(1, user, query, filter, (e, list) -> answer.set(e != null ? e : list));
        waitUntil("the server lists free slots", () -> answer.get() != null);
        // An Exception answer fails with it as cause, instead of a ClassCastException in the loop
        // below.
        if (answer.get() instanceof Exception)
            throw new AssertionError("free slots", (Exception) answer.get());
        List<Appointment> out = new ArrayList<>();
        for (Object o : (List<?>) answer.get())
            out.add((Appointment) o);
        return out;
    }

    /** Books a slot for the patient as the wizard's confirm step does (particular payment) */
    private static void book(User user, Appointment slot) {
        Appointment a = searchFor(slot.specialtyId);
        // Only the slot id and the patient are added to the search fields.
        a.apppointmentId = slot.apppointmentId;
        a.pacientId = user.id_persona;
        AtomicReference<Object> done = new AtomicReference<>();
        // Success is stored as "ok" so the poll sees a non-null value; an error is stored as
        // itself, and the equality below then fails with it printed.
        CommonApp.controller().addAppointment(user, a, e -> done.set(e != null ? e : "ok"));
        waitUntil("the server books the slot", () -> done.get() != null);
        assertEquals("booked", "ok", done.get());
    }

    private static void cancelAppointment(User user, Appointment slot) {
        AtomicReference<Object> done = new AtomicReference<>();
        // The answer is awaited but not checked.
        CommonApp.controller().cancelAppointment(user, slot, e -> done.set(e != null ? e : "ok"));
        waitUntil("the server cancels the appointment", () -> done.get() != null);
    }

    private static Payment payment(User user, Consultation consultation) {
        AtomicReference<Object> answer = new AtomicReference<>();
        CommonApp.controller().checkPayment(user, consultation, (e, o) -> answer.set(e != null ? e : o));
        waitUntil("the server tells the payment state", () -> answer.get() != null);
        // An Exception answer fails with it as cause rather than as a ClassCastException on the
        // cast below.
        if (answer.get() instanceof Exception)
            throw new AssertionError("payment state", (Exception) answer.get());
        return (Payment) answer.get();
    }

    /** What a browser gets for a page of the stand-in's checkout */
    private static String get(String url) {
        try {
            // Plain HTTP, as a browser would fetch the page; an error status makes getInputStream
            // throw an IOException, reported as an AssertionError.
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            try (InputStream in = c.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                // InputStream.transferTo needs Java 9 or later.
                in.transferTo(out);
                return out.toString(StandardCharsets.UTF_8);
            } finally {
                // disconnect runs in the finally, after the stream has been closed.
                c.disconnect();
            }
        } catch (java.io.IOException e) {
            throw new AssertionError("GET " + url, e);
        }
    }

    /** The address of the page's link with that id */
    private static String link(String html, String id, String page) {
        // Matches an anchor whose id attribute comes directly before href, both double-quoted in
        // that order; any other attribute order fails the find.
        Matcher m = Pattern.compile("id=\"" + id + "\" href=\"([^\"]+)\"").matcher(html);
        assertTrue("the page has the link " + id, m.find());
        try {
            // A relative href is resolved against the page's address; an absolute one is kept as
            // it is.
            return new URL(new URL(page), m.group(1)).toString();
        } catch (java.net.MalformedURLException e) {
            throw new AssertionError(e);
        }
    }

    // ------------------------------------------------------------------------------ helpers: screens

    /** The appointments the agenda lists once its answer is in */
    private static List<Appointment> listed(Activity agenda) {
        RecyclerView list = agenda.findViewById(R.id.appointmentsList);
        // Counts as loaded once the swipe container is hidden or no longer refreshing.
        waitUntil("the agenda loads", () -> !agenda.findViewById(R.id.swipeContainer).isShown()
                || !((androidx.swiperefreshlayout.widget.SwipeRefreshLayout) agenda.findViewById(R.id.swipeContainer)).isRefreshing());
        return items(list);
    }

    private static List<Appointment> items(RecyclerView list) {
        // The adapter's list, which may hold null entries.
        return ((AppointmentAdapter) list.getAdapter()).getAppointments();
    }

    private static List<Integer> ids(List<Appointment> appointments) {
        List<Integer> out = new ArrayList<>();
        for (Appointment a : appointments)
            if (a != null)
                out.add(a.apppointmentId);
        return out;
    }

    /** Taps the agenda's row of that appointment; the screen it starts */
    private static Intent open(Activity agenda, int appointmentId) {
        RecyclerView list = agenda.findViewById(R.id.appointmentsList);
        waitUntil("the agenda lists appointment " + appointmentId, () -> ids(listed(agenda)).contains(appointmentId));
        List<Appointment> items = items(list);
        // Every row with that id is tapped; nextStarted then returns the first Intent started.
        for (int i = 0; i < items.size(); i++)
            if (items.get(i) != null && items.get(i).apppointmentId == appointmentId)
                clickItem(list, i);
        return nextStarted(agenda);
    }

    private static void clickItem(RecyclerView list, int position) {
        // Scrolls first so the row gets laid out; findViewHolderForAdapterPosition gives null for
        // rows that are not.
        list.scrollToPosition(position);
        AtomicReference<RecyclerView.ViewHolder> holder = new AtomicReference<>();
        waitUntil("row " + position + " shows", () -> {
            holder.set(list.findViewHolderForAdapterPosition(position));
            return holder.get() != null;
        });
        // The tap goes to the docView child; performClick returns false if it has no click
        // listener.
        View row = holder.get().itemView.findViewById(R.id.docView);
        assertTrue("the row can be tapped", row.performClick());
    }

    /** Local time of a slot, in ms */
    private static long at(Appointment slot) {
        // The date is year-month-day and the time hour:minute; the month is shifted by one for
        // Calendar and seconds and ms are zeroed, so 2024-03-05 at 14:07 gives 14:07:00.000 that
        // day in local time.
        String[] d = slot.appointmentDate.split("-");
        String[] t = slot.appointmentTime.split(":");
        Calendar c = Calendar.getInstance();
        c.set(Integer.parseInt(d[0]), Integer.parseInt(d[1]) - 1, Integer.parseInt(d[2]),
                Integer.parseInt(t[0]), Integer.parseInt(t[1]), 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    private static Intent nextStarted(Activity activity) {
        AtomicReference<Intent> next = new AtomicReference<>();
        waitUntil(activity.getClass().getSimpleName() + " starts the next screen", () -> {
            // getNextStartedActivity removes the Intent it returns, so each call yields the next
            // one.
            next.set(shadowOf(activity).getNextStartedActivity());
            return next.get() != null;
        });
        return next.get();
    }

    private static String text(Activity activity, int id) {
        View view = activity.findViewById(id);
        // A missing view or one that is not a TextView gives an empty string, so contains checks
        // fail instead of throwing.
        return view instanceof TextView ? ((TextView) view).getText().toString() : "";
    }
}
