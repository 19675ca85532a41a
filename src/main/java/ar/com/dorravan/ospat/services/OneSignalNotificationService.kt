/*
 * Receives OneSignal pushes, reads routing fields from the payload's additional data and keeps
 * local Notification records in step through App.controller(). Chat pushes refresh an open chat
 * screen and either update an existing record's read state or create a new one, depending on
 * whether this app's process is in the foreground. Video-call pushes clear shown
 * OneSignal notifications and report receipt to the server. For a call with no existing record,
 * they also fetch active consultations, then either post a local notification or hand the first
 * consultation to an open waiting room.
 */
package ar.com.dorravan.ospat.services

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import android.telephony.TelephonyManager
import ar.com.dorravan.doc24commons.CommonApp
import ar.com.dorravan.doc24commons.activities.ChatConsultationDetailActivity
import ar.com.dorravan.doc24commons.activities.WaitingRoomActivity
import ar.com.dorravan.doc24commons.model.Consultation
import ar.com.dorravan.doc24commons.model.Notification
import ar.com.dorravan.doc24commons.services.Doc24Constants
import ar.com.dorravan.doc24commons.utils.Utils
import ar.com.dorravan.ospat.App
import ar.com.dorravan.ospat.R
import ar.com.dorravan.ospat.activities.SplashActivity
import com.onesignal.OSNotificationReceivedEvent
import com.onesignal.OneSignal
import org.json.JSONException

/**
 * OneSignal notification handling.
 *
 * Handles both chat and video_call notification types.
 */
class OneSignalNotificationService : OneSignal.OSRemoteNotificationReceivedHandler {

    /**
     * Runs for every remote push; the event is never completed or changed here, and all effects
     * are side effects on stored notifications and open screens.
     */
    override fun remoteNotificationReceived(context: Context?, notificationReceivedEvent: OSNotificationReceivedEvent?) {
        // vet takes id_consulta_chat and pet takes id_atencion; both stay 0 when the key is
        // absent.
        var vet = 0
        var pet = 0
        var atencion = 0
        var idNotification = 0
        val message: String
        var type: String? = null

        // Returns early on a null event, notification or additional data, so nothing is recorded.
        if (notificationReceivedEvent == null) return
        if (notificationReceivedEvent.notification == null) return

        val data = notificationReceivedEvent.notification.additionalData ?: return
        message = notificationReceivedEvent.notification.body

        // A stacked payload is read from its last array entry only, e.g. index 2 of a three-entry
        // array; pet and idNotification stay 0 on this path.
        if (data.has("stacked_notifications")) {
            try {
                val notifications = data.optJSONArray("stacked_notifications")
                // An empty array makes getJSONObject(-1) throw; the catch leaves type null, so no
                // branch below runs.
                val lastNotification = notifications?.getJSONObject(notifications.length() - 1)
                if (lastNotification != null) {
                    // The null fallback means a missing type skips all handling.
                    type = lastNotification.optString("type", null)
                    vet = lastNotification.optInt("id_consulta_chat", 0)
                    pet = 0
                    atencion = 0
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        } else {
            type = data.optString("type", null)
            vet = data.optInt("id_consulta_chat", 0)
            pet = data.optInt("id_atencion", 0)
            idNotification = data.optInt("id_notificacion", 0)
        }

        if (type != null) {
            // The screen state is captured now so that the asynchronous callback below acts on the
            // state at arrival.
            val isAwaked = Utils.isScreenAwake(App.instance().applicationContext)
            val notification = Notification()
            notification.type = type
            notification.text = message
            notification.time = System.currentTimeMillis()
            // state starts true; branches that create a record with a different state set it to
            // false before createNotification.
            notification.state = true

            if (type.equals(Notification.NOTIFICATION_TYPE_CHAT, ignoreCase = true)) {
                notification.idConsultation = vet
                // A positive id means a record already exists for this consultation; 0 or less
                // leads to creating one.
                val idNotif = App.controller().getChatIfExist(notification.idConsultation)

                val am = App.instance().applicationContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                // This app's own entry in the running-process list is checked; a foreground
                // importance takes the first branch.
                val runningApp = am.runningAppProcesses?.firstOrNull { it.pid == android.os.Process.myPid() }

                if (runningApp != null && runningApp.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    if (CommonApp.getCurrentActivity() is ChatConsultationDetailActivity) {
                        val activity = CommonApp.getCurrentActivity() as ChatConsultationDetailActivity
                        activity.refresh()
                    }
                    // In this branch an existing record is marked read, and a new one is stored
                    // with state false.
                    if (idNotif > 0) {
                        App.controller().setNotificationRead(idNotif, Notification.NOTIFICATION_READ)
                    } else {
                        notification.state = false
                        App.controller().createNotification(notification)
                    }
                } else {
                    // Otherwise an existing record is marked unread, and a new one keeps state
                    // true.
                    if (idNotif > 0) {
                        App.controller().setNotificationRead(idNotif, Notification.NOTIFICATION_UNREAD)
                    } else {
                        App.controller().createNotification(notification)
                    }
                }
            } else if (type.equals(Notification.NOTIFICATION_TYPE_VC, ignoreCase = true)) {
                OneSignal.clearOneSignalNotifications()
                val model = Build.MODEL ?: "Model Unknown"
                val manufacturer = Build.MANUFACTURER ?: "Manufacturer Unknown"
                val androidVersion = Build.VERSION.SDK_INT.toString()
                val telephonyManager = App.instance().applicationContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                // Each Build and carrier value falls back to a fixed text when null, e.g. "Acme X1
                // Carrier Unknown".
                val carrierName = telephonyManager.networkOperatorName ?: "Carrier Unknown"
                val deviceInfoParameter = "$manufacturer $model $carrierName"

                // Notify push reception to server
                CommonApp.controller().notifyPushReception(
                    idNotification,
                    "android",
                    androidVersion,
                    deviceInfoParameter,
                    Doc24Constants.NotificationServiceType.ONESIGNAL
                ) { _, _ -> }

                // Video-call records are keyed by id_atencion rather than the chat id.
                notification.idConsultation = pet
                val idNotif = App.controller().getNotifVcIfExist(notification.idConsultation)
                // A known call only has its record marked read; consultations are fetched only for
                // a new call with a signed-in user.
                if (idNotif > 0) {
                    App.controller().setNotificationRead(idNotif, Notification.NOTIFICATION_READ)
                } else {
                    val user = CommonApp.controller().currentUser
                    notification.state = false
                    App.controller().createNotification(notification)

                    if (user != null) {
                        CommonApp.controller().getActiveConsultations(user) { _, items ->
                            if (CommonApp.getCurrentActivity() == null) {
                                // With no current activity, the flag is set, the screen is woken
                                // only if it was off at arrival, and a local notification opening
                                // SplashActivity is shown.
                                WaitingRoomActivity.ALREADY_CALL = true
                                if (!isAwaked) {
                                    Utils.turnOnScreen(App.instance().applicationContext)
                                }
                                Utils.showNotification(
                                    App.instance().applicationContext.getString(R.string.notification_title),
                                    App.instance().applicationContext.getString(R.string.notification_data),
                                    CommonApp.getNotificationIconSmall(),
                                    CommonApp.getNotificationIconLarge(),
                                    App.instance().applicationContext,
                                    SplashActivity::class.java
                                )
                            } else if (CommonApp.getCurrentActivity() is WaitingRoomActivity && !CommonApp.getCurrentActivity().isFinishing && WaitingRoomActivity.CONSULTATION == null && items != null && items.size > 0) {
                                // Only when the waiting room is open, not finishing, has no
                                // consultation and the list is non-empty is the first item
                                // assigned and access checked.
                                val consultation = items[0]
                                WaitingRoomActivity.CONSULTATION = consultation as Consultation
                                val activity = CommonApp.getCurrentActivity() as WaitingRoomActivity
                                activity.checkConsultationAccess()
                            }
                        }
                    }
                }
            }
        }
    }
}
