/*
 * Robolectric tests that drive the app's screens through whole user tasks against the test server,
 * each starting with HostApp.login(). A test builds its first activity and then moves from screen
 * to screen the way the system would: it takes the intent the current screen started, builds the
 * next activity from that intent, and hands results back with receiveResult. Some effects are also
 * checked directly through CommonApp.controller(), whose callback-style calls are made blocking by
 * list() and login(). All waiting goes through waitFor, which polls a condition between
 * HostApp.idle turns for up to 15 seconds. The static lastStarted is shared by open() and the
 * tests, and the server is reset after every test.
 */
package ar.com.dorravan.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import ar.com.dorravan.doc24commons.CommonApp;
import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.activities.AICheckActivity;
import ar.com.dorravan.doc24commons.activities.AddHealthInsuranceActivity;
import ar.com.dorravan.doc24commons.activities.AddPersonActivity;
import ar.com.dorravan.doc24commons.activities.ConsultationDetailActivity;
import ar.com.dorravan.doc24commons.activities.ConsultationHistoryActivity;
import ar.com.dorravan.doc24commons.activities.EditPersonActivity;
import ar.com.dorravan.doc24commons.activities.HealthInformationActivity;
import ar.com.dorravan.doc24commons.activities.MeasurementWebViewActivity;
import ar.com.dorravan.doc24commons.activities.MedicalExamsActivity;
import ar.com.dorravan.doc24commons.activities.NewEventActivity;
import ar.com.dorravan.doc24commons.activities.NewStudyActivity;
import ar.com.dorravan.doc24commons.activities.OfflinePrescriptionActivity;
import ar.com.dorravan.doc24commons.activities.PacientHealthJournalActivity;
import ar.com.dorravan.doc24commons.activities.PacientHistoryActivity;
import ar.com.dorravan.doc24commons.activities.PacientRecordActivity;
import ar.com.dorravan.doc24commons.activities.PacientTestsActivity;
import ar.com.dorravan.doc24commons.activities.PacientsListActivity;
import ar.com.dorravan.doc24commons.activities.ParamsActivity;
import ar.com.dorravan.doc24commons.activities.PersonalHealthActivity;
import ar.com.dorravan.doc24commons.activities.ProfileActivity;
import ar.com.dorravan.doc24commons.activities.SettingsEmergencyActivity;
import ar.com.dorravan.doc24commons.activities.UpdateCredentialsActivity;
import ar.com.dorravan.doc24commons.elements.PSDatePicker;
import ar.com.dorravan.doc24commons.elements.PSPacient;
import ar.com.dorravan.doc24commons.model.HealthInsurance;
import ar.com.dorravan.doc24commons.model.PushUser;
import ar.com.dorravan.doc24commons.model.User;
import ar.com.dorravan.ospat.BuildConfig;
import ar.com.dorravan.ospat.HostApp;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs J17-J23 of ../shared/JOBS.md: family members, health insurance, personal health record,
 * consultation history, profile and account, AI health check, offline prescription; each through
 * its screens against the API stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApp.class)
public class HealthRecordJobsTest {

    /** The jobs change the seeded account (and one deletes it): the next test starts from the seed again */
    @After
    public void freshServer() {
        HostApp.server().reset();
    }

    // ------------------------------------------------------------------------------ J17

    @Test
    public void familyMembersAreListedAddedEditedAndRemoved() {
        // Logging in comes first because every screen below loads the logged-in account's data
        // when it is set up.
        HostApp.login();
        ActivityController<PacientsListActivity> list = Robolectric.buildActivity(PacientsListActivity.class).setup();
        // The list fills asynchronously, so the test waits for one known entry before asserting
        // presence or absence of others; an absence check made too early would pass vacuously.
        waitFor("the family list", () -> pacient(list.get(), "Tomás Gómez") != null);
        assertNotNull(pacient(list.get(), "Jorge Gómez"));
        assertEquals("the account's own person is not in the list", null, pacient(list.get(), "Laura Gómez"));

        // add: the "+" entry of the list (off for this brand, so its handler is called as the entry does)
        list.get().newPacient();
        // Taking the started intent consumes it from the shadow; the same intent object is kept so
        // the result can later be delivered back to the list with a matching request.
        ShadowActivity.IntentForResult add = shadowOf(list.get()).getNextStartedActivityForResult();
        assertEquals(AddPersonActivity.class.getName(), add.intent.getComponent().getClassName());
        ActivityController<AddPersonActivity> adding = Robolectric.buildActivity(AddPersonActivity.class, add.intent).setup();
        Activity a = adding.get();
        // The screen is given a few looper turns to show the dialogs it opens on start, and only
        // then are they closed, or dismissDialogs would find none.
        HostApp.idle(300);
        dismissDialogs();
        type(a, R.id.userName, "Sofía");
        type(a, R.id.userLastname, "Gómez");
        click(a, R.id.nextText);
        // The first tap of next moves the form to its second step, whose country, language and
        // document-type spinners load from the server; typing into them before the adapters exist
        // would select nothing.
        waitFor("countries and languages", () -> spinnerCount(a, R.id.userCountry) > 0 && spinnerCount(a, R.id.userLanguage) > 0
                && spinnerCount(a, R.id.userIdentification) > 0);
        click(a, R.id.genderFem);
        ((PSDatePicker) a.findViewById(R.id.userBirthday)).setYear(2019).setMonth(2).setDate(14);
        // the document number is filled by the DNI scan for this brand (the field is read-only)
        type(a, R.id.userIdentificationNumber, "55666777");
        type(a, R.id.etUserPhoneNumber, "1155550199");
        // Next is tapped twice more after the fields are filled; success is judged only by the
        // activity finishing with RESULT_OK, not by counting steps.
        click(a, R.id.nextText);
        click(a, R.id.nextText);
        waitFor("the person added", a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // Activities built with Robolectric are not linked, so the add screen's result and data
        // intent are passed to the list by hand; without this the list never learns to reload.
        shadowOf(list.get()).receiveResult(add.intent, Activity.RESULT_OK, shadowOf(a).getResultIntent());
        waitFor("the new person in the list", () -> pacient(list.get(), "Sofía Gómez") != null);

        // edit: a tap on the person opens the editor
        pacient(list.get(), "Sofía Gómez").performClick();
        // A tap on an existing person starts the editor for a result instead of the add screen,
        // which the class name check confirms.
        ShadowActivity.IntentForResult edit = shadowOf(list.get()).getNextStartedActivityForResult();
        assertEquals(EditPersonActivity.class.getName(), edit.intent.getComponent().getClassName());
        ActivityController<EditPersonActivity> editing = Robolectric.buildActivity(EditPersonActivity.class, edit.intent).setup();
        Activity e = editing.get();
        HostApp.idle(300);
        assertEquals("Sofía", ((EditText) e.findViewById(R.id.userName)).getText().toString());
        type(e, R.id.userName, "Sofía Inés");
        click(e, R.id.nextText);
        // The edit form loads the stored person after the first step, so the wait on the saved
        // document number shows the server copy arrived before the phone field is overwritten.
        waitFor("the person's data in the form", () -> "55666777".equals(text(e, R.id.userIdentificationNumber)));
        type(e, R.id.etUserPhoneNumber, "1155550199");
        click(e, R.id.nextText);
        click(e, R.id.nextText);
        waitFor("the person updated", e::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(e).getResultCode());
        // The editor's result is passed on with no data intent; the list is expected to reload
        // from the server on RESULT_OK alone.
        shadowOf(list.get()).receiveResult(edit.intent, Activity.RESULT_OK, null);
        waitFor("the new name in the list", () -> pacient(list.get(), "Sofía Inés Gómez") != null);

        // remove: the trash icon of the editor, confirmed
        pacient(list.get(), "Sofía Inés Gómez").performClick();
        ShadowActivity.IntentForResult remove = shadowOf(list.get()).getNextStartedActivityForResult();
        ActivityController<EditPersonActivity> removing = Robolectric.buildActivity(EditPersonActivity.class, remove.intent).setup();
        Activity r = removing.get();
        HostApp.idle(300);
        // The delete action is the editor's right bar icon, reached through its barRightIcon
        // field, and it opens a confirmation that confirm() accepts.
        removing.get().barRightIcon.performClick();
        HostApp.idle(100);
        confirm();
        waitFor("the person removed", r::isFinishing);
        shadowOf(list.get()).receiveResult(remove.intent, Activity.RESULT_OK, null);
        // The wait only needs the reloaded list to show a remaining person; the removed name is
        // then checked absent.
        waitFor("the list without her", () -> pacient(list.get(), "Tomás Gómez") != null);
        assertEquals(null, pacient(list.get(), "Sofía Inés Gómez"));
    }

    // ------------------------------------------------------------------------------ J18

    @Test
    public void anInsuranceAddedToAPatientIsAmongHisInsurances() {
        User user = HostApp.login();
        User son = person(user, 2);
        // The person is put in the static field before the activity is built, so the screen
        // already has it when setup runs.
        AddHealthInsuranceActivity.PERSON = son;
        ActivityController<AddHealthInsuranceActivity> screen = Robolectric.buildActivity(AddHealthInsuranceActivity.class).setup();
        Activity a = screen.get();
        // More than one entry is required because position 0 is not accepted as a match below; the
        // loop keeps the last matching position.
        waitFor("the insurers", () -> spinnerCount(a, R.id.insurance) > 1);
        AdapterView<?> insurers = a.findViewById(R.id.insurance);
        int osde = -1;
        for (int i = 0; i < insurers.getCount(); i++)
            if ("OSDE".equals(insurers.getItemAtPosition(i)))
                osde = i;
        assertTrue("OSDE is offered", osde > 0);
        // Selecting the insurer is the whole action: the test expects the screen to save and
        // finish with no further tap.
        insurers.setSelection(osde);
        waitFor("the insurance added", a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());

        // The insurances are read back through the controller, not from any screen, so the check
        // does not depend on a list view refreshing.
        List<String> names = new ArrayList<>();
        for (Object insurance : list(cb -> CommonApp.controller().getHealthInsurance(son, user, cb)))
            names.add(((HealthInsurance) insurance).name);
        assertTrue("his insurances: " + names, names.contains("OSDE"));
    }

    // ------------------------------------------------------------------------------ J19

    @Test
    public void personalHealthRecordKeepsParamsRecordStudiesAndEvents() throws Exception {
        HostApp.login();
        Activity phr = Robolectric.buildActivity(PersonalHealthActivity.class).setup().get();
        waitFor("the patients", () -> pacient(phr, "Tomás Gómez") != null);
        pacient(phr, "Tomás Gómez").performClick();
        // open() takes the intent the patient tap started; the same screen then serves as the
        // parent for each record section opened below.
        Activity info = open(phr, HealthInformationActivity.class);

        // weight and height, with the BMI they give
        click(info, R.id.params);
        Activity params = open(info, ParamsActivity.class);
        // The weight comes back formatted with one decimal, so the seeded value is matched as the
        // string "28.0", not as a number.
        waitFor("his weight", () -> "28.0".equals(param(params, R.id.pacientWeight)));
        // The first tap of next makes the values editable and the second saves them; the new
        // values are typed between the two taps.
        click(params, R.id.nextText);
        ((TextView) params.findViewById(R.id.pacientWeight).findViewById(R.id.paramValue)).setText("30");
        ((TextView) params.findViewById(R.id.pacientHeight).findViewById(R.id.paramValue)).setText("132");
        click(params, R.id.nextText);
        waitFor("the params saved", params::isFinishing);
        click(info, R.id.params);
        Activity again = open(info, ParamsActivity.class);
        // The third argument reports the weight actually shown if the wait times out, instead of
        // the last toast.
        waitFor("the saved weight", () -> "30.0".equals(param(again, R.id.pacientWeight)), () -> param(again, R.id.pacientWeight));
        assertEquals("132.0", param(again, R.id.pacientHeight));
        // BMI is weight over height in metres squared: 30 / (1.32 × 1.32) = 30 / 1.7424 ≈ 17.22,
        // shown with one decimal as "17.2".
        assertEquals("17.2", param(again, R.id.pacientBMI));

        // the record: allergies
        click(info, R.id.pacientRecord);
        Activity record = open(info, PacientRecordActivity.class);
        HostApp.idle(300);
        // Each record question is a compound view; the yes button and the comment field are found
        // inside the allergies question, not at screen level.
        record.findViewById(R.id.alergies).findViewById(R.id.yesAnswer).performClick();
        ((TextView) record.findViewById(R.id.alergies).findViewById(R.id.questionComment)).setText("Polen");
        click(record, R.id.nextText);
        waitFor("the record saved", record::isFinishing);
        click(info, R.id.pacientRecord);
        Activity record2 = open(info, PacientRecordActivity.class);
        // The record is reopened from the health information screen, so the allergy text read here
        // came back from the server, not from the previous instance.
        waitFor("the saved allergy", () -> "Polen".equals(((TextView) record2.findViewById(R.id.alergies).findViewById(R.id.questionComment)).getText().toString()));

        // a lab study with its file
        click(info, R.id.studies);
        Activity exams = open(info, MedicalExamsActivity.class);
        click(exams, R.id.labTests);
        Activity tests = open(exams, PacientTestsActivity.class);
        Intent testsIntent = lastStarted;
        waitFor("no lab studies yet", () -> tests.findViewById(R.id.noRegisteredStudies).isShown());
        click(tests, R.id.nextText);
        Activity study = open(tests, NewStudyActivity.class);
        // The intent that started the study editor is saved now because the next open() call would
        // overwrite lastStarted; it is used below to return the result to the tests list.
        Intent studyIntent = lastStarted;
        type(study, R.id.studyDetail, "Glucemia en ayunas");
        click(study, R.id.documentsBtt);
        // Tapping the documents button asks the system document picker for a file; the test plays
        // the picker by answering that intent itself.
        ShadowActivity.IntentForResult picker = shadowOf(study).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.getAction());
        Uri file = Uri.parse("content://ar.com.dorravan.test.documents/glucemia.pdf");
        // The shadow content resolver serves these bytes for the URI, so when the app opens the
        // picked document it reads this small PDF-like text.
        shadowOf(study.getContentResolver()).registerInputStream(file, new ByteArrayInputStream("%PDF-1.4 glucemia 92 mg/dl".getBytes(StandardCharsets.UTF_8)));
        shadowOf(study).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(file));
        HostApp.idle(200);
        click(study, R.id.nextText);
        waitFor("the study saved", study::isFinishing);
        // The result goes to the tests list, which is expected to reload and then show the new
        // study by its detail text.
        shadowOf(tests).receiveResult(studyIntent, Activity.RESULT_OK, null);
        waitFor("the study in the list", () -> shows(tests, "Glucemia en ayunas"));

        // a journal event
        click(info, R.id.healthJournal);
        Activity journal = open(info, PacientHealthJournalActivity.class);
        HostApp.idle(300);
        click(journal, R.id.nextText);
        Activity event = open(journal, NewEventActivity.class);
        Intent eventIntent = lastStarted;
        // The event types spinner is filled from the server; saving before it has entries could
        // send no type.
        waitFor("the event types", () -> spinnerCount(event, R.id.typeSpinner) > 0);
        type(event, R.id.eventDetail, "Dolor de cabeza por la tarde");
        click(event, R.id.nextText);
        waitFor("the event saved", event::isFinishing);
        // As with studies, the journal gets the new event only after the result is passed on by
        // hand.
        shadowOf(journal).receiveResult(eventIntent, Activity.RESULT_OK, null);
        waitFor("the event in the journal", () -> shows(journal, "Dolor de cabeza por la tarde"));
    }

    // ------------------------------------------------------------------------------ J20

    @Test
    public void aPastConsultationShowsItsDetailAndItsPdfDownloads() throws Exception {
        User user = HostApp.login();
        Activity history = Robolectric.buildActivity(ConsultationHistoryActivity.class).setup().get();
        waitFor("the patients", () -> pacient(history, "Laura Gómez") != null);
        pacient(history, "Laura Gómez").performClick();
        Activity consultations = open(history, PacientHistoryActivity.class);
        waitFor("her consultations", () -> shows(consultations, "Fiebre de 38 °C desde hace dos días, dolor de garganta."));
        click(consultations, R.id.iconSearch);
        Activity detail = open(consultations, ConsultationDetailActivity.class);
        waitFor("the diagnosis", () -> shows(detail, "Faringitis aguda"));

        click(detail, R.id.btn_download);
        ShadowDownloadManager downloads = shadowOf((DownloadManager) detail.getSystemService(Context.DOWNLOAD_SERVICE));
        // Exactly one download must be queued by the tap; the shadow keeps requests by an id the
        // test does not know.
        assertEquals(1, downloads.getRequestCount());
        DownloadManager.Request request = null;
        // The ids are tried from 0 upward until a request is found, stopping after 100 tries; a
        // request above that range would leave request null.
        for (long id = 0; request == null && id < 100; id++)
            request = downloads.getRequest(id);
        // The request's URI points at the test server, with the user's token as a query parameter;
        // the asserted path is the one the server answers.
        Uri pdf = shadowOf(request).getUri();
        assertEquals("/ws/pte/get-pdf-vc/850", pdf.getPath());
        assertEquals(user.ps_token, pdf.getQueryParameter("psToken"));
        // what the download manager would fetch
        HttpURLConnection get = (HttpURLConnection) new URL(pdf.toString()).openConnection();
        // The URI is fetched directly to prove the server really serves a PDF; only the first five
        // bytes are read, enough for the "%PDF-" signature.
        assertEquals(200, get.getResponseCode());
        assertEquals("application/pdf", get.getContentType());
        byte[] head = new byte[5];
        assertEquals(5, get.getInputStream().read(head));
        assertEquals("%PDF-", new String(head, StandardCharsets.US_ASCII));

        // downloaded once, the PDF opens in a viewer, handed over as a content URI
        File saved = new File(detail.getExternalFilesDir(null), Environment.DIRECTORY_DOWNLOADS + "/" + shadowOf(request).getTitle());
        // The download folder must not exist yet, since mkdirs returns false when the directory is
        // already there and the assertion would fail.
        assertTrue(saved.getParentFile().mkdirs());
        Files.write(saved.toPath(), head);
        // With the file now present under the request's title, the same button opens it instead of
        // queueing a second download, handing it to a viewer as a content URI.
        click(detail, R.id.btn_download);
        Intent viewer = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("content", viewer.getData().getScheme());
    }

    // ------------------------------------------------------------------------------ J21

    @Test
    public void theProfileIsEditedAndTheEmailAndPasswordChanged() {
        HostApp.login();
        ActivityController<ProfileActivity> screen = Robolectric.buildActivity(ProfileActivity.class).setup();
        Activity profile = screen.get();
        assertEquals("Laura", text(profile, R.id.userName));

        click(profile, R.id.editBtt);
        Activity edit = open(profile, EditPersonActivity.class);
        Intent editIntent = lastStarted;
        type(edit, R.id.userName, "Laura Beatriz");
        click(edit, R.id.nextText);
        waitFor("her data in the form", () -> "30111222".equals(text(edit, R.id.userIdentificationNumber)));
        // The phone number is typed only when the stored profile has none, so an existing number
        // is kept.
        if (text(edit, R.id.etUserPhoneNumber).isEmpty())
            type(edit, R.id.etUserPhoneNumber, "1155550101");
        click(edit, R.id.nextText);
        click(edit, R.id.nextText);
        waitFor("the profile saved", edit::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        shadowOf(profile).receiveResult(editIntent, Activity.RESULT_OK, null);
        assertEquals("Laura Beatriz", text(profile, R.id.userName));
        // Person 1 is the account's own person; reading it through the controller shows the edit
        // reached the server, not just the profile screen.
        assertEquals("Laura Beatriz", person(CommonApp.controller().getCurrentUser(), 1).nombre);

        // The e-mail change screen returns RESULT_OK, and the profile is expected to show the new
        // address once that result is passed back.
        click(profile, R.id.changeEmailBtt);
        Activity email = open(profile, UpdateCredentialsActivity.class);
        Intent emailIntent = lastStarted;
        type(email, R.id.firstET, "laura.beatriz@example.com");
        type(email, R.id.repeatET, "laura.beatriz@example.com");
        click(email, R.id.changeBtt);
        waitFor("the e-mail changed", email::isFinishing);
        shadowOf(profile).receiveResult(emailIntent, Activity.RESULT_OK, null);
        assertEquals("laura.beatriz@example.com", text(profile, R.id.userEmail));

        click(profile, R.id.changePassBtt);
        Activity pass = open(profile, UpdateCredentialsActivity.class);
        type(pass, R.id.firstET, "NuevaClave99");
        // a repeat that differs only in case is not the same password
        type(pass, R.id.repeatET, "nuevaclave99");
        click(pass, R.id.changeBtt);
        // getError returns a CharSequence, so it is turned into a String for comparison; a missing
        // error would read as "null" and fail.
        assertEquals(pass.getString(R.string.reenter_new_password), String.valueOf(((EditText) pass.findViewById(R.id.repeatET)).getError()));
        type(pass, R.id.repeatET, "NuevaClave99");
        click(pass, R.id.changeBtt);
        waitFor("the password changed", pass::isFinishing);

        // login() returns an Exception for a refused login and a User for an accepted one, so
        // instanceof tells the two outcomes apart.
        assertTrue("the old password no longer opens the account", login("laura.beatriz@example.com", HostApp.PASSWORD) instanceof Exception);
        assertTrue("the new one does", login("laura.beatriz@example.com", "NuevaClave99") instanceof User);
    }

    @Test
    public void emergencyContactsAreAddedAndDeletedAndTheAccountIsDeleted() {
        HostApp.login();
        // Registering the provider under the contacts authority makes the picked content URI below
        // resolve to PhoneContacts, whose single row is what the screen reads.
        Robolectric.setupContentProvider(PhoneContacts.class, "com.android.contacts");
        // The extra is passed as false so the screen loads and lists the account's stored
        // contacts.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingsEmergencyActivity.class).putExtra("NO_CONTACTS", false);
        Activity contacts = Robolectric.buildActivity(SettingsEmergencyActivity.class, intent).setup().get();
        waitFor("the contacts", () -> shows(contacts, "Jorge Gómez"));

        // a contact picked from the phone's contacts
        click(contacts, R.id.btn_pick_contact);
        ShadowActivity.IntentForResult pick = shadowOf(contacts).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The picker's answer is a phone data URI under the registered authority; the provider
        // ignores the path, so any row id gives the same contact.
        shadowOf(contacts).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://com.android.contacts/data/phones/7")));
        waitFor("the new contact", () -> shows(contacts, "Marta Ríos"));

        // deleted from its row's menu
        View row = rowOf(contacts, "Jorge Gómez");
        // Each contact row has its own options button; rowOf climbs from the matching text to the
        // row so the button of that contact is the one tapped.
        row.findViewById(R.id.contactOptions).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The popup is not clicked through the UI; its click listener is called directly with the
        // delete item, which then asks for confirmation.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.action_delete));
        confirm();
        waitFor("the contact gone", () -> !shows(contacts, "Jorge Gómez"));
        assertTrue(shows(contacts, "Marta Ríos"));

        // the account deleted: the login screen follows, and the account no longer logs in
        Activity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        // A new profile screen is built for the account deletion; it is confirmed like the contact
        // deletion.
        click(profile, R.id.deleteAccountBtt);
        confirm();
        // peekNextStartedActivity leaves the intent in place, so the condition can be polled
        // repeatedly without consuming it.
        waitFor("the login screen", () -> {
            Intent next = shadowOf(profile).peekNextStartedActivity();
            return next != null && next.getComponent().getClassName().equals(ar.com.dorravan.doc24commons.activities.LoginActivity.class.getName());
        });
        assertTrue(login(HostApp.EMAIL, HostApp.PASSWORD) instanceof Exception);
    }

    /** The phone's contacts as the contact picker hands one back */
    public static class PhoneContacts extends ContentProvider {
        /**
         * Only query answers with data; every other operation of this provider is a no-op.
         */
        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * Whatever the URI, projection or selection, the cursor has one row with a phone number
         * and a display name, the two columns the screen reads.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.Contacts.DISPLAY_NAME});
            cursor.addRow(new Object[]{"+54 9 11 5555-0707", "Marta Ríos"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    // ------------------------------------------------------------------------------ J22

    @Test
    public void theHealthCheckOpensTheMeasurementPageTheServerGives() throws Exception {
        HostApp.login();
        // The camera permission is granted before the activity is built, so any permission check
        // made on setup or on the patient tap already sees it granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Activity check = Robolectric.buildActivity(AICheckActivity.class).setup().get();
        waitFor("the patients", () -> pacient(check, "Tomás Gómez") != null);
        pacient(check, "Tomás Gómez").performClick();
        // The measurement page is opened only after the server answers with its link, so the test
        // waits until a start intent is pending before open() takes it.
        waitFor("the measurement page", () -> shadowOf(check).peekNextStartedActivity() != null);
        Activity page = open(check, MeasurementWebViewActivity.class);
        // The link travels in the intent extra; the web view must have loaded exactly that URL.
        String link = lastStarted.getStringExtra(MeasurementWebViewActivity.EXTRA_LINK);
        assertEquals(link, shadowOf((WebView) page.findViewById(R.id.wb_wellness)).getLastLoadedUrl());
        // what the web view shows
        HttpURLConnection get = (HttpURLConnection) new URL(link).openConnection();
        // Fetching the link directly checks what the page holds, since the shadow web view does
        // not render it; the page must name the chosen patient.
        assertEquals(200, get.getResponseCode());
        String html = new String(get.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(html, html.contains("Tomás Gómez"));
    }

    // ------------------------------------------------------------------------------ J23

    @Test
    public void anOfflinePrescriptionIsRequestedForAnAffiliate() {
        HostApp.login();
        Activity offline = Robolectric.buildActivity(OfflinePrescriptionActivity.class).setup().get();
        waitFor("the patients", () -> pacient(offline, "Tomás Gómez") != null);
        // Dialogs the screen opens on start are closed before the patient tap, which they would
        // otherwise cover.
        dismissDialogs();
        pacient(offline, "Tomás Gómez").performClick();
        HostApp.idle(200);

        // contact
        waitFor("the dialing codes", () -> spinnerCount(offline, R.id.spPhoneCode) > 1);
        // The dialing-code spinner needs more than its first entry, and entry 1 is selected so a
        // real code, not position 0, goes with the phone number.
        type(offline, R.id.etPhone, "1155550101");
        ((AdapterView<?>) offline.findViewById(R.id.spPhoneCode)).setSelection(1);
        click(offline, R.id.btnConfirm);

        // payment: his insurance
        waitFor("the payment step", () -> offline.findViewById(R.id.type1) != null && offline.findViewById(R.id.type1).isShown());
        // type1 is the insurance payment option; the insurances it lists reuse the patient entry
        // view, so pacient() finds them by label.
        click(offline, R.id.type1);
        waitFor("his insurances", () -> pacient(offline, "Afiliado OSPAT") != null);
        pacient(offline, "Afiliado OSPAT").performClick();

        // confirmation
        waitFor("the confirmation", () -> offline.findViewById(R.id.confirmBtt) != null && offline.findViewById(R.id.confirmBtt).isShown());
        // Extra looper turns let the confirmation step finish loading before the button is tapped.
        HostApp.idle(500);
        click(offline, R.id.confirmBtt);
        // A ProgressDialog may be showing while the request runs, so the wait skips it and stops
        // at the dialog holding the server's answer.
        waitFor("the request's answer", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && !(ShadowDialog.getLatestDialog() instanceof android.app.ProgressDialog));
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertTrue(message.getText().toString(), message.getText().toString().startsWith("Solicitud recibida"));
    }

    // ------------------------------------------------------------------------------ helpers

    /** A person of the account as the server lists it */
    private static User person(User user, int id) {
        // The account's people are fetched from the server each call; the person is matched by
        // id_persona, and the first match is returned.
        for (Object p : list(cb -> CommonApp.controller().getPeopleAssociated(user, cb)))
            if (((User) p).id_persona == id)
                return (User) p;
        // Throwing AssertionError makes a missing person fail the test like a failed assertion,
        // not like an error in the test code.
        throw new AssertionError("no person " + id);
    }

    /**
     * Adapts any controller call that takes a ListCallback so list() can make it blocking.
     */
    private interface ListCall {
        void call(ar.com.dorravan.doc24commons.interfaces.ListCallback callback);
    }

    /** Makes one list call of the app's controller and waits for its answer */
    private static ArrayList<?> list(ListCall call) {
        AtomicReference<Object> answer = new AtomicReference<>();
        // The callback stores the error when there is one and the items otherwise, so a single
        // reference carries either outcome.
        call.call((e, items) -> answer.set(e != null ? e : items));
        // If the callback never runs, or runs with both values null, the reference stays empty and
        // the wait times out after 15 seconds.
        waitFor("the server's answer", () -> answer.get() != null);
        // A failed call becomes an AssertionError with the exception as cause, so callers only
        // ever receive the item list.
        if (answer.get() instanceof Exception)
            throw new AssertionError("the call failed", (Exception) answer.get());
        return (ArrayList<?>) answer.get();
    }

    /** The last activity the test opened through open() was started with this intent */
    private static Intent lastStarted;

    /** Opens the screen the given one started last, as the system would */
    private static <T extends Activity> T open(Activity from, Class<T> type) {
        // Looper turns first let the tap that started the screen post its intent before it is
        // read.
        HostApp.idle(100);
        // getNextStartedActivity removes the intent from the queue, so each started screen can be
        // opened once, and a screen that started nothing fails the next assertion.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(type.getSimpleName() + " was started", next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        // Tests that must answer the opener with receiveResult read this field right after the
        // open() call that set it, before another open() replaces it.
        lastStarted = next;
        // Building from the started intent carries its extras into the new screen, as a real start
        // would.
        T activity = Robolectric.buildActivity(type, next).setup().get();
        HostApp.idle(300);
        return activity;
    }

    /**
     * Each measurement is a compound view; its shown value is the paramValue text inside it.
     */
    private static String param(Activity activity, int id) {
        return ((TextView) activity.findViewById(id).findViewById(R.id.paramValue)).getText().toString();
    }

    /** Whether a shown text of the screen is exactly this */
    private static boolean shows(Activity activity, String text) {
        // A text counts as shown only if its view is visible and the text matches exactly; partial
        // text does not match.
        return rowOf(activity, text) != null;
    }

    /** The shown text view with this text */
    private static View rowOf(Activity activity, String text) {
        // All text views of the window are gathered depth-first, so when two shown views match,
        // the first in layout order wins.
        List<View> found = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), TextView.class, found);
        // The matching view is returned as its list row when it sits inside a RecyclerView,
        // otherwise as itself.
        for (View v : found)
            if (v.isShown() && text.equals(((TextView) v).getText().toString()))
                return (View) findRow(v);
        return null;
    }

    /** The item of a list a view is in (or the view itself) */
    private static Object findRow(View view) {
        // The walk climbs parents one at a time and stops at the child whose parent is a
        // RecyclerView, which is the row holding the view.
        View v = view;
        while (v.getParent() instanceof View && !(v.getParent() instanceof RecyclerView))
            v = (View) v.getParent();
        // When no RecyclerView is found, the climb ends at the root, so the original view is
        // returned instead of the whole window.
        return v.getParent() instanceof RecyclerView ? v : view;
    }

    /** Logs in through the app's controller; the User, or the exception of a refused login */
    private static Object login(String email, String password) {
        AtomicReference<Object> answer = new AtomicReference<>();
        // The client values sent with the login are read from the build and device fields, so the
        // call looks like one from the app.
        CommonApp.controller().login(email, password, BuildConfig.VERSION_NAME, String.valueOf(BuildConfig.VERSION_CODE),
                "android", Build.VERSION.RELEASE, Build.MANUFACTURER, Build.MODEL, "", new PushUser(), 19,
                (e, object) -> answer.set(e != null ? e : object));
        // The answer holds the error when one was given, otherwise the returned object; callers
        // tell them apart with instanceof.
        waitFor("the login's answer", () -> answer.get() != null);
        return answer.get();
    }

    /**
     * Without an explicit report, a timeout shows the latest toast text, which is often the app's
     * error message.
     */
    private static void waitFor(String what, BooleanSupplier condition) {
        waitFor(what, condition, () -> "last toast: " + ShadowToast.getTextOfLatestToast());
    }

    private static void waitFor(String what, BooleanSupplier condition, java.util.function.Supplier<String> seen) {
        // The deadline is wall-clock time, 15,000 ms from the first check, however many looper
        // turns that takes.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end)
                throw new AssertionError("timed out waiting for " + what + " (" + seen.get() + ")");
            // Each round gives the app 50 ms of looper work before the condition is checked again,
            // so callbacks and responses can arrive.
            HostApp.idle(50);
        }
    }

    /** A tap on a view; ButterKnife's handlers take one tap per main-looper turn, so the looper runs after it */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        HostApp.idle(100);
    }

    /**
     * The text is set directly, without key events, so the field's filters and watchers see one
     * change of the whole value.
     */
    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /**
     * Reads a field as a String; a view that is not a TextView would throw here.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Before the screen has filled the spinner, the view or its adapter may be missing, and both
     * count as zero entries.
     */
    private static int spinnerCount(Activity activity, int id) {
        AdapterView<?> spinner = activity.findViewById(id);
        return spinner == null || spinner.getAdapter() == null ? 0 : spinner.getAdapter().getCount();
    }

    /** The shown entry of a person in a patients list */
    private static PSPacient pacient(Activity activity, String name) {
        // Every PSPacient view in the window is gathered, including those inside lists, and each
        // is matched by its pacient label.
        List<View> found = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), PSPacient.class, found);
        for (View v : found) {
            // An entry without the label, or one not shown, is skipped, so a hidden copy never
            // matches.
            TextView label = v.findViewById(R.id.pacient);
            if (v.isShown() && label != null && name.equals(label.getText().toString()))
                return (PSPacient) v;
        }
        return null;
    }

    /**
     * Visits the tree depth-first, adding the view before its children, so results come in layout
     * order.
     */
    private static void collect(View view, Class<?> type, List<View> out) {
        if (type.isInstance(view))
            out.add(view);
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collect(((ViewGroup) view).getChildAt(i), type, out);
    }

    /** Closes the dialog fragments a screen offers on opening (e.g. the DNI scan) */
    private static void dismissDialogs() {
        // Progress dialogs are left open so a running request is not interrupted; only shown
        // dialogs are closed.
        for (Dialog d : ShadowDialog.getShownDialogs())
            if (d.isShowing() && !(d instanceof android.app.ProgressDialog))
                d.dismiss();
    }

    /** Presses the positive button of the latest confirmation */
    private static void confirm() {
        // The newest dialog is assumed to be the confirmation the last tap opened; none shown
        // fails the test.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("a confirmation is shown", dialog);
        assertTrue(dialog.isShowing());
        // Both the AndroidX and the platform AlertDialog are handled, since screens use either;
        // the positive button is pressed in both cases.
        if (dialog instanceof AlertDialog)
            ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        else
            ((android.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Looper turns after the press let the confirmed action start before the caller waits on
        // its effect.
        HostApp.idle(100);
    }
}
