/*
 * Drives the sign-in screen. It validates the email and password, gathers push identifiers from
 * Firebase and OneSignal into a shared PushUser, and sends the credentials plus device details to
 * the shared controller from a background thread. The controller answers through OnUserCallback,
 * which either starts a session and closes the screen or sends an unactivated account into the
 * verification-code flow. That flow chains sendConfirmationCode, a non-cancelable code dialog with
 * a two-minute countdown, and confirmSmsActivationCode, whose success calls login again. Every
 * step shares one preloader field and one timer field, so each step dismisses the previous
 * preloader before showing its own.
 */
package ar.com.dorravan.ospat.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import ar.com.dorravan.doc24commons.CommonApp;
import ar.com.dorravan.doc24commons.activities.BaseActivity;
import ar.com.dorravan.doc24commons.activities.RecoverActivity;
import ar.com.dorravan.doc24commons.elements.PSButton;
import ar.com.dorravan.doc24commons.elements.PSEditText;
import ar.com.dorravan.doc24commons.elements.PSTextView;
import ar.com.dorravan.doc24commons.exceptions.LoginException;
import ar.com.dorravan.doc24commons.exceptions.NoConnectivityException;
import ar.com.dorravan.doc24commons.interfaces.Callback;
import ar.com.dorravan.doc24commons.interfaces.ObjectCallback;
import ar.com.dorravan.doc24commons.model.PushUser;
import ar.com.dorravan.doc24commons.model.User;
import ar.com.dorravan.doc24commons.model.UserModules;
import ar.com.dorravan.doc24commons.utils.Utils;
import ar.com.dorravan.ospat.R;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.firebase.messaging.FirebaseMessaging;
import com.onesignal.OneSignal;

import java.util.concurrent.TimeUnit;

public class LoginActivity extends BaseActivity {

    /**
     * Account passed in the "user" extra. Its name and email feed the greeting, its email feeds
     * both code requests, and loginSuccess copies its phone number.
     */
    private User userLogin;
    private OnUserCallback onUserCallback;
    private Dialog preloader;
    private Dialog verificationDialog;

    @BindView(R.id.userEditText) PSEditText userEditText;
    @BindView(R.id.user_name) PSTextView userName;
    @BindView(R.id.passEditText) PSEditText passEditText;
    @BindView(R.id.enterBtt) PSButton enterBtt;
    @BindView(R.id.recoverBtt) PSButton recoverBtt;
    @BindView(R.id.content_recover_pass) LinearLayout contentRecoverPass;

    /**
     * Filled at different times: the OneSignal ids right away in onCreate, the Firebase token
     * whenever its task completes.
     */
    private PushUser pushUser;
    /**
     * Counts the one-second waits in the login thread. It is reset to zero after each wait loop,
     * so the next login attempt gets a full three seconds again.
     */
    private int retriesPushUser;
    /**
     * At most one countdown runs at a time. startTimer returns early while this is non-null, and
     * the paths that end a countdown set it back to null.
     */
    private CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        onUserCallback = new OnUserCallback();

        pushUser = new PushUser();

        // The token arrives later on its own listener. On failure firebaseToken is left unset and
        // login goes ahead without it.
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(task -> {
                    if (!task.isSuccessful()){
                        Log.w("FIREBASE", "getInstanceId failed", task.getException());
                        return;
                    }

                    pushUser.firebaseToken = task.getResult();
                });

        // When OneSignal has no device state, both ids become empty strings rather than null,
        // which already satisfies the non-null check in the login thread's wait loop.
        pushUser.userId = OneSignal.getDeviceState() != null ? OneSignal.getDeviceState().getUserId() : "";
        pushUser.registrationId = OneSignal.getDeviceState() != null ? OneSignal.getDeviceState().getPushToken() : "";

        if(getIntent().hasExtra("user"))
            userLogin=getIntent().getParcelableExtra("user");

        // Arriving from sign-up skips the password step and asks the server for an activation code
        // at once.
        if(getIntent().hasExtra("from_signup") && getIntent().getBooleanExtra("from_signup",false))
            sendConfirmationCode();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        setBarTitle(R.string.login);

        // The greeting and the prefilled email are shown only when both name and email are known;
        // otherwise the fields keep their layout defaults.
        if (userLogin != null && userLogin.nombre != null && userLogin.email != null) {
            userName.setText(String.format(getString(R.string.hello_my_name_is), userLogin.nombre));
            userEditText.setText(userLogin.email);
        }

        contentRecoverPass.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        CommonApp.sendScreenToAnalytics(getApplication(), "Login");
    }


    /**
     * Checks run in order (empty user, malformed email, empty password) and stop at the first
     * failure, focusing that field and showing an inline error.
     */
    @OnClick(R.id.enterBtt) public void login(){

        final String user = userEditText.getText().toString();
        if(user.trim().equals("")){
            userEditText.requestFocus();
            userEditText.setError(getString(R.string.please_fill_generic));
            return;
        }

        if(!Utils.IsValidEmail(user)){
            userEditText.requestFocus();
            userEditText.setError(getString(R.string.wrong_email_value));
            return;
        }

        final String pass = passEditText.getText().toString();
        if(pass.trim().equals("")){
            passEditText.requestFocus();
            passEditText.setError(getString( R.string.please_fill_generic));
            return;
        }

        // Dismissing any earlier preloader first keeps a single one on screen if the button is
        // pressed again.
        if(preloader!=null)
            preloader.dismiss();
        preloader = Utils.Preloader(this, R.string.trying_2_login);
        new Thread(new Runnable() {
            @Override
            public void run() {

                // Wait up to three seconds for the push identifiers to become available
                while (retriesPushUser < 3) {
                    try {
                        // Waiting on the Runnable itself, which nothing notifies, just pauses one
                        // second per pass. The loop leaves early once both OneSignal ids are
                        // non-null, so the wait is at most about three seconds.
                        synchronized (this) {
                            this.wait(1000);
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    // Example: if the ids are still null after the first and second waits but set
                    // before the third check, the loop breaks with retriesPushUser at 2, about
                    // three seconds after the tap.
                    if (pushUser != null && pushUser.userId != null && pushUser.registrationId != null)
                        break;

                    retriesPushUser++;
                }

                retriesPushUser = 0;

                // Fixed app version values and the device's OS release, maker, model and network
                // operator name are sent along with the credentials.
                final String appVersion = "1.1.1";
                final String appNumericVersion = String.valueOf(17);
                final String appType = "android";
                final String osVersion = Build.VERSION.RELEASE;
                final String deviceManufacturer = Build.MANUFACTURER;
                final String deviceModel = Build.MODEL;
                final String carrier = ((TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE)).getNetworkOperatorName();

                // The outcome, success or error, is reported only through onUserCallback.
                CommonApp.controller().login(user, pass, appVersion, appNumericVersion, appType, osVersion, deviceManufacturer, deviceModel, carrier, pushUser, 19, onUserCallback);
            }
        }).start();
    }


    @OnClick(R.id.recoverBtt) public void openRecover(View _view) {

        startActivity(new Intent(this, RecoverActivity.class));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(preloader!=null && preloader.isShowing())
            preloader.dismiss();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (verificationDialog != null && verificationDialog.isShowing())
            verificationDialog.dismiss();
    }

    private void loginError(Exception exception){
        if(isFinishing())
            return;
        if(preloader!=null && preloader.isShowing())
            preloader.dismiss();
        if (exception instanceof LoginException){
            if (exception.getMessage().equalsIgnoreCase("NOTACTIVE"))
                showVerificationCodeDialog(false);
            else{
                Log.e("LoginActivity ", exception.getMessage());
                Utils.Toast(this, exception.getMessage());
            }
        }
        else if(exception instanceof NoConnectivityException){
            Log.e("LoginActivity ", exception.getMessage());
            Utils.Toast(this, R.string.no_connection);
        }
        else{
            Log.e("LoginActivity ", String.valueOf(exception.getMessage()));
            Utils.Toast(this, exception.getMessage());
        }
    }

    /**
     * Copies the push ids onto the returned User, maps each server module flag to its setter, and
     * keeps the phone number from the passed-in account. The screen closes only if startSession
     * accepts the user; otherwise a failure toast is shown and the user stays here.
     */
    private void loginSuccess(Object _user){

        if(isFinishing())
            return;
        if(preloader!=null && preloader.isShowing())
            preloader.dismiss();

        // Without push data the attempt is abandoned and the screen closes.
        if(pushUser == null){
            Utils.Toast(this, R.string.failed_2_login);
            finish();
            return;
        }

        User modules = (User)_user;
        modules.pushUserId = pushUser.userId;
        modules.pushRegistrationId = pushUser.registrationId;

        // If the parameters block or its modules are missing, the User's module setters are not
        // called.
        final UserModules.Modules userModules = modules.parameters != null ? modules.parameters.modules : null;

        if (userModules != null) {
            modules.setGuardia(userModules.guard);
            modules.setHistorial(userModules.previousConsultations);
            modules.setMicrositio(userModules.phr);
            modules.setProgramada(userModules.scheduled);
            modules.setTexto(userModules.chatConsultation);
            modules.setHealthcheck(userModules.healthcheck);
        }

        // A phone number from the incoming account overrides the server's value only when it is
        // present.
        if (userLogin.numero_telefono != null)
            modules.numero_telefono = userLogin.numero_telefono;

        if(CommonApp.controller().startSession(modules))
            finish();
        else
            Utils.Toast(this, R.string.failed_2_login);
    }

    /**
     * Each answer first checks isFinishing so nothing touches the views of a closing screen, then
     * dismisses the login preloader.
     */
    private class OnUserCallback implements ObjectCallback{
        @Override
        public void done(Exception e, Object _user) {

            if(isFinishing())
                return;
            if(preloader!=null && preloader.isShowing())
                preloader.dismiss();

            if(e != null){
                if (e instanceof LoginException){
                    // Only a LoginException whose message equals "Cuenta no activada", ignoring
                    // case, starts the activation flow. Any other LoginException clears the
                    // password and shows its own message.
                    if (e.getMessage().equalsIgnoreCase("Cuenta no activada"))
                        sendConfirmationCode();
                    else {
                        passEditText.setText("");
                        Log.e("LoginActivity ", e.getMessage());
                        Utils.Toast(LoginActivity.this, e.getMessage());
                    }
                }
                else {
                    // Every error that is not a LoginException is reported to the user as no
                    // connection.
                    passEditText.setText("");
                    Log.e("LoginActivity ", String.valueOf(e.getMessage()));
                    Utils.Toast(LoginActivity.this, R.string.no_connection);
                }
            }
            else
                loginSuccess(_user);
        }
    }

    /**
     * Requests a new activation code for the stored email. On success OnSendActivationCodeCallback
     * opens the code dialog in normal mode; on failure it shows a generic error.
     */
    private void sendConfirmationCode(){
        if(preloader!=null && preloader.isShowing())
            preloader.dismiss();
        preloader = Utils.Preloader(this, R.string.sending_code);
        CommonApp.controller().sendConfirmationCode("P", userLogin.email, 19, new OnSendActivationCodeCallback());
    }

    private class OnSendActivationCodeCallback implements Callback {

        @Override
        public void done(Exception e) {

            if(isFinishing())
                return;
            if(preloader!=null && preloader.isShowing())
                preloader.dismiss();

            if(e != null)
                Utils.Toast(LoginActivity.this, R.string.error_generic);
            else
                showVerificationCodeDialog(false);
        }
    }

    private void confirmSmsActivationCode(String code) {
        if (preloader != null && preloader.isShowing())
            preloader.dismiss();
        preloader = Utils.Preloader(this, R.string.sending_code);
        CommonApp
                .controller()
                .confirmSmsActivationCode("P", userLogin.email, 19, code, new OnConfirmActivationCodeCallback());
    }

    /**
     * A rejected code reopens the dialog in resend mode. An accepted one reruns login, which reads
     * and validates the fields again before signing in.
     */
    private class OnConfirmActivationCodeCallback implements Callback {
        @Override
        public void done(Exception e) {
            if(isFinishing())
                return;
            if(preloader!=null && preloader.isShowing())
                preloader.dismiss();
            if(e != null)
                showVerificationCodeDialog(true);
            else
                login();
        }
    }

    /**
     * With resend true the dialog shows the invalid-or-expired text, a "--:--" timer, a resend
     * button and a disabled input, and no countdown starts. With resend false the countdown
     * starts.
     */
    private void showVerificationCodeDialog(boolean resend){

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_sms_verification);
        dialog.setCancelable(false);

        TextView tvSendSms = (TextView) dialog.findViewById(R.id.tvSendSms);
        tvSendSms.setText(getString(R.string.whatsapp_sent_code));
        final EditText verificationCode = (EditText) dialog.findViewById(R.id.etVerificationCode);
        verificationCode.setEnabled(true);
        TextView tvTimer = (TextView) dialog.findViewById(R.id.tvTimer);
        final Button btnVerify = (Button) dialog.findViewById(R.id.btnVerify);
        TextView tvEnterCode = (TextView) dialog.findViewById(R.id.tvEnterCodeMinutes);

        if(resend) {
            tvSendSms.setText(R.string.invalid_or_expired_code);
            tvEnterCode.setVisibility(View.GONE);
            tvTimer.setText("--:--");
            btnVerify.setText(getString(R.string.resend_code));
            verificationCode.setEnabled(false);
        }

        btnVerify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button's role is decided by its current label: when it reads the resend
                // text, a click requests a new code instead of verifying one. The label switches
                // either here in resend mode or in the timer's onFinish.
                if(btnVerify.getText().toString().equals(getString(R.string.resend_code))) {
                    sendConfirmationCode();
                    dialog.dismiss();
                } else {
                    final String code = verificationCode.getText().toString().trim();
                    if (code.isEmpty()) {
                        verificationCode.setError("Debes ingresar el código de verificación");
                    } else {
                        // Cancelling and clearing the timer before dismissing keeps the old
                        // countdown from updating a closed dialog and lets the next dialog start a
                        // fresh one.
                        timer.cancel();
                        timer = null;
                        dialog.dismiss();
                        confirmSmsActivationCode(code);
                    }
                }
            }
        });

        // Cancel leaves the account unverified; it only stops any countdown and closes the dialog.
        dialog.findViewById(R.id.btnCancelVerification).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
                dialog.dismiss();
            }
        });

        if(!resend)
            startTimer(tvTimer, btnVerify, verificationCode);

        dialog.show();
        verificationDialog = dialog;
    }

    private void startTimer(final TextView tvTimer, final Button btnVerify, final EditText verificationCode) {
        if (timer != null)
            return;
        // Counts down 120000 ms in 1000 ms ticks, two minutes in all. Example tick: 95000 ms left
        // gives 1 minute and 95 − 60 = 35 seconds, shown as "01:35".
        timer = new CountDownTimer(120000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvTimer.setText("" + String.format("%02d:%02d",
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)))
                );
            }
            @Override
            public void onFinish() {
                // On expiry the dialog switches to the same resend state that
                // showVerificationCodeDialog(true) builds, and the timer field is cleared so a
                // later dialog can start again.
                tvTimer.setText("--:--");
                btnVerify.setText(getString(R.string.resend_code));
                verificationCode.setEnabled(false);
                timer.cancel();
                timer = null;
            }
        }.start();
    }
}
