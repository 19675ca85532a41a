/*
 * Runs the screen where a patient waits until a professional takes their video consultation, then
 * sends the patient on to the call test screen or out of the room. onPostCreate takes the static
 * CONSULTATION, or fetches the first active consultation if there is none. A one-second Timer then
 * polls the controller for an attention every fifth tick while none is assigned. When an attention
 * arrives, the layout switches from the spinning dot and banner carousel to a ringing button.
 * Tapping it checks camera and microphone permissions, waits three seconds and asks for the
 * consultation state, whose answer opens CallTestActivity, requeues the patient or leaves. Back
 * presses lead into a cancellation flow that can end in scheduling an appointment, and the static
 * CONSULTATION, ATENTION and FIRST_CALL, the dialogShown flag and the single preloader and dialog
 * slots are shared by all these callbacks.
 */
package ar.com.dorravan.doc24commons.activities;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import ar.com.dorravan.doc24commons.CommonApp;
import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.R2;
import ar.com.dorravan.doc24commons.elements.PSBarIcon;
import ar.com.dorravan.doc24commons.elements.PSButton;
import ar.com.dorravan.doc24commons.elements.PSNonSwipeableViewPager;
import ar.com.dorravan.doc24commons.elements.PSPhoneRinging;
import ar.com.dorravan.doc24commons.elements.PSTextView;
import ar.com.dorravan.doc24commons.exceptions.MethodAuthException;
import ar.com.dorravan.doc24commons.exceptions.NoConnectivityException;
import ar.com.dorravan.doc24commons.fragments.CancelConsultationDialogFragment;
import ar.com.dorravan.doc24commons.fragments.ContactConfirmDialogFragment;
import ar.com.dorravan.doc24commons.fragments.WaitingRoomInfoBannerFragment;
import ar.com.dorravan.doc24commons.interfaces.Callback;
import ar.com.dorravan.doc24commons.interfaces.ContactConfirmListener;
import ar.com.dorravan.doc24commons.interfaces.ListCallback;
import ar.com.dorravan.doc24commons.interfaces.ObjectCallback;
import ar.com.dorravan.doc24commons.model.Atention;
import ar.com.dorravan.doc24commons.model.Consultation;
import ar.com.dorravan.doc24commons.model.ConsultationState;
import ar.com.dorravan.doc24commons.model.InfoCancelConsultation;
import ar.com.dorravan.doc24commons.model.PushUser;
import ar.com.dorravan.doc24commons.model.State;
import ar.com.dorravan.doc24commons.model.User;
import ar.com.dorravan.doc24commons.services.Doc24Constants;
import ar.com.dorravan.doc24commons.utils.Utils;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.OnClick;

import com.google.firebase.messaging.FirebaseMessaging;
import com.onesignal.OneSignal;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Callable;

public class WaitingRoomActivity extends AuthActivity implements ContactConfirmListener {
    /**
     * Most controller callbacks are built once in onCreate and reused for every request; the null
     * checks before each request rebuild them lazily when missing.
     */
    private OnConsultationCanceled consultationCanceled;
    private OnConsultationAccess onConsultationAccess;
    private OnExpireCallback onExpireCallback;
    /**
     * Countdown whose ticks add to accessMillis and whose finish expires the attention; it is
     * cancelled on pickup, on auto-cancel and on destroy.
     */
    private EnterCountDown enterCountdown;
    private OnEnterCallback onEnterCallback;
    private OnActiveConsultationsCallback onActiveConsultationsCallback;
    /**
     * Background timer that runs WaitTimer once a second; it is cancelled when an attention
     * arrives, on pickup, on successful cancel, on auto-cancel and on destroy.
     */
    private Timer timer;
    private Runnable timerRunnable;
    private Runnable pagerRunnable;
    /**
     * Counts WaitTimer ticks since startTimer, so it holds seconds waited rather than
     * milliseconds; it is sent as waitingTime when the consultation is cancelled. accessMillis
     * copies it when an attention arrives and then grows by one per countdown tick.
     */
    private int millis = 0;
    private int accessMillis = 0;
    /**
     * One tracked alert-dialog slot shared by the sound warning and the settings-permission modal;
     * setRoomToReadyCallState dismisses whatever it holds and clears builder and dialogShown along
     * with it.
     */
    private AlertDialog dialog;
    private AlertDialog.Builder builder;
    /**
     * Only one progress dialog is kept: code that shows a new one dismisses the previous one
     * first, and the result callbacks dismiss it.
     */
    private Dialog preloader;
    /**
     * Push identifiers collected lazily by the token callbacks in onPostCreate and sent by
     * updatePushData.
     */
    private PushUser pushUser;
    /**
     * Set when the patient chooses cancel-and-schedule; accessSuccess then ignores attentions and
     * cancelSuccess opens the appointment screen instead of leaving.
     */
    private boolean showAppointment = false;
    /**
     * Static, so it outlives an activity instance until onDestroy resets it to true. It becomes
     * false when retries exceed 1 or after an expired consultation is requeued; false skips the
     * contact confirmation and makes banner page 0 use banner 7 instead of 1.
     */
    private static boolean FIRST_CALL = true;
    private Handler hndPager;
    private OnCancelConsultationInfo onCancelConsultationInfo;
    /**
     * Guard against stacking dialogs: exitError, the no-connection dialogs and the sound warning
     * show only while it is false and set it while showing. The contact confirm fragment reports
     * its state through updateDialogShown.
     */
    public boolean dialogShown = false;
    /**
     * True while the sound settings opened from the warning are in front, so showDialogSound does
     * not reopen the warning until the launcher result clears it.
     */
    public boolean soundIsBeingConfigured = false;
    /**
     * When set, onResume removes the pending notification, and setRoomToReadyCallState in the
     * foreground skips posting one and clears the flag; onPause also resets it to false.
     */
    public static boolean ALREADY_CALL;
    /**
     * Banner page count read by BannerAdapter and the carousel runnable; getItem builds fragments
     * only for positions 0 to 5, so it must not exceed 6.
     */
    public int NUM_ITEMS = 6;
    /**
     * Request code that onRequestPermissionsResult continues from; openTest requests with it.
     */
    private final static int REQUEST_PERMISSIONS = 1;
    private final static int INTENT_SOUND = 12;

    /**
     * Rotating dot drawable, tinted in onPostCreate and spun continuously by timerRunnable.
     */
    @BindDrawable(R2.drawable.ic_rotating_point)
    Drawable icRotatingPoint;

    @BindView(R2.id.bar_next_icon)
    PSBarIcon nextIcon;

    @BindView(R2.id.bar_next_text)
    PSTextView nextText;

    @BindView(R2.id.rl_waiting)
    RelativeLayout rlWaiting;

    @BindView(R2.id.ll_call)
    LinearLayout llCalling;

    @BindView(R2.id.waiting_text)
    PSTextView waitingTextView;

    @BindView(R2.id.img_timer)
    ImageView imgTimer;

    @BindView(R2.id.ll_room_info)
    LinearLayout roomInfo;

    @BindView(R2.id.professional_name)
    PSTextView professionalName;

    @BindView(R2.id.consultation_succeded)
    PSTextView consultationSucceded;

    @BindView(R2.id.professional_pic)
    ImageView professionalPic;

    /**
     * Banner carousel, moved one page every ten seconds by pagerRunnable while waiting.
     */
    @BindView(R2.id.banner_room_wait)
    PSNonSwipeableViewPager bannerPager;

    /**
     * Ringing button shown once an attention is ready; tapping it runs openTest.
     */
    @BindView(R2.id.test_phone)
    PSPhoneRinging testBtt;

    /**
     * Shown after the room auto-cancels so the patient can start waiting again through
     * reenterRoom.
     */
    @BindView(R2.id.reenter_btt)
    PSButton reenterBtt;

    /**
     * Both permissions must be granted before the consultation state is checked; each one is
     * checked separately through Utils.
     */
    private final String[] basicVCPermissions = new String[] {
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO
    };

    /**
     * Registered in onCreate; its result clears soundIsBeingConfigured and runs the ringer check
     * again.
     */
    private ActivityResultLauncher<Intent> soundSettingResultLauncher;


    /**
     * Consultation used trough the waitingRoom
     */
    public static Consultation CONSULTATION;

    /**
     * Atention used trough the waitingRoom
     */
    public static Atention ATENTION;

    /**
     * Called at the creation of waiting room activity
     * @param savedInstanceState, state to restore an specific instance of an activity
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_waiting_room);
        consultationCanceled = new OnConsultationCanceled();
        onConsultationAccess = new OnConsultationAccess();
        onExpireCallback = new OnExpireCallback();
        // The callbacks must exist before onPostCreate issues the first controller requests.
        onEnterCallback = new OnEnterCallback();


        // Keep the screen from sleeping while the waiting room is displayed
        keepScreenAwake();
        // Must run in onCreate, because AndroidX throws when registerForActivityResult is called
        // after the activity has started.
        setUpSoundSettingResultHandler();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // Step counts per brand: 7, 12, 18, 22, 23 and 29 show 4 of 4, 20 shows 2 of 2, and every
        // other brand 5 of 5.
        setBarStepsTitle(R.string.videocall);
        if (CommonApp.BRAND == 7
                || CommonApp.BRAND == 12
                || CommonApp.BRAND == 18) {
            setSteps(4, 4);
        } else if (CommonApp.BRAND == 20) {
            setSteps(2, 2);
        } else if (CommonApp.BRAND == 29
                || CommonApp.BRAND == 22
                || CommonApp.BRAND == 23)
            setSteps(4, 4);
        else
            setSteps(5, 5);
        
        // The right bar icon comes from the base activity and may be absent, so it is hidden only
        // when present.
        if (barRightIcon != null)
            barRightIcon.setVisibility(View.GONE);

        // The next controls are hidden by default; brand 2 reuses nextText as an mm:ss clock
        // driven by updateTimer, starting at "00:00" and padded 16dp from the right.
        nextText.setVisibility(View.GONE);
        nextIcon.setVisibility(View.GONE);

        if (CommonApp.BRAND == 2) {
            nextText.setVisibility(View.VISIBLE);
            nextText.setText("00:00");
            nextText.setPadding(0, 0, Utils.dpToPx(this, 16), 0);
        }

        // PILL animation
        int colorTintDot = (CommonApp.BRAND != 13)
                ? R.color.colorPrimary
                : R.color.colorAccent;

        // Brand 13 tints the dot with the accent colour and other brands with the primary colour;
        // SRC_IN keeps the drawable's shape and replaces only its colour.
        icRotatingPoint.setColorFilter(
                new PorterDuffColorFilter(ContextCompat.getColor(this, colorTintDot),
                        PorterDuff.Mode.SRC_IN));
        imgTimer.setImageDrawable(icRotatingPoint);

        // With no consultation handed in, setup is left to OnActiveConsultationsCallback, which
        // adopts the first active consultation.
        if (CONSULTATION == null) {
            checkActiveConsultations();
            return;
        }

        // More than one retry marks this visit as a repeat; see FIRST_CALL.
        if (CONSULTATION.retries > 1)
            FIRST_CALL = false;

        // An atentionId of 0 means no attention is assigned yet, so polling starts; otherwise one
        // access check runs at once and the timer is not started here.
        if (CONSULTATION.atentionId == 0) {
            startTimer();
        } else
            checkConsultationAccess();

        setRoomWaitingState();

        // The contact confirmation is asked only on a first call and receives askPermissions as
        // its callable, so permissions are requested through the fragment in that case and
        // directly otherwise.
        if (CONSULTATION.askContactConfirmation == 1 && FIRST_CALL) {
            showContactConfirmationDialog();
        } else {
            askPermissions();
        }

        if (user != null) {
            // The Firebase token is fetched asynchronously only when the stored one is not valid.
            // On success it is stored on the user, copied into pushUser, persisted and sent with
            // updatePushData; a failed task only logs a warning.
            if (!Utils.isValid(user.pushFirebaseToken)) {
                FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(task -> {
                    if (!task.isSuccessful()) {
                        Log.w("FIREBASE", "getInstanceId failed", task.getException());
                        return;
                    }

                    // Get new token
                    String token = task.getResult();
                    user.pushFirebaseToken = token;
                    if (pushUser == null)
                        pushUser = new PushUser();
                    pushUser.firebaseToken = user.pushFirebaseToken;

                    CommonApp.controller().updateUser(user);

                    updatePushData();
                });
            }

            // OneSignal ids are read only when both stored ids are invalid, and a null device
            // state gives empty strings. This branch and the Firebase callback each call
            // updatePushData, so push data can be sent twice, with the later send carrying both
            // providers' ids from the shared pushUser.
            if (!Utils.isValid(user.pushRegistrationId) && !Utils.isValid(user.pushUserId)) {
                user.pushUserId = (OneSignal.getDeviceState() != null) ? OneSignal.getDeviceState().getUserId() : "";
                user.pushRegistrationId = (OneSignal.getDeviceState() != null) ? OneSignal.getDeviceState().getPushToken() : "";

                if (pushUser == null)
                    pushUser = new PushUser();
                pushUser.userId = user.pushUserId;
                pushUser.registrationId = user.pushRegistrationId;
                CommonApp.controller().updateUser(user);

                updatePushData();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Coming back to the screen while ALREADY_CALL is set removes the posted call
        // notification.
        if (ALREADY_CALL) {
            Utils.cancelNotification(this);
        }

        // Registering as the current activity lets setRoomToReadyCallState aim its notification
        // back at this screen.
        CommonApp.setCurrentActivity(this);
        CommonApp.sendScreenToAnalytics(getApplication(), "Waiting Room");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen clears the flag, so a later ready-call state posts its notification
        // again.
        ALREADY_CALL = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The preloader belongs to this window and must be dismissed before the window goes away.
        if (preloader != null && preloader.isShowing())
            preloader.dismiss();

        // CONSULTATION is cleared only when the activity is finishing, so it survives a recreation
        // after a configuration change; FIRST_CALL is reset on every destroy.
        if (isFinishing())
            CONSULTATION = null;
        FIRST_CALL = true;

        // Both timers and the carousel runnable would otherwise keep firing into a destroyed
        // activity.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        if (enterCountdown != null) {
            enterCountdown.cancel();
            enterCountdown = null;
        }

        if (hndPager != null)
            hndPager.removeCallbacks(pagerRunnable);

        // Remove the manager that wakes the activity
        destroyLock();
    }

    @Override
    public void onBackPressed() {
        // Back does not call super. It removes the notification and fetches the cancellation
        // causes in language "ES"; the callback shows the cause dialog, or the plain confirm
        // dialog when the fetch fails.
        Utils.cancelNotification(this);
        if (onCancelConsultationInfo == null)
            onCancelConsultationInfo = new OnCancelConsultationInfo();
        CommonApp.controller().getInfoCancelConsultation(user, "ES", onCancelConsultationInfo);
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] perms, int[] grantResults) {
        // Permission state is read again through Utils instead of from grantResults. A denial of
        // either permission opens the settings modal, and a full grant goes on to
        // checkConsultationState.
        super.onRequestPermissionsResult(requestCode, basicVCPermissions, grantResults);
        if (requestCode == REQUEST_PERMISSIONS) { // Check permissions for videocall execution
            if (!Utils.PermissionsGranted(basicVCPermissions, this)) { // If some permission has been denied
                showSettingsPermissionsModal();
            } else {
                checkConsultationState();
            }
        }
    }

    /**
     * Bind event for backBtt
     * @param view fired view
     */
    @OnClick({R2.id.bar_back_icon, R2.id.bar_back_text})
    public void cancel(View view) {
        // The bar back icon and back text share the back-press cancellation flow.
        onBackPressed();
    }


    /**
     * Bind event for testActivity
     * @param view fired view
     */
    @OnClick(R2.id.test_phone)
    public void openTest(View view) {
        // Picking up stops polling and the countdown, so no further access check or expiry runs
        // while the patient is entering.
        Utils.cancelNotification(this);
        if (timer != null)
            timer.cancel();
        if (enterCountdown != null)
            enterCountdown.cancel();

        testBtt.pickup();

        // The seconds waited until the attention arrived, plus any countdown ticks, are reported
        // as waitingTime.
        if (CONSULTATION != null)
            CONSULTATION.waitingTime = accessMillis;

        if (preloader != null)
            preloader.dismiss();

        boolean permissionsGranted = true;
        for (String perm : basicVCPermissions) {
            if (!Utils.PermissionGranted(perm, this)) {
                permissionsGranted = false;
            }
        }

        // Missing permissions are requested with REQUEST_PERMISSIONS so that
        // onRequestPermissionsResult continues the flow; otherwise the state check starts
        // directly.
        if (!permissionsGranted) {
            ActivityCompat.requestPermissions(this, basicVCPermissions, REQUEST_PERMISSIONS);
        } else {
            checkConsultationState();
        }
    }

    /**
     * Bind event for reenterBtt
     * @param view fired view
     */
    @OnClick(R2.id.reenter_btt)
    public void reenterRoom(View view) {
        // After an auto-cancel, startTimer resets both counters and the waiting layout is rebuilt.
        Utils.cancelNotification(this);
        startTimer();
        setRoomWaitingState();
    }

    /**
     * Method to ask the controller for the attentions available for the current consultation
     */
    public void checkConsultationAccess() {
        if (onConsultationAccess == null)
            onConsultationAccess = new OnConsultationAccess();
        // The result goes to accessSuccess or accessError. This runs every fifth timer tick while
        // no attention is assigned, once at start for an assigned one, and on retry from the
        // no-connection dialog.
        CommonApp.controller().getConsultationAccess(user, CONSULTATION, onConsultationAccess);
    }

    /**
     * Method to update phone name of the user
     * @param user, user to update phone on remote database
     * @param phoneNumber, phone number to set on the user
     * @param countryCode, dialing code of the country
     */
    public void updateContactInfo(User user, String phoneNumber, int countryCode) {
        String previousPhone = user.numero_telefono;
        // The country code digits are prefixed without a separator: code 54 and "1123456789" give
        // "541123456789".
        user.numero_telefono = countryCode + phoneNumber;

        // The new phone is persisted locally first. The remote call identifies with this
        // activity's user id and token but sends the given user's phone and email.
        CommonApp.controller().updateUser(user);

        // Update user info remotely
        CommonApp.controller().updateContactInfo(user.numero_telefono, user.email, this.user.id_usuario,
                this.user.ps_token, (e, o) -> {
                    // On any error the previous phone is restored, persisted again and a generic
                    // error toast is shown; on success the new number stays.
                    if (e != null) {
                        user.numero_telefono = previousPhone;
                        CommonApp.controller().updateUser(user);
                        Utils.Toast(this, R.string.error_generic);
                    }
                });
    }

    /**
     * Method to show the dialog to confirm the cancel of the consultation and schedule a new appointment
     */
    public void confirmCancelAndScheduleAppointmentDialog() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        Fragment prev = fragmentManager.findFragmentByTag("cause_cancel");
        if (prev != null) {
            ft.detach(prev);
            ft.remove(prev);
        }

        // The positive button cancels with showAppointment set, so cancelSuccess opens the
        // appointment screen; with no consultation it fetches active consultations instead. The
        // negative button only closes the dialog.
        DialogInterface.OnClickListener dialogClickListener = (dialog, which) -> {
            dialog.dismiss();
            switch (which){
                case DialogInterface.BUTTON_POSITIVE:
                    if (CONSULTATION != null) {
                        preloader = Utils.Preloader(WaitingRoomActivity.this, R.string.cancel_consultation);
                        CONSULTATION.waitingTime = millis;
                        showAppointment = true;
                        if (consultationCanceled == null)
                            consultationCanceled = new OnConsultationCanceled();
                        CommonApp.controller().cancelConsultation(user, CONSULTATION, consultationCanceled);
                    } else {
                        checkActiveConsultations();
                    }
                    break;

                case DialogInterface.BUTTON_NEGATIVE:
                    break;
            }
        };

        // Not cancelable, so the dialog closes only through one of its two buttons.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setMessage(R.string.r_u_sure_cancel_and_apointment)
                .setPositiveButton(R.string.procced_modal, dialogClickListener)
                .setNegativeButton(R.string.dismiss_modal, dialogClickListener);
        builder.create().show();
    }

    // ----------------------------------------------------------------------------------------
    // ------------------------------- CALLS TO CONTROLLER----------------------------------
    // ----------------------------------------------------------------------------------------
    /**
     * Method to call the controller to get the active consultations and show the approppriate screen
     */
    private void checkActiveConsultations() {
        // The result is handled by OnActiveConsultationsCallback.
        if (onActiveConsultationsCallback == null)
            onActiveConsultationsCallback = new OnActiveConsultationsCallback();
        CommonApp.controller().getActiveConsultations(user, onActiveConsultationsCallback);
    }

    /**
     * Method to call permissions for cam ad mic
     */
    private void askPermissions() {
        // Each permission is checked separately, and any missing one triggers a request for both.
        boolean permissionsGranted = true;

        // Camera + Microphone
        for (String perm : basicVCPermissions) {
            if (!Utils.PermissionGranted(perm, this)) {
                permissionsGranted = false;
            }
        }

        if (!permissionsGranted) {
            // Request code 1000 is not REQUEST_PERMISSIONS, so onRequestPermissionsResult does not
            // go on to the state check for this request.
            ActivityCompat.requestPermissions(this, basicVCPermissions, 1000);
        }

        // Notifications
        showDialogNotifications();
    }

    /**
     * Method to call the controller to update the PushData of the user
     */
    private void updatePushData() {
        // Package info supplies the version code; if the lookup fails, pInfo stays null and 0 is
        // sent.
        PackageInfo pInfo = null;
        try {
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        String manufacturer = Build.MANUFACTURER;
        String versionRelease = Build.VERSION.RELEASE;
        String theModel = Build.MODEL;
        // The device manufacturer, OS release, model and network operator name describe this
        // device to the push backend.
        String carrierName = ((TelephonyManager) this.getSystemService(TELEPHONY_SERVICE)).getNetworkOperatorName();

        String OS = "android";
        String propertyValue = versionRelease;
        String appVersionName = CommonApp.getAppVersionName();
        int appVersion = pInfo != null ? pInfo.versionCode : 0;

        // The result callback is empty, so a failed update goes unreported.
        CommonApp.controller().updatePushData(
                user,
                appVersionName,
                String.valueOf(appVersion),
                OS,
                propertyValue,
                manufacturer,
                theModel,
                carrierName,
                pushUser,
                (e, o) -> { });
    }


    // ---------------------------------------------------------------
    // --------------------- DIALOG ASSEMBLERS-----------------------
    // ---------------------------------------------------------------
    /**
     * Method to show a dialog to cancel the consultation
     * @param infoCancelConsultation, info that contains causes to cancel the consultation and
     *                                if is possible to schedule an appointment
     */
    private void showCauseCancelDialog(InfoCancelConsultation infoCancelConsultation) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        Fragment prev = fragmentManager.findFragmentByTag("cause_cancel");
        if (prev != null) {
            ft.remove(prev);
        }

        // Check causes to cancel consultation and if is possible to schedule an appointment
        if ((infoCancelConsultation.causes != null && !infoCancelConsultation.causes.isEmpty()) || infoCancelConsultation.is_appointment_allowed != 0) {
            CancelConsultationDialogFragment newFragment = CancelConsultationDialogFragment.newInstance(this, infoCancelConsultation);

            // Showing a fragment after the state is saved throws IllegalStateException; it is
            // logged and no dialog appears.
            try {
                newFragment.show(fragmentManager, "cause_cancel");
                ft.addToBackStack(null);
                ft.commitAllowingStateLoss();
            } catch (IllegalStateException e) {
                Log.e("AddConsultation", e.toString());
            }
        } else {
            showConfirmCancelDialog();
        }
    }

    /**
     * Method to show the dialog to confirm the cancel of the consultation
     */
    private void showConfirmCancelDialog() {
        // The positive button runs cancelConsultation without a cause; the negative and any other
        // button only close the dialog.
        DialogInterface.OnClickListener dialogClickListener = (dialog, which) -> {
            dialog.dismiss();
            switch (which){
                case DialogInterface.BUTTON_POSITIVE:
                    cancelConsultation();
                    break;

                case DialogInterface.BUTTON_NEGATIVE:
                    break;

                default:
                    break;
            }
        };

        // A finishing activity cannot host a new dialog window, so nothing is shown.
        if (isFinishing()) {
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setMessage(R.string.r_u_sure_want_2_exit_consultation_form)
                .setPositiveButton(R.string.procced_modal, dialogClickListener)
                .setNegativeButton(R.string.dismiss_modal, dialogClickListener);
        builder.create().show();
    }

    /**
     * Method to show a dialog to confirm the number as the correct contact option
     */
    private void showContactConfirmationDialog() {
        // Country codes are loaded first; on error or an empty list no confirmation dialog
        // appears.
        CommonApp.controller().getCountryCodes((e, list) -> {
            if (e == null && list != null && !list.isEmpty()) {
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction ft = fragmentManager.beginTransaction();
                Fragment prev = fragmentManager.findFragmentByTag("contact_confirm");

                if (prev != null) {
                    ft.remove(prev);
                }

                // The fragment receives the patient's email and phone from the consultation, the
                // country list, askPermissions as its callable, and this activity as its
                // ContactConfirmListener.
                ContactConfirmDialogFragment newFragment = ContactConfirmDialogFragment.newInstance(this,
                        user, CONSULTATION.patientEmail, CONSULTATION.patientPhoneNumber, (ArrayList<ar.com.dorravan.doc24commons.model.CountryCodes>) list,
                        () -> {
                            askPermissions();
                            return null;
                        },
                        this
                );

                try {
                    newFragment.show(fragmentManager, "contact_confirm");
                    ft.addToBackStack(null);
                    ft.commitAllowingStateLoss();
                    // dialogShown stays set until the fragment reports back through
                    // updateDialogShown.
                    dialogShown = true;
                } catch (IllegalStateException iex) {
                    Log.e("AddConsultation", iex.toString());
                }
            }
        });
    }

    // --------------------------------------------------------------------------------------------------------
    // ------------------------------- RESULT AND ERROR CALLBACK METHODS -------------------------------------
    // --------------------------------------------------------------------------------------------------------
    /**
     * Method called only on error at {@link OnCancelConsultationInfo}
     * @param e, exception
     */
    private void causesError(Exception e) {
        // When the causes cannot be fetched, the patient can still cancel through the plain
        // confirm dialog.
        if (e.getMessage() != null)
            Log.e("CancelConsultation", e.getMessage());
        Utils.Toast(this, R.string.error_generic);
        showConfirmCancelDialog();
    }

    /**
     * Method called only on error at {@link OnConsultationAccess}
     * @param e, exception
     */
    private void accessError(Exception e) {
        // if the activity is still active we inform the user that something wen't wrong
        if (isFinishing())
            return;

        // An auth failure logs the user out and finishes; there is no return, so the connectivity
        // check below still runs.
        if (e instanceof MethodAuthException) {
            Utils.Toast(this, R.string.loggedout);
            kickout();
            finish();
        }

        // The no-connection dialog is shown once, and its retry runs checkConsultationAccess
        // again; other errors change nothing and the timer keeps polling.
        if (e instanceof NoConnectivityException || !Utils.isOnline()) {
            if (!dialogShown) {
                dialogShown = true;
                showNoConnectionDialog(false);
            }
        }
    }

    /**
     * Method called only when result success gotten at {@link OnConsultationAccess}
     * @param attentions, empty or not empty arrayList of attentions
     */
    private void accessSuccess(ArrayList<?> attentions) {
        // The ringer check runs on every successful poll, before the attention list is looked at.
        showDialogSound();
        // An empty list means no attention is assigned yet, so nothing changes and polling
        // continues; during cancel-and-schedule the attentions are ignored.
        if (attentions.size() != 0 && !showAppointment) {
            if (CONSULTATION != null) {
                // Only the first attention is used.
                ATENTION = (Atention) attentions.get(0);
                if (ATENTION.canceled) {

                    // Invitation consultations end on EndConsultationActivity; others restart the
                    // main activity on a cleared task.
                    if (CONSULTATION.isFromInvitation == 1) {
                        if (!isFinishing()) {
                            Intent intent = new Intent(this, EndConsultationActivity.class);
                            Utils.Toast(this, R.string.your_consultation_canceled);
                            startActivity(intent);
                            finish();
                        }
                    } else {
                        Intent intent = new Intent(this, CommonApp.getMainActivityReference());
                        Utils.Toast(this, R.string.your_consultation_canceled);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                    }
                } else {
                    // The attention's id and room become the consultation's; a non-zero atentionId
                    // also stops the per-tick access checks.
                    CONSULTATION.atentionId = ATENTION.id;
                    CONSULTATION.clinicId = ATENTION.roomId;
                    // The seconds waited are copied into accessMillis before the timer stops.
                    accessMillis = millis;

                    if (timer != null)
                        timer.cancel();

                    setRoomToReadyCallState();
                }

            } else {
                exitError();
            }
        }
    }

    /**
     * Callback for the consultation access request, dispatches to {@link #accessError} or {@link #accessSuccess}
     */
    private class OnConsultationAccess implements ListCallback {
        @Override
        public void done(Exception tex, ArrayList<?> attentions) {
            if (tex != null) {
                WaitingRoomActivity.this.accessError(tex);
            } else {
                WaitingRoomActivity.this.accessSuccess(attentions);
            }
        }
    }

    /**
     * Callback for the active consultations request made when the room has no consultation: the first active one
     * becomes {@link #CONSULTATION} and the room waits for it; with none, or on error, the room is left
     */
    private class OnActiveConsultationsCallback implements ListCallback {
        @Override
        public void done(Exception tex, ArrayList<?> consultations) {
            if (isFinishing())
                return;

            if (tex instanceof MethodAuthException) {
                Utils.Toast(WaitingRoomActivity.this, R.string.loggedout);
                kickout();
                finish();
            } else if (tex != null || consultations == null || consultations.isEmpty()) {
                exitError();
            } else {
                // The first consultation gets the same setup as in onPostCreate, but without the
                // contact confirmation or push registration.
                CONSULTATION = (Consultation) consultations.get(0);

                if (CONSULTATION.atentionId == 0)
                    startTimer();
                else
                    checkConsultationAccess();

                setRoomWaitingState();
                askPermissions();
            }
        }
    }

    /**
     * Method to set the corresponding timer
     */
    private void startTimer() {
        // Both counters restart at zero. The Timer thread fires at once and then every 1000 ms,
        // and each tick moves to the UI thread inside WaitTimer.
        accessMillis = millis = 0;
        // Consultation exists so start the timer that checks for Atentions to be called
        timer = new Timer();
        timer.schedule(new WaitingRoomActivity.WaitTimer(), 0, 1000);
        // Brand 2 shows "00:00" immediately instead of waiting for the first tick.
        if (2 == CommonApp.BRAND) {
            updateTimer(millis);
        }
    }

    /**
     * Method to update the timer text
     * @param seconds, seconds to update the timer text
     */
    private void updateTimer(int seconds) {
        // Splits seconds into mm:ss with two-digit parts. For example, 125 gives minutes "02" and
        // 125 - 120 = 5 seconds, shown as "02:05"; from 6000 seconds the minutes part grows to
        // three digits.
        String minutes = "00";

        if (seconds >= 60) {
            minutes = String.valueOf(seconds / 60);
            if (Integer.parseInt(minutes) < 10)
                minutes = "0" + minutes;
            seconds = seconds - Integer.parseInt(minutes) * 60;
        }

        String secondsString = String.valueOf(seconds);

        if (seconds < 10)
            secondsString = "0" + secondsString;

        nextText.setText(minutes + ":" + secondsString);
    }

    /**
     * Method to show a messagde when error going to exit a waiting room
     */
    private void exitError() {
        // At most one such dialog shows, and none while finishing; OK opens the main activity and
        // finishes this one, and dialogShown stays true afterwards.
        if (!dialogShown && !isFinishing()) {
            DialogInterface.OnClickListener dialogClickListener = (dialog, which) -> {
                dialog.dismiss();
                CommonApp.callMainActivity();
                finish();
            };
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setCancelable(false);
            builder.setMessage(R.string.error_on_waitingroom)
                    .setPositiveButton(R.string.ok, dialogClickListener);
            builder.create().show();
            dialogShown = true;
        }
    }

    /**
     * Method class to run at each timer trick
     */
    private class WaitTimer extends TimerTask {
        @Override
        public void run() {
            // TimerTask runs on the Timer's own thread, so the UI work and the millis update are
            // posted to the main thread.
            runOnUiThread(() -> {
                // If something goes wrong and we cant keep with the waiting room, we go out
                if (CONSULTATION == null) {
                    exitError();
                    return;
                }

                // update the elapsed time shown in the bar
                if (2 == CommonApp.BRAND)
                    updateTimer(millis);

                // check for a consultation access every 5 secs
                if (millis % 5 == 0) {
                    // Check if a waiting room is available
                    if (CONSULTATION.atentionId == 0)
                        checkConsultationAccess();
                }

                // go for a forced mock if atention == 0 and mocked enabled
                if (millis == 8 && Doc24Constants.Mock.ConsultationAccess && CONSULTATION.atentionId == 0)
                    mockConsultationAccess();

                // millis grows after the checks, so access is checked at ticks 0, 5, 10 and so on,
                // starting right when the timer starts; when enabled, the mock fires once at tick
                // 8.
                millis++;
            });
        }
    }

    /**
     * Callback for the cancellation info request, dispatches to {@link #causesError} or {@link #showCauseCancelDialog}
     */
    private class OnCancelConsultationInfo implements ObjectCallback {
        @Override
        public void done(Exception e, Object infoObject) {
            if (e != null) {
                causesError(e);
            } else {
                showCauseCancelDialog((InfoCancelConsultation) infoObject);
            }
        }
    }

    /**
     * Method used to mock a consultation access
     */
    private void mockConsultationAccess() {
        // The mock's result is ignored; the attention still has to arrive through the normal poll.
        CommonApp.controller().mockConsultationAccess(user, CONSULTATION, new Callback() {
            @Override
            public void done(Exception tex) { }
        });
    }

    /**
     * Method to set up the UX at the waiting room
     */
    private void setRoomWaitingState() {

        rlWaiting.setVisibility(View.VISIBLE);

        // A fresh adapter rebuilds banner page 0 against the current FIRST_CALL.
        BannerAdapter pagerAdapter = new BannerAdapter(getSupportFragmentManager());
        bannerPager.removeAllViews();
        bannerPager.setAdapter(pagerAdapter);
        bannerPager.setClickable(false);

        // get the start timer runnable executed
        timerRunnable = new Runnable() {
            @Override
            public void run() {
                // Each 10-second full turn posts this runnable again as its end action, so the dot
                // turns continuously at 36 degrees per second with a linear interpolator.
                imgTimer.animate().rotationBy(360).withEndAction(this).setDuration(10000)
                        .setInterpolator(new LinearInterpolator()).start();
            }
        };
        timerRunnable.run();

        hndPager = new Handler();
        pagerRunnable = new Runnable() {
            @Override
            public void run() {
                // Moves one page every 10 seconds and wraps after the last one; for example, with
                // 6 pages, page 5 goes back to 0. The runnable posts itself again and keeps
                // running until its callbacks are removed.
                int currentItem = bannerPager.getCurrentItem();
                currentItem += 1;
                if (currentItem < NUM_ITEMS) {
                    bannerPager.setCurrentItem(currentItem);
                } else {
                    bannerPager.setCurrentItem(0);
                }
                hndPager.postDelayed(this, 10000);
            }
        };
        // The first post is also delayed 10 seconds, so the first page stays up for a full
        // interval.
        hndPager.postDelayed(pagerRunnable, 10000);

        // The ready-call and re-enter controls are hidden while waiting.
        reenterBtt.setVisibility(View.GONE);
        testBtt.setVisibility(View.GONE);
        roomInfo.setVisibility(View.GONE);
        llCalling.setVisibility(View.GONE);
    }

    /**
     * Method to set the UX ready for the call
     */
    private void setRoomToReadyCallState() {

        // Screen and app state are read before the layout changes; they decide whether to wake the
        // screen and where the notification leads.
        final boolean onBackground = !Utils.isScreenAwake(this);
        final boolean appInBackground = Utils.appInBackground(this);

        // prepare the title to be used on notification
        final int smallIcon = CommonApp.getNotificationIconSmall();
        final int largeIcon = CommonApp.getNotificationIconLarge();
        final String title = getString(R.string.notification_title);

        // Any sound or permission dialog is closed so it does not cover the ringing layout, and
        // the flags are reset so later dialogs can show.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
            builder = null;
            dialogShown = false;
        }

        // hide the waiting layout
        rlWaiting.setVisibility(View.GONE);
        timerRunnable = null;
        // The banner carousel stops moving once the call is ready.
        if (hndPager != null)
            hndPager.removeCallbacks(pagerRunnable);

        llCalling.setVisibility(View.VISIBLE);
        testBtt.setVisibility(View.VISIBLE);
        // The button rings until the patient taps it.
        testBtt.ring();
        reenterBtt.setVisibility(View.GONE);

        waitingTextView.setText(R.string.u_can_enter_the_consultation);
        waitingTextView.setGravity(Gravity.START);
        roomInfo.setVisibility(View.VISIBLE);

        if (CommonApp.BRAND == 2)
            nextText.setVisibility(View.GONE);

        // Set Professional name in the bottom information
        String professional = String.format(getResources().getString(R.string.name_lastname),
                ATENTION.profressionalName, ATENTION.professionalLastname);

        // The name format is applied twice: first it joins the professional's first and last name,
        // then the title with that result; sex "F" picks the dra string and any other value the dr
        // string.
        String prefix = getResources().getString(R.string.dr);
        if ("F".equals(ATENTION.professsionalSex)) {
            prefix = getResources().getString(R.string.dra);
        }

        professionalName.setText(String.format(getResources().getString(R.string.name_lastname), prefix, professional));

        // The photo is loaded only when its URL is valid, and cropped to fill the view.
        if (Utils.isValid(ATENTION.professionalPic)) {
            Picasso.with(this).load(ATENTION.professionalPic).into(professionalPic);
            professionalPic.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }

        // Brand 20 hides the count of attended patients.
        consultationSucceded.setText(String.format(getResources().getString(R.string.dummy_pacientes_attended), String.valueOf(ATENTION.consultationSucceded)));
        if (CommonApp.BRAND == 20)
            consultationSucceded.setVisibility(View.GONE);

        // if the device is on sleep wake it up
        if (onBackground)
            try { Utils.turnOnScreen(this); } catch (Exception ex) { Log.e("TURN ON THE SCREEN", ex.toString()); }

        // have a notification, in case of returning to the phone
        if (appInBackground) {
            // notify the alert
            if (CommonApp.getCurrentActivity() != null && CommonApp.getCurrentActivity() instanceof WaitingRoomActivity) {
                // With the app in the background, the notification opens this activity's class
                // when it is still current, otherwise the main activity.
                Utils.showNotification(title,
                        getString(R.string.notification_data), smallIcon, largeIcon, this, CommonApp.getCurrentActivity().getClass());
            } else {
                Utils.showNotification(title,
                        getString(R.string.notification_data), smallIcon, largeIcon, this, CommonApp.getMainActivityReference());
            }

        } else {
            // In the foreground, a set ALREADY_CALL suppresses this one notification and clears
            // itself.
            if (ALREADY_CALL) {
                ALREADY_CALL = false;
                return;
            }

            // for this brand the notification goes back to the waiting room when it is current or has focus
            if (CommonApp.BRAND == 2) {
                // Brand 2 targets this class when it is current or has window focus, otherwise the
                // main activity; other brands target whatever activity is current.
                if ((CommonApp.getCurrentActivity() != null && CommonApp.getCurrentActivity() instanceof WaitingRoomActivity) || hasWindowFocus()) {
                    Utils.showNotification(title,
                            getString(R.string.notification_data), smallIcon, largeIcon, this, WaitingRoomActivity.class);
                } else {
                    Utils.showNotification(title,
                            getString(R.string.notification_data), smallIcon, largeIcon, this, CommonApp.getMainActivityReference());
                }
            } else {
                Utils.showNotification(title,
                        getString(R.string.notification_data), smallIcon, largeIcon, this, CommonApp.getCurrentActivity().getClass());
            }

        }
    }

    /**
     * Method to set the UX when a consultation is auto canceled
     */
    private void setRoomAutoCanceledState() {
        // All timers stop and the re-enter button appears; brand 2 also swaps the waiting text.
        if (isFinishing())
            return;

        if (preloader != null && preloader.isShowing())
            preloader.dismiss();

        if (timer != null)
            timer.cancel();

        if (enterCountdown != null)
            enterCountdown.cancel();

        testBtt.setVisibility(View.GONE);
        reenterBtt.setVisibility(View.VISIBLE);
        if (CommonApp.BRAND == 2)
            waitingTextView.setText(R.string.waiting_time_access_finished);
        roomInfo.setVisibility(View.GONE);
    }

    /**
     * Callback for the expire request, sets the auto canceled state on any result
     */
    private class OnExpireCallback implements Callback {
        @Override
        public void done(Exception tex) {
            setRoomAutoCanceledState();
        }
    }

    /**
     * Method to cancel a consultation with a Callback to show the corresponding information or operation
     */
    public void cancelConsultation() {
        // Runs from the confirm dialog and from the no-connection retry; the waitingTime sent is
        // the seconds waited since the last startTimer.
        if (preloader != null)
            preloader.dismiss();

        // Without a consultation there is nothing to cancel, so the activity just finishes.
        if (CONSULTATION != null) {
            preloader = Utils.Preloader(WaitingRoomActivity.this, R.string.cancel_consultation);
            CONSULTATION.waitingTime = millis;
            CommonApp.controller().cancelConsultation(user, CONSULTATION, consultationCanceled);
        } else
            finish();
    }

    /**
     * Callback for the cancel request, dispatches to {@link #cancelError} or {@link #cancelSuccess}
     */
    private class OnConsultationCanceled implements Callback {
        @Override
        public void done(Exception tex) {
            if (tex != null) {
                cancelError(tex);
            } else {
                cancelSuccess();
            }
        }
    }

    /**
     * Method to cancel a consultation with a Callback to show the corresponding information or operation
     * setting the canceledCauseId, canceledCause and consultationRate
     * @param canceledCauseId, id of the cause of cancellation
     * @param canceledCause, cause of cancellation
     * @param consultationRate, rate of consultation
     */
    public void cancelConsultation(int canceledCauseId, String canceledCause, double consultationRate) {
        // Same flow as cancelConsultation() but also sends the chosen cause id, cause text and
        // rating; with no consultation it shows an error toast before finishing.
        if (preloader != null)
            preloader.dismiss();

        if (CONSULTATION != null) {
            preloader = Utils.Preloader(WaitingRoomActivity.this, R.string.cancel_consultation);
            CONSULTATION.waitingTime = millis;
            CommonApp.controller().cancelConsultation(user, CONSULTATION, canceledCauseId, canceledCause, consultationRate, consultationCanceled);
        } else {
            Utils.Toast(this, R.string.error_getting_consultation_virtual_id);
            finish();
        }
    }

    /**
     * Method called only on error at {@link OnConsultationCanceled}
     * @param tex, exception
     */
    private void cancelError(Exception tex) {
        // if the activity is still active we inform the user that something wen't wrong
        if (isFinishing())
            return;

        if (preloader != null && preloader.isShowing())
            preloader.dismiss();

        // Connectivity errors show a no-connection dialog once, whose retry calls
        // cancelConsultation() without the cause details. Auth failures log out, and any other
        // error is logged, toasted and finishes the activity.
        if (tex instanceof NoConnectivityException || !Utils.isOnline()) {
            if (!dialogShown) {
                dialogShown = true;
                showNoConnectionDialog(true);
            }
        } else if (tex instanceof MethodAuthException) {
            Utils.Toast(this, R.string.loggedout);
            kickout();
            finish();
        } else {

            if (null != tex.getMessage())
                Log.e("WaitingRoomActivity ", tex.getMessage());
            else
                Log.e("WaitingRoomActivity ", String.valueOf(R.string.error_generic));

            Utils.Toast(this, R.string.error_generic);
            finish();
        }
    }

    /**
     * Method called when result success obtained at {@link OnConsultationCanceled}
     */
    private void cancelSuccess() {
        if (isFinishing())
            return;

        // Polling stops and the cancel preloader closes before the branch.
        if (timer != null) timer.cancel();
        if (preloader != null && preloader.isShowing()) {
            preloader.dismiss();
        }
        if (showAppointment) {
            preloader = Utils.Preloader(WaitingRoomActivity.this, R.string.loading);
            // The patient is fetched by id, and on success the appointment screen opens with the
            // specialty id and name before this activity finishes. Brand 1 uses
            // AddAppointmentActivity2 without extras for user and insurance; others pass the user
            // and whether paymentType is "F". Any failure toasts and finishes.
            CommonApp.controller().getPersonById(user, CONSULTATION.pacientId, (e, obj) -> {
                if (preloader != null && preloader.isShowing())
                    preloader.dismiss();

                if (e == null && obj != null){
                    Intent appointmentView;
                    if (CommonApp.BRAND == 1) {
                        appointmentView = new Intent(WaitingRoomActivity.this, AddAppointmentActivity2.class);
                    } else {
                        appointmentView = new Intent(WaitingRoomActivity.this, AddAppointmentActivity.class);
                        appointmentView.putExtra("isInsurance", CONSULTATION.paymentType.equalsIgnoreCase("F"));
                        appointmentView.putExtra("user", (User) obj);
                    }
                    appointmentView.putExtra("from_add_consultation", true);
                    appointmentView.putExtra("id_specialty", CONSULTATION.specialtyId);
                    appointmentView.putExtra("specialty_name", CONSULTATION.specialtyName);
                    startActivity(appointmentView);
                    finish();
                } else {
                    Utils.Toast(WaitingRoomActivity.this, R.string.error_generic);
                    finish();
                }
            });
        } else {
            if (ATENTION != null && ATENTION.canceled) {
                // The attention was canceled: stay on this screen
            } else {
                // Invitation consultations open EndConsultationActivity before this activity
                // finishes.
                if (CONSULTATION != null && CONSULTATION.isFromInvitation == 1) {
                    Intent intent = new Intent(this, EndConsultationActivity.class);
                    startActivity(intent);
                }

                finish();
            }
        }
    }

    /**
     * Countdown for entering the consultation, expires the attention when it finishes
     */
    private class EnterCountDown extends CountDownTimer {
        public EnterCountDown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(final long millisUntilFinished)
        {
            // accessMillis counts ticks, so with a one-second interval it adds seconds to the
            // recorded waiting time.
            accessMillis++;

            runOnUiThread(() -> {
                // The brand 2 clock counts down the whole seconds left; for example, 65000 ms left
                // shows "01:05".
                if (2 == CommonApp.BRAND)
                    updateTimer((int)(millisUntilFinished / 1000));
            });
        }

        @Override
        public void onFinish() {
            // Expiry runs on the UI thread because it shows a preloader.
            runOnUiThread(WaitingRoomActivity.this::expireAtention);
        }

    }

    /**
     * Method to make a call to expire consultation
     */
    private void expireAtention() {
        // The result goes to OnExpireCallback, which sets the auto-canceled state whether or not
        // the request failed; that state closes the preloader opened here.
        if (preloader != null)
            preloader.dismiss();

        preloader = Utils.Preloader(this, R.string.waiting_room_time_expired);
        CommonApp.controller().expireConsultation(user, CONSULTATION, onExpireCallback);
    }

    /**
     * Callback for entering a consultation, dispatches to {@link #enterError} or {@link #enterSuccess}
     */
    private class OnEnterCallback implements ObjectCallback {
        @Override
        public void done(Exception tex, Object object) {
            if (tex != null) {
                enterError(tex);
            } else {
                enterSuccess((State) object);
            }
        }
    }

    /**
     * Method called only on error at {@link OnEnterCallback}
     * @param tex, exception
     */
    private void enterError(Exception tex) {
        // if the activity is still active we inform the user that something wen't wrong
        if (isFinishing())
            return;

        if (preloader != null && preloader.isShowing()) {
            preloader.dismiss();
        }

        // A connectivity error here shows the dialog without the dialogShown guard, and its retry
        // runs checkConsultationAccess; other errors toast but keep the activity open.
        if (tex instanceof NoConnectivityException || !Utils.isOnline()) {
            showNoConnectionDialog(false);
        } else if (tex instanceof MethodAuthException) {
            Utils.Toast(this, R.string.loggedout);
            kickout();
            finish();
        } else {

            if (null != tex.getMessage())
                Log.e("WaitingRoomActivity ", tex.getMessage());
            Utils.Toast(this, R.string.error_on_waitingroom);
        }
    }

    /**
     * Method to get response and run methods according to the result of {@link OnEnterCallback}
     * @param state, state to run some method according to the {@link State} of the consultation
     */
    private void enterSuccess(State state) {
        if (isFinishing())
            return;

        if (preloader != null && preloader.isShowing()) {
            preloader.dismiss();
        }

        // On the dialog's only button the patient is requeued: the attention is cleared,
        // FIRST_CALL turns off so banner page 0 shows banner 7, and the waiting layout and polling
        // restart.
        if (state.state == 0) { //Consult is canceled
            DialogInterface.OnClickListener dialogClickListener = (dialog, which) -> {
                dialog.dismiss();

                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        CONSULTATION.atentionId = 0;
                        FIRST_CALL = false;
                        setRoomWaitingState();
                        startTimer();
                        break;

                    default:
                        break;
                }
            };

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setCancelable(false);
            builder.setMessage(R.string.this_consult_has_expired)
                    .setPositiveButton(R.string.accept, dialogClickListener);
            builder.create().show();

        } else { //Consult is alive
            // Any other state hands the consultation and attention to CallTestActivity through its
            // statics before this activity finishes.
            Intent callTest = new Intent(this, CallTestActivity.class);
            CallTestActivity.CONSULTATION = CONSULTATION;
            CallTestActivity.ATENTION = ATENTION;
            startActivity(callTest);
            finish();
        }
    }

    /**
     * Shows the entering preloader, then after 3 seconds asks the controller for the consultation
     * state, only if CONSULTATION is still set then. It runs after permissions are confirmed in
     * openTest or onRequestPermissionsResult.
     */
    private void checkConsultationState() {
        if(preloader != null) preloader.dismiss();
        preloader = Utils.Preloader(WaitingRoomActivity.this, R.string.entering_consultation);
        // Delay to check the state of the consultation that the user try to enter in the waiting room
        Handler handlerEnterConsultation = new Handler();
        handlerEnterConsultation.postDelayed(() -> {
            if (CONSULTATION != null) {
                CommonApp.controller().getConsultationState(user, CONSULTATION.id, new OnConsultationStateCallback());
            }
        }, 3000); //DELAY 3 Seconds
    }

    /**
     * Closes the entering preloader before dispatching to consultationStateError or
     * consultationStateOk.
     */
    private class OnConsultationStateCallback implements ObjectCallback {
        @Override
        public void done(Exception tex, Object object) {
            if (preloader != null && preloader.isShowing()) {
                preloader.dismiss();
            }

            if (tex != null) {
                consultationStateError(tex);
            } else {
                consultationStateOk((ConsultationState) object);
            }
        }
    }

    /**
     * A state of 1 lets atentionState choose the path; any other state shows an error dialog whose
     * OK finishes the activity.
     */
    private void consultationStateOk(ConsultationState consultationState) {
        if (consultationState.state == 1) { // Consultation is alive
            switch (consultationState.atentionState) {
                // Attention state "A" goes to CallTestActivity, handing over the consultation and
                // attention through its statics.
                case "A":
                    Intent callTest = new Intent(this, CallTestActivity.class);
                    CallTestActivity.CONSULTATION = CONSULTATION;
                    CallTestActivity.ATENTION = ATENTION;
                    startActivity(callTest);
                    finish();
                    break;
                case "C":
                    // With attention state "C", consultation state "C" leaves the room and "A"
                    // requeues the patient; other values do nothing.
                    switch (consultationState.consultationState) {
                        case "C":
                            // Brand 20 only shows a long toast and finishes; invitation
                            // consultations open VcCanceledForRetriesActivity with
                            // FROM_INVITATION.
                            if (CommonApp.BRAND == 20) {
                                Utils.Toast(this, getString(R.string.your_consultation_canceled) + System.lineSeparator() + getString(R.string.operator_will_communicate_steps), Toast.LENGTH_LONG);
                                finish();
                                break;
                            }

                            if (CONSULTATION != null && CONSULTATION.isFromInvitation == 1) {
                                Intent intentFromInvitation = new Intent(this, VcCanceledForRetriesActivity.class);
                                intentFromInvitation.putExtra("FROM_INVITATION", true);
                                startActivity(intentFromInvitation);
                                finish();
                                break;
                            }

                            // Other brands start the main activity and
                            // VcCanceledForRetriesActivity together, so back from the latter lands
                            // on the main activity.
                            startActivities(new Intent[] {
                                    new Intent(this, CommonApp.getMainActivityReference()),
                                    new Intent(this, VcCanceledForRetriesActivity.class)
                            });
                            finish();
                            break;
                        case "A":
                            // Shows a toast, clears the attention and restarts polling and the
                            // waiting layout.
                            Utils.Toast(this, R.string.go_to_waiting_room);
                            CONSULTATION.atentionId = 0;
                            startTimer();
                            setRoomWaitingState();
                            break;
                    }
                    break;
                // Attention state "F" only finishes the activity.
                case "F":
                    finish();
                    break;
            }
        } else {
            // The dialog has only a positive button, which finishes the activity.
            DialogInterface.OnClickListener dialogClickListener = (dialog, which) -> {
                dialog.dismiss();

                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        finish();
                        break;
                    case DialogInterface.BUTTON_NEGATIVE:
                        break;
                    default:
                        break;
                }
            };

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setCancelable(false);
            builder.setMessage(R.string.error_on_waitingroom)
                    .setPositiveButton(R.string.ok, dialogClickListener);
            builder.create().show();
        }
    }

    /**
     * Handled like cancelError, except that the no-connection retry checks access again and other
     * errors keep the activity open.
     */
    private void consultationStateError(Exception tex) {
        // if the activity is still active we inform the user that something wen't wrong
        if (isFinishing())
            return;

        if (preloader != null && preloader.isShowing())
            preloader.dismiss();

        if (tex instanceof NoConnectivityException || !Utils.isOnline()) {
            if (!dialogShown) {
                dialogShown = true;
                showNoConnectionDialog(false);
            }
        } else if (tex instanceof MethodAuthException) {
            Utils.Toast(this, R.string.loggedout);
            kickout();
            finish();
        } else {

            if (null != tex.getMessage()) {
                Log.e("WaitingRoomActivity ", tex.getMessage());
            } else {
                Log.e("WaitingRoomActivity ", String.valueOf(R.string.error_generic));
            }
            Utils.Toast(this, R.string.error_generic);
        }
    }

    /**
     * Replaces any tracked dialog. It is not cancelable and has a single button, so dialogShown
     * stays true until the user goes to the app's settings page.
     */
    private void showSettingsPermissionsModal() {
        dialogShown = true;
        builder = new AlertDialog.Builder(this);

        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        builder.setTitle(R.string.change_permissions_in_settings);
        builder.setMessage(R.string.allow_camera_and_mic_access)
                .setCancelable(false)
                .setPositiveButton(R.string.settings, (dialog, id) -> {
                    // The app's details page in system settings is addressed by this package's
                    // name.
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                    intent.setData(uri);
                    startActivityForResult(intent, 1000);
                    dialog.dismiss();
                    dialogShown = false;
                    builder = null;
                    this.dialog = null;
                });
        dialog = builder.show();
    }



    /**
     * Feeds the carousel; a FragmentStatePagerAdapter keeps only nearby pages and recreates the
     * others through getItem.
     */
    private class BannerAdapter extends FragmentStatePagerAdapter {

        BannerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return NUM_ITEMS;
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 shows banner 1 on a first call and banner 7 on a repeat; positions 1 to 5
            // map to banners 2 to 6.
            switch (position){
                case 0:
                    if(FIRST_CALL)
                        return WaitingRoomInfoBannerFragment.newInstance(1);
                    else
                        return WaitingRoomInfoBannerFragment.newInstance(7);
                case 1:
                    return WaitingRoomInfoBannerFragment.newInstance(2);
                case 2:
                    return WaitingRoomInfoBannerFragment.newInstance(3);
                case 3:
                    return WaitingRoomInfoBannerFragment.newInstance(4);
                case 4:
                    return WaitingRoomInfoBannerFragment.newInstance(5);
                case 5:
                    return WaitingRoomInfoBannerFragment.newInstance(6);
                default:
                    return null;
            }
        }
    }

    /**
     * Shown only while the app's notifications are disabled, since the ready call is announced by
     * a notification. It is not tracked by dialogShown or the dialog field, so it can appear over
     * other dialogs.
     */
    private void showDialogNotifications() {
        boolean notificationsEnabled = NotificationManagerCompat.from(this).areNotificationsEnabled();
        if (!notificationsEnabled) {
            System.out.println("SHOW DIALOG NOTIFICATIONS");
            DialogInterface.OnClickListener dialogClickListener = (dialog, which) -> {
                dialog.dismiss();
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        // openNotificationSettingsForApp comes from the base activity.
                        openNotificationSettingsForApp();
                        break;

                    default:
                        break;
                }
            };

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setCancelable(false);
            builder.setMessage(R.string.no_notification_permmission)
                    .setPositiveButton(R.string.enable, dialogClickListener)
                    .setNegativeButton(R.string.discard, dialogClickListener);
            builder.create().show();
        }
    }

    /**
     * Skipped entirely while another tracked dialog is flagged. With the ringer silent or on
     * vibrate, the warning opens unless one already exists or the sound settings are open; with
     * sound on, a tracked dialog still showing is closed.
     */
    private void showDialogSound() {
        if (!dialogShown) {
            AudioManager audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            if (audio != null && (audio.getRingerMode() == AudioManager.RINGER_MODE_SILENT || audio.getRingerMode() == AudioManager.RINGER_MODE_VIBRATE)) {
                DialogInterface.OnClickListener dialogClickListener = (dialog, which) -> {
                    dialog.dismiss();
                    // Any button clears the slot and the flag; the positive one marks sound as
                    // being configured and opens sound settings through the launcher, whose result
                    // runs this check again.
                    builder = null;
                    this.dialog = null;
                    dialogShown = false;

                    switch (which) {
                        case DialogInterface.BUTTON_POSITIVE:
                            soundIsBeingConfigured = true;
                            Intent intent = new Intent(Settings.ACTION_SOUND_SETTINGS);
                            soundSettingResultLauncher.launch(intent);
                            break;
                        case DialogInterface.BUTTON_NEGATIVE:
                            break;
                        default:
                            break;
                    }
                };

                if (builder == null && dialog == null && !soundIsBeingConfigured) {
                    builder = new AlertDialog.Builder(this);
                    builder.setCancelable(false);
                    builder.setMessage(R.string.sounds_notif_2)
                            .setPositiveButton(R.string.go_to_sound_configuration, dialogClickListener)
                            .setNegativeButton(R.string.close, dialogClickListener);
                    dialogShown = true;
                    dialog = builder.show();
                }
            } else {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                    dialog = null;
                    builder = null;
                    dialogShown = false;
                }
            }
        }
    }

    /**
     * The first callable clears the flag and retries either the cancellation or the access check,
     * depending on cancelConsultation; the second clears it, opens the main activity and finishes.
     */
    private void showNoConnectionDialog(final boolean cancelConsultation) {
        Utils.showNoConnectionDialog(this, new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                dialogShown = false;
                if (cancelConsultation) {
                    cancelConsultation();
                } else {
                    checkConsultationAccess();
                }
                return null;
            }
        }, () -> {
            dialogShown = false;
            startActivity(new Intent(this, CommonApp.getMainActivityReference()));
            finish();
            return null;
        });
    }

    @Override
    public void updateDialogShown(boolean dialogShown) {
        // Lets the contact confirm fragment set or clear the shared dialog guard.
        this.dialogShown = dialogShown;
    }

    /**
     * This will be executed after the user clicks on the "Next" option in of the view of the contact confirmation dialog
     * @param userToUpdate user whose contact info is updated
     * @param countryCode selected dialing code of the country
     * @param phoneNumber phone number entered by the user
     */
    @Override
    public void executeNextAction(User userToUpdate, int countryCode, String phoneNumber) {
        // The argument order differs: updateContactInfo takes the phone before the country code.
        updateContactInfo(userToUpdate, phoneNumber, countryCode);
    }

    private void setUpSoundSettingResultHandler() {
        // The result code is ignored; returning from sound settings in any way clears
        // soundIsBeingConfigured and runs showDialogSound again.
        soundSettingResultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    soundIsBeingConfigured = false;
                    showDialogSound();
                });
    }
}
