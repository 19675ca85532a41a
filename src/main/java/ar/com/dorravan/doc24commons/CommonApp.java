/*
 * Static holder for the brand, the web-service endpoint, the wellness theme colors and two lazily
 * built controllers, plus pass-through calls to the host application. init must run first, because
 * it stores the context that sp() and controller() are built from. Nearly every other static
 * method casts that stored context to PSApp, so the context given to init must implement PSApp.
 */
package ar.com.dorravan.doc24commons;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import ar.com.dorravan.doc24commons.controllers.DataController;
import ar.com.dorravan.doc24commons.controllers.SharedPreferencesController;
import ar.com.dorravan.doc24commons.interfaces.PSApp;

public class CommonApp extends Application {
    public static int BRAND;

    public static String WS_ENDPOINT;

    /**
     * The wellness colors use -1 to mean "not set". resetColors puts that value back, and
     * AICheckActivity skips its branding while the primary color is still -1.
     */
    public static int WELLNESS_COLOR_PRIMARY = -1;
    public static int WELLNESS_COLOR_SECONDARY = -1;
    public static int WELLNESS_COLOR_TEXT_PRIMARY = -1;
    public static int WELLNESS_COLOR_TEXT_SECONDARY = -1;
    public static String WELLNESS_LOGO;

    private static Context _context;
    private static DataController _dataController;
    private static SharedPreferencesController _spController;

    public CommonApp() { }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * _context is assigned before sp() is called because the preferences controller is built from
     * it. A non-empty endpoint saved in preferences overrides wsEndpointProduction, and an empty
     * saved value falls back to it.
     */
    public static void init(Context context, String wsEndpointProduction, int brand) {
        _context = context;
        BRAND = brand;
        WS_ENDPOINT = !sp().getWsEndpoint().isEmpty() ? sp().getWsEndpoint() : wsEndpointProduction;
    }

    /**
     * Built once, with whatever WS_ENDPOINT holds at that moment. Later changes to the endpoint
     * reach the controller only after initializeApp drops this instance.
     */
    public static DataController controller() {
        if (_dataController == null) {
            _dataController = new DataController(_context, WS_ENDPOINT);
        }
        return _dataController;
    }

    public static SharedPreferencesController sp() {
        if (_spController == null) {
            _spController = new SharedPreferencesController(_context);
        }
        return _spController;
    }

    /**
     * Clearing both fields makes the next calls rebuild them from the current context and
     * endpoint. The rebuilt controller then clears the session if a user is logged in.
     */
    public static void initializeApp() {
        _dataController = null;
        _spController = null;
        if (CommonApp.controller().getCurrentUser() != null) {
            CommonApp.controller().clearSession();
        }
    }

    public static void resetColors() {
        WELLNESS_COLOR_PRIMARY = -1;
        WELLNESS_COLOR_SECONDARY = -1;
        WELLNESS_COLOR_TEXT_PRIMARY = -1;
        WELLNESS_COLOR_TEXT_SECONDARY = -1;
        WELLNESS_LOGO = null;
    }

    /**
     * Unlike the other pass-throughs, this casts the context passed in, not the one stored by
     * init.
     */
    public static void sendScreenToAnalytics(Context appContext, String screenName) {
        ((PSApp)appContext).sendScreenToAnalytics(appContext, screenName);
    }

    public static void callMainActivity() {
        ((PSApp)_context).callMainActivity();
    }

    public static void setCurrentActivity(Activity currentActivity) {
        ((PSApp)_context).setCurrentActivity(currentActivity);
    }

    public static Activity getCurrentActivity() {
        return ((PSApp)_context).getCurrentActivity();
    }

    public static Class<?> getMainActivityReference() {
        return ((PSApp)_context).getMainActivityReference();
    }

    public static String getAppVersionName() {
        return ((PSApp)_context).getAppVersionName();
    }

    public static void restartApp() {
        ((PSApp)_context).restartApp();
    }

    public static void CallMainDocCalling() {
        ((PSApp)_context).CallMainDocCalling();
    }

    public static int getNotificationIconSmall() {
        return ((PSApp)_context).getNotificationIconSmall();
    }

    public static int getNotificationIconLarge() {
        return ((PSApp)_context).getNotificationIconLarge();
    }

    public static int getIconNavBar() {
        return ((PSApp)_context).getIconNavBar();
    }

    public static int[] getWaitingRoomImages() {
        return ((PSApp) _context).getWatingRoomImages();
    }
}
