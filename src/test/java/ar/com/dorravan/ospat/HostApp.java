package ar.com.dorravan.ospat;

import androidx.startup.InitializationProvider;

import ar.com.dorravan.doc24commons.CommonApp;
import ar.com.dorravan.doc24commons.controllers.SharedPreferencesController;
import ar.com.dorravan.doc24commons.persistent.SQLiteHelper;

import apistub.ApiStubServer;

import com.facebook.internal.FacebookInitProvider;
import com.google.firebase.provider.FirebaseInitProvider;

import java.lang.reflect.Field;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowApplication;

/**
 * The host's part of a run of the app under Robolectric: the API stand-in on 127.0.0.1 with the app's
 * own `endpoint` setting pointing at it, what a device does before App starts (the manifest's content
 * providers, the process name), and the statics that one JVM keeps from an earlier test cleared.
 */
public class HostApp extends App {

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
}
