/*
 * Asks the user to rate the app in the store, at most until they answer "yes" or "no"; "close"
 * asks again after REMIND_INTERVAL_DAYS. The state lives in PreferenceHelper: the dialog-shown
 * flag, the time of the next reminder and the count of good platform ratings (screens raise it
 * when the platform rating reaches platformRate).
 */
package ar.com.dorravan.doc24commons.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import java.util.Date;

import ar.com.dorravan.doc24commons.R;

public class AppRate {

    /** Finalized chats the user must have before the dialog is offered from the chat list. */
    public static int closedChats = 2;
    /** Lowest platform rating (stars) that counts as a good experience. */
    public static int platformRate = 4;
    /** Good platform ratings needed before the dialog is offered after a video consultation. */
    private static final int PLATFORM_RATE_NUMBER = 2;
    /** Days until "close" asks again. */
    private static final int REMIND_INTERVAL_DAYS = 1;

    private final Context context;
    private final AppRateDialogOptions options = new AppRateDialogOptions();

    private AppRate(Context context) {
        this.context = context.getApplicationContext();
    }

    public static AppRate with(Context context) {
        return new AppRate(context);
    }

    public AppRate setOnClickButtonListener(AppRateDialogOptions.OnClickButtonListener listener) {
        options.setListener(listener);
        return this;
    }

    /** Not yet answered with "yes" or "no", and the reminder time (if any) has come. */
    public boolean shouldShowRateDialog() {
        return !PreferenceHelper.getDialogShown(context)
                && new Date().getTime() >= PreferenceHelper.getRemindInterval(context);
    }

    public boolean isOverPlatformRateNumber() {
        return PreferenceHelper.getPlatformRateNumber(context) >= PLATFORM_RATE_NUMBER;
    }

    /**
     * "yes" opens the app's store page, "no" stops asking, "close" asks again later; the dialog
     * cannot be dismissed otherwise, so the listener always hears the answer.
     */
    public void showRateDialog(Activity activity) {
        if (activity.isFinishing()) return;
        DialogInterface.OnClickListener onClick = (dialog, which) -> {
            if (which == DialogInterface.BUTTON_POSITIVE) {
                PreferenceHelper.setDialogShown(context, true);
                openStore(activity);
            } else if (which == DialogInterface.BUTTON_NEGATIVE) {
                PreferenceHelper.setDialogShown(context, true);
            } else {
                PreferenceHelper.setRemindInterval(context, REMIND_INTERVAL_DAYS);
            }
            AppRateDialogOptions.OnClickButtonListener listener = options.getListener();
            if (listener != null) listener.onClickButton(which);
        };
        new AlertDialog.Builder(activity)
                .setMessage(R.string.rate_your_experience)
                .setCancelable(false)
                .setPositiveButton(R.string.yes, onClick)
                .setNegativeButton(R.string.no, onClick)
                .setNeutralButton(R.string.close, onClick)
                .show();
    }

    private static void openStore(Activity activity) {
        String packageName = activity.getPackageName();
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
            } catch (ActivityNotFoundException ignored) {
                // no store and no browser
            }
        }
    }
}
