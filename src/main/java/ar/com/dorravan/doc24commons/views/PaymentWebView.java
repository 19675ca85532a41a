/*
 * Shows a consultation's electronic payment link in a WebView and polls the backend until the
 * payment settles. After init loads the page, a countdown calls checkPayment every 15 seconds, and
 * page navigations under "/paciente/" trigger an extra check. Each check reports to one shared
 * CheckTickCallback. While the countdown runs, a "W" result is dropped silently. Any other result,
 * or any result after the countdown ends, goes to checkSuccess, which stops polling and navigates
 * according to the hosting activity and the consultation type. Errors go to checkError, which also
 * stops polling.
 */
package ar.com.dorravan.doc24commons.views;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.CountDownTimer;
import android.util.Log;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import ar.com.dorravan.doc24commons.CommonApp;
import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.R2;
import ar.com.dorravan.doc24commons.activities.ChatConsultationDetailActivity;
import ar.com.dorravan.doc24commons.activities.ElectronicPaymentActivity;
import ar.com.dorravan.doc24commons.activities.OfflinePrescriptionActivity;
import ar.com.dorravan.doc24commons.activities.WaitingRoomActivity;
import ar.com.dorravan.doc24commons.exceptions.MethodAuthException;
import ar.com.dorravan.doc24commons.interfaces.ObjectCallback;
import ar.com.dorravan.doc24commons.model.Chat;
import ar.com.dorravan.doc24commons.model.Consultation;
import ar.com.dorravan.doc24commons.model.Payment;
import ar.com.dorravan.doc24commons.model.User;
import ar.com.dorravan.doc24commons.utils.Utils;

import butterknife.BindView;

public class PaymentWebView extends ConsultationView{

    private final User user;
    /**
     * Request code passed with the WaitingRoomActivity intent.
     */
    private static final int INTENT_WAITING_ROOM = 2;

    /**
     * Polling window in minutes; init and startTimer multiply it by 60 * 1000, so 3 gives 180000
     * ms.
     */
    private static final int PAYMENT_TIMEOUT = 3;
    /**
     * Seconds between polls. Over the 180000 ms window this gives a check roughly every 15000 ms.
     */
    private static final int PAYMENT_TIMEOUT_PULLING = 15;

    @BindView(R2.id.webView)
    WebView webView;
    private String url;
    private Dialog preloader;
    private PaycheckCountdown countdown;
    private CheckTickCallback checkTickCallback;
    /**
     * Set by the countdown's onFinish and reset by startTimer. While it is false,
     * CheckTickCallback ignores "W" results so polling can continue quietly.
     */
    private boolean countdownFinished;

    public PaymentWebView(Activity context, Consultation consultation, User u) {
        super(context, consultation, R.layout.content_payment_web_view);
        user = u;
        this.consultation = consultation;
    }

    /**
     * Needs the bound webView, so it must run after super.init(). It starts the first countdown;
     * after cancelTimer, a later startTimer resumes that same timer object.
     */
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void init() {
        super.init();

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(true);

        url = consultation.electronicLink;

        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient(){

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                if (url.contains("/paciente/")){
                    checkPayment();
                    return false;
                }else{
                    view.loadUrl(url);
                    return true;
                }
            }
        });
        webView.loadUrl(url);

        countdown = new PaycheckCountdown( PAYMENT_TIMEOUT * 60 * 1000 );
        countdown.start();

    }

    /**
     * Stops polling without clearing countdownFinished. Call startTimer to resume.
     */
    public void cancelTimer(){
        if (countdown != null) countdown.cancel();
    }

    /**
     * Clears countdownFinished before restarting, so "W" results are suppressed again for a new
     * full window.
     */
    public void startTimer(){
        if (countdown == null) countdown = new PaycheckCountdown( PAYMENT_TIMEOUT * 60 * 1000 );
        countdownFinished = false;
        countdown.start();
    }

    public void dismissPreloader(){
        if (preloader != null && preloader.isShowing()) preloader.dismiss();
    }

    /**
     * Returns true when the back press was used for WebView history, and false when the page has
     * no history so the caller can handle back itself.
     */
    public Boolean webBack(){


        if (webView.canGoBack()){
            webView.goBack();
            return true;
        }
        return false;
    }

    /**
     * Chooses the backend check by host and type. OfflinePrescriptionActivity uses the offline
     * check. A non-null type other than "T" uses checkPayment. A null type or "T" uses the chat
     * check, the same split checkSuccess uses for navigation.
     */
    private void checkPayment(){

        if (checkTickCallback == null) {
            checkTickCallback = new CheckTickCallback();
        }
        if (context instanceof OfflinePrescriptionActivity){
            CommonApp.controller().checkOfflinePayment(consultation, user, checkTickCallback);
        }else{
            if (consultation.type != null && !consultation.type.equals("T")){
                CommonApp.controller().checkPayment( user, consultation, checkTickCallback);
            }else{
                CommonApp.controller().checkChatPayment( user, consultation, checkTickCallback);
            }
        }

    }

    /**
     * One instance is reused for every poll. Errors are passed straight to checkError, and results
     * are switched to the UI thread before checkSuccess.
     */
    private class CheckTickCallback implements ObjectCallback {
        @Override
        public void done(Exception e, final Object object) {

            if (e != null) {
                checkError(e);
            }else{
                if (preloader != null && preloader.isShowing()) preloader.dismiss();
                final Payment payment = (Payment)object;
                // An early "W" means keep waiting. Once onFinish has set countdownFinished, a "W"
                // falls through and checkSuccess reports that more payment time is needed.
                if (payment.paymentState.equalsIgnoreCase("W") && !countdownFinished) return;
                context.runOnUiThread(() -> checkSuccess(payment));
            }
        }
    }

    private class PaycheckCountdown extends CountDownTimer {

        public PaycheckCountdown(long millisInFuture) {
            // The tick interval is 1000 * 15 = 15000 ms.
            super(millisInFuture, 1000 * PAYMENT_TIMEOUT_PULLING);
        }
        @Override
        public void onTick(long millisUntilFinished) {
            checkPayment();
        }
        @Override
        public void onFinish() {
            // Set before the last check so that a final "W" is not dropped by CheckTickCallback.
            countdownFinished = true;
            checkPayment();
        }
    }

    /**
     * Skipped if the activity is finishing. Otherwise it cancels polling first, so no further tick
     * repeats the navigation. State "A" leaves for the chat detail or waiting room, or hands off
     * to OfflinePrescriptionActivity. States "R" and "W" toast and go back. Any other state only
     * stops polling.
     */
    private void checkSuccess( Payment payment ){

        if (context.isFinishing()) return;

        if (preloader != null && preloader.isShowing()) preloader.dismiss();
        if (countdown != null) countdown.cancel();

        if (payment.paymentState.equalsIgnoreCase("A")){
            if (context instanceof ElectronicPaymentActivity){

                // A null type or "T" is treated as a chat consultation, matching checkPayment.
                if (consultation.type == null || consultation.type.equals("T")) {

                    Intent i = new Intent(context, ChatConsultationDetailActivity.class);
                    Chat chat = new Chat();
                    chat.chatId = consultation.id;
                    chat.paymentState = payment.paymentState;
                    // The chat and consultation are passed through static fields of the target
                    // activities, not through intent extras.
                    ChatConsultationDetailActivity.CHAT = chat;
                    context.startActivity(i);
                    context.finish();

                }else {

                    Intent i = new Intent(context, WaitingRoomActivity.class);
                    WaitingRoomActivity.CONSULTATION = consultation;
                    context.startActivityForResult(i, INTENT_WAITING_ROOM);
                    context.finish();
                }
            }else{
                if (context instanceof OfflinePrescriptionActivity){

                    ((OfflinePrescriptionActivity)context).webCheckSuccess();

                }else{

                    Intent i = new Intent(context, WaitingRoomActivity.class);
                    WaitingRoomActivity.CONSULTATION = consultation;
                    context.startActivityForResult(i, INTENT_WAITING_ROOM);
                    context.finish();
                }
            }

        }else if (payment.paymentState.equalsIgnoreCase("R")){
            Utils.Toast( context, R.string.payment_rejected);
            context.onBackPressed();
        }else if (payment.paymentState.equalsIgnoreCase("W")){
            Utils.Toast( context, R.string.more_payment_time);
            context.onBackPressed();
        }
    }
    /**
     * Stops polling on any error. Only a MethodAuthException inside ElectronicPaymentActivity also
     * triggers kickout.
     */
    private void checkError( Exception exc ){
        if (context.isFinishing()) return;

        if (preloader != null && preloader.isShowing()) preloader.dismiss();
        if (countdown != null) countdown.cancel();

        if ((exc != null) && (exc.getMessage() != null) ) Log.e( "ConsultationConfirm ", exc.getMessage());

        Utils.Toast( context, R.string.error_confirm_consultation);

        if ((exc instanceof MethodAuthException) && (context instanceof ElectronicPaymentActivity)) ((ElectronicPaymentActivity)context).kickout();
    }

}
