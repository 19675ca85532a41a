/*
 * Edits a person's profile in three steps (name, personal data, picture), working on the static
 * PACIENT, then saves it or removes the person. redrawView builds each step's view the first time
 * it is needed and keeps it for later. addView swaps that view into editLayout and sets the
 * footer's icon and label. nextStep validates the shown view and moves forward; at the last step
 * update() checks the first two views again and sends PACIENT through the controller. The
 * controller's replies come back through the inner callback objects, which close the shared
 * preloader and then either finish with a result or send the user back to the step that failed.
 */
package ar.com.dorravan.doc24commons.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import ar.com.dorravan.doc24commons.CommonApp;
import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.R2;
import ar.com.dorravan.doc24commons.elements.PSBarIcon;
import ar.com.dorravan.doc24commons.elements.PSBindableView;
import ar.com.dorravan.doc24commons.elements.PSTextView;
import ar.com.dorravan.doc24commons.errors.SignupErrors;
import ar.com.dorravan.doc24commons.exceptions.MethodAuthException;
import ar.com.dorravan.doc24commons.interfaces.Callback;
import ar.com.dorravan.doc24commons.interfaces.ObjectCallback;
import ar.com.dorravan.doc24commons.model.User;
import ar.com.dorravan.doc24commons.utils.Utils;
import ar.com.dorravan.doc24commons.views.SignupDone;
import ar.com.dorravan.doc24commons.views.UserNameInfo;
import ar.com.dorravan.doc24commons.views.UserPersonalInfo;
import ar.com.dorravan.doc24commons.views.UserProfilePic;

import butterknife.BindView;
import butterknife.OnClick;

import pl.aprilapps.easyphotopicker.MediaFile;

public class EditPersonActivity extends AuthActivity {

    /**
     * Step numbers kept in editStep and passed to setStep. updateError assigns
     * SignupErrors.getView's number straight to editStep, so that number must be one of these for
     * redrawView to show a step.
     */
    public static final int STEP_PERSON_NAME =     1;
    public static final int STEP_PERSONAL_INFO =   2;
    public static final int STEP_PROFILE_PIC =     3;
    /**
     * The person being edited. It must be set before this activity starts: every step view and
     * every controller call reads it, and redrawView closes the screen with a toast when it is
     * null.
     */
    public static User PACIENT;
    @BindView(R2.id.editLayout) LinearLayout editLayout;
    @BindView(R2.id.nextIcon) PSBarIcon nextIcon;
    @BindView(R2.id.nextText) PSTextView nextText;
    @BindView(R2.id.cancelIcon) View cancelIcon;
    @BindView(R2.id.cancelText) View cancelText;
    /**
     * Current step. It starts at the name step and is changed only by nextStep, onBackPressed,
     * update and updateError.
     */
    private int editStep = STEP_PERSON_NAME;
    private UserNameInfo personNameView;
    private UserPersonalInfo personalInfoView;
    /**
     * One progress dialog shared by loading, saving and removing. Each new dialog first dismisses
     * the previous one, so only one stays open.
     */
    private Dialog preloader;
    private UpdateCallback updateCallback;
    private ProfileCallback profileCallback;
    private UserProfilePic profilePicView;
    /**
     * The view now inside editLayout. addView removes it before adding the next one, and nextStep
     * validates it.
     */
    private PSBindableView currentView;
    /**
     * True when the intent's main_person extra is true. It hides the remove button.
     */
    private boolean principalPacient = false;
    private RemoveCallback removeCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_person);
        if(getIntent().hasExtra("main_person")){
            principalPacient = getIntent().getBooleanExtra("main_person", false);
        }
        // The callbacks are created once and reused for every controller call this screen makes.
        updateCallback = new UpdateCallback();
        removeCallback = new RemoveCallback();
        profileCallback = new ProfileCallback();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        setBarStepsTitle(R.string.edit_person);
        setSteps(3,1);
        if(barRightIcon != null) {
            // The trash button is hidden for the main person and when CommonApp.BRAND equals 23.
            // Otherwise tapping it asks for confirmation before removing PACIENT.
            if(principalPacient || CommonApp.BRAND == 23){
                barRightIcon.setVisibility(View.GONE);
            }else {
                barRightIcon.setOnClickListener(v -> confirmRemove());
                barRightIcon.beTrash();
            }
        }
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Runs on every resume, so the current step's view is added again and the screen is
        // reported to analytics again. Step views are reused, so data already typed is kept.
        redrawView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (preloader != null && preloader.isShowing()) preloader.dismiss();
    }

    @Override
    public void onBackPressed(){
        // Back goes one page at a time. On the first page it asks whether to cancel, and the name
        // view is drawn again under the dialog.
        switch (editStep){
            case STEP_PROFILE_PIC:
                editStep = STEP_PERSONAL_INFO;
                break;
            case STEP_PERSONAL_INFO:
                editStep = STEP_PERSON_NAME;
                break;
            case STEP_PERSON_NAME:
                confirmCancel();
        }
        redrawView();
    }

    @Override
    public void kickout() {
        super.kickout();
        finish();
    }

    @Override
    protected void onPhotosReturned(MediaFile[] returnedPhotos) {
        // Only the first returned photo is used. It goes to the picture step if that view already
        // exists; otherwise the selection is dropped.
        Uri uri = Uri.fromFile(returnedPhotos[0].getFile());
        if(uri == null)
            Utils.Toast(this, R.string.error_attach_file);
        else {
            if(profilePicView != null){
                profilePicView.selectedFromGallery(uri);
            }
        }
    }

    @Override
    protected void onDocumentsReturned(Uri uri){
        // A picked document URI is handled the same way as a returned photo.
        if(uri == null)
            Utils.Toast(this, R.string.error_attach_file);
        else {
            if(profilePicView != null){
                profilePicView.selectedFromGallery(uri);
            }
        }
    }

    @OnClick({R2.id.nextIcon,R2.id.nextText})
    public void footerNext(View v){
        nextStep();
    }

    @OnClick({R2.id.cancelIcon, R2.id.cancelText})
    public void confirmCancel(){
            DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // Only the positive button cancels: it sets RESULT_CANCELED and closes the
                    // activity. The negative button only closes the dialog.
                    if(which == DialogInterface.BUTTON_POSITIVE){
                        setResult(RESULT_CANCELED);
                        finish();
                    }
                }
            };
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            // The dialog can't be cancelled, so the user has to press one of its two buttons.
            builder.setCancelable(false);
            builder.setMessage(R.string.do_u_want_2_cancel_profile);
            builder.setPositiveButton(R.string.procced_modal, listener);
            builder.setNegativeButton(R.string.dismiss_modal, listener);
            AlertDialog dialog = builder.create();
            dialog.show();
    }

    private void updateError(Exception e){
        // Does nothing once the activity is closing, so no dialog or toast is shown on a screen
        // that is going away.
        if(isFinishing()) return;
        if(preloader != null && preloader.isShowing())
            preloader.dismiss();
        String message = e.getMessage();
        // A known signup error carries a view number. The user sees the mapped message and is sent
        // back to that step to fix it. Any other message is shown as it is, and an auth error also
        // logs the user out.
        if(SignupErrors.hasError(message)){
            int view = SignupErrors.getView(message);
            Utils.Toast(this, SignupErrors.getMessage(message));
            editStep = view;
            redrawView();
        }else {
            Utils.Toast(this, message);
            if(e instanceof MethodAuthException) kickout();
        }
    }

    private void updateSuccess(){
        if(isFinishing()) return;
        if(preloader != null && preloader.isShowing())
            preloader.dismiss();
        Utils.Toast(this, R.string.person_info_updated);
        // RESULT_OK tells the caller the person was saved.
        setResult(RESULT_OK);
        finish();
    }

    private void update(){
        // Checks the name view and the personal-info view again and jumps to the first one that
        // fails. Both exist by now, because the flow passes through them before the picture step.
        if(!personNameView.validate()){
            editStep = STEP_PERSON_NAME;
            redrawView();
            return;
        }
        if(!personalInfoView.validate()){
            editStep = STEP_PERSONAL_INFO;
            redrawView();
            return;
        }
        if(preloader != null) preloader.dismiss();
        preloader = Utils.Preloader(this, R.string.updating_person_info);
        // If PACIENT has the signed-in user's id_persona, the save goes through updateProfile and
        // ProfileCallback, which returns the updated user. Any other person goes through
        // updatePacient and UpdateCallback.
        if(PACIENT.id_persona == user.id_persona)
            CommonApp.controller().updateProfile(PACIENT, user, PACIENT.getPicture(), profileCallback);
        else
            CommonApp.controller().updatePacient(PACIENT, user, PACIENT.getPicture(), updateCallback);
    }

    private void profileError(Exception e){
        if(isFinishing()) return;
        if(preloader != null && preloader.isShowing())
            preloader.dismiss();
        // String.valueOf is used because the message may be null.
        Log.e("EditPersonActivity ", String.valueOf(e.getMessage()));
        Utils.Toast(this, R.string.error_generic);
        if (e instanceof MethodAuthException) kickout();
    }

    private void profileSuccess(User updatedProfile){
        if(isFinishing()) return;
        if(preloader != null && preloader.isShowing())
            preloader.dismiss();
        // Only the picture URL is copied back into PACIENT, and unlike updateSuccess no toast is
        // shown.
        PACIENT.picUrl = updatedProfile.picUrl;
        setResult(RESULT_OK);
        finish();
    }

    private void redrawView(){
        // With no PACIENT there is nothing to edit, so the screen closes.
        if(PACIENT == null){
            Utils.Toast(this, R.string.missing_person_info);
            finish();
            return;
        }
        switch (editStep){
            case STEP_PERSON_NAME:
                if(personNameView == null) {
                    personNameView = new UserNameInfo(this, PACIENT);
                    personNameView.init();
                    personNameView.fill(PACIENT);
                }
                setStep(1);
                addView(personNameView);
                CommonApp.sendScreenToAnalytics(getApplication(), "Profile Personal Data 1");
                break;
            case STEP_PERSONAL_INFO:
                if(personalInfoView == null) {
                    personalInfoView = new UserPersonalInfo(this, PACIENT);
                    personalInfoView.init();
                    // The getting_countries preloader opens only when this view is first built.
                    // finishLoadSpinner later closes it and fills the view, which is why fill is
                    // not called here.
                    if(preloader != null) preloader.dismiss();
                    preloader = Utils.Preloader(this, R.string.getting_countries);
                }
                setStep(2);
                addView(personalInfoView);
                CommonApp.sendScreenToAnalytics(getApplication(), "Profile Personal Data 2");
                break;
            case STEP_PROFILE_PIC:
                if(profilePicView == null){
                    profilePicView = new UserProfilePic(this, PACIENT);
                    profilePicView.init();
                    profilePicView.fill(PACIENT);
                }
                setStep(3);
                addView(profilePicView);
                CommonApp.sendScreenToAnalytics(getApplication(), "Profile Personal Data 3");
                break;
        }
    }

    private void addView(PSBindableView view){
        // The footer goes back to next/Next on every swap. The picture step then turns it into a
        // confirm action, and a SignupDone view turns it into an exit action and hides cancel.
        nextIcon.beNext();
        nextText.setText(R.string.next);
        if(currentView != null)
            editLayout.removeView(currentView.view());
        currentView = view;
        editLayout.addView(currentView.view());
        if(currentView instanceof UserProfilePic){
            nextIcon.beCheck();
            nextText.setText(R.string.confirm);
        }else if(currentView instanceof SignupDone){
            nextIcon.beClose();
            nextText.setText(R.string.exit);
            cancelText.setVisibility(View.INVISIBLE);
            cancelIcon.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Handles the updatePacient reply. It moves to the UI thread before touching dialogs or
     * finishing.
     */
    private class UpdateCallback implements Callback{

        @Override
        public void done(final Exception e) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(e != null)
                        updateError(e);
                    else
                        updateSuccess();
                }
            });
        }

    }

    /**
     * Handles the updateProfile reply. On success the returned object is cast to User.
     */
    private class ProfileCallback implements ObjectCallback{

        @Override
        public void done(final Exception e, final Object object) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(e != null)
                        profileError(e);
                    else
                        profileSuccess((User) object);
                }
            });
        }

    }

    private void removeError(Exception e){
        if(isFinishing()) return;
        if(preloader != null && preloader.isShowing())
            preloader.dismiss();
        Log.e("EditPersonActivity ", String.valueOf(e.getMessage()));
        Utils.Toast(this, R.string.error_generic);
        if (e instanceof MethodAuthException) kickout();
    }

    private void removeSuccess(){
        if(isFinishing()) return;
        if(preloader != null && preloader.isShowing())
            preloader.dismiss();
        // Removal also returns RESULT_OK, so the result code alone does not tell the caller
        // whether the person was saved or removed.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Sends the removePacient reply to removeError or removeSuccess.
     */
    private class RemoveCallback implements Callback{

        @Override
        public void done(final Exception e) {
            if(e != null)
                removeError(e);
            else
                removeSuccess();
        }

    }

    /**
     * Called only after the user confirms in confirmRemove.
     */
    private void removePacient(){
        if(preloader != null) preloader.dismiss();
        preloader = Utils.Preloader(this, R.string.removing_pacient);
        CommonApp.controller().removePacient(PACIENT, user, removeCallback);
    }

    private void confirmRemove(){
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if(which == DialogInterface.BUTTON_POSITIVE)
                    removePacient();
            }
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setMessage(R.string.r_u_sure_want_2_remove_person);
        builder.setPositiveButton(R.string.procced_modal, listener);
        builder.setNegativeButton(R.string.dismiss_modal, listener);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    public void nextStep(){
        // Hides the soft keyboard of the focused field before leaving the page.
        View view = this.getCurrentFocus();
        if(view != null){
            InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        // If the page is invalid, it stays shown and the step does not change.
        if(!currentView.validate()) return;
        switch (editStep){
            case STEP_PERSON_NAME:
                editStep = STEP_PERSONAL_INFO;
                break;
            case STEP_PERSONAL_INFO:
                editStep = STEP_PROFILE_PIC;
                break;
            // The picture step saves instead of moving on. It returns so the view is not drawn
            // again while the save runs.
            case STEP_PROFILE_PIC:
                update();
                return;
        }
        redrawView();
    }

    /**
     * Closes the preloader opened when the personal-info view was first built, then fills that
     * view from PACIENT. personalInfoView must already exist.
     */
    public void finishLoadSpinner(){
        if(preloader!=null)preloader.dismiss();
        personalInfoView.fill(PACIENT);
    }

    /**
     * Closes the shared preloader without touching any view.
     */
    public void dismissPreloader(){
        if(preloader != null) preloader.dismiss();
    }
}
