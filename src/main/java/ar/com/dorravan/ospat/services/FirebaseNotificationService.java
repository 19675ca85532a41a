/*
 * Handles incoming Firebase data messages. It turns their type, body and ids into an internal
 * Notification. Only video-call messages get further handling. Receipt is reported to the backend
 * together with device details. Then either an existing notification for the same consultation is
 * marked read, or a new unread one is stored. For a logged-in user, active consultations are
 * fetched. When they arrive, the callback either raises a system notification and wakes the
 * screen, or, if a waiting room is open, passes it the first waiting consultation.
 */
package ar.com.dorravan.ospat.services;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;

import ar.com.dorravan.doc24commons.CommonApp;
import ar.com.dorravan.doc24commons.activities.WaitingRoomActivity;
import ar.com.dorravan.doc24commons.model.Notification;
import ar.com.dorravan.doc24commons.model.User;
import ar.com.dorravan.doc24commons.services.Doc24Constants;
import ar.com.dorravan.doc24commons.utils.Utils;
import ar.com.dorravan.ospat.App;
import ar.com.dorravan.ospat.R;
import ar.com.dorravan.ospat.activities.SplashActivity;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

public class FirebaseNotificationService extends FirebaseMessagingService {
    @Override
    public void onNewToken(String token) {
        // Only defers to the base class; the token is not passed on from this method.
        super.onNewToken(token);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Map<String, String> messageData = remoteMessage.getData();
        // Only the data map is read, so a message with an empty data payload does nothing here.
        if (!messageData.isEmpty()) {
            // Verifica tipo de notificación
            String type = messageData.containsKey("type") ? messageData.get("type") : "";
            // Messages whose type fails Utils.isValid are dropped before any other field is read.
            if (!Utils.isValid(type)) return;
            // Toma todos los datos
            String body = messageData.containsKey("body") ? messageData.get("body") : "";
            // A missing key or null value gives 0, and a value such as "42" gives 42. A
            // non-numeric value makes Integer.parseInt throw NumberFormatException.
            int id = messageData.containsKey("id_atencion") && messageData.get("id_atencion") != null ? Integer.parseInt(messageData.get("id_atencion")) : 0;
            int idNotificacion = messageData.containsKey("id_notificacion") && messageData.get("id_notificacion") != null ? Integer.parseInt(messageData.get("id_notificacion")) : 0;
            // Crea la notificación interna
            Notification notification = new Notification();
            notification.type = type;
            notification.text = body;
            notification.time = System.currentTimeMillis();
            // Starts as true and is set to false only when a new video-call notification is about
            // to be stored.
            notification.state = true;
            // Verifica pantalla y actividad en ejecución
            boolean isScreenAwake = Utils.isScreenAwake(getApplicationContext());
            Activity currentActivity = CommonApp.getCurrentActivity();
            // Procesa las notificaciones
            if (type.equalsIgnoreCase(Notification.NOTIFICATION_TYPE_VC)) {
                // Obtiene datos para informar de que llamada fue recibida
                String apiVersion = String.valueOf(android.os.Build.VERSION.SDK_INT);
                String manufacturer = android.os.Build.MANUFACTURER;
                String deviceModel   = android.os.Build.MODEL;
                TelephonyManager telephonyManager = ((TelephonyManager)getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE));
                String carrierName = telephonyManager.getNetworkOperatorName();
                // Null parts are replaced so the concatenation never contains "null". For example,
                // manufacturer "M", model "X1" and carrier "C" give "M X1 C".
                if (manufacturer == null) manufacturer = "Manufacturer Unknown";
                if (deviceModel == null)  deviceModel = "Model Unknown";
                if (carrierName == null)  carrierName = "Carrier Unknown";
                String deviceData = manufacturer + " " + deviceModel + " " + carrierName;
                // Informa notificación recibida
                CommonApp.controller().notifyPushReception(idNotificacion, "android", apiVersion, deviceData, Doc24Constants.NotificationServiceType.FIREBASE, (error, data) -> {});
                // Consigue notificación de Videollamada
                notification.idConsultation = id;
                // A positive id means this consultation already has a stored video-call
                // notification. That one is marked read, and no new notification or alert is
                // created for a repeat push.
                int notifIdVcInDb = App.controller().getNotifVcIfExist(notification.idConsultation);
                if (notifIdVcInDb > 0) App.controller().setNotificationRead(notifIdVcInDb, Notification.NOTIFICATION_READ);
                else {
                    User user = CommonApp.controller().getCurrentUser();
                    notification.state = false;
                    App.controller().createNotification(notification);
                    // Without a current user the unread notification is still stored, but no
                    // consultation query or alert follows.
                    if (user != null) {
                        // Consulta batiente
                        CommonApp.controller().getActiveConsultations(user, (error, waitingConsultations) -> {
                            // With no activity in the foreground, ALREADY_CALL is set. The screen
                            // is turned on if it was off at receipt, and a system notification
                            // opening SplashActivity is shown.
                            if (currentActivity == null) {
                                // App is not in the Foreground...
                                WaitingRoomActivity.ALREADY_CALL = true;
                                if (!isScreenAwake) Utils.turnOnScreen(getApplicationContext());
                                Utils.showNotification(getString(R.string.notification_title), getString(R.string.notification_data), CommonApp.getNotificationIconSmall(), CommonApp.getNotificationIconLarge(), getApplicationContext(), SplashActivity.class);
                            } else {
                                // App is in the Foreground...
                                if (currentActivity instanceof WaitingRoomActivity && !currentActivity.isFinishing() && WaitingRoomActivity.CONSULTATION == null && waitingConsultations != null && waitingConsultations.size() > 0) {
                                    // If the activity is the Waiting Room one
                                    WaitingRoomActivity.CONSULTATION = (ar.com.dorravan.doc24commons.model.Consultation) waitingConsultations.get(0);
                                    ((WaitingRoomActivity)currentActivity).checkConsultationAccess();
                                }
                            }
                        });
                    }
                }
            }
        }
    }
}
