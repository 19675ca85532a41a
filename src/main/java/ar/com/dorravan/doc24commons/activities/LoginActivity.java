/*
 * Handles sign-in: it checks the typed email and password, then on a background thread waits
 * briefly for push identifiers. It then sends either a plain login or a social-network account
 * association through the controller. onCreate gathers push identifiers into a PushUser (the
 * Firebase token arrives later, from an async task) and reads social-network extras from the
 * launching intent, and those extras decide which request login sends. Both requests report to one
 * OnUserCallback, which dismisses the preloader and shows any error. On success it copies push
 * identifiers and module flags onto the User, starts the session and closes the activity.
 */
package ar.com.dorravan.doc24commons.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import ar.com.dorravan.doc24commons.CommonApp;
import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.R2;
import ar.com.dorravan.doc24commons.elements.PSButton;
import ar.com.dorravan.doc24commons.exceptions.LoginException;
import ar.com.dorravan.doc24commons.interfaces.Callback;
import ar.com.dorravan.doc24commons.interfaces.ObjectCallback;
import ar.com.dorravan.doc24commons.model.PushUser;
import ar.com.dorravan.doc24commons.model.User;
import ar.com.dorravan.doc24commons.model.UserModules;
import ar.com.dorravan.doc24commons.utils.Utils;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.firebase.messaging.FirebaseMessaging;
import com.onesignal.OneSignal;

public class LoginActivity extends BaseActivity {
    @BindView(R2.id.userEditText)
    EditText userEditText;
    @BindView(R2.id.passEditText)
    EditText passEditText;
    @BindView(R2.id.enterBtt)
    PSButton enterBtt;
    @BindView(R2.id.recoverBtt)
    PSButton recoverBtt;
    @BindView(R2.id.signupBtt)
    PSButton signUpBtt;
    @BindView(R2.id.signupBttSN)
    LinearLayout signUpBttSN;

    /**
     * One callback instance is shared by the plain login and the social association, so both
     * outcomes are handled the same way.
     */
    private OnUserCallback onUserCallback;
    /**
     * Progress dialog shown while a request runs; it is dismissed before a new request, when the
     * callback fires and in onDestroy.
     */
    private Dialog preloader;
    /**
     * Written on the UI thread in onCreate and by the Firebase listener, and read by the
     * background request thread and the callback; firebaseToken can still be unset when a request
     * is sent.
     */
    private PushUser mPushUser;

    /**
     * Counts one-second waits in the request threads; it is reset to 0 after each loop so the next
     * tap on enter starts counting from zero again.
     */
    private int retriesPushUser;
    /**
     * Picks association instead of plain login; it stays false unless the intent carries the
     * extra.
     */
    private Boolean fromSocialNetwork = false;
    /**
     * These four values come from intent extras and go unchanged to associateSocialNetwork; each
     * is null when its extra is absent.
     */
    private String socialNetwork;
    private String socialNetworkToken;
    private String socialNetworkId;
    private String socialNetworkEmail;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        onUserCallback = new OnUserCallback();
        mPushUser = new PushUser();

        // The token request completes later; on failure it only logs a warning and firebaseToken
        // stays unset.
        FirebaseMessaging.getInstance().getToken()
            .addOnCompleteListener(task -> {
                if (!task.isSuccessful()) {
                    Log.w("FIREBASE", "getInstanceId failed", task.getException());
                    return;
                }
                mPushUser.firebaseToken = task.getResult();
        });

        // When OneSignal has no device state yet, both identifiers become empty strings rather
        // than null.
        mPushUser.userId = OneSignal.getDeviceState() != null ? OneSignal.getDeviceState().getUserId() : "";
        mPushUser.registrationId = OneSignal.getDeviceState() != null ? OneSignal.getDeviceState().getPushToken() : "";

        fromSocialNetwork = getIntent().getBooleanExtra("FROM_SOCIAL_NETWORK_EXTRA", false);
        socialNetwork = getIntent().getStringExtra("RED_SOCIAL_EXTRA");
        socialNetworkToken = getIntent().getStringExtra("TOKEN_RED_SOCIAL_EXTRA");
        socialNetworkId = getIntent().getStringExtra("ID_USUARIO_RED_SOCIAL_EXTRA");
        socialNetworkEmail = getIntent().getStringExtra("EMAIL_RED_SOCIAL_EXTRA");

    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        setBarTitle(R.string.login);

        // Only a BRAND of 4 hides the plain signup button and leaves the social one visible; any
        // other value shows the plain button and hides the social one.
        if (CommonApp.BRAND == 4) {
            signUpBtt.setVisibility(View.GONE);
        } else {
            signUpBtt.setVisibility(View.VISIBLE);
            signUpBttSN.setVisibility(View.GONE);
        }

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        CommonApp.sendScreenToAnalytics(getApplication(),"Login");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps a still-showing preloader from outliving the activity's window.
        if (preloader != null && preloader.isShowing()) {
            preloader.dismiss();
        }

    }

    /**
     * The checks run in this order: empty user, email format, empty password; the first failure
     * shows a toast and returns before any preloader or thread is created.
     */
    @OnClick(R2.id.enterBtt)
    public void login(View sender) {
        String user = userEditText.getText().toString();

        if (user.equalsIgnoreCase("")) {
            Utils.Toast(this, R.string.empty_user);
            return;
        }

        if (!Utils.IsValidEmail(user)) {
            Utils.Toast(this, R.string.wrong_email_value);
            return;
        }

        final String pass = passEditText.getText().toString();

        if (pass.equalsIgnoreCase("")) {
            Utils.Toast(this, R.string.empty_pass);
            return;
        }

        // The version code is read on the UI thread and captured as a final so the background
        // thread can send it.
        PackageInfo pInfo = null;
        try {
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        final int app_build = pInfo.versionCode;

        // A previous preloader is dismissed first so only one dialog is tracked in the field.
        if (this.preloader != null) {
            this.preloader.dismiss();
        }

        if (this.fromSocialNetwork) {
            this.preloader = Utils.Preloader(LoginActivity.this, R.string.associating_accounts);
            new Thread(new Runnable() {

                @Override
                public void run() {

                    // Polls once a second, up to three times, and stops early once userId and
                    // registrationId are both non-null. For example, if onCreate already filled
                    // them, the loop breaks after the first wait and the request goes out after
                    // about one second. The wait is on the Runnable's own monitor and only serves
                    // as a timed pause.
                    while (retriesPushUser < 3) {
                        try {
                            synchronized (this) {
                                wait(1000);
                            }
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                        if (mPushUser != null && mPushUser.userId != null && mPushUser.registrationId != null) {
                            break;
                        }
                        retriesPushUser = retriesPushUser + 1;
                    }
                    retriesPushUser = 0;
                    // The typed credentials and the social-network values go in one call, and the
                    // result arrives on onUserCallback.
                    CommonApp.controller().associateSocialNetwork(user, pass, socialNetwork, socialNetworkToken, socialNetworkId, socialNetworkEmail, onUserCallback);
                }
            }).start();
        } else {
            this.preloader = Utils.Preloader(LoginActivity.this, R.string.trying_2_login);
            new Thread(new Runnable() {
                @Override
                public void run() {

                    // Same bounded wait as in the association branch, at most about three seconds.
                    while (retriesPushUser < 3) {
                        try {
                            synchronized (this) {
                                wait(1000);
                            }
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                        if (mPushUser != null && mPushUser.userId != null && mPushUser.registrationId != null) {
                            break;
                        }
                        retriesPushUser = retriesPushUser + 1;

                    }
                    retriesPushUser = 0;

                    // Device, OS and carrier details are gathered on this thread and sent with the
                    // credentials, mPushUser and BRAND.
                    String device = Build.MANUFACTURER;
                    String model = Build.MODEL;
                    TelephonyManager manager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                    String carrierName = (manager.getNetworkOperatorName());
                    String opversion= Build.VERSION.RELEASE;
                    String appVersion = CommonApp.getAppVersionName();
                    CommonApp.controller().login(user, pass, appVersion, String.valueOf(app_build), "android", opversion, device, model, carrierName, mPushUser, CommonApp.BRAND, onUserCallback);
                }
            }).start();
        }
    }

    @OnClick(R2.id.recoverBtt)
    public void openRecover(View sender) {
        startActivity(new Intent(this, RecoverActivity.class));
    }

    @OnClick({R2.id.signupBttSN, R2.id.signupBtt})
    public void openSignup(View sender) {
        startActivity(new Intent(this, SignupActivity.class));
    }

    private class OnUserCallback implements ObjectCallback {
        @Override
        public void done(Exception e, Object object) {
            if (isFinishing()) {
                // Prevents crash if the activity isn't ready to display a dialog
                return;
            }

            if (preloader != null && preloader.isShowing()) {
                preloader.dismiss();
            }

            // The password field is cleared on every outcome, success or failure.
            passEditText.setText("");
            if (e != null) {
                // A LoginException with the message NOTACTIVE opens a resend dialog. Any other
                // LoginException shows its own message. Any other exception shows the
                // no-connection text.
                if (e instanceof LoginException) {
                    if (e.getMessage().equalsIgnoreCase("NOTACTIVE")) {
                        // Accepting resends the activation link to whatever email is in the user
                        // field at the moment of the click.
                        DialogInterface.OnClickListener o = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                CommonApp.controller().resendActivationLink(userEditText.getText().toString(), CommonApp.BRAND, new OnResendActivationLinkCallback());
                            }
                        };
                        AlertDialog.Builder builder = new AlertDialog.Builder(LoginActivity.this);
                        builder.setCancelable(false);
                        builder.setMessage(getString(R.string.msg_activate_account));
                        builder.setPositiveButton(R.string.accept, o);
                        builder.create().show();
                    } else {
                        Log.e("LoginActivity ", e.getMessage());
                        Utils.Toast(LoginActivity.this, e.getMessage());
                    }
                } else {
                    Log.e("LoginActivity ", String.valueOf(e.getMessage()), e);
                    Utils.Toast(LoginActivity.this, R.string.no_connection);
                }
            } else {
                // On success the result is cast to User and stamped with the push identifiers held
                // in mPushUser.
                User user = ((User) object);
                user.pushUserId = mPushUser.userId;
                user.pushRegistrationId = mPushUser.registrationId;
                user.pushFirebaseToken = mPushUser.firebaseToken;

                // Module flags are copied only when both parameters and modules are present;
                // otherwise the User keeps its own values.
                UserModules.Modules modulesObj = null;
                if (user.parameters != null)
                    modulesObj = user.parameters.modules;

                if (modulesObj != null) {
                    user.setGuardia(modulesObj.guard);
                    user.setHistorial(modulesObj.previousConsultations);
                    user.setMicrositio(modulesObj.phr);
                    user.setProgramada(modulesObj.scheduled);
                    user.setTexto(modulesObj.chatConsultation);
                    user.setHealthcheck(modulesObj.healthcheck);
                }
                // If startSession returns false the activity stays open with a failure toast; only
                // true closes it.
                if (!CommonApp.controller().startSession(user)) {
                    Utils.Toast(LoginActivity.this, R.string.failed_2_login);
                } else {
                    finish();
                }
            }
        }
    }

    /**
     * The resend result is ignored, so the user gets no feedback whether the link was sent.
     */
    private class OnResendActivationLinkCallback implements Callback {
        @Override
        public void done(Exception e) {

        }
    }
}
