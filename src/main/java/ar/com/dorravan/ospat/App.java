/*
 * Sets up process-wide state for this app and answers the PSApp callbacks with its own resources
 * and behaviour. onCreate stores the instance and application context in static fields and
 * initializes CommonApp with the endpoint and brand value. It then sets up icon fonts, Branch,
 * OneSignal, Firebase Analytics and the locale. The static accessors build controllers lazily from
 * that context, so they work only after onCreate. Two OneSignal handlers read a notification type
 * and consultation id from the payload, record and surface video-call notifications, and route
 * opened notifications to SplashActivity.
 */
package ar.com.dorravan.ospat;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import ar.com.dorravan.doc24commons.CommonApp;
import ar.com.dorravan.doc24commons.activities.WaitingRoomActivity;
import ar.com.dorravan.doc24commons.controllers.DataController;
import ar.com.dorravan.doc24commons.controllers.SharedPreferencesController;
import ar.com.dorravan.doc24commons.interfaces.PSApp;
import ar.com.dorravan.doc24commons.model.Notification;
import ar.com.dorravan.doc24commons.utils.Utils;
import ar.com.dorravan.ospat.activities.MainActivity;
import ar.com.dorravan.ospat.activities.SplashActivity;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.joanzapata.iconify.Iconify;
import com.joanzapata.iconify.fonts.FontAwesomeModule;
import com.onesignal.OSNotificationOpenedResult;
import com.onesignal.OSNotificationReceivedEvent;
import com.onesignal.OneSignal;
import com.yariksoffice.lingver.Lingver;

import io.branch.referral.Branch;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class App extends Application implements PSApp {

  /**
   * Set through setCurrentActivity; the foreground handler treats null as the app having no
   * registered activity.
   */
  private static Activity currentActivity;
  private static Context _context;
  private static App _instance;
  private static SharedPreferencesController _spController;
  private static DataController _dataController;
  private FirebaseAnalytics mFirebaseAnalytics;
  private int[] waitingRoomImages;

  @Override
  public void onCreate() {
    super.onCreate();
    // These assignments come first because CommonApp.init, init and the lazy controllers all read
    // _context.
    _instance = this;
    _context = this.getApplicationContext();

    CommonApp.init(_context, "https://api.telehealth.example", 19);
    init();

    // Verbose logcat output and no on-screen log alerts.
    OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE);
    OneSignal.initWithContext(this);
    OneSignal.setNotificationOpenedHandler(new NotificationOpenedHandler());
    OneSignal.setNotificationWillShowInForegroundHandler(new NotificationReceivedHandler());
    OneSignal.unsubscribeWhenNotificationsAreDisabled(true);
    OneSignal.setLocationShared(false);
    OneSignal.setAppId(BuildConfig.ONESIGNAL_KEY);

    mFirebaseAnalytics = FirebaseAnalytics.getInstance(_context);

    Lingver.init(this, "ES");
  }

  @Override
  public int getIconNavBar() {
    return R.drawable.ic_icon_navbar_ospat;
  }

  @Override
  public int getNotificationIconLarge() {
    return R.drawable.ic_stat_onesignal_ospat_large;
  }

  @Override
  public int getNotificationIconSmall() {
    return R.drawable.ic_stat_onesignal_default;
  }

  @Override
  public int[] getWatingRoomImages() {
    // Built on the first call and cached; later calls return the same array, so a caller that
    // changes its entries changes the cache.
    if(null == waitingRoomImages || waitingRoomImages.length == 0){
      waitingRoomImages = new int[]{
              R.drawable.img_ospat_ani_sala_espera_01,
              R.drawable.img_ospat_ani_sala_espera_02,
              R.drawable.img_ospat_ani_sala_espera_03,
              R.drawable.img_ospat_ani_sala_espera_04,
              R.drawable.img_ospat_ani_sala_espera_05,
              R.drawable.img_ospat_ani_sala_espera_06,
      };
    }

    return waitingRoomImages;
  }

  private static void init(){
    Iconify.with(new FontAwesomeModule());
    Branch.enableLogging();
    Branch.getAutoInstance(_context);
  }

  @Override
  public void setCurrentActivity(Activity activity) {
    App.instance().currentActivity = activity;
  }

  @Override
  public Activity getCurrentActivity() {
    return App.instance().currentActivity;
  }

  public static App instance(){
    return _instance;
  }

  public static DataController controller(){
    // Created on the first call from the endpoint that CommonApp.init stored, then reused for
    // every later call.
    if(null == _dataController){
      _dataController = new DataController(_context, CommonApp.WS_ENDPOINT);
    }
    return _dataController;
  }

  public static SharedPreferencesController sp(){
    if(null == _spController){
      _spController = new SharedPreferencesController(_context);
    }
    return _spController;
  }

  @Override
  public String getAppVersionName() {
    return BuildConfig.VERSION_NAME;
  }

  @Override
  public Class<MainActivity> getMainActivityReference() {
    return MainActivity.class;
  }

  @Override
  public void callMainActivity() {
  }

  @Override
  public void CallMainDocCalling() {
  }

  @Override
  public void restartApp() {
    // CommonApp is reset and SplashActivity is scheduled 100 ms ahead on the wall clock.
    // System.exit then ends the process, so the alarm starts the app afresh.
    CommonApp.initializeApp();
    Intent gIntent = new Intent(_context, SplashActivity.class);
    int mPendingIntentId = 123456;
    // FLAG_CANCEL_CURRENT drops any earlier pending intent under the same request code before this
    // one is created.
    PendingIntent mPendingIntent = PendingIntent.getActivity(_context, mPendingIntentId, gIntent, PendingIntent.FLAG_CANCEL_CURRENT | Intent.FLAG_ACTIVITY_CLEAR_TOP);
    AlarmManager mgr = (AlarmManager) _context.getSystemService(Context.ALARM_SERVICE);
    mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 100, mPendingIntent);
    System.exit(0);
  }

  @Override
  public void sendScreenToAnalytics(Context context, String screen) {
    Bundle bundle = new Bundle();
    // Picks the analytics category from the endpoint: with the value set in onCreate, each screen
    // is logged as VIEW_ITEM under screen_prod, and an endpoint that matches no case logs nothing.
    switch (CommonApp.WS_ENDPOINT) {
      case "https://api.telehealth.example":
        bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "screen_prod");
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, screen);
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, bundle);
        break;
      case "https://dapi.telehealth.example":
        bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "screen_dev");
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, screen);
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, bundle);
        break;
      case "https://tapi.telehealth.example":
        bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "screen_test");
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, screen);
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, bundle);
        break;
    }
  }

  /**
   * Runs when a notification arrives while the app is in the foreground.
   */
  private class NotificationReceivedHandler implements OneSignal.OSNotificationWillShowInForegroundHandler {

    @Override
    public void notificationWillShowInForeground(OSNotificationReceivedEvent result) {
      JSONObject additionalData = result.getNotification().getAdditionalData();
      if (null != additionalData) {
        String body = result.getNotification().getBody();
        String type = null; int id_consulta_chat = 0;

        // Stacked payloads use the last entry, so an array of three reads index 2. An empty array
        // throws JSONException, which is caught and leaves type null.
        if(additionalData.has("stacked_notifications")){
          try {
            JSONArray array = additionalData.optJSONArray("stacked_notifications");
            JSONObject object = array.getJSONObject(array.length()-1);
            type = object.optString("type",null);
            id_consulta_chat = object.optInt("id_consulta_chat",0);
          } catch (JSONException e) {
            e.printStackTrace();
          }
        }else{
          type = additionalData.optString("type", null);
          id_consulta_chat = additionalData.optInt("id_consulta_chat", 0);
        }

        // Without a type nothing is recorded; only the video-call type is stored, and other types
        // fall through to complete.
        if (null != type) {
          final Notification notification = new Notification();
          notification.idConsultation = id_consulta_chat;
          notification.type = type;
          notification.text = body;
          notification.time = System.currentTimeMillis();
          notification.state = true;
          // Screen state is read up front so the screen is woken only when it was off.
          boolean isScreenOn = Utils.isScreenAwake(_context);
          if (type.equalsIgnoreCase(Notification.NOTIFICATION_TYPE_VC)) {
            CommonApp.controller().createNotification(notification);
            // After the notification is stored, OneSignal's own notifications are cleared from the
            // tray.
            OneSignal.clearOneSignalNotifications();
            ActivityManager mng = (ActivityManager) _context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> l = mng.getRunningAppProcesses();
            String name = l.get(0).processName;
            // With no registered activity, the handler sets WaitingRoomActivity.ALREADY_CALL,
            // wakes the screen if needed and posts a local notification that opens SplashActivity.
            // With an activity registered, storing the record is all that happens.
            if (null == currentActivity) {
              WaitingRoomActivity.ALREADY_CALL = true;
              if (!isScreenOn) {
                Utils.turnOnScreen(_context);
              }
              Utils.showNotification("Acme Health", getString(R.string.notification_data), getNotificationIconSmall(), getNotificationIconLarge(), _context, SplashActivity.class);
            }
          }
        }
      }
      // Passing the notification to complete lets OneSignal go on to display it, including when
      // there is no additional data.
      result.complete(result.getNotification());
    }
  }

  /**
   * Runs when the user opens a notification.
   */
  private class NotificationOpenedHandler implements OneSignal.OSNotificationOpenedHandler {

    @Override
    public void notificationOpened(OSNotificationOpenedResult result) {
      JSONObject additionalData = null;
      // Additional data is read only when a raw payload exists; otherwise the handler does
      // nothing.
      if (null != result.getNotification().getRawPayload())
        additionalData = result.getNotification().getAdditionalData();

      if (null != additionalData) {
        String type = null; int id_consulta_chat = 0;

        if(additionalData.has("stacked_notifications")){
          try {
            JSONArray array = additionalData.optJSONArray("stacked_notifications");
            // Unlike the foreground handler, this one reads a stacked payload from its first
            // entry.
            JSONObject object = array.getJSONObject(0);
            type = object.optString("type",null);
            id_consulta_chat = object.optInt("id_consulta_chat",0);
          } catch (JSONException e) {
            e.printStackTrace();
          }
        }else{
          type = additionalData.optString("type", null);
          id_consulta_chat = additionalData.optInt("id_consulta_chat", 0);
        }

        if (null != type) {
          // The server consultation id is mapped to the local chat id before that chat's
          // notification is marked read.
          final int idConsultaLocal = CommonApp.controller().getChatIfExist(id_consulta_chat);
          CommonApp.controller().setNotificationRead(idConsultaLocal, Notification.NOTIFICATION_READ);
          if (type.equalsIgnoreCase(Notification.NOTIFICATION_TYPE_VC)) {
            Intent intent = new Intent(_instance, SplashActivity.class);
            // NEW_TASK lets the Application context start an activity, and REORDER_TO_FRONT brings
            // an existing SplashActivity forward; both types take this same route.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent);
          } else {
            Intent intent = new Intent(_instance, SplashActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent);
          }
        }
      }
    }
  }
}
