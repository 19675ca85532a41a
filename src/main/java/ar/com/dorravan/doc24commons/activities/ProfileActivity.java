/*
 * Displays the signed-in user's profile and routes to screens that edit it, change the e-mail or
 * password, configure emergency contacts, or delete the account. The inherited user object feeds
 * updateView. After an edit screen returns OK, the edited person is read back from that screen's
 * static PACIENT field and pushed to the controller; the current user is then reloaded and the
 * view redrawn. Account deletion goes through a confirmation dialog, a preloader, and the
 * controller's removeUser, whose RemoveCallback routes the result to removeSuccess or removeError.
 * Which sections are visible depends on CommonApp.BRAND.
 */
package ar.com.dorravan.doc24commons.activities;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import ar.com.dorravan.doc24commons.CommonApp;
import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.R2;
import ar.com.dorravan.doc24commons.elements.PSButton;
import ar.com.dorravan.doc24commons.elements.PSTextView;
import ar.com.dorravan.doc24commons.exceptions.MethodAuthException;
import ar.com.dorravan.doc24commons.interfaces.Callback;
import ar.com.dorravan.doc24commons.utils.Utils;

import butterknife.BindView;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;

public class ProfileActivity extends AuthActivity {

    /**
     * Request codes for activities started for result; onActivityResult matches only the two edit
     * codes, and INTENT_LOGIN is used only to launch login after deletion.
     */
    private static final int INTENT_LOGIN = 1;
    private static final int INTENT_EDIT_PROFILE = 2;
    private static final int INTENT_EDIT_EMAIL = 3;

    @BindView(R2.id.userBirthday)
    PSTextView userBirthday;
    @BindView(R2.id.userCountry)
    PSTextView userCountry;
    @BindView(R2.id.userEmail)
    PSTextView userEmail;
    @BindView(R2.id.userLastname)
    PSTextView userLastname;
    @BindView(R2.id.userName)
    PSTextView userName;
    @BindView(R2.id.userDoc)
    PSTextView userDoc;
    @BindView(R2.id.userLanguage)
    PSTextView userLanguage;
    @BindView(R2.id.userPic)
    ImageView userPic;
    @BindView(R2.id.emergency_layout)
    LinearLayout emergencyLayout;
    @BindView(R2.id.btt_config_emergency_contacts)
    PSButton bttConfigEmergencyContacts;
    @BindView(R2.id.changePassBtt)
    PSButton changePassBtt;
    @BindView(R2.id.changeEmailBtt)
    PSButton changeEmailBtt;
    @BindView(R2.id.layoutAccountData)
    RelativeLayout accountDataLayout;
    @BindView(R2.id.viewSeparator)
    View viewSeparator;
    @BindView(R2.id.viewSeparator2)
    View viewSeparator2;
    @BindView(R2.id.deleteAccountBtt)
    PSButton deleteAccountBtt;

    /**
     * Progress dialog shown while deletion runs; any earlier instance is dismissed before a new
     * one is created, so only one is on screen.
     */
    private Dialog preloader;
    private RemoveCallback removeCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        if (simpleRightIcon != null) {
            simpleRightIcon.setVisibility(View.GONE);
        }

        // Brand-specific layout: one brand shows the emergency contacts section, another hides the
        // account data block and the second separator and recolors the first separator.
        if (7 == CommonApp.BRAND) {
            emergencyLayout.setVisibility(View.VISIBLE);
        } else if (13 == CommonApp.BRAND) {
            accountDataLayout.setVisibility(View.GONE);
            viewSeparator2.setVisibility(View.GONE);
            viewSeparator.setBackground(getResources().getDrawable(R.color.colorPrimary));
        }

        setBarTitle(R.string.my_profile);
        updateView();

        // Runs after updateView and hides both credential buttons for one brand.
        if (CommonApp.BRAND == 8) {
            changePassBtt.setVisibility(View.GONE);
            changeEmailBtt.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        CommonApp.sendScreenToAnalytics(getApplication(), "Profile");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeCallback = null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from the two edit screens updates the controller. Any other result,
        // including a cancel or the login screen's return, still reloads the user and redraws.
        if (requestCode == INTENT_EDIT_PROFILE && resultCode == RESULT_OK) {
            CommonApp.controller().updateUser(EditPersonActivity.PACIENT);
        } else if (requestCode == INTENT_EDIT_EMAIL && resultCode == RESULT_OK) {
            CommonApp.controller().updateUser(UpdateCredentialsActivity.PACIENT);
        }
        user = CommonApp.controller().getCurrentUser();

        updateView();
    }

    @OnClick(R2.id.editBtt)
    public void openEdit(View v) {
        Intent intent = new Intent(this, EditPersonActivity.class);
        // The user is handed over through the static field, which onActivityResult reads back once
        // the edit succeeds; the extra marks it as the main person.
        EditPersonActivity.PACIENT = user;
        intent.putExtra("main_person", true);
        startActivityForResult(intent, INTENT_EDIT_PROFILE);
    }


    @OnClick(R2.id.changeEmailBtt)
    public void openChangeEmail() {
        Intent intent = new Intent(this, UpdateCredentialsActivity.class);
        UpdateCredentialsActivity.PACIENT = user;
        // The e-mail flow passes type 2, while openChangePass passes 1 to the same screen.
        intent.putExtra("extra_type", 2);
        startActivityForResult(intent, INTENT_EDIT_EMAIL);
    }

    @OnClick(R2.id.changePassBtt)
    public void openChangePass() {
        UpdateCredentialsActivity.start(this, 1);
    }

    @OnClick(R2.id.deleteAccountBtt)
    public void deleteAccount() {
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Both buttons share this listener and only the positive one starts deletion; the
                // dialog is not cancelable, so one of the two must be pressed.
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    removeUser();
                }
            }
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setMessage(R.string.delete_account_confirmation);
        builder.setPositiveButton(R.string.procced_modal, listener);
        builder.setNegativeButton(R.string.dismiss_modal, listener);
        builder.create().show();
    }

    @OnClick(R2.id.btt_config_emergency_contacts)
    public void openEmergencyButtonConfig() {
        Intent settingsIntent = new Intent(this, SettingsEmergencyActivity.class);
        settingsIntent.putExtra("NO_CONTACTS", false);
        startActivity(settingsIntent);
        // Finishing here means that going back from the settings screen does not return to the
        // profile.
        finish();
    }

    private void updateView() {
        userEmail.setText(user.email);
        userLastname.setText(user.apellido);
        userName.setText(user.nombre);
        userCountry.setText(user.pais_nombre_iso);
        // The format resource receives the identification type and value as its two arguments.
        userDoc.setText(String.format(getResources().getString(R.string.dummy_document), user.tipo_identificacion, user.valor_identificacion));
        userLanguage.setText(String.format(getResources().getString(R.string.dummy_language), user.idioma));

        String picUrl = user.picUrl;

        // The thumbnail is preferred over the full picture; if neither is valid, the image view
        // keeps its current content and scale type.
        if (Utils.isValid(user.thumbnailUrl)) {
            userPic.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Picasso.with(this).load(user.thumbnailUrl).into(userPic);
        } else if (Utils.isValid(picUrl)) {
            userPic.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Picasso.with(this).load(picUrl).into(userPic);
        }

        String fecha_nacimiento = user.fecha_nacimiento;
        if (!Utils.isValid(fecha_nacimiento)) {
            userBirthday.setVisibility(View.GONE);
        } else {
            // Takes the first ten characters, so a value like "1990-05-21T00:00:00" becomes
            // "1990-05-21"; a valid value shorter than ten characters would throw
            // StringIndexOutOfBoundsException.
            String birthDate = fecha_nacimiento.substring(0,10);
            userBirthday.setText(Utils.DateHumanized(this,birthDate));
        }
    }

    private void removeUser() {
        // A fresh callback is created for each attempt and kept in the field until onDestroy
        // clears it.
        removeCallback = new RemoveCallback();

        if (preloader != null) {
            preloader.dismiss();
        }

        preloader = Utils.Preloader(this, R.string.loading);
        CommonApp.controller().removeUser(user, removeCallback);
    }

    private void removeSuccess() {
        // Both result handlers return early once the activity is finishing, so a late callback
        // leaves the UI untouched.
        if (isFinishing()) {
            return;
        }
        if (preloader != null && preloader.isShowing()) {
            preloader.dismiss();
        }
        // The OK result is set before login is opened on top; this activity stays open underneath.
        setResult(RESULT_OK);
        Intent intent = new Intent(this, LoginActivity.class);
        startActivityForResult(intent, INTENT_LOGIN);
    }

    private void removeError(Exception e) {
        if (isFinishing()) {
            return;
        }
        if (preloader != null && preloader.isShowing()) {
            preloader.dismiss();
        }
        Log.e("ProfileActivity ", String.valueOf(e.getMessage()), e);
        Utils.Toast(this, R.string.error_generic);
        // The generic toast is always shown first; only an authentication failure additionally
        // calls kickout.
        if (e instanceof MethodAuthException) {
            kickout();
        }
    }

    /**
     * Adapts the controller's single done(Exception) callback: a null exception means success.
     */
    private class RemoveCallback implements Callback {

        @Override
        public void done(Exception e) {
            if (e != null) {
                removeError(e);
            } else {
                removeSuccess();
            }
        }
    }
}
