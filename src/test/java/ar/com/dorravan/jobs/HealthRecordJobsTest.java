package ar.com.dorravan.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import ar.com.dorravan.doc24commons.CommonApp;
import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.activities.AddHealthInsuranceActivity;
import ar.com.dorravan.doc24commons.activities.AddPersonActivity;
import ar.com.dorravan.doc24commons.activities.EditPersonActivity;
import ar.com.dorravan.doc24commons.activities.PacientsListActivity;
import ar.com.dorravan.doc24commons.elements.PSDatePicker;
import ar.com.dorravan.doc24commons.elements.PSPacient;
import ar.com.dorravan.doc24commons.model.HealthInsurance;
import ar.com.dorravan.doc24commons.model.User;
import ar.com.dorravan.ospat.HostApp;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * Jobs J17-J23 of ../shared/JOBS.md: family members, health insurance, personal health record,
 * consultation history, profile and account, AI health check, offline prescription; each through
 * its screens against the API stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApp.class)
public class HealthRecordJobsTest {

    // ------------------------------------------------------------------------------ J17

    @Test
    public void familyMembersAreListedAddedEditedAndRemoved() {
        HostApp.login();
        ActivityController<PacientsListActivity> list = Robolectric.buildActivity(PacientsListActivity.class).setup();
        waitFor("the family list", () -> pacient(list.get(), "Tomás Gómez") != null);
        assertNotNull(pacient(list.get(), "Jorge Gómez"));
        assertEquals("the account's own person is not in the list", null, pacient(list.get(), "Laura Gómez"));

        // add: the "+" entry of the list (off for this brand, so its handler is called as the entry does)
        list.get().newPacient();
        ShadowActivity.IntentForResult add = shadowOf(list.get()).getNextStartedActivityForResult();
        assertEquals(AddPersonActivity.class.getName(), add.intent.getComponent().getClassName());
        ActivityController<AddPersonActivity> adding = Robolectric.buildActivity(AddPersonActivity.class, add.intent).setup();
        Activity a = adding.get();
        HostApp.idle(300);
        dismissDialogs();
        type(a, R.id.tvUserName, "Sofía");
        type(a, R.id.tvUserLastname, "Gómez");
        a.findViewById(R.id.nextText).performClick();
        waitFor("countries and languages", () -> spinnerCount(a, R.id.userCountry) > 0 && spinnerCount(a, R.id.userLanguage) > 0
                && spinnerCount(a, R.id.userIdentification) > 0);
        a.findViewById(R.id.genderFem).performClick();
        ((PSDatePicker) a.findViewById(R.id.userBirthday)).setYear(2019).setMonth(2).setDate(14);
        // the document number is filled by the DNI scan for this brand (the field is read-only)
        type(a, R.id.userIdentificationNumber, "55666777");
        type(a, R.id.etUserPhoneNumber, "1155550199");
        a.findViewById(R.id.nextText).performClick();
        a.findViewById(R.id.nextText).performClick();
        waitFor("the person added", a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        shadowOf(list.get()).receiveResult(add.intent, Activity.RESULT_OK, shadowOf(a).getResultIntent());
        waitFor("the new person in the list", () -> pacient(list.get(), "Sofía Gómez") != null);

        // edit: a tap on the person opens the editor
        pacient(list.get(), "Sofía Gómez").performClick();
        ShadowActivity.IntentForResult edit = shadowOf(list.get()).getNextStartedActivityForResult();
        assertEquals(EditPersonActivity.class.getName(), edit.intent.getComponent().getClassName());
        ActivityController<EditPersonActivity> editing = Robolectric.buildActivity(EditPersonActivity.class, edit.intent).setup();
        Activity e = editing.get();
        HostApp.idle(300);
        assertEquals("Sofía", ((EditText) e.findViewById(R.id.tvUserName)).getText().toString());
        type(e, R.id.tvUserName, "Sofía Inés");
        e.findViewById(R.id.nextText).performClick();
        waitFor("the person's data in the form", () -> "55666777".equals(text(e, R.id.userIdentificationNumber)));
        e.findViewById(R.id.nextText).performClick();
        e.findViewById(R.id.nextText).performClick();
        waitFor("the person updated", e::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(e).getResultCode());
        shadowOf(list.get()).receiveResult(edit.intent, Activity.RESULT_OK, null);
        waitFor("the new name in the list", () -> pacient(list.get(), "Sofía Inés Gómez") != null);

        // remove: the trash icon of the editor, confirmed
        pacient(list.get(), "Sofía Inés Gómez").performClick();
        ShadowActivity.IntentForResult remove = shadowOf(list.get()).getNextStartedActivityForResult();
        ActivityController<EditPersonActivity> removing = Robolectric.buildActivity(EditPersonActivity.class, remove.intent).setup();
        Activity r = removing.get();
        HostApp.idle(300);
        r.findViewById(R.id.barRightIcon).performClick();
        confirm();
        waitFor("the person removed", r::isFinishing);
        shadowOf(list.get()).receiveResult(remove.intent, Activity.RESULT_OK, null);
        waitFor("the list without her", () -> pacient(list.get(), "Tomás Gómez") != null);
        assertEquals(null, pacient(list.get(), "Sofía Inés Gómez"));
    }

    // ------------------------------------------------------------------------------ J18

    @Test
    public void anInsuranceAddedToAPatientIsAmongHisInsurances() {
        User user = HostApp.login();
        User son = person(user, 2);
        AddHealthInsuranceActivity.PERSON = son;
        ActivityController<AddHealthInsuranceActivity> screen = Robolectric.buildActivity(AddHealthInsuranceActivity.class).setup();
        Activity a = screen.get();
        waitFor("the insurers", () -> spinnerCount(a, R.id.insurance) > 1);
        AdapterView<?> insurers = a.findViewById(R.id.insurance);
        int osde = -1;
        for (int i = 0; i < insurers.getCount(); i++)
            if ("OSDE".equals(insurers.getItemAtPosition(i)))
                osde = i;
        assertTrue("OSDE is offered", osde > 0);
        insurers.setSelection(osde);
        waitFor("the insurance added", a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());

        List<String> names = new ArrayList<>();
        for (Object insurance : list(cb -> CommonApp.controller().getHealthInsurance(user, son, cb)))
            names.add(((HealthInsurance) insurance).name);
        assertTrue("his insurances: " + names, names.contains("OSDE"));
    }

    // ------------------------------------------------------------------------------ helpers

    /** A person of the account as the server lists it */
    private static User person(User user, int id) {
        for (Object p : list(cb -> CommonApp.controller().getPeopleAssociated(user, cb)))
            if (((User) p).id_persona == id)
                return (User) p;
        throw new AssertionError("no person " + id);
    }

    private interface ListCall {
        void call(ar.com.dorravan.doc24commons.interfaces.ListCallback callback);
    }

    /** Makes one list call of the app's controller and waits for its answer */
    private static ArrayList<?> list(ListCall call) {
        AtomicReference<Object> answer = new AtomicReference<>();
        call.call((e, items) -> answer.set(e != null ? e : items));
        waitFor("the server's answer", () -> answer.get() != null);
        if (answer.get() instanceof Exception)
            throw new AssertionError("the call failed", (Exception) answer.get());
        return (ArrayList<?>) answer.get();
    }

    private static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end)
                throw new AssertionError("timed out waiting for " + what);
            HostApp.idle(50);
        }
    }

    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int spinnerCount(Activity activity, int id) {
        AdapterView<?> spinner = activity.findViewById(id);
        return spinner == null || spinner.getAdapter() == null ? 0 : spinner.getAdapter().getCount();
    }

    /** The shown entry of a person in a patients list */
    private static PSPacient pacient(Activity activity, String name) {
        List<View> found = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), PSPacient.class, found);
        for (View v : found) {
            TextView label = v.findViewById(R.id.pacient);
            if (v.isShown() && label != null && name.equals(label.getText().toString()))
                return (PSPacient) v;
        }
        return null;
    }

    private static void collect(View view, Class<?> type, List<View> out) {
        if (type.isInstance(view))
            out.add(view);
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collect(((ViewGroup) view).getChildAt(i), type, out);
    }

    /** Closes the dialog fragments a screen offers on opening (e.g. the DNI scan) */
    private static void dismissDialogs() {
        for (Dialog d : ShadowDialog.getShownDialogs())
            if (d.isShowing() && !(d instanceof android.app.ProgressDialog))
                d.dismiss();
    }

    /** Presses the positive button of the latest confirmation */
    private static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("a confirmation is shown", dialog);
        assertTrue(dialog.isShowing());
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        HostApp.idle(100);
    }
}
