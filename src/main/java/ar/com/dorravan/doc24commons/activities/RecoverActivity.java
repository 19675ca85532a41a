/*
 * Password recovery form: checks that the entered e-mail is present and well formed, shows a
 * preloader, and asks the controller to start recovery for the current brand. On the callback it
 * either shows a message chosen from the error text, or clears the field, confirms, and closes.
 */
package ar.com.dorravan.doc24commons.activities;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;

import ar.com.dorravan.doc24commons.CommonApp;
import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.R2;
import ar.com.dorravan.doc24commons.elements.PSButton;
import ar.com.dorravan.doc24commons.interfaces.Callback;
import ar.com.dorravan.doc24commons.utils.Utils;

import butterknife.BindView;
import butterknife.OnClick;

public class RecoverActivity extends BaseActivity {

    @BindView(R2.id.recoverBtt)
    PSButton recoverBtt;
    @BindView(R2.id.userEditText)
    EditText userEditText;

    private Dialog preloader;
    /**
     * Created once in onCreate and reused for every request sent from this screen.
     */
    private OnRecoverCallback recoverCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recover);
        recoverCallback = new OnRecoverCallback();
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        setBarTitle(R.string.recover_pass);
    }

    @Override
    protected void onResume() {
        super.onResume();
        CommonApp.sendScreenToAnalytics(getApplication(), "Recovery Password");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses a preloader still showing when the activity is destroyed.
        if (preloader != null && preloader.isShowing()) {
            preloader.dismiss();
        }
    }

    @OnClick(R2.id.recoverBtt)
    public void recover(View v) {
        String email = userEditText.getText().toString();
        // The empty check runs before the format check; each failure sets an error on the field,
        // focuses it, and sends no request.
        if (email.equalsIgnoreCase("")) {
            userEditText.setError(getString(R.string.please_fill_generic));
            userEditText.requestFocus();
            return;
        } else if (!Utils.IsValidEmail(email)) {
            userEditText.setError(getString(R.string.wrong_email_value));
            userEditText.requestFocus();
            return;
        }

        // Pressing again replaces any earlier preloader instead of stacking dialogs.
        if (preloader != null) {
            preloader.dismiss();
        }
        preloader = Utils.Preloader(this, R.string.reseting_password);
        CommonApp.controller().recover(CommonApp.BRAND, email, recoverCallback);
    }

    private void recoverError(Exception e) {
        if (isFinishing()) {
            return;
        }
        if (preloader != null && preloader.isShowing()) {
            preloader.dismiss();
        }
        String eMsgRaw = e.getMessage();
        // The error message is compared case-insensitively with two known codes; a null message or
        // any other text leads to the generic toast.
        if (eMsgRaw != null && eMsgRaw.equalsIgnoreCase("WRONGUSER")) {
            Utils.Toast(RecoverActivity.this, R.string.email_doesnt_belong_to_registered_user);
        } else if (eMsgRaw != null && eMsgRaw.equalsIgnoreCase("WRONGEMAIL")) {
            Utils.Toast(RecoverActivity.this, R.string.incorrect_email);
        } else {
            Utils.Toast(RecoverActivity.this, R.string.error_generic);
        }
    }

    private void recoverSuccess() {
        if (isFinishing()) {
            return;
        }
        if (preloader != null && preloader.isShowing()) {
            preloader.dismiss();
        }
        // The field is cleared before the success toast and finish.
        userEditText.setText("");
        Utils.Toast(RecoverActivity.this, R.string.recover_pass_success);
        finish();
    }

    private class OnRecoverCallback implements Callback {

        @Override
        public void done(Exception e) {
            if (e != null) {
                recoverError(e);
            } else {
                recoverSuccess();
            }
        }
    }
}
