package ar.com.dorravan.ospat;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Build;
import android.os.Looper;

import androidx.startup.InitializationProvider;

import ar.com.dorravan.doc24commons.CommonApp;
import ar.com.dorravan.doc24commons.controllers.SharedPreferencesController;
import ar.com.dorravan.doc24commons.model.PushUser;
import ar.com.dorravan.doc24commons.model.User;
import ar.com.dorravan.doc24commons.model.UserModules;
import ar.com.dorravan.doc24commons.persistent.SQLiteHelper;

import apistub.ApiStubServer;

import com.facebook.internal.FacebookInitProvider;
import com.google.firebase.provider.FirebaseInitProvider;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicReference;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowApplication;

/**
 * The host's part of a run of the app under Robolectric: the API stand-in on 127.0.0.1 with the app's
 * own `endpoint` setting pointing at it, what a device does before App starts (the manifest's content
 * providers, the process name), and the statics that one JVM keeps from an earlier test cleared.
 */
public class HostApp extends App {

    /** Seeded account of the API stand-in (stubs/server/apistub/seed.json) */
    public static final String EMAIL = "laura.gomez@example.com";
    public static final String PASSWORD = "Clave1234";
    public static final String PHONE = "1155550101";
    public static final String DNI = "30111222";

    private static ApiStubServer server;

    public static synchronized ApiStubServer server() {
        if (server == null)
            server = ApiStubServer.start(0);
        return server;
    }

    /** Drops the controllers and the database helper that an earlier test built over its own context */
    public static void clearStatics() {
        clear(CommonApp.class, "_spController");
        clear(CommonApp.class, "_dataController");
        clear(App.class, "_spController");
        clear(App.class, "_dataController");
        clear(SQLiteHelper.class, "_instance");
    }

    @Override
    public void onCreate() {
        clearStatics();
        ShadowApplication.setProcessName(getPackageName());
        getApplicationInfo().processName = getPackageName();
        Robolectric.setupContentProvider(FirebaseInitProvider.class, getPackageName() + ".firebaseinitprovider");
        Robolectric.setupContentProvider(FacebookInitProvider.class, getPackageName() + ".FacebookInitProvider");
        Robolectric.setupContentProvider(InitializationProvider.class, getPackageName() + ".androidx-startup");

        new SharedPreferencesController(this).saveWsEndpoint(server().url());
        super.onCreate();
    }

    private static void clear(Class<?> type, String name) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Logs the seeded patient in through the app's own controller and stores the session, as LoginActivity does */
    public static User login() {
        AtomicReference<Object> answer = new AtomicReference<>();
        AtomicReference<Exception> error = new AtomicReference<>();

        CommonApp.controller().login(EMAIL, PASSWORD, BuildConfig.VERSION_NAME, String.valueOf(BuildConfig.VERSION_CODE),
                "android", Build.VERSION.RELEASE, Build.MANUFACTURER, Build.MODEL, "", new PushUser(), 19,
                (e, object) -> {
                    error.set(e);
                    answer.set(e == null ? object : e);
                });

        long end = System.currentTimeMillis() + 15000;
        while (answer.get() == null && System.currentTimeMillis() < end)
            idle(50);

        if (error.get() != null)
            throw new AssertionError("login against the API stand-in failed", error.get());
        assertNotNull("the API stand-in answered the login", answer.get());

        User user = (User) answer.get();
        UserModules.Modules modules = user.parameters != null ? user.parameters.modules : null;
        if (modules != null) {
            user.setGuardia(modules.guard);
            user.setHistorial(modules.previousConsultations);
            user.setMicrositio(modules.phr);
            user.setProgramada(modules.scheduled);
            user.setTexto(modules.chatConsultation);
            user.setHealthcheck(modules.healthcheck);
        }
        assertTrue("the session is stored", CommonApp.controller().startSession(user));
        return CommonApp.controller().getCurrentUser();
    }

    /** Runs what is due on the main looper for about {@code millis} ms, letting server answers come in */
    public static void idle(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
