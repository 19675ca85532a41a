/*
 * Shows the payment flow for the static CONSULTATION in two pages: a confirmation preview and a
 * payment web view. onPostCreate checks the consultation and the signed-in user, sets the title by
 * whether the flow came from a new chat, hides the footer and draws the preview.
 * callPaymentWebView moves to the web page, and back returns from it to the preview. Leaving from
 * the preview, after confirmation, cancels the consultation through the controller, and
 * CancelCallback closes the activity whether that call fails or succeeds. onDestroy closes every
 * preloader and stops the web view's timer.
 */
package ar.com.dorravan.doc24commons.activities;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import ar.com.dorravan.doc24commons.CommonApp;
import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.R2;
import ar.com.dorravan.doc24commons.elements.PSBarIcon;
import ar.com.dorravan.doc24commons.elements.PSBindableView;
import ar.com.dorravan.doc24commons.elements.PSTextView;
import ar.com.dorravan.doc24commons.exceptions.MethodAuthException;
import ar.com.dorravan.doc24commons.interfaces.Callback;
import ar.com.dorravan.doc24commons.model.Consultation;
import ar.com.dorravan.doc24commons.utils.Utils;
import ar.com.dorravan.doc24commons.views.ConsultationConfirm;
import ar.com.dorravan.doc24commons.views.PaymentWebView;

import butterknife.BindView;
import butterknife.OnClick;

public class ElectronicPaymentActivity extends AuthActivity {

    @BindView(R2.id.paymentLayout) LinearLayout paymentLayout;
    @BindView(R2.id.nextIcon) PSBarIcon nextIcon;
    @BindView(R2.id.nextText) PSTextView nextText;
    @BindView(R2.id.cancelIcon) PSBarIcon cancelIcon;
    private ConsultationConfirm confirmView;
    private PaymentWebView paymentWebView;
    private PSBindableView currentView;
    private Dialog preloader;

    /**
     * Page numbers for paymentStep. Only these two values are used.
     */
    private static final int STEP_PREVIEW =          0;
    private static final int STEP_PAYMENT_WEB_VIEW =   1;
    private int paymentStep = STEP_PREVIEW;

    /**
     * The consultation being paid. It must be set before launch; onPostCreate backs out when it is
     * null.
     */
    public static Consultation CONSULTATION;
    /**
     * True when the intent's callFromChat extra is true. It picks the chat title, sets the
     * consultation type to T, and selects the chat cancel call.
     */
    public boolean callFromNewChat = false;

    private CancelCallback cancelCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_electronic_payment);
        cancelCallback = new CancelCallback();
        if(getIntent().hasExtra("callFromChat")){
            Bundle b = getIntent().getExtras();
            callFromNewChat = b.getBoolean("callFromChat");
        }
    }
    @Override
    protected void onResume(){
        super.onResume();
        CommonApp.sendScreenToAnalytics(getApplication(), "Payment");
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // With no consultation it goes back right away, which on the preview page opens the exit
        // confirmation.
        if(CONSULTATION == null) { onBackPressed(); return; }

        if(callFromNewChat){
            setBarStepsTitle(R.string.new_chat_consultation);
            // Chat consultations are marked with type T before any view reads the consultation.
            CONSULTATION.type="T";
        }else {
            setBarStepsTitle(R.string.videocall);
        }
        setSteps(5,5);

        if(barRightIcon != null)barRightIcon.setVisibility(View.GONE);

        // The user is reloaded from the controller. If there is none, the session ends and nothing
        // is drawn.
        user = CommonApp.controller().getCurrentUser();
        if(user == null){ kickout(); return; }

        /* Se oculta la barra inferior */
        nextIcon.setVisibility(View.INVISIBLE);
        nextText.setVisibility(View.INVISIBLE);

        redrawView();
    }

    @Override
    public void onBackPressed() {
        // On the preview, back asks whether to exit. On the web page it stops the timer and
        // returns to the preview; redrawView restarts the timer when the web page is shown again.
        switch (paymentStep){
            case STEP_PREVIEW:
                confirmCancel();
                break;
            case STEP_PAYMENT_WEB_VIEW:
                if(paymentWebView != null) paymentWebView.cancelTimer();
                paymentStep = STEP_PREVIEW;
                redrawView();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (preloader != null && preloader.isShowing()) preloader.dismiss();
        // Each page has its own preloader, so both are dismissed along with the activity's own.
        if(confirmView != null) confirmView.dismissPreloader();
        if(paymentWebView != null){
            paymentWebView.cancelTimer();
            paymentWebView.dismissPreloader();
        }
    }

    @OnClick({R2.id.cancelIcon, R2.id.cancelText})
    public void confirmCancel() {
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    // Exiting goes through closeConsultation, which cancels the consultation
                    // before the activity finishes.
                    closeConsultation();
                }
            }
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setMessage(R.string.r_u_sure_want_2_exit);
        builder.setPositiveButton(R.string.procced_modal, listener);
        builder.setNegativeButton(R.string.dismiss_modal, listener);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    private void redrawView() {
        if (paymentStep == STEP_PREVIEW) {
            if (confirmView == null) {
                confirmView = new ConsultationConfirm(this, CONSULTATION, user);
                confirmView.init();
                confirmView.setCallFromNewChat(callFromNewChat);
            }
            // The chat flag is set on every redraw, not only when the view is created, and the
            // preview redraws its payment section each time.
            confirmView.setCallFromNewChat(callFromNewChat);
            confirmView.renderPayment(0);
            addView(confirmView);
        }
        if (paymentStep == STEP_PAYMENT_WEB_VIEW) {
            if (paymentWebView == null) {
                paymentWebView = new PaymentWebView(this, CONSULTATION, user);
                paymentWebView.init();
            } else {
                paymentWebView.startTimer();
            }
            addView(paymentWebView);
        }
    }

    private void addView(PSBindableView view){
        // paymentLayout holds one page at a time: the previous page is removed before the new one
        // is added.
        if(currentView != null) paymentLayout.removeView(currentView.view());
        currentView = view;
        paymentLayout.addView(currentView.view());
    }

    private class CancelCallback implements Callback {
        @Override
        public void done(Exception e) {
            if(e != null) cancelError(e);
            else cancelSuccess();
        }
    }

    private void cancelSuccess(){
        if(isFinishing()) return;
        if(preloader != null && preloader.isShowing())
            preloader.dismiss();
        finish();
    }

    private void cancelError(Exception ex){
        if(isFinishing()) return;
        if(preloader != null && preloader.isShowing())
            preloader.dismiss();
        Log.e("ElectronicPaymentAct ", String.valueOf(ex.getMessage()));
        Utils.Toast(this, R.string.error_generic);
        if(ex instanceof MethodAuthException) kickout();
        // The screen closes even on failure, after the error toast and a possible logout.
        finish();
    }

    public void closeConsultation(){
        if(preloader != null) preloader.dismiss();
        preloader = Utils.Preloader(this, R.string.closing_consultation);
        // Chat consultations and video consultations are cancelled through different controller
        // calls.
        if(callFromNewChat){
            CommonApp.controller().cancelChatConsultation(user, CONSULTATION, cancelCallback);
        }else{
            CommonApp.controller().cancelConsultation(user, CONSULTATION, cancelCallback);
        }
    }

    /**
     * Switches to the payment web page and draws it. It does not check which page was showing.
     */
    public void callPaymentWebView(){
        paymentStep = STEP_PAYMENT_WEB_VIEW;
        redrawView();
    }
}
