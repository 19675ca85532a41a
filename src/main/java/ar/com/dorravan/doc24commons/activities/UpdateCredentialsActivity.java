/*
 * Lets a signed-in user change either their password or their email, chosen by the "extra_type"
 * extra and defaulting to password. onPostCreate adjusts the two input fields and the button for
 * email mode. change checks the fields, shows a preloader, and sends the request through
 * CommonApp.controller(); the result comes back through UpdatePassCallback or UpdateEmailCallback.
 * Those callbacks share the preloader: on success they finish the activity, and on an auth failure
 * they kick the user out. When started with "reset_password" true, the user cannot leave until the
 * password changes, because the back button is hidden and back presses are ignored.
 */
package ar.com.dorravan.doc24commons.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.View;

import ar.com.dorravan.doc24commons.CommonApp;
import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.elements.PSButton;
import ar.com.dorravan.doc24commons.elements.PSEditText;
import ar.com.dorravan.doc24commons.elements.PSTextView;
import ar.com.dorravan.doc24commons.exceptions.MethodAuthException;
import ar.com.dorravan.doc24commons.interfaces.Callback;
import ar.com.dorravan.doc24commons.model.User;
import ar.com.dorravan.doc24commons.utils.Utils;

import butterknife.BindView;
import butterknife.OnClick;

public class UpdateCredentialsActivity extends AuthActivity {

    /**
     * Must be set by the caller before an email change succeeds, because updateEmailSuccess writes
     * the new address into it.
     */
    public static User PACIENT;

    public static final int CHANGE_PASSWORD = 1;
    public static final int CHANGE_EMAIL = 2;

    private Dialog preloader;

    @BindView(3839)
    PSTextView userEmail;
    @BindView(3020)
    PSTextView changeTitle;
    @BindView(3195)
    PSEditText editField;
    @BindView(3558)
    PSEditText repeatField;
    @BindView(3016)
    PSButton changeBtt;

    @BindView(3765)
    PSTextView tvPasswordStrength;

    private UpdatePassCallback updatePassCallback;
    private UpdateEmailCallback updateEmailCallback;

    private int type;

    private boolean resetPassword;

    /**
     * Passes only the mode; reset_password is not set here, so screens started this way allow
     * going back.
     */
    public static void start(Context ctx, int type) {
        Intent intent = new Intent(ctx, UpdateCredentialsActivity.class);
        intent.putExtra("extra_type", type);
        ctx.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_credentials);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (simpleRightIcon != null) simpleRightIcon.setVisibility(View.GONE);
        setBarTitle(R.string.account_data);
        userEmail.setText(user.email);
        updatePassCallback = new UpdatePassCallback();
        resetPassword = getIntent().getBooleanExtra("reset_password", false);
        if (resetPassword) backBtt.setVisibility(View.GONE);
        // Any value other than CHANGE_EMAIL keeps the password layout from the XML.
        type = getIntent().getIntExtra("extra_type", CHANGE_PASSWORD);
        if (type == CHANGE_EMAIL) {
            updateEmailCallback = new UpdateEmailCallback();
            changeTitle.setText(R.string.change_email);
            editField.setHint(R.string.enter_new_email);
            editField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_WEB_EMAIL_ADDRESS);
            editField.setTypeface(Typeface.createFromAsset(getAssets(), "GothamRoundedLight_21020.ttf"));

            repeatField.setHint(R.string.confirm_new_email);
            repeatField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_WEB_EMAIL_ADDRESS);
            repeatField.setTypeface(Typeface.createFromAsset(getAssets(), "GothamRoundedLight_21020.ttf"));

            changeBtt.setText(R.string.change_email);

            tvPasswordStrength.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        CommonApp.sendScreenToAnalytics(getApplication(), "Update Credentials");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps a dialog that is still showing from outliving the activity's
        // window.
        if (preloader != null && preloader.isShowing()) preloader.dismiss();
    }

    @Override
    public void kickout() {
        // After the base logout handling, this screen closes itself too.
        super.kickout();
        finish();
    }

    @Override
    public void onBackPressed() {
        // In forced-reset mode back is swallowed; updatePassSuccess clears the flag so back works
        // again.
        if (resetPassword) return;
        super.onBackPressed();
    }

    @OnClick(3016)
    public void change() {
        // email holds whichever value was entered, password or address, with surrounding spaces
        // trimmed.
        final String email = editField.getText().toString().trim();
        // The checks run in order and stop at the first failure: an empty field, then for
        // passwords a length under 8 or a failed isValidPassword check, then a mismatch with the
        // repeat field.
        if (email.equalsIgnoreCase("")) {
            editField.setError(getString(R.string.please_fill_generic));
            editField.requestFocus();
            return;
        } else if ((type == CHANGE_PASSWORD)
                && ((email.length() < 8) || !Utils.isValidPassword(email))) {
            editField.setError(getString(R.string.password_strenght));
            editField.requestFocus();
            return;
        } else if (type == CHANGE_PASSWORD
                ? !repeatField.getText().toString().equals(email)
                : !repeatField.getText().toString().equalsIgnoreCase(email)) {
            // The repeat text is compared untrimmed, ignoring case only for emails, so "abc "
            // against the trimmed "abc" fails. The repeat field is then cleared for re-entry.
            repeatField.setText("");
            repeatField.requestFocus();
            if (type == CHANGE_PASSWORD) {
                repeatField.setError(getString(R.string.reenter_new_password));
            } else {
                repeatField.setError(getString(R.string.confirm_new_email));
            }
            return;
        }
        // Dismissing any earlier preloader keeps repeated taps after a failure from stacking
        // dialogs.
        if (preloader != null)
            preloader.dismiss();
        preloader = Utils.Preloader(this, R.string.updating_credentials);
        if (type == CHANGE_PASSWORD) {

            // The password goes through checkPasswordStrengthUpdate first. Only a null error leads
            // to updateCredentials, whose result arrives in updatePassCallback.
            CommonApp
                    .controller()
                    .checkPasswordStrengthUpdate(user, CommonApp.BRAND, email, e -> {
                        // The strength check can answer after the user has left; a finishing
                        // activity ignores it.
                        if (isFinishing()) return;
                        if (e != null) {
                            if (preloader != null && preloader.isShowing())
                                preloader.dismiss();
                            String msg = e.getMessage();
                            if (msg != null) {
                                // The message "Password no valida" becomes an insecure-password
                                // error on the field; any other message is shown in a toast as it
                                // is.
                                if (msg.equalsIgnoreCase("Password no valida")) {
                                    editField.setError(getString(R.string.insecure_pass));
                                } else {
                                    Utils.Toast(this, msg);
                                }
                            } else {
                                Utils.Toast(this, R.string.error_generic);
                            }
                            editField.requestFocus();
                            return;
                        }
                        CommonApp
                                .controller()
                                .updateCredentials(email, user, updatePassCallback);
                    });
        } else {
            CommonApp
                    .controller()
                    .updateEmail(user, email, updateEmailCallback);
        }
    }


    /**
     * Sends a null error to updatePassSuccess and any other result to updatePassError.
     */
    private class UpdatePassCallback implements Callback {
        @Override
        public void done(Exception e) {
            if (e != null) updatePassError(e);
            else updatePassSuccess();
        }
    }

    private void updatePassSuccess() {
        // Callbacks can arrive after finish, so a finishing activity skips the UI work.
        if (isFinishing())
            return;
        if (preloader != null && preloader.isShowing())
            preloader.dismiss();
        Utils.Toast(this, R.string.password_updated);

        User user = CommonApp.controller().getCurrentUser();
        // Clearing forzar_reset_password and saving through updateUser ends the forced reset, and
        // resetPassword is cleared before finish so back is no longer blocked.
        user.forzar_reset_password = 0;
        resetPassword = false;
        CommonApp.controller().updateUser(user);

        finish();
    }

    private void updatePassError(Exception e) {
        if (isFinishing())
            return;
        if (preloader != null && preloader.isShowing())
            preloader.dismiss();
        String msg = e.getMessage();
        if (msg != null) {
            // "WRONGPASSWORD" clears both fields so the user types them again. Other messages are
            // logged and shown in a toast; a null message shows nothing.
            if (msg.equalsIgnoreCase("WRONGPASSWORD")) {
                Utils.Toast(this, R.string.signup_wrong_pass);
                editField.setText("");
                repeatField.setText("");
                editField.requestFocus();
            } else {
                Log.e("ReprogramAppointment ", msg);
                Utils.Toast(this, msg);
            }
        }
        // An auth failure ends the session through kickout, which also finishes this screen.
        if (e instanceof MethodAuthException)
            kickout();
    }

    private class UpdateEmailCallback implements Callback {
        @Override
        public void done(Exception e) {
            if (e != null) updateEmailError(e);
            else updateEmailSuccess();
        }
    }

    private void updateEmailSuccess() {
        if (isFinishing())
            return;
        if (preloader != null && preloader.isShowing())
            preloader.dismiss();
        Utils.Toast(this, R.string.email_updated);
        // The address is read from the field again, with the same trim applied to the value that
        // was sent.
        PACIENT.email = editField.getText().toString().trim();
        setResult(RESULT_OK);
        finish();
    }

    private void updateEmailError(Exception e) {
        if (isFinishing())
            return;
        if (preloader != null && preloader.isShowing())
            preloader.dismiss();
        String msg = e.getMessage();
        // "WRONGEMAIL" is matched against getLocalizedMessage. Anything else gets the generic
        // error toast, and the message is logged when present.
        if ("WRONGEMAIL".equalsIgnoreCase(e.getLocalizedMessage())) {
            Utils.Toast(this, getString(R.string.incorrect_email));
        } else {
            if (msg != null)
                Log.e("UpdateCredentialsAct ", msg);
            Utils.Toast(this, R.string.error_generic);
        }
        if (e instanceof MethodAuthException)
            kickout();
    }
}
