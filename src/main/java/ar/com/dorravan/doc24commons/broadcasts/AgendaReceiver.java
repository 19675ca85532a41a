/*
 * Turns a delivered broadcast into a high-priority local notification. It reads the appointment id
 * and specialty from the intent extras, makes sure the notification channel exists, and builds a
 * pending intent that launches the app. The notification is posted under the appointment id, so
 * one id serves as both request code and notification id.
 */
package ar.com.dorravan.doc24commons.broadcasts;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import ar.com.dorravan.doc24commons.CommonApp;
import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.utils.Utils;

/**
 * Appointment reminder: the alarm set when an appointment is booked (one minute before it starts) ends here and
 * posts a local notification that opens the app.
 */
public class AgendaReceiver extends BroadcastReceiver {

    public static final String EXTRA_APPOINTMENT_ID = "appointment-id";
    public static final String EXTRA_APPOINTMENT_SPECIALTY = "appointment-specialty";

    private static final String CHANNEL_ID = "doc24_agenda";

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing id falls back to 0, so all such reminders share request code and notification
        // id 0 and overwrite one another.
        int appointmentId = intent.getIntExtra(EXTRA_APPOINTMENT_ID, 0);
        String specialty = intent.getStringExtra(EXTRA_APPOINTMENT_SPECIALTY);

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Without the notification service nothing can be posted, so the broadcast is dropped.
        if (manager == null)
            return;

        // Channels exist only from Android O on. Creating a channel whose id already exists only
        // refreshes its name, so doing this on every broadcast adds no duplicates.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.my_appointments), NotificationManager.IMPORTANCE_HIGH));
        }

        // The package's launcher intent is preferred. When the package has none, the main activity
        // reported by CommonApp is opened directly.
        Intent open = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (open == null)
            open = new Intent(context, CommonApp.getMainActivityReference());
        // NEW_TASK is needed because a receiver's context is not an activity. REORDER_TO_FRONT
        // brings an existing instance forward instead of stacking another.
        open.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        // Using the appointment id as request code keeps one pending intent per appointment, and
        // FLAG_UPDATE_CURRENT refreshes its extras. A mutability flag must be given on Android 12
        // and later.
        PendingIntent pending = PendingIntent.getActivity(context, appointmentId, open,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // When Utils.isValid rejects the specialty, the generic "my appointments" string becomes
        // the title.
        String title = Utils.isValid(specialty) ? specialty : context.getString(R.string.my_appointments);
        String text = context.getString(R.string.enter_waiting_room_appointment);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(CommonApp.getNotificationIconSmall())
                .setContentTitle(title)
                .setContentText(text)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(text))
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setCategory(NotificationCompat.CATEGORY_REMINDER)
                .setDefaults(NotificationCompat.DEFAULT_ALL)
                .setAutoCancel(true)
                .setContentIntent(pending);

        // Posting under the appointment id means a second reminder for the same appointment
        // replaces the first.
        manager.notify(appointmentId, builder.build());
    }
}
