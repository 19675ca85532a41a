/*
 * Shows the splash screen, then after a one-second delay loads news and, when a user is signed in,
 * that user's active consultations, before opening MainActivity and finishing. Each network step
 * reports through its own ListCallback inner class, whose done method routes to a success or an
 * error handler. Success results reach MainActivity through its static fields LIST_NEWS and
 * ACTIVE_CONSULTATION_STATE. With no connection, a news failure or an Error404Exception on
 * consultations, a non-cancelable dialog offers retry or close, and the shared builder field keeps
 * a second dialog from being built while one is up.
 */
package ar.com.dorravan.ospat.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import ar.com.dorravan.doc24commons.CommonApp;
import ar.com.dorravan.doc24commons.exceptions.Error404Exception;
import ar.com.dorravan.doc24commons.interfaces.ListCallback;
import ar.com.dorravan.doc24commons.model.News;
import ar.com.dorravan.doc24commons.model.User;
import ar.com.dorravan.doc24commons.utils.Utils;
import ar.com.dorravan.ospat.R;

import com.facebook.appevents.AppEventsLogger;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class SplashActivity extends AppCompatActivity {

    private User user;

    private Timer timer;

    /**
     * Static, so it outlives each instance within the process; it is set true by the first
     * instance that gets past the check in onCreate.
     */
    private static boolean activityStarted;
    private boolean isActive;

    private AppEventsLogger logger;

    private OnNewsCallback onNewsCallback;
    private OnInitActiveConsultationsCallback onInitConsultationsCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A later launch that only reorders the task to the front, after a splash has already run
        // in this process, closes at once instead of repeating the startup flow.
        if(activityStarted && getIntent() != null && (getIntent().getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0) {
            finish();
            return;
        }
        activityStarted = true;

        setContentView(R.layout.activity_splash);

        onNewsCallback = new OnNewsCallback();
        onInitConsultationsCallback = new OnInitActiveConsultationsCallback();

        logger = AppEventsLogger.newLogger(this);

        // The status bar colour can only be set from API 21; older devices keep their default bar.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();

            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.parseColor("#22374b"));
        }

        Utils.cancelNotification(this);
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();

        isActive = true;
    }
    @Override
    protected void onPause() {
        super.onPause();

        isActive = false;
    }

    /**
     * Schedules getNews one second later when connected; otherwise shows the no-connection dialog,
     * whose retry button calls init again.
     */
    private void init() {
        if(Utils.isConnected(this)) {
            // The null check keeps a repeated init from scheduling a second fetch.
            if(timer == null) {
                timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // Although the task is scheduled with a 500 ms period, it cancels itself
                        // and the timer after its first run, so getNews is called once, about 1000
                        // ms after scheduling, on the timer's own background thread.
                        getNews();
                        cancel();
                        timer.cancel();
                    }
                }, 1000, 500);
            }
        } else {
            DialogInterface.OnClickListener listener = (dialog, which) -> {
                // Clearing builder lets a later failure build a fresh dialog.
                builder = null;

                dialog.dismiss();
                if(which == DialogInterface.BUTTON_POSITIVE) {
                    init();
                } else {
                    finish();
                }
            };

            // No dialog is shown on an activity that is already finishing.
            if(isFinishing())
                return;

            // A non-null builder means a dialog is already showing, so a second one is not stacked
            // on top.
            if(builder == null) {
                builder = new AlertDialog.Builder(this);
                builder.setCancelable(false);

                builder.setMessage(getResources().getString(R.string.no_connection));
                builder.setNegativeButton(R.string.close, listener);
                builder.setPositiveButton(R.string.try_again, listener);
                builder.create().show();
            }
        }
    }

    /**
     * Shared by the no-connection and error dialogs; it is non-null while one of them is showing.
     */
    private AlertDialog.Builder builder;
    private void getNews() {
        CommonApp.controller().getNews("P", onNewsCallback);
    }
    private void getActiveConsultation() {
        CommonApp.controller().getActiveConsultations(user, onInitConsultationsCallback);
    }

    private class OnNewsCallback implements ListCallback {
        @Override
        public void done(Exception e, ArrayList<?> list) {
            if(e != null) {
                initActivesError(1);
            } else {
                initActivesSuccess((ArrayList<News>)list);
            }
        }
    }

    /**
     * An empty news list leaves MainActivity.LIST_NEWS as it was. With no current user the
     * consultation lookup is skipped and MainActivity opens directly.
     */
    private void initActivesSuccess(ArrayList<News> list) {
        if(list.size()>0)
            MainActivity.LIST_NEWS = list;


        user = CommonApp.controller().getCurrentUser();
        if (user != null) {
            getActiveConsultation();
        }
        else {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }

    /**
     * With option 1 the retry button requests news again; any other value, such as the 2 passed
     * from initActivesConsultationsError, retries the active-consultation request.
     */
    private void initActivesError(int option) {
        DialogInterface.OnClickListener listener = (dialog, which) -> {
            builder = null;

            dialog.dismiss();
            if(which == DialogInterface.BUTTON_POSITIVE) {
                if(option == 1) {
                    getNews();
                } else {
                    getActiveConsultation();
                }
            } else {
                finish();
            }
        };

        if(isFinishing())
            return;

        if(builder == null) {
            builder = new AlertDialog.Builder(this);
            builder.setCancelable(false);

            builder.setMessage(getResources().getString(R.string.opentok_sesison_error));
            builder.setNegativeButton(R.string.close, listener);
            builder.setPositiveButton(R.string.try_again, listener);
            builder.create().show();
        }
    }

    // Consultas Activas
    private class OnInitActiveConsultationsCallback implements ListCallback {
        @Override
        public void done(Exception e, ArrayList<?> list) {
            if (e != null) {
                initActivesConsultationsError(e);
            }
            else {
                initActivesConsultationsSuccess(list);
            }
        }
    }

    /**
     * Encodes for MainActivity whether the user has any active consultation: two results give 1,
     * an empty list gives 0.
     */
    private void initActivesConsultationsSuccess(ArrayList<?> list) {
        if(list.size()>0)
            MainActivity.ACTIVE_CONSULTATION_STATE = 1;
        else
            MainActivity.ACTIVE_CONSULTATION_STATE = 0;

        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    /**
     * Log.e is skipped when the message is null. Only Error404Exception stops startup with a retry
     * dialog; any other error opens MainActivity without touching ACTIVE_CONSULTATION_STATE, so it
     * keeps its previous value.
     */
    private void initActivesConsultationsError(Exception e) {
        if (e.getMessage() != null)
        Log.e("SplashActivity ", e.getMessage());
        if (e instanceof Error404Exception) {
            initActivesError(2);
        }
        else {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }

}
