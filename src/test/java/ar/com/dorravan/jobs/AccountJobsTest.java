package ar.com.dorravan.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;


import ar.com.dorravan.doc24commons.CommonApp;
import ar.com.dorravan.doc24commons.activities.AICheckActivity;
import ar.com.dorravan.doc24commons.activities.PacientsListActivity;
import ar.com.dorravan.doc24commons.activities.RecoverActivity;
import ar.com.dorravan.doc24commons.exceptions.MethodAuthException;
import ar.com.dorravan.doc24commons.model.User;
import ar.com.dorravan.ospat.HostApp;
import ar.com.dorravan.ospat.R;
import ar.com.dorravan.ospat.activities.LoginActivity;
import ar.com.dorravan.ospat.activities.MainActivity;
import ar.com.dorravan.ospat.activities.SignupActivity;
import ar.com.dorravan.ospat.fragments.InvalidAffiliateDialogFragment;

import java.util.function.BooleanSupplier;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Account jobs of JOBS.md §2: J03 sign up as an affiliate, J04 log in (ospat), J05 generic login (commons),
 * J06 recover password, J27 log out / session expiry; each through its own screens against the API stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApp.class)
public class AccountJobsTest {

    // ------------------------------------------------------------------------------ J03

    /** Home's "Registrarme" → phone + DNI of an affiliate not yet registered → wizard → account → activation code from the server → logged in */
    @Test
    public void j03_affiliateSignsUpAndActivatesWithTheServersCode() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.click(home, home.getString(R.string.signup));
        SignupActivity signup = Robolectric.buildActivity(SignupActivity.class, waitForNext(home)).setup().get();
        assertEquals(signup.getString(R.string.signup), signup.stepsTitle.getText().toString());

        text(signup, R.id.userPhoneNumber, "1155550202");
        text(signup, R.id.userDocumentNumber, "32555666");
        click(signup, R.id.nextIcon);
        waitFor(() -> signup.findViewById(R.id.termsCheckbox) != null && signup.findViewById(R.id.termsCheckbox).isShown());

        // terms: the disclaimer must have arrived before the box can be ticked
        waitFor(() -> ((TextView) signup.findViewById(R.id.termesTextView)).length() > 0);
        ((CheckBox) signup.findViewById(R.id.termsCheckbox)).setChecked(true);
        click(signup, R.id.nextIcon);

        // name: filled from the membership register
        waitFor(() -> signup.findViewById(R.id.userName) != null && signup.findViewById(R.id.userName).isShown());
        assertEquals("María", ((EditText) signup.findViewById(R.id.userName)).getText().toString());
        assertEquals("Pérez", ((EditText) signup.findViewById(R.id.userLastname)).getText().toString());
        click(signup, R.id.nextIcon);

        // personal data: DNI fixed, phone required, birth date and sex from the register
        waitFor(() -> signup.findViewById(R.id.userIdentificationNumber) != null && signup.findViewById(R.id.userIdentificationNumber).isShown());
        HostApp.idle(1500); // languages and countries
        assertEquals("32555666", ((EditText) signup.findViewById(R.id.userIdentificationNumber)).getText().toString());
        assertFalse(signup.findViewById(R.id.userIdentificationNumber).isEnabled());
        assertEquals("1155550202", ((EditText) signup.findViewById(R.id.etUserPhoneNumber)).getText().toString());
        click(signup, R.id.nextIcon);

        // account
        waitFor(() -> signup.findViewById(R.id.userEmail) != null && signup.findViewById(R.id.userEmail).isShown());
        text(signup, R.id.userEmail, "maria.perez@example.com");
        text(signup, R.id.userEmailRepeat, "maria.perez@example.com");
        text(signup, R.id.userPass, "Clave5678");
        // a repeat that differs only in case is not the same password
        text(signup, R.id.userPassRepeat, "clave5678");
        click(signup, R.id.nextIcon);
        assertEquals(signup.getString(R.string.wrong_pass_repeat), String.valueOf(((EditText) signup.findViewById(R.id.userPassRepeat)).getError()));
        text(signup, R.id.userPassRepeat, "Clave5678");
        click(signup, R.id.nextIcon);

        // picture (optional) → confirm: the account is created and the login screen asks for the code
        waitFor(() -> signup.findViewById(R.id.userEmail) == null || !signup.findViewById(R.id.userEmail).isShown());
        click(signup, R.id.nextIcon);
        Intent toLogin = waitForNext(signup);
        assertNotNull("after sign-up the login screen opens (last toast: " + ShadowToast.getTextOfLatestToast() + ")", toLogin);
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        assertTrue(toLogin.getBooleanExtra("from_signup", false));
        assertTrue(signup.isFinishing());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        Dialog codeDialog = waitForDialog(login, R.id.etVerificationCode);
        String code = HostApp.server().activationCode("maria.perez@example.com");
        assertNotNull("the server sent an activation code", code);
        ((EditText) codeDialog.findViewById(R.id.etVerificationCode)).setText(code);
        codeDialog.findViewById(R.id.btnVerify).performClick();

        // the code is accepted and login runs again: the e-mail is there, the password is asked for
        waitFor(() -> ((EditText) login.findViewById(R.id.passEditText)).getError() != null);
        assertEquals("maria.perez@example.com", ((EditText) login.findViewById(R.id.userEditText)).getText().toString());
        text(login, R.id.passEditText, "Clave5678");
        click(login, R.id.enterBtt);
        waitFor(login::isFinishing);

        User session = CommonApp.controller().getCurrentUser();
        assertNotNull("the new affiliate is logged in", session);
        assertEquals("maria.perez@example.com", session.email);
        assertEquals("1155550202", session.numero_telefono);
        // the account holds the register's data the wizard carried
        assertEquals("María", session.nombre);
        assertEquals("32555666", session.valor_identificacion);
        assertTrue(session.fecha_nacimiento, session.fecha_nacimiento.startsWith("1990-07-30"));
    }

    /** The membership check's other answers: not in the register, wrong phone */
    @Test
    public void j03_membershipCheckRoutesEachAnswer() {
        SignupActivity signup = Robolectric.buildActivity(SignupActivity.class).setup().get();

        text(signup, R.id.userPhoneNumber, "1155550999");
        text(signup, R.id.userDocumentNumber, "40999888");
        click(signup, R.id.nextIcon);
        waitFor(() -> signup.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof InvalidAffiliateDialogFragment));
        // its only button closes it, back to the membership step
        HostApp.idle(100);
        waitForDialog(signup, R.id.btn_membership_invalid).findViewById(R.id.btn_membership_invalid).performClick();
        waitFor(() -> signup.getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof InvalidAffiliateDialogFragment));

        ShadowToast.reset();
        text(signup, R.id.userPhoneNumber, "1155550999");
        text(signup, R.id.userDocumentNumber, "27444555");
        click(signup, R.id.nextIcon);
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(signup.getString(R.string.wrong_phone_number), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(signup).getNextStartedActivity());
    }

    // ------------------------------------------------------------------------------ J04

    /** Home's "Ingresar" → membership check titled "Ingresar" (phone + DNI) → login greeting the patient: a wrong password is told, the right one logs in */
    @Test
    public void j04_loginFromTheHomeThroughTheMembershipCheck() {
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        Screens.click(home.get(), home.get().getString(R.string.login));
        Intent toMembership = waitForNext(home.get());
        assertEquals(SignupActivity.class.getName(), toMembership.getComponent().getClassName());
        SignupActivity membership = Robolectric.buildActivity(SignupActivity.class, toMembership).setup().get();
        assertEquals(membership.getString(R.string.login), membership.stepsTitle.getText().toString());

        text(membership, R.id.userPhoneNumber, HostApp.PHONE);
        text(membership, R.id.userDocumentNumber, HostApp.DNI);
        click(membership, R.id.nextIcon);
        Intent toLogin = waitForNext(membership);
        assertNotNull("an affiliate who already has an account goes to the login", toLogin);
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        assertEquals(HostApp.EMAIL, ((EditText) login.findViewById(R.id.userEditText)).getText().toString());
        assertNull("the brand's login shows no sign-up button", Screens.find(login.getWindow().getDecorView(), login.getString(R.string.signup)));
        assertTrue("the e-mail field stands above the password", login.findViewById(R.id.userEditText).getTop() < login.findViewById(R.id.passEditText).getTop());

        text(login, R.id.passEditText, "Incorrecta99");
        ShadowToast.reset();
        click(login, R.id.enterBtt);
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Usuario o contraseña incorrectos", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());

        text(login, R.id.passEditText, HostApp.PASSWORD);
        click(login, R.id.enterBtt);
        waitFor(login::isFinishing);

        User session = CommonApp.controller().getCurrentUser();
        assertNotNull(session);
        assertEquals(HostApp.EMAIL, session.email);
        assertTrue("ps_token stored", session.ps_token != null && !session.ps_token.isEmpty());
        assertEquals("module flags copied from the login", 1, session.getHealthcheck());
        home.pause().resume();
        assertEquals("Hola, Laura", ((TextView) home.get().findViewById(R.id.barHello)).getText().toString());
    }

    /** A not activated account: login → code sent → a wrong code gives resend mode → resend → the right code → logged in */
    @Test
    public void j04_notActivatedAccountIsActivatedByCodeThenLogsIn() {
        User pending = signUpThroughController("ricardo.suarez@example.com", "Clave2468", "27444555", "Ricardo", "Suárez");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("user", pending)).setup().get();

        text(login, R.id.passEditText, "Clave2468");
        click(login, R.id.enterBtt);
        Dialog codeDialog = waitForDialog(login, R.id.etVerificationCode);

        // wrong code → the dialog comes back in resend mode
        ((EditText) codeDialog.findViewById(R.id.etVerificationCode)).setText("000000".equals(
                HostApp.server().activationCode("ricardo.suarez@example.com")) ? "111111" : "000000");
        codeDialog.findViewById(R.id.btnVerify).performClick();
        Dialog resend = waitForDialog(login, R.id.etVerificationCode, codeDialog);
        assertEquals(login.getString(R.string.resend_code), ((TextView) resend.findViewById(R.id.btnVerify)).getText().toString());
        assertFalse(resend.findViewById(R.id.etVerificationCode).isEnabled());

        // resend → a new dialog with a new code
        resend.findViewById(R.id.btnVerify).performClick();
        Dialog again = waitForDialog(login, R.id.etVerificationCode, resend);
        ((EditText) again.findViewById(R.id.etVerificationCode)).setText(HostApp.server().activationCode("ricardo.suarez@example.com"));
        again.findViewById(R.id.btnVerify).performClick();

        // the accepted code runs login again with the typed fields
        waitFor(login::isFinishing);
        User session = CommonApp.controller().getCurrentUser();
        assertNotNull(session);
        assertEquals("ricardo.suarez@example.com", session.email);
    }

    // ------------------------------------------------------------------------------ J05

    /** commons LoginActivity: a wrong password shows the server's message; the right one stores the session and closes */
    @Test
    public void j05_genericLogin() {
        ar.com.dorravan.doc24commons.activities.LoginActivity login =
                Robolectric.buildActivity(ar.com.dorravan.doc24commons.activities.LoginActivity.class).setup().get();
        // opened as ProfileActivity opens it after deleting the account: its "Registrarme" opens the commons sign-up
        Screens.click(login, login.getString(R.string.signup));
        assertEquals(ar.com.dorravan.doc24commons.activities.SignupActivity.class.getName(), waitForNext(login).getComponent().getClassName());

        text(login, R.id.userEditText, HostApp.EMAIL);
        text(login, R.id.passEditText, "Incorrecta99");
        ShadowToast.reset();
        click(login, R.id.enterBtt);
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Usuario o contraseña incorrectos", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertNull(CommonApp.controller().getCurrentUser());

        text(login, R.id.passEditText, HostApp.PASSWORD);
        click(login, R.id.enterBtt);
        waitFor(login::isFinishing);
        User session = CommonApp.controller().getCurrentUser();
        assertNotNull(session);
        assertEquals(HostApp.EMAIL, session.email);
    }

    // ------------------------------------------------------------------------------ J06

    /** Recover: an unknown e-mail is told; a user's e-mail gets the success toast and the screen closes */
    @Test
    public void j06_recoverPassword() {
        RecoverActivity recover = Robolectric.buildActivity(RecoverActivity.class).setup().get();

        text(recover, R.id.userEditText, "nadie@example.com");
        ShadowToast.reset();
        click(recover, R.id.recoverBtt);
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(recover.getString(R.string.email_doesnt_belong_to_registered_user), ShadowToast.getTextOfLatestToast());
        assertFalse(recover.isFinishing());

        text(recover, R.id.userEditText, HostApp.EMAIL);
        ShadowToast.reset();
        click(recover, R.id.recoverBtt);
        waitFor(recover::isFinishing);
        assertEquals(recover.getString(R.string.recover_pass_success), ShadowToast.getTextOfLatestToast());
    }

    // ------------------------------------------------------------------------------ J27

    /** Log out (AICheckActivity.logout, the one caller): local session gone, screen closed, the old token refused */
    @Test
    public void j27_logoutEndsTheSessionHereAndOnTheServer() {
        User user = HostApp.login();
        AICheckActivity screen = Robolectric.buildActivity(AICheckActivity.class).setup().get();
        HostApp.idle(500);

        screen.logout();
        assertTrue(screen.isFinishing());
        assertNull("local session cleared", CommonApp.controller().getCurrentUser());
        HostApp.idle(1500);

        AtomicReference<Exception> error = new AtomicReference<>();
        CommonApp.controller().getPeopleAssociated(user, (e, list) -> error.set(e == null ? new Exception("answered") : e));
        waitFor(() -> error.get() != null);
        assertTrue("the logged out token is refused: " + error.get(), error.get() instanceof MethodAuthException);
    }

    /** A 401 on a later call (session ended on the server) ends the local session: AuthActivity.kickout */
    @Test
    public void j27_a401OnALaterCallEndsTheSession() {
        User user = HostApp.login();
        // the session ends on the server's side (as another log out of the same account does)
        AtomicReference<Boolean> out = new AtomicReference<>();
        CommonApp.controller().logout(user, e -> out.set(e == null));
        waitFor(() -> out.get() != null);
        assertTrue(out.get());
        CommonApp.controller().startSession(user); // the device still holds the old session

        PacientsListActivity screen = Robolectric.buildActivity(PacientsListActivity.class).setup().get();
        waitFor(screen::isFinishing);
        assertNull("the 401 cleared the session", CommonApp.controller().getCurrentUser());
    }

    // ------------------------------------------------------------------------------ helpers

    /** A tap, as a user makes it: after what is due on the main looper (ButterKnife's debounce re-enables there) */
    private static void click(Activity activity, int id) {
        HostApp.idle(100);
        activity.findViewById(id).performClick();
    }

    private static void text(Activity activity, int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }

    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end)
            HostApp.idle(50);
        assertTrue("condition not met within 15 s (last toast: " + ShadowToast.getTextOfLatestToast() + ")", condition.getAsBoolean());
    }

    private static Intent waitForNext(Activity activity) {
        long end = System.currentTimeMillis() + 15000;
        Intent next = shadowOf(activity).getNextStartedActivity();
        while (next == null && System.currentTimeMillis() < end) {
            HostApp.idle(50);
            next = shadowOf(activity).getNextStartedActivity();
        }
        return next;
    }

    /** The latest shown dialog that holds the view {@code id} (and is not {@code previous}) */
    private static Dialog waitForDialog(Activity activity, int id, Dialog... previous) {
        AtomicReference<Dialog> found = new AtomicReference<>();
        waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            if (d == null || !d.isShowing() || d.findViewById(id) == null)
                return false;
            for (Dialog p : previous)
                if (p == d)
                    return false;
            found.set(d);
            return true;
        });
        return found.get();
    }

    /** An account created as the sign-up screen creates it, not activated yet */
    private static User signUpThroughController(String email, String password, String dni, String name, String surname) {
        User user = new User();
        user.nombre = name;
        user.apellido = surname;
        user.email = email;
        user.setPass(password);
        user.valor_identificacion = dni;
        user.id_tipo_identificacion = 1;
        user.id_pais = "AR";
        user.id_idioma = 1;
        user.sexo = "M";
        user.fecha_nacimiento = "1979-11-05";
        user.numero_telefono = "1155550303";
        user.setTermsAccepted(true);
        AtomicReference<Object> answer = new AtomicReference<>();
        CommonApp.controller().signup(user, null, "19", "1.1.1", "android", "15", "robolectric", "robolectric", "",
                new ar.com.dorravan.doc24commons.model.PushUser(), (e, o) -> answer.set(e != null ? e : o));
        waitFor(() -> answer.get() != null);
        assertTrue("stand-in sign-up: " + answer.get(), answer.get() instanceof User);
        return user;
    }
}
