/*
 * Runs the rating form shown after a video consultation. The screen that starts it puts the
 * consultation and the attention in the static fields, and the form collects two ratings plus
 * optional text for the professional and for the platform. sendFeedback checks both ratings,
 * copies them and the texts into ATENTION, shows a preloader and sends everything through the app
 * controller. The reply comes back through OnConsultationRate and goes to rateError or
 * rateSuccess. Back presses only show a reminder. On success, high platform ratings are counted in
 * preferences and may lead to an app-rating prompt before the screen closes.
 */
package ar.com.dorravan.doc24commons.activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import ar.com.dorravan.doc24commons.CommonApp;
import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.R2;
import ar.com.dorravan.doc24commons.elements.PSBarIcon;
import ar.com.dorravan.doc24commons.elements.PSEditText;
import ar.com.dorravan.doc24commons.elements.PSQuestionIcon;
import ar.com.dorravan.doc24commons.elements.PSRate;
import ar.com.dorravan.doc24commons.elements.PSTextView;
import ar.com.dorravan.doc24commons.exceptions.MethodAuthException;
import ar.com.dorravan.doc24commons.exceptions.NullConsultationException;
import ar.com.dorravan.doc24commons.interfaces.Callback;
import ar.com.dorravan.doc24commons.model.Atention;
import ar.com.dorravan.doc24commons.model.Consultation;
import ar.com.dorravan.doc24commons.utils.AppRate;
import ar.com.dorravan.doc24commons.utils.AppRateDialogOptions;
import ar.com.dorravan.doc24commons.utils.PreferenceHelper;
import ar.com.dorravan.doc24commons.utils.Utils;

import butterknife.BindView;
import butterknife.OnClick;

public class VideoPollActivity extends AuthActivity {

    /**
     * Inputs handed over through static fields and read in onCreate, onPostCreate, sendFeedback
     * and rateSuccess. Only CONSULTATION is cleared here, in onDestroy.
     */
    public static Consultation CONSULTATION;
    public static Atention ATENTION;

    @BindView(R2.id.nextText) PSTextView nextText;
    @BindView(R2.id.nextIcon) PSBarIcon nextIcon;

    @BindView(R2.id.professionalRate) PSRate professionalRate;
    @BindView(R2.id.platformRate) PSRate platformRate;

    @BindView(R2.id.platformDetailView) View platformDetailView;
    @BindView(R2.id.professionalDetailView) View professionalDetailView;

    @BindView(R2.id.professionalDetail) PSEditText professionalDetail;
    @BindView(R2.id.platformDetail) PSEditText platformDetail;

    @BindView(R2.id.arrowPlatformIcon) PSQuestionIcon arrowPlatformIcon;
    @BindView(R2.id.arrowProfessionalIcon) PSQuestionIcon arrowProfessionalIcon;

    @BindView(R2.id.cancelIcon)View cancelIcon;
    @BindView(R2.id.cancelText)View cancelText;

    @BindView(R2.id.ivPreviousConsultations) ImageView ivPreviousConsultations;
    @BindView(R2.id.llEndConsultationInfo) LinearLayout llEndConsultationInfo;
    @BindView(R2.id.tvPreviousConsultations) PSTextView tvPreviousConsultations;

    /**
     * A single callback instance, created in onCreate and reused for every submission.
     */
    private OnConsultationRate onConsultationRate;

    /**
     * Progress dialog shown while a rating request is in flight. It is dismissed before a new one
     * is shown, when the reply arrives, and in onDestroy.
     */
    private Dialog preloader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_video_poll);

        // Both inputs are required. When either is missing, the user sees a toast and the activity
        // is asked to finish.
        if (CONSULTATION == null) {
            Utils.Toast(this, R.string.error_getting_consultation_virtual_id);
            finish();
        }

        if (ATENTION == null) {
            Utils.Toast(this, R.string.error_getting_consultation_virtual_id);
            finish();
        }

        onConsultationRate = new OnConsultationRate();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // INVISIBLE rather than GONE hides the cancel controls but keeps their space in the bar,
        // so this form offers no cancel.
        cancelIcon.setVisibility(View.INVISIBLE);
        cancelText.setVisibility(View.INVISIBLE);

        setBarTitle(R.string.consultation_finished);

        nextText.setText(R.string.send);
        nextIcon.beCheck();

        // For brand 1 only, the previous-consultations text is wrapped in literal double quotes.
        if(1 == CommonApp.BRAND) {
            tvPreviousConsultations.setText("\"" + getString(R.string.previous_consultations_prescriptions) + "\"");
        }
        // Ocultar información de volver a consultar a aquellas que vengan desde una invitación.
        if(1 == CONSULTATION.isFromInvitation) {
            llEndConsultationInfo.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        CommonApp.sendScreenToAnalytics(getApplication(), "Video Poll");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (preloader != null && preloader.isShowing())
            preloader.dismiss();
        // CONSULTATION is cleared only when the activity is really finishing, so an activity
        // recreated after a configuration change still finds the consultation.
        if (isFinishing())
            CONSULTATION = null;
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the back key never closes this screen; it only reminds the user
        // to complete the form.
        Utils.Toast(this, R.string.please_fill_the_consultation_form);
    }

    @OnClick(R2.id.platformDetailView)
    public void togglePlatformDetail(View v) {
        // Switches the detail field between VISIBLE and GONE and turns the arrow over 200 ms: to
        // 180 degrees when the field opens, back to 0 when it closes. For example, a visible field
        // becomes GONE and its arrow returns to 0.
        int visible = View.VISIBLE;
        if (platformDetail.getVisibility() == View.VISIBLE) {
            visible = View.GONE;
        }
        platformDetail.setVisibility(visible);
        int rotation = visible == View.VISIBLE ? 180 : 0;
        arrowPlatformIcon.animate().rotation(rotation).setDuration(200L);
    }

    @OnClick(R2.id.professionalDetailView)
    public void toggleProfessionalDetail(View v) {
        // Works the same way as togglePlatformDetail, but for the professional detail field and
        // its arrow.
        int visible = View.VISIBLE;
        if (professionalDetail.getVisibility() == View.VISIBLE) {
            visible = View.GONE;
        }
        professionalDetail.setVisibility(visible);
        int rotation = visible == View.VISIBLE ? 180 : 0;
        arrowProfessionalIcon.animate().rotation(rotation).setDuration(200L);
    }

    @OnClick({R2.id.nextText, R2.id.nextIcon})
    public void sendFeedback(View v) {
        // A rating of 0 counts as not given. The professional rating is checked and stored first,
        // so if the platform rating is then missing, ATENTION already holds the new professional
        // rating when the method returns.
        double rate = professionalRate.getRate();
        if (rate == 0) {
            Utils.Toast(this, R.string.please_fill_professional_rate);
            return;
        }
        ATENTION.professionalRate = rate;
        rate = platformRate.getRate();
        if (rate == 0) {
            Utils.Toast(this, R.string.please_fill_platform_rate);
            return;
        }
        ATENTION.platformRate = rate;
        ATENTION.professionalDetail = professionalDetail.getText().toString();
        ATENTION.platformDetail = platformDetail.getText().toString();

        // Dismisses any preloader left from an earlier attempt, so only one is on screen.
        if (preloader != null)
            preloader.dismiss();

        // The request is sent only while a consultation is present, and its result arrives later
        // through onConsultationRate.
        if (CONSULTATION != null) {
            preloader = Utils.Preloader(this, R.string.rating_consultation);
            CommonApp.controller().rateConsultation(user, CONSULTATION, ATENTION, onConsultationRate);
        } else
            Utils.Toast(this, R.string.error_getting_consultation_virtual_id);
    }

    /**
     * Routes the controller's completion call: a non-null exception means the rating failed, and
     * null means it succeeded.
     */
    private class OnConsultationRate implements Callback {
        @Override
        public void done(Exception e) {
            if (e != null)
                rateError(e);
            else
                rateSuccess();
        }
    }

    private void rateError(Exception err) {
        // The reply can arrive after the activity has started finishing; in that case nothing is
        // shown or changed.
        if (isFinishing())
            return;
        if (preloader != null && preloader.isShowing())
            preloader.dismiss();
        // String.valueOf turns a null message into the text "null" so the log call still gets a
        // string.
        Log.e("VideoPollActivity ", String.valueOf(err.getMessage()));
        Utils.Toast(this, R.string.error_generic);
        // An authentication failure logs the user out through kickout, and a missing consultation
        // closes the screen. Any other error leaves the form open so the user can send it again.
        if (err instanceof MethodAuthException)
            kickout();
        //Si trata de actualizar el rating de una consulta y no la encuentra.
        if (err instanceof NullConsultationException) {
            finish();
        }
    }


    private void rateSuccess() {
        if (isFinishing())
            return;
        if (preloader != null && preloader.isShowing())
            preloader.dismiss();
        Utils.Toast(this, R.string.thanks_4_ur_feedback);
        // Si hay alguna consulta y es de invitación muestro el finish
        if(null != CONSULTATION && 1 == CONSULTATION.isFromInvitation) {
            startActivity(new Intent(this, EndConsultationActivity.class));
            finish();
        } else if(platformRate.getRate() >= AppRate.platformRate) { // Si es mayor o igual a la cantidad seleccionada.
            PreferenceHelper.setPlatformRateNumber(this, PreferenceHelper.getPlatformRateNumber(this) + 1);
            // The store-rating dialog appears only when AppRate allows it and the counter is over
            // its limit; pressing any dialog button then finishes the activity. Otherwise the
            // activity finishes at once.
            if(AppRate.with(this).shouldShowRateDialog() && AppRate.with(this).isOverPlatformRateNumber()) {
                AppRate.with(this).setOnClickButtonListener(new AppRateDialogOptions.OnClickButtonListener() {
                    @Override
                    public void onClickButton(int which) {
                        finish();
                    }
                }).showRateDialog(VideoPollActivity.this);
            } else {
                finish();
            }
        } else {
            finish();
        }
    }
}
