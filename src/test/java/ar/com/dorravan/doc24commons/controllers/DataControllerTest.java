/*
 * Runs DataController calls against an ApiStubServer on a local port and checks results and error
 * types. setUp starts the server, resets the SQLiteHelper singleton, saves the server's address as
 * the endpoint setting, initializes CommonApp and takes its controller. Each test makes
 * asynchronous calls whose callbacks fill a Result, and await pumps the main looper until that
 * Result is done. tearDown stops the server after every test.
 */
package ar.com.dorravan.doc24commons.controllers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import ar.com.dorravan.doc24commons.CommonApp;
import ar.com.dorravan.doc24commons.exceptions.LoginException;
import ar.com.dorravan.doc24commons.exceptions.MethodAuthException;
import ar.com.dorravan.doc24commons.model.Study;
import ar.com.dorravan.doc24commons.model.User;
import ar.com.dorravan.doc24commons.persistent.SQLiteHelper;

import apistub.ApiStubServer;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * DataController against the API stand-in (apistub), reached through the app's endpoint setting.
 * Seeded account: laura.gomez@example.com / Clave1234 (apistub/seed.json).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DataControllerTest {

    private static final String EMAIL = "laura.gomez@example.com";
    private static final String PASSWORD = "Clave1234";

    private ApiStubServer server;
    private Context context;
    private DataController controller;

    /** What a callback got: its error and its value. */
    private static class Result {
        /**
         * Volatile because the callback may run on a network thread while the test thread polls
         * done.
         */
        volatile boolean done;
        volatile Exception error;
        volatile Object value;

        /**
         * done is written last, so once the polling thread reads it as true, error and value are
         * already visible to it.
         */
        void set(Exception error, Object value) {
            this.error = error;
            this.value = value;
            this.done = true;
        }
    }

    @Before
    public void setUp() throws Exception {
        server = ApiStubServer.start(0);
        context = RuntimeEnvironment.getApplication();
        // The endpoint is built from server.port(), so it follows whatever port the server
        // actually got.
        String endpoint = "http://127.0.0.1:" + server.port();

        // CommonApp and SQLiteHelper keep statics from earlier tests (with an earlier context)
        resetStatic(SQLiteHelper.class, "_instance");
        // The endpoint is saved as a preference as well as passed to init, because init takes a
        // saved endpoint over its argument; the assert below confirms which one won.
        new SharedPreferencesController(context).saveWsEndpoint(endpoint);
        CommonApp.init(context, endpoint, 19);
        CommonApp.initializeApp();
        controller = CommonApp.controller();
        assertEquals(endpoint, CommonApp.WS_ENDPOINT);
    }

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void loginWithGoodPasswordGivesUserWithToken() {
        User user = login(EMAIL, PASSWORD);
        assertTrue(user.id_usuario > 0);
        assertNotNull(user.ps_token);
        assertFalse(user.ps_token.isEmpty());
    }

    @Test
    public void loginWithWrongPasswordGivesLoginException() {
        Result r = new Result();
        // Same call as the login helper but with a wrong password: the callback must get a
        // LoginException and no user.
        controller.login(EMAIL, "Equivocada99", "1.0", "1", "android", "35", "robolectric", "jvm", "none", null, 19, r::set);
        await(r);
        assertTrue("got " + r.error, r.error instanceof LoginException);
        assertNull(r.value);
    }

    @Test
    public void peopleAssociatedListsTheFamilyGroup() {
        User user = login(EMAIL, PASSWORD);
        Result r = new Result();
        controller.getPeopleAssociated(user, r::set);
        await(r);
        assertNull(r.error);
        assertFalse(((ArrayList<?>) r.value).isEmpty());
        assertTrue(((ArrayList<?>) r.value).get(0) instanceof User);
    }

    @Test
    public void studyImageIsUploadedAsMultipart() throws Exception {
        User user = login(EMAIL, PASSWORD);
        File image = new File(context.getCacheDir(), "estudio.png");
        // Writes eight bytes to a cache file so the upload has a real, non-empty file to send.
        try (FileOutputStream out = new FileOutputStream(image)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        }
        Study study = new Study();
        study.type = 5;
        study.date = "2026-12-01";
        study.description = "Radiografía de tórax";

        Result r = new Result();
        // The return value is only checked for being non-null. The one-argument callback is
        // adapted to Result with a null value.
        assertNotNull(controller.insertImageStudy(user, user, study, null, image, "image/png", e -> r.set(e, null)));
        await(r);
        assertNull("got " + r.error, r.error);
    }

    @Test
    public void wrongTokenEndsInMethodAuthException() {
        User user = login(EMAIL, PASSWORD);
        // Only the token is replaced after a good login, so the server's rejection must surface as
        // MethodAuthException and not as some other failure.
        user.ps_token = "token-que-no-existe";
        Result r = new Result();
        controller.getPeopleAssociated(user, r::set);
        await(r);
        assertTrue("got " + r.error, r.error instanceof MethodAuthException);
    }

    @Test
    public void sessionRowIsWrittenAndReadBack() {
        User user = login(EMAIL, PASSWORD);
        // Logging in alone stores no session; getCurrentUser stays null until startSession writes
        // the row.
        assertNull(controller.getCurrentUser());

        assertTrue(controller.startSession(user));
        User stored = controller.getCurrentUser();
        assertNotNull(stored);
        assertEquals(user.id_usuario, stored.id_usuario);
        assertEquals(user.ps_token, stored.ps_token);
        assertEquals(user.email, stored.email);

        controller.clearSession();
        assertNull(controller.getCurrentUser());
    }

    private User login(String email, String password) {
        Result r = new Result();
        controller.login(email, password, "1.0", "1", "android", "35", "robolectric", "jvm", "none", null, 19, r::set);
        await(r);
        assertNull("login failed: " + r.error, r.error);
        return (User) r.value;
    }

    /** Retrofit and OkHttp answer on their own threads or the main looper: idle it until the callback ran. */
    private static void await(Result r) {
        // Up to 300 rounds of one idle and a 20 ms sleep, about 6 seconds, before giving up. Each
        // idle runs the main-looper tasks that Robolectric holds until idled.
        for (int i = 0; i < 300 && !r.done; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and stops waiting; the assertion below then reports
                // the missing callback.
                Thread.currentThread().interrupt();
                break;
            }
        }
        // One more idle after done runs anything the callback still posted.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("callback did not run", r.done);
    }

    private static void resetStatic(Class<?> type, String name) throws Exception {
        // getDeclaredField plus setAccessible reaches private fields. set with a null receiver
        // works only for static fields, so this resets a singleton.
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }
}
