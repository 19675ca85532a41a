/*
 * Static helpers shared by every screen: connectivity checks, toasts, progress dialogs and other
 * dialogs, dates in the formats the screens and the server use, field validations, local
 * notifications, screen and app state, images and attached files, permissions and sizes.
 */
package ar.com.dorravan.doc24commons.utils;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.MediaStore;
import android.text.Html;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DateFormat;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Pattern;

import ar.com.dorravan.doc24commons.CommonApp;
import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.fragments.UserNotificationDialogFragment;
import ar.com.dorravan.doc24commons.model.Appointment;
import ar.com.dorravan.doc24commons.model.Consultation;
import ar.com.dorravan.doc24commons.model.UserNotification;

public final class Utils {

    /** Id of the notification showNotification posts and cancelNotification removes. */
    private static final int NOTIFICATION_ID = 2400;
    /** Channel every notification of the app is posted on (Android 8 and later). */
    static final String NOTIFICATION_CHANNEL_ID = "doc24_notifications";
    /** Devices with less total memory than this accept attachments up to 2 MB, others up to 10 MB. */
    private static final long LOW_MEMORY_DEVICE = 1014091776L;
    private static final long SMALL_FILE_LIMIT = 2097152L;
    private static final long LARGE_FILE_LIMIT = 10485760L;
    /** Longest side, in pixels, of images decoded from files for attaching. */
    private static final int MAX_IMAGE_SIDE = 1600;

    /** Server dates arrive in one of these forms; the longest patterns are tried first. */
    private static final String[] INPUT_DATE_PATTERNS = {
            "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd",
            "dd/MM/yyyy HH:mm:ss", "dd/MM/yyyy HH:mm", "dd/MM/yyyy", "dd-MM-yyyy"};

    private static final Pattern EMAIL = Pattern.compile(
            "^[A-Za-z0-9._%+\\-]+@[A-Za-z0-9](?:[A-Za-z0-9\\-]*[A-Za-z0-9])?(?:\\.[A-Za-z0-9](?:[A-Za-z0-9\\-]*[A-Za-z0-9])?)*\\.[A-Za-z]{2,}$");

    private static final AtomicInteger PROGRESS_NOTIFICATION_IDS = new AtomicInteger(3000);

    /** Application context remembered from the first connectivity check, for isOnline. */
    private static Context appContext;

    private Utils() {
    }

    // ---------------------------------------------------------------- connectivity

    /** True when the device has an active network that is connected. */
    public static boolean isConnected(Context context) {
        if (context == null) return false;
        if (appContext == null) appContext = context.getApplicationContext();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) return false;
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Same check as isConnected, for callers without a context at hand: it uses the current
     * activity, or else the application context seen by an earlier isConnected call.
     */
    public static boolean isOnline() {
        Context context = null;
        try {
            context = CommonApp.getCurrentActivity();
        } catch (RuntimeException e) {
            // the Application is not a PSApp (e.g. in tests): fall back on the remembered context
        }
        if (context == null) context = appContext;
        return context != null && isConnected(context);
    }

    // ---------------------------------------------------------------- toasts and dialogs

    public static void Toast(Context context, String message) {
        Toast(context, message, android.widget.Toast.LENGTH_SHORT);
    }

    public static void Toast(Context context, String message, int duration) {
        if (context == null || message == null) return;
        android.widget.Toast.makeText(context, message, duration).show();
    }

    /** Shows the string resource {@code resId}. */
    public static void Toast(Context context, int resId) {
        Toast(context, resId, android.widget.Toast.LENGTH_SHORT);
    }

    public static void Toast(Context context, int resId, int duration) {
        if (context == null) return;
        android.widget.Toast.makeText(context, resId, duration).show();
    }

    /**
     * Shows and returns a non-cancelable spinner dialog with the string resource as message;
     * the caller dismisses it when its work ends.
     */
    public static ProgressDialog Preloader(Context context, int messageRes) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(context.getString(messageRes));
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        if (!(context instanceof Activity) || !((Activity) context).isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    /**
     * Like Preloader but not shown yet: the caller adds its cancel button and shows it.
     */
    public static ProgressDialog PreloaderWithCancel(Context context, int messageRes) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(context.getString(messageRes));
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        return dialog;
    }

    /** Dismisses a dialog from Preloader when it is still showing. */
    public static void DismissPreloader(Dialog preloader) {
        if (preloader != null && preloader.isShowing()) {
            try {
                preloader.dismiss();
            } catch (IllegalArgumentException e) {
                // its window is already gone together with the activity
            }
        }
    }

    /** A dialog with a title and the subtitle and message (HTML allowed) as its text. */
    public static void showInfoDialog(String title, String subtitle, String message, Activity activity) {
        if (activity == null || activity.isFinishing()) return;
        StringBuilder text = new StringBuilder();
        if (isValid(subtitle)) text.append("<b>").append(subtitle).append("</b>");
        if (isValid(message)) {
            if (text.length() > 0) text.append("<br><br>");
            text.append(message);
        }
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(Html.fromHtml(text.toString()))
                .setPositiveButton(R.string.ok, (dialog, which) -> dialog.dismiss())
                .show();
    }

    /**
     * Tells that there is no connection; "try again" runs onRetry, "exit" runs onExit.
     */
    public static void showNoConnectionDialog(Activity activity, final Callable<Void> onRetry, final Callable<Void> onExit) {
        if (activity == null || activity.isFinishing()) return;
        new AlertDialog.Builder(activity)
                .setMessage(R.string.no_connection)
                .setCancelable(false)
                .setPositiveButton(R.string.try_again, (dialog, which) -> {
                    dialog.dismiss();
                    call(onRetry);
                })
                .setNegativeButton(R.string.exit, (dialog, which) -> {
                    dialog.dismiss();
                    call(onExit);
                })
                .show();
    }

    private static void call(Callable<Void> action) {
        if (action == null) return;
        try {
            action.call();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Opens the dialog that lists the texts of the given UserNotification items. */
    public static void showUserNotificationsModal(FragmentActivity activity, List<?> list) {
        if (activity == null || activity.isFinishing() || list == null || list.isEmpty()) return;
        ArrayList<String> texts = new ArrayList<>();
        for (Object item : list) {
            if (item instanceof UserNotification) texts.add(((UserNotification) item).notificationText);
        }
        if (texts.isEmpty()) return;
        try {
            UserNotificationDialogFragment.newInstance(texts)
                    .show(activity.getSupportFragmentManager(), "user_notifications");
        } catch (IllegalStateException e) {
            // state already saved: the modal is skipped
        }
    }

    public static void hideKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    // ---------------------------------------------------------------- dates

    /**
     * Formats a date given as text (server forms such as "yyyy-MM-dd" or "yyyy-MM-dd HH:mm:ss",
     * or "dd/MM/yyyy") with {@code format}; see toJavaPattern for the format letters. Text that
     * is no date comes back unchanged.
     */
    public static String DateFormatter(String date, String format) {
        return DateFormatter(date, format, Locale.getDefault());
    }

    /** As DateFormatter(String, String), with month and day names in the context's language. */
    public static String DateFormatter(String date, Context context, String format) {
        return DateFormatter(date, format, localeOf(context));
    }

    public static String DateFormatter(Calendar date, String format) {
        if (date == null) return "";
        return format(date.getTime(), format, Locale.getDefault());
    }

    /** Formats a time in milliseconds since the epoch. */
    public static String DateFormatter(long time, String format) {
        return format(new Date(time), format, Locale.getDefault());
    }

    private static String DateFormatter(String date, String format, Locale locale) {
        if (date == null) return "";
        Date parsed = parseDate(date);
        if (parsed == null) return date;
        return format(parsed, format, locale);
    }

    private static String format(Date date, String format, Locale locale) {
        SimpleDateFormat sdf = new SimpleDateFormat(toJavaPattern(format), locale);
        return sdf.format(date);
    }

    /** Reads a date in one of the server's forms; null when it is none of them. */
    static Date parseDate(String date) {
        String text = date.trim();
        for (String pattern : INPUT_DATE_PATTERNS) {
            SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.US);
            sdf.setLenient(false);
            ParsePosition position = new ParsePosition(0);
            Date parsed = sdf.parse(text, position);
            if (parsed != null && position.getIndex() == text.length()) return parsed;
        }
        return null;
    }

    /**
     * The screens write formats with lower-case month letters: "dd/mm/yyyy", "yyyy-mm-dd",
     * "ddd" (short day name), "mmm" (short month name), "dddd"/"mmmm" (full names). A format
     * that has such a month letter (an "m" run not right after ':') is read that way, and then
     * "MM" is minutes; a format without one ("dd/MM/yyyy HH:mm") is a SimpleDateFormat pattern.
     * In both, three or more "d" are the day name.
     */
    static String toJavaPattern(String format) {
        boolean lowerMonths = false;
        for (int i = 0; i < format.length(); i++) {
            if (format.charAt(i) == 'm' && (i == 0 || (format.charAt(i - 1) != 'm' && format.charAt(i - 1) != ':'))) {
                lowerMonths = true;
                break;
            }
        }
        StringBuilder out = new StringBuilder();
        int i = 0;
        while (i < format.length()) {
            char c = format.charAt(i);
            if (c == '\'') {
                int end = format.indexOf('\'', i + 1);
                if (end < 0) end = format.length() - 1;
                out.append(format, i, end + 1);
                i = end + 1;
                continue;
            }
            int j = i;
            while (j < format.length() && format.charAt(j) == c) j++;
            int n = j - i;
            boolean afterColon = i > 0 && format.charAt(i - 1) == ':';
            if (c == 'd' || c == 'D') {
                out.append(n >= 4 ? "EEEE" : n == 3 ? "EEE" : repeat('d', n));
            } else if (c == 'Y') {
                out.append(repeat('y', n));
            } else if (c == 'm' && lowerMonths && !afterColon) {
                out.append(repeat('M', n));
            } else if (c == 'M' && lowerMonths) {
                out.append(repeat('m', n));
            } else {
                out.append(format, i, j);
            }
            i = j;
        }
        return out.toString();
    }

    private static String repeat(char c, int n) {
        StringBuilder sb = new StringBuilder(n);
        for (int k = 0; k < n; k++) sb.append(c);
        return sb.toString();
    }

    /**
     * Calendar for a date whose parts are split by {@code separator}: year first
     * ("1980-03-25", the server's form, a time after a space is ignored) or day first
     * ("25/03/1980", as read from the DNI). Fewer than three parts throw
     * ArrayIndexOutOfBoundsException, which callers catch to try the other separator;
     * parts that are no numbers give null.
     */
    public static Calendar GetDate(String date, String separator) {
        String[] parts = date.trim().split(" ")[0].split(Pattern.quote(separator));
        String first = parts[0], second = parts[1], third = parts[2];
        try {
            int year, month, day;
            if (first.trim().length() == 4) {
                year = Integer.parseInt(first.trim());
                month = Integer.parseInt(second.trim());
                day = Integer.parseInt(third.trim());
            } else {
                day = Integer.parseInt(first.trim());
                month = Integer.parseInt(second.trim());
                year = Integer.parseInt(third.trim());
            }
            Calendar calendar = Calendar.getInstance();
            calendar.clear();
            calendar.set(year, month - 1, day);
            return calendar;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Whole years from the birth date to today. */
    public static int calculateAge(Date birthDate) {
        return calculateAge(birthDate, new Date());
    }

    static int calculateAge(Date birthDate, Date today) {
        Calendar birth = Calendar.getInstance();
        birth.setTime(birthDate);
        Calendar now = Calendar.getInstance();
        now.setTime(today);
        int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        if (now.get(Calendar.MONTH) < birth.get(Calendar.MONTH)
                || (now.get(Calendar.MONTH) == birth.get(Calendar.MONTH)
                && now.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        return age;
    }

    /** A date such as "1980-03-25" written out in full in the context's language. */
    public static String DateHumanized(Context context, String date) {
        if (date == null) return "";
        Date parsed = parseDate(date);
        if (parsed == null) return date;
        return DateFormat.getDateInstance(DateFormat.LONG, localeOf(context)).format(parsed);
    }

    /** Milliseconds in the given number of days. */
    public static long daysToTimestamp(int days) {
        return days * 24L * 60L * 60L * 1000L;
    }

    private static Locale localeOf(Context context) {
        if (context == null) return Locale.getDefault();
        Configuration configuration = context.getResources().getConfiguration();
        Locale locale = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? configuration.getLocales().get(0) : configuration.locale;
        return locale != null ? locale : Locale.getDefault();
    }

    /** Language of the device as the server's upper-case tag: "ES", "EN", "PT"... */
    public static String getMobileLanguage() {
        return Locale.getDefault().getLanguage().toUpperCase(Locale.US);
    }

    // ---------------------------------------------------------------- validation and text

    /** A text with something in it (not null, not blank, not the word "null"). */
    public static boolean isValid(String value) {
        return value != null && !value.trim().isEmpty() && !value.trim().equalsIgnoreCase("null");
    }

    public static boolean IsValidEmail(CharSequence email) {
        return email != null && EMAIL.matcher(email.toString().trim()).matches();
    }

    /** A password with at least one letter and one digit (callers check the length of 8). */
    public static boolean isValidPassword(String password) {
        if (password == null) return false;
        boolean letter = false, digit = false;
        for (int i = 0; i < password.length(); i++) {
            char c = password.charAt(i);
            if (Character.isLetter(c)) letter = true;
            else if (Character.isDigit(c)) digit = true;
        }
        return letter && digit;
    }

    public static String Join(String[] values, String separator) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < values.length; i++) {
            if (i > 0) sb.append(separator);
            sb.append(values[i]);
        }
        return sb.toString();
    }

    /** The patient's first name: an appointment's own patient name, else the consultation's. */
    public static String getPacientName(Consultation consultation) {
        if (consultation instanceof Appointment && isValid(((Appointment) consultation).namePacient)) {
            return ((Appointment) consultation).namePacient;
        }
        return consultation.pacientName != null ? consultation.pacientName : "";
    }

    public static String getPacientLastName(Consultation consultation) {
        if (consultation instanceof Appointment && isValid(((Appointment) consultation).lastNamePacient)) {
            return ((Appointment) consultation).lastNamePacient;
        }
        return consultation.pacientLastName != null ? consultation.pacientLastName : "";
    }

    // ---------------------------------------------------------------- notifications and screen

    private static NotificationManager notificationManager(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.getNotificationChannel(NOTIFICATION_CHANNEL_ID) == null) {
            NotificationChannel channel = new NotificationChannel(NOTIFICATION_CHANNEL_ID,
                    context.getString(R.string.notification_title), NotificationManager.IMPORTANCE_HIGH);
            manager.createNotificationChannel(channel);
        }
        return manager;
    }

    /**
     * Posts the app's notification (id NOTIFICATION_ID, replacing an earlier one); tapping it
     * opens {@code activityClass}.
     */
    public static void showNotification(String title, String text, int smallIcon, int largeIcon,
                                        Context context, Class<?> activityClass) {
        NotificationManager manager = notificationManager(context);
        Intent intent = new Intent(context, activityClass);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID)
                .setSmallIcon(smallIcon)
                .setContentTitle(title)
                .setContentText(text)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(text))
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setCategory(NotificationCompat.CATEGORY_CALL)
                .setDefaults(NotificationCompat.DEFAULT_ALL)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        Bitmap large = BitmapFactory.decodeResource(context.getResources(), largeIcon);
        if (large != null) builder.setLargeIcon(large);
        manager.notify(NOTIFICATION_ID, builder.build());
    }

    /** Removes the notification of showNotification. */
    public static void cancelNotification(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) manager.cancel(NOTIFICATION_ID);
    }

    /** Posts an ongoing notification with an indeterminate progress bar; returns its id. */
    public static int ProgressNotification(Context context, String title, String text) {
        int id = PROGRESS_NOTIFICATION_IDS.incrementAndGet();
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_sys_upload)
                .setContentTitle(title)
                .setContentText(text)
                .setOngoing(true)
                .setOnlyAlertOnce(true)
                .setProgress(0, 0, true);
        notificationManager(context).notify(id, builder.build());
        return id;
    }

    public static void CancelProgressNotification(Context context, int id) {
        if (context == null) return;
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) manager.cancel(id);
    }

    /** True when the screen is on (the device is interactive). */
    public static boolean isScreenAwake(Context context) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return pm != null && pm.isInteractive();
    }

    /** Wakes the screen up for a few seconds (an incoming call). */
    @SuppressWarnings("deprecation")
    public static void turnOnScreen(Context context) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        if (pm == null) return;
        PowerManager.WakeLock wakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK
                | PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE, "doc24:turnOnScreen");
        wakeLock.acquire(10000L);
    }

    /** True unless a process of this app is in the foreground. */
    public static boolean appInBackground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) return true;
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) return true;
        String packageName = context.getPackageName();
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) continue;
            if (packageName.equals(process.processName)) return false;
            if (process.pkgList != null) {
                for (String pkg : process.pkgList) {
                    if (packageName.equals(pkg)) return false;
                }
            }
        }
        return true;
    }

    /** Screens of the "large" size class and up. */
    public static boolean IsTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static int DIP(Context context, int dips) {
        return dpToPx(context, dips);
    }

    public static int dpToPx(Context context, int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    // ---------------------------------------------------------------- permissions

    public static boolean PermissionGranted(String permission, Context context) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean PermissionsGranted(String[] permissions, Context context) {
        for (String permission : permissions) {
            if (!PermissionGranted(permission, context)) return false;
        }
        return true;
    }

    /** String resource naming a permission for the "permission denied" message. */
    public static int ReadablePermission(String permission) {
        if (Manifest.permission.CAMERA.equals(permission)) return R.string.permission_camera;
        if (Manifest.permission.RECORD_AUDIO.equals(permission)
                || Manifest.permission.MODIFY_AUDIO_SETTINGS.equals(permission)) {
            return R.string.allow_camera_and_mic_access;
        }
        if (Manifest.permission.READ_EXTERNAL_STORAGE.equals(permission)
                || Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)) {
            return R.string.read_external_permission_denied;
        }
        return R.string.error_generic;
    }

    // ---------------------------------------------------------------- files and images

    /** Total memory of the device in bytes. */
    public static long getMemorySize(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        if (am != null) am.getMemoryInfo(info);
        return info.totalMem;
    }

    /** Attachment size limit for this device: 2 MB on low-memory devices, else 10 MB. */
    private static long getMaxFileSize(Context context) {
        return getMemorySize(context) < LOW_MEMORY_DEVICE ? SMALL_FILE_LIMIT : LARGE_FILE_LIMIT;
    }

    /**
     * Copies the document behind {@code uri} to a file with the given extension in the app's
     * cache. Null when it cannot be read or is larger than getMaxFileSize allows. The mime type
     * is not needed for the copy.
     */
    public static File getFile(Context context, Uri uri, String extension, String mimeType) {
        long limit = getMaxFileSize(context);
        File file = new File(context.getCacheDir(), "attach_" + System.currentTimeMillis() + "." + extension);
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) return null;
            byte[] buffer = new byte[8192];
            long total = 0;
            int read;
            while ((read = in.read(buffer)) != -1) {
                total += read;
                if (total > limit) {
                    out.close();
                    file.delete();
                    return null;
                }
                out.write(buffer, 0, read);
            }
        } catch (IOException | SecurityException e) {
            file.delete();
            return null;
        }
        return file;
    }

    /**
     * The file path behind a content URI (MediaStore's data column); for a file URI its path;
     * when there is no path, the URI itself as text.
     */
    @SuppressWarnings("deprecation")
    public static String getRealPathFromURI(Context context, Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) return uri.getPath();
        String[] projection = {MediaStore.Images.Media.DATA};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int column = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                if (column >= 0 && cursor.getString(column) != null) return cursor.getString(column);
            }
        } catch (RuntimeException e) {
            // no data column for this provider
        }
        return uri.toString();
    }

    /** Decodes an image file, sampled down so that its longest side is near MAX_IMAGE_SIDE. */
    public static Bitmap decodeFile(String path) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize(bounds.outWidth, bounds.outHeight, MAX_IMAGE_SIDE);
        return BitmapFactory.decodeFile(path, options);
    }

    /** Power of two to divide an image's sides by so that the longest stays at or above maxSide. */
    static int sampleSize(int width, int height, int maxSide) {
        int sample = 1;
        int longest = Math.max(width, height);
        while (longest / (sample * 2) >= maxSide) sample *= 2;
        return sample;
    }

    /** The bitmap scaled down (keeping its shape) so that its longest side is at most maxSide. */
    public static Bitmap ScaleBitmap(Context context, Bitmap bitmap, int maxSide) {
        if (bitmap == null) return null;
        int width = bitmap.getWidth(), height = bitmap.getHeight();
        int longest = Math.max(width, height);
        if (longest <= maxSide) return bitmap;
        float ratio = (float) maxSide / longest;
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(width * ratio)),
                Math.max(1, Math.round(height * ratio)), true);
    }

    /**
     * Reads the image behind {@code uri}, turned upright by its EXIF orientation and scaled as
     * ScaleBitmap does. Null when it cannot be read or is over 10 MB.
     */
    public static Bitmap ScaleBitmap(Context context, Uri uri, int maxSide) {
        ContentResolver resolver = context.getContentResolver();
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            long size = 0;
            try (InputStream in = resolver.openInputStream(uri)) {
                if (in == null) return null;
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) size += read;
            }
            if (size > LARGE_FILE_LIMIT) return null;
            try (InputStream in = resolver.openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, bounds);
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sampleSize(bounds.outWidth, bounds.outHeight, maxSide);
            Bitmap bitmap;
            try (InputStream in = resolver.openInputStream(uri)) {
                bitmap = BitmapFactory.decodeStream(in, null, options);
            }
            if (bitmap == null) return null;
            int degrees = 0;
            try (InputStream in = resolver.openInputStream(uri)) {
                if (in != null) degrees = exifDegrees(new ExifInterface(in));
            } catch (IOException | RuntimeException e) {
                // no EXIF data: keep it as decoded
            }
            return ScaleBitmap(context, rotate(bitmap, degrees), maxSide);
        } catch (IOException | SecurityException e) {
            return null;
        }
    }

    static int exifDegrees(ExifInterface exif) {
        switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
            case ExifInterface.ORIENTATION_ROTATE_90: return 90;
            case ExifInterface.ORIENTATION_ROTATE_180: return 180;
            case ExifInterface.ORIENTATION_ROTATE_270: return 270;
            default: return 0;
        }
    }

    static Bitmap rotate(Bitmap bitmap, int degrees) {
        if (degrees == 0) return bitmap;
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /** Loads a picture URL into the view, or the default user picture when there is none. */
    public static void setPicture(ImageView view, String url) {
        if (isValid(url)) {
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Picasso.with(view.getContext()).load(url).placeholder(R.drawable.user).into(view);
        } else {
            Picasso.with(view.getContext()).load(R.drawable.user).into(view);
        }
    }

    /** Opens a downloaded PDF (a path on external storage) in a PDF viewer, through the app's FileProvider. */
    public static void openPdfFile(Context context, String path) {
        StorageUtils.openDownloadedAttachment(context, Uri.fromFile(new File(path)), "application/pdf");
    }
}
