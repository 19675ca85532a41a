/*
 * Shows a post-consultation survey built from the static POLL_INFO: one bold, centered question
 * label and one dialog spinner for each poll entry, plus an optional platform star rating. Whoever
 * launches the screen sets POLL_INFO, CONSULTATION and ATENTION first, and the screen closes with
 * a toast when one is missing. Pressing the answer button either sends the poll directly when
 * POLL_INFO.rate is 0, or first rates the consultation and then sends the poll whether that call
 * succeeds or fails. After the poll is sent, the user goes to the end screen, sees the app-rating
 * dialog, or the activity finishes.
 */
package ar.com.dorravan.doc24commons.activities;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.Nullable;

import ar.com.dorravan.doc24commons.CommonApp;
import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.R2;
import ar.com.dorravan.doc24commons.elements.PSRate;
import ar.com.dorravan.doc24commons.exceptions.MethodAuthException;
import ar.com.dorravan.doc24commons.exceptions.NullConsultationException;
import ar.com.dorravan.doc24commons.interfaces.Callback;
import ar.com.dorravan.doc24commons.interfaces.ObjectCallback;
import ar.com.dorravan.doc24commons.model.Atention;
import ar.com.dorravan.doc24commons.model.Consultation;
import ar.com.dorravan.doc24commons.model.VideoPollInfo;
import ar.com.dorravan.doc24commons.model.VideoPollInfoQuery;
import ar.com.dorravan.doc24commons.utils.AppRate;
import ar.com.dorravan.doc24commons.utils.AppRateDialogOptions;
import ar.com.dorravan.doc24commons.utils.PreferenceHelper;
import ar.com.dorravan.doc24commons.utils.Utils;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;

public class VideoPollOptionsActivity extends AuthActivity {

    /**
     * Static hand-off read in onPostCreate and sendFeedback; a rate of 0 hides the platform rating
     * and skips rating the consultation.
     */
    public static VideoPollInfo POLL_INFO;
    public static Consultation CONSULTATION;
    /**
     * Receives the chosen platformRate before rating, and its id addresses the poll submission in
     * sendPoll.
     */
    public static Atention ATENTION;

    @BindView(R2.id.llVideoPollOptions)
    LinearLayout llVideoPollOptions;
    @BindView(R2.id.platformRateOptions)
    PSRate platformRateOptions;
    @BindView(R2.id.tvRatePlatform)
    TextView tvRatePlatform;

    /**
     * Progress dialog shared by the rate and poll requests; each step dismisses any earlier one
     * before replacing it, and onDestroy dismisses it so it is not left over a destroyed window.
     */
    private Dialog preloader;

    /**
     * Created once here and reused for every rate request.
     */
    private OnConsultationRate onConsultationRate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_poll_options);

        // Both statics are checked because sendFeedback writes to ATENTION and rateConsultation
        // needs CONSULTATION.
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
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        setBarTitle(R.string.consultation_finished);

        // Without poll data there is nothing to render, so the user is sent back to the main
        // screen.
        if (POLL_INFO != null) {
            redrawView(); //paint the view with dinamic elements
        } else {
            Utils.Toast(this, R.string.error_generic);
            CommonApp.callMainActivity();
            finish();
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
        if (preloader != null && preloader.isShowing()) preloader.dismiss();
        if (isFinishing())
            CONSULTATION = null;
    }

    /**
     * Back is blocked, so the screen closes only through the navigation that follows a poll send.
     */
    @Override
    public void onBackPressed() {
        Utils.Toast(this, R.string.please_fill_the_consultation_form);
    }

    @OnClick(R2.id.btnAnswer)
    public void sendFeedback(View view) {
        // With rate 0 no platform rating is asked for, so the poll goes out at once; otherwise the
        // rating is required and sent first, and sendPoll is reached from rateSuccess or
        // rateError.
        if (POLL_INFO.rate == 0) {
            sendPoll();
        } else {
            double platformRate = platformRateOptions.getRate();
            // A rating of 0 means none was picked: getRate() returning 0 stops here with a toast
            // and nothing is sent.
            if (platformRate == 0) {
                Utils.Toast(this, R.string.please_fill_platform_rate);
                return;
            } else {
                ATENTION.platformRate = platformRate;
            }

            if (preloader != null) preloader.dismiss();

            if (CONSULTATION != null) {
                preloader = Utils.Preloader(this, R.string.rating_consultation);
                CommonApp.controller().rateConsultation(user, CONSULTATION, ATENTION, onConsultationRate);
            } else {
                Utils.Toast(this, R.string.error_getting_consultation_virtual_id);
            }
        }
    }

    private void redrawView() {
        //ocultar tv y elemento de calificación de la plataforma
        if (POLL_INFO.rate == 0) {
            tvRatePlatform.setVisibility(View.GONE);
            platformRateOptions.setVisibility(View.GONE);
        }

        // Question labels get 10dp top, 15dp right and 10dp bottom margins, and spinners mirror
        // this with the 15dp on the left, so answers sit indented under their question; one params
        // object is shared by all labels and another by all spinners.
        ViewGroup.LayoutParams questionParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        int space1 = Utils.dpToPx(this, 10);
        int space2 = Utils.dpToPx(this, 15);
        int space3 = Utils.dpToPx(this, 10);
        ((LinearLayout.LayoutParams) questionParams).setMargins(0, space1, space2, space3);

        ViewGroup.LayoutParams spinnerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        ((LinearLayout.LayoutParams) spinnerParams).setMargins(space2, space1, 0, space3);

        // Children are added in strict question-then-spinner pairs, and sendPoll relies on this
        // order to match each spinner with the label just before it.
        for (VideoPollInfo.Poll poll : POLL_INFO.poll) {
            //----------- titulo de la pregunta ----------------
            TextView tvQuestion = new TextView(this);
            tvQuestion.setLayoutParams(questionParams);
            tvQuestion.setText(poll.question);
            tvQuestion.setTextSize(2, 16);
            tvQuestion.setTextColor(getResources().getColor(R.color.white));
            tvQuestion.setTypeface(tvQuestion.getTypeface(), Typeface.BOLD);
            tvQuestion.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            llVideoPollOptions.addView(tvQuestion);

            //---------------- spinner de opciones-----------------------------------
            Spinner spOpciones = new Spinner(this, Spinner.MODE_DIALOG);
            spOpciones.setLayoutParams(spinnerParams);
            /* fondo transparente para el spinner */
            spOpciones.getBackground().setColorFilter(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            // A prompt entry is inserted at index 0 of a copy of the poll's options, so position 0
            // always means nothing chosen and sendPoll rejects it; the list on POLL_INFO stays as
            // it came, so a re-created screen adds its prompt once.
            ArrayList<String> options = new ArrayList<>(poll.options);
            options.add(0, getString(R.string.select_option_2));
            //usamos nuestro layout de spinner.
            ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
                    R.layout.element_psspinner_arrow_inside, options);
            adapter.setDropDownViewResource(R.layout.element_psspinner_open);
            spOpciones.setAdapter(adapter);
            llVideoPollOptions.addView(spOpciones);
        }
    }

    private void sendPoll() {
        int itemCount = llVideoPollOptions.getChildCount();
        VideoPollInfoQuery pollResponse = new VideoPollInfoQuery();
        pollResponse.poll = new ArrayList<>();

        String question = "";
        // Each TextView updates the current question and each following Spinner yields one
        // (question, answer) pair; Spinner is not a TextView subclass, so the branches never
        // overlap. For example, children [Q1, S1, Q2, S2] with S1 at position 2 and S2 at position
        // 1 give two responses, while any spinner still at 0 stops the whole send, so no partial
        // poll is submitted.
        for (int i = 0; i < itemCount; i++) {
            View view = llVideoPollOptions.getChildAt(i);
            if (view instanceof TextView) {
                question = ((TextView) view).getText().toString();
            } else if (view instanceof Spinner) {
                int selectedItem = ((Spinner) view).getSelectedItemPosition();
                if (selectedItem == 0) {
                    Utils.Toast(this, R.string.please_select_an_answer);
                    return;
                }
                String answer = ((Spinner) view).getSelectedItem().toString();
                // PollResponse is an inner class and needs an enclosing VideoPollInfoQuery
                // instance; this extra one serves only for that, and only pollResponse is sent.
                VideoPollInfoQuery post = new VideoPollInfoQuery();
                VideoPollInfoQuery.PollResponse pollRes = post.new PollResponse(question, answer);
                pollResponse.poll.add(pollRes);
            }
        }

        if (preloader != null && preloader.isShowing()) preloader.dismiss();
        preloader = Utils.Preloader(this, R.string.loading);
        CommonApp.controller().sendPoll(user, ATENTION.id, pollResponse, new OnSendPollCallback());
    }

    /**
     * Invitation-based consultations go to EndConsultationActivity. Otherwise a platform rating at
     * or above AppRate.platformRate increments a stored counter and may show the rating dialog,
     * whose button listener finishes the screen. Every other path finishes right away.
     */
    private void sendPollSuccess() {
        Utils.Toast(this, R.string.thanks_4_ur_feedback);
        if (CONSULTATION != null && CONSULTATION.isFromInvitation == 1) { // Si viene desde una invitacion
            startActivity(new Intent(VideoPollOptionsActivity.this, EndConsultationActivity.class));
            finish();
        } else if (platformRateOptions.getRate() >= AppRate.platformRate) {
            int pct = PreferenceHelper.getPlatformRateNumber(this);
            PreferenceHelper.setPlatformRateNumber(this, pct + 1);
            if (AppRate.with(this).shouldShowRateDialog() && AppRate.with(this).isOverPlatformRateNumber()) {
                AppRate.with(this).setOnClickButtonListener(new AppRateDialogOptions.OnClickButtonListener() {
                    @Override
                    public void onClickButton(int which) {
                        finish();
                    }
                }).showRateDialog(VideoPollOptionsActivity.this);
            } else finish();
        } else finish();
    }

    //#region Callbacks
    private class OnSendPollCallback implements ObjectCallback {
        @Override
        public void done(Exception e, Object result) {
            // The request can return after the user has left, so a finishing activity's dialog and
            // toasts are not touched.
            if (isFinishing()) return;

            if (preloader != null && preloader.isShowing()) preloader.dismiss();

            if (e != null) {
                sendPollError(e);
            } else sendPollSuccess();
        }
    }

    /**
     * No isFinishing check here; rateError and rateSuccess each do it.
     */
    private class OnConsultationRate implements Callback {
        @Override
        public void done(Exception e) {
            if (e != null) rateError(e);
            else rateSuccess();
        }
    }
    //#endregion

    //#region Errores
    private void rateError(Exception e) {
        // A failed rating does not block the survey: after the toast, and kickout for auth errors,
        // the poll is still sent.
        if (isFinishing()) return;

        if (preloader != null && preloader.isShowing()) preloader.dismiss();

        if (e.getMessage() != null)
            Log.e("VideoPollActivity ", e.getMessage());
        Utils.Toast(this, R.string.error_generic);
        if (e instanceof MethodAuthException) kickout();

        if (e instanceof NullConsultationException)
            finish();

        sendPoll();
    }

    private void rateSuccess() {
        if (isFinishing()) return;

        // The dialog is dismissed here because sendPoll replaces it with its own loading
        // preloader.
        if (preloader != null && preloader.isShowing()) preloader.dismiss();

        sendPoll();
    }

    /**
     * Shows the server message when there is one, then takes the same exit route as a success, so
     * a failed send does not keep the user on this screen with back disabled.
     */
    private void sendPollError(Exception e) {
        if (isFinishing()) return;

        if (e.getMessage() != null)
            Utils.Toast(this, e.getMessage());
        else Utils.Toast(this, R.string.error_generic);

        sendPollSuccess();
    }
    //#endregion
}
