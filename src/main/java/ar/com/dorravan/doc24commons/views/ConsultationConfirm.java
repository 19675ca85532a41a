/*
 * Shows the confirmation step of a consultation (patient, specialty, payment plan and price) and
 * then drives the payment and its verification for whichever host activity it sits in. updateView
 * fills the labels and starts the price lookup. Inside AddConsultationActivity it does this
 * through a specialty-options request first; in other hosts it does it directly. The price arrives
 * through CostCallback or OfflineCostCallback and is kept in cost, where -1 means not known yet.
 * try2pay locks the pay button and asks the host to open its payment web view; verifyPayment later
 * asks the controller for the payment state, and CheckCallback routes the answer to checkSuccess
 * or checkError on the UI thread. One preloader dialog is shared by all these requests, so each
 * new request dismisses the previous dialog before showing its own.
 */
package ar.com.dorravan.doc24commons.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import ar.com.dorravan.doc24commons.CommonApp;
import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.activities.AddConsultationActivity;
import ar.com.dorravan.doc24commons.activities.ChatConsultationDetailActivity;
import ar.com.dorravan.doc24commons.activities.ElectronicPaymentActivity;
import ar.com.dorravan.doc24commons.activities.OfflinePrescriptionActivity;
import ar.com.dorravan.doc24commons.activities.WaitingRoomActivity;
import ar.com.dorravan.doc24commons.controllers.DataController;
import ar.com.dorravan.doc24commons.elements.PSButton;
import ar.com.dorravan.doc24commons.elements.PSTextView;
import ar.com.dorravan.doc24commons.exceptions.MethodAuthException;
import ar.com.dorravan.doc24commons.interfaces.ListCallback;
import ar.com.dorravan.doc24commons.interfaces.ObjectCallback;
import ar.com.dorravan.doc24commons.model.AuthorizedPractice;
import ar.com.dorravan.doc24commons.model.Chat;
import ar.com.dorravan.doc24commons.model.Consultation;
import ar.com.dorravan.doc24commons.model.Cost;
import ar.com.dorravan.doc24commons.model.OfflineConsultation;
import ar.com.dorravan.doc24commons.model.Payment;
import ar.com.dorravan.doc24commons.model.User;
import ar.com.dorravan.doc24commons.utils.Utils;

import butterknife.BindView;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ConsultationConfirm extends ConsultationView
{
    private static final int PAYMENT_TIMEOUT = 3;
    private static final int PAYMENT_TIMEOUT_PULLING = 15;

    public static final int INTENT_PAYMENT = 1;
    public static final int INTENT_WAITING_ROOM = 2;

    @BindView(R.id.confirmBtt)
    PSButton confirmBtt;

    @BindView(R.id.paymentName)
    PSTextView paymentName;

    @BindView(R.id.pacienteName)
    PSTextView pacientName;

    @BindView(R.id.paymentCostValue)
    PSTextView paymentCost;

    @BindView(R.id.pacientPic)
    ImageView pacientPic;

    @BindView(R.id.paymentType)
    PSTextView paymentTypeText;

    @BindView(R.id.specialtyName)
    PSTextView specialtyName;

    @BindView(R.id.specialtyLayout)
    LinearLayout specialtyLayout;

    @BindView(R.id.paymentLayout)
    LinearLayout paymentLayout;

    @BindView(R.id.confirmBttLayout)
    LinearLayout confirmBttLayout;

    @BindView(R.id.payBtt)
    PSButton payBtt;

    @BindView(R.id.verifyBtt)
    PSButton verifyBtt;

    @BindView(R.id.llPaymentName)
    LinearLayout llPaymentName;

    @BindView(R.id.llPaymentValue)
    LinearLayout llPaymentValue;

    @BindView(R.id.payment_method_type)
    PSTextView tvPaymentMethodType;

    /**
     * Price as last loaded; -1 marks it as unknown, which makes validate refuse to continue and
     * request the price again.
     */
    private double cost = -1;
    /**
     * When true, verifyPayment checks a chat payment instead of a regular consultation payment;
     * set through setCallFromNewChat.
     */
    private boolean callFromNewChat = false;

    /**
     * The one progress dialog shared by the cost, options and verification requests; each request
     * dismisses the old one before creating a new one, so two never stack.
     */
    private Dialog preloader;

    /**
     * Callbacks are built once in the constructor and reused for every request of their kind.
     */
    private final CostCallback costCallback;
    private final OfflineCostCallback offlineCostCallback;
    private final CheckCallback checkCallback;
    private final User user;

    /**
     * Created lazily in updateView and reused on later refreshes.
     */
    private OnGetOptionsSelectSpecialtyCallback onGetOptionsSelectSpecialtyCallback;

    /**
     * Receives the list of costs from a consultation cost request; an error goes to costError,
     * otherwise the list is cast to Cost elements for costSuccess.
     */
    private class CostCallback implements ListCallback
    {

        @Override
        public void done(Exception e, ArrayList<?> costs)
        {
            if (e != null)
            {
                costError(e);
                return;
            }
            costSuccess((ArrayList<Cost>) costs);
        }
    }

    /**
     * Receives the offline consultation price; the result is used only when the host is an
     * OfflinePrescriptionActivity, which is given the consultation before the price is shown here.
     */
    private class OfflineCostCallback implements ObjectCallback
    {
        @Override
        public void done(Exception e, Object result)
        {
            if (e != null)
            {
                costError(e);
                return;
            }
            if (context instanceof OfflinePrescriptionActivity)
            {
                OfflinePrescriptionActivity activity = (OfflinePrescriptionActivity) context;
                OfflineConsultation consultation = (OfflineConsultation) result;
                activity.offlineCostCallback(consultation);
                offlineCostSuccess(consultation);
            }
        }
    }

    /**
     * Receives the payment-state answer and posts its handling onto the UI thread, since
     * checkSuccess and checkError touch views and start activities.
     */
    private class CheckCallback implements ObjectCallback
    {
        @Override
        public void done(final Exception e, final Object result)
        {
            context.runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    if (e != null)
                    {
                        checkError(e);
                        return;
                    }
                    checkSuccess((Payment) result);
                }
            });

        }
    }

    /**
     * Handles the specialty options for AddConsultationActivity, then makes sure a price appears,
     * either through a fresh cost request or from the price already on the consultation.
     */
    private class OnGetOptionsSelectSpecialtyCallback implements ObjectCallback
    {
        private boolean showPreloader = true;

        @Override
        public void done(Exception e, Object result)
        {
            // Reset on every call so an earlier result that opened the scheduling dialog does not
            // suppress the preloader next time.
            showPreloader = true;
            if (preloader != null)
            {
                preloader.dismiss();
            }

            if (e == null && result != null)
            {
                AuthorizedPractice authorizedPractice = (AuthorizedPractice) result;

                // A non-empty message makes the host show the scheduling dialog, and the cost is
                // then fetched without opening the preloader on top of that dialog.
                if (Utils.isValid(authorizedPractice.message))
                {
                    ((AddConsultationActivity) context).showScheduleAppointmentDialog(authorizedPractice);
                    showPreloader = false;
                }
            }

            // -1 means the consultation carries no preset price.
            if (consultation.consultationCost == -1)
            {
                if (showPreloader)
                {
                    getConsultationCost();
                }
                else
                {
                    // Same request as getConsultationCost but without replacing the preloader; the
                    // language is the consultation's tag only when BRAND is 1, otherwise ES.
                    String language = CommonApp.BRAND == 1 ? consultation.consultationLanguageTag : "ES";
                    CommonApp.controller().getConsultationCost(user, consultation, language, costCallback);
                }
            }
            else
            {
                // Preset price: a null language tag is filled from the device language and stored
                // on the consultation; PT gives an R$ prefix and anything else gives $, so 150.0
                // shows as R$150.0 or $150.0.
                cost = consultation.consultationCost;
                if (consultation.consultationLanguageTag == null)
                {
                    consultation.consultationLanguageTag = Utils.getMobileLanguage();
                }
                if (consultation.consultationLanguageTag.equalsIgnoreCase("PT"))
                {
                    paymentCost.setText("R$" + cost);
                }

                else
                {
                    paymentCost.setText("$" + cost);
                }
            }
        }
    }

    /**
     * init, not the constructor, fills the view and starts the price lookup.
     */
    public ConsultationConfirm(Activity context, Consultation consultation, User user)
    {
        super(context, consultation, R.layout.content_consultation_confirm);
        this.user = user;
        this.consultation = consultation;
        costCallback = new CostCallback();
        offlineCostCallback = new OfflineCostCallback();
        checkCallback = new CheckCallback();
    }

    @Override
    public void init()
    {
        super.init();
        updateView();
    }

    /**
     * Allows the step only once a price has loaded; otherwise it shows a toast, starts a new cost
     * request and returns false.
     */
    @Override
    public boolean validate()
    {
        boolean valid = true;

        if (cost == -1)
        {
            Utils.Toast(context, R.string.error_getting_consultation_cost);
            getConsultationCost();
            valid = false;
        }

        return valid;
    }

    /**
     * Advances the host's flow; hosts other than these two ignore the click.
     */
    @OnClick(R.id.confirmBtt)
    public void confirm(View v)
    {
        if (context instanceof AddConsultationActivity)
        {
            ((AddConsultationActivity) context).nextStep();
        }
        else if (context instanceof OfflinePrescriptionActivity)
        {
            ((OfflinePrescriptionActivity) context).nextStep();
        }
    }

    /**
     * Aborts with a toast when offline; otherwise locks the pay button in a waiting state with
     * progress and asks the host activity to open its payment web view. enablePay is what unlocks
     * the button again.
     */
    @OnClick(R.id.payBtt)
    public void try2pay()
    {

        if (!Utils.isConnected(context))
        {
            Utils.Toast(context, R.string.no_connection);
            return;
        }

        if (consultation == null)
        {
            Utils.Toast(context, R.string.error_chat_payment);
        }
        else
        {
            payBtt.setText(R.string.waiting_4_payment_confirmaction);
            payBtt.setEnabled(false);
            payBtt.setProgress(true);
            payBtt.setBackground(R.drawable.light_gray_background);

            if (context instanceof AddConsultationActivity)
            {
                ((AddConsultationActivity) context).callPaymentWebView();
            }
            else if (context instanceof ElectronicPaymentActivity)
            {
                ((ElectronicPaymentActivity) context).callPaymentWebView();
            }
            else if (context instanceof OfflinePrescriptionActivity)
            {
                ((OfflinePrescriptionActivity) context).callPaymentWebView();
            }
        }
    }

    /**
     * Offline prescriptions, new chats and regular consultations each use their own controller
     * call, all answered through checkCallback.
     */
    @OnClick(R.id.verifyBtt)
    public void verifyPayment()
    {
        if (preloader != null)
        {
            preloader.dismiss();
        }

        preloader = Utils.Preloader(context, R.string.verifying_payment);

        if (context instanceof OfflinePrescriptionActivity)
        {
            CommonApp.controller().checkOfflinePayment(consultation, user, checkCallback);
        }
        else
        {
            if (!callFromNewChat)
            {
                CommonApp.controller().checkPayment(user, consultation, checkCallback);
            }
            else
            {
                // For chats the pay button is unlocked as the check starts, not after the answer.
                enablePay();
                CommonApp.controller().checkChatPayment(user, consultation, checkCallback);
            }
        }
    }

    private void checkSuccess(Payment payment)
    {
        // Skips all UI work when the host is already closing, since the answer can arrive after
        // the user has left.
        if (context.isFinishing())
        {
            return;
        }

        if (preloader != null && preloader.isShowing())
        {
            preloader.dismiss();
        }

        // "A": approved, "R": rejected, "W": still waiting
        if (payment.paymentState.equalsIgnoreCase("A"))
        {
            // Approved inside ElectronicPaymentActivity: type T opens the chat detail and any
            // other type opens the waiting room. The chat or consultation is handed over through a
            // static field of the target activity rather than intent extras, and this screen
            // finishes.
            if (context instanceof ElectronicPaymentActivity)
            {
                if (consultation.type.equals("T"))
                {
                    Intent intent = new Intent(context, ChatConsultationDetailActivity.class);

                    Chat chat = new Chat();
                    chat.chatId = consultation.id;
                    chat.paymentState = payment.paymentState;

                    ChatConsultationDetailActivity.CHAT = chat;
                    context.startActivity(intent);
                    context.finish();
                }
                else
                {
                    Intent intent = new Intent(context, WaitingRoomActivity.class);
                    WaitingRoomActivity.CONSULTATION = consultation;
                    context.startActivityForResult(intent, INTENT_WAITING_ROOM);
                    context.finish();
                }
            }
            else if (context instanceof OfflinePrescriptionActivity)
            {
                ((OfflinePrescriptionActivity) context).confirmationCheckSuccess();
            }
            else
            {
                // Hosts other than ElectronicPaymentActivity and OfflinePrescriptionActivity also
                // go to the waiting room; the offline host handles success itself through
                // confirmationCheckSuccess.
                Intent intent = new Intent(context, WaitingRoomActivity.class);
                WaitingRoomActivity.CONSULTATION = consultation;
                context.startActivityForResult(intent, INTENT_WAITING_ROOM);
                context.finish();
            }
        }
        else if (payment.paymentState.equalsIgnoreCase("R"))
        {
            // Rejected and still-waiting both unlock the pay button so payment can be tried again;
            // any other state only closes the preloader.
            Utils.Toast(context, R.string.payment_rejected);
            enablePay();
        }
        else if (payment.paymentState.equalsIgnoreCase("W"))
        {
            Utils.Toast(context, R.string.more_payment_time);
            enablePay();
        }
    }

    /**
     * Failure of a payment check unlocks the pay button and shows an error toast; a
     * MethodAuthException also makes the host run kickout.
     */
    private void checkError(Exception e)
    {
        if (context.isFinishing())
        {
            return;
        }

        if (preloader != null && preloader.isShowing())
        {
            preloader.dismiss();
        }

        enablePay();

        if (e.getMessage() != null)
        {
            Log.e("ConsultationConfirm ", e.getMessage());
        }

        Utils.Toast(context, R.string.error_confirm_consultation);

        if (e instanceof MethodAuthException)
        {
            if (context instanceof ElectronicPaymentActivity)
            {
                ((ElectronicPaymentActivity) context).kickout();
            }
            else if (context instanceof AddConsultationActivity)
            {
                ((AddConsultationActivity) context).kickout();
            }
            else if (context instanceof OfflinePrescriptionActivity)
            {
                ((OfflinePrescriptionActivity) context).kickout();
            }
        }
    }

    /**
     * Returns the pay button to its idle state, undoing the locking done in try2pay.
     */
    private void enablePay()
    {
        payBtt.setText(R.string.continue_payment);
        payBtt.setEnabled(true);
        payBtt.setProgress(false);
        payBtt.setBackground(R.drawable.background_color_primary_rounded);
    }

    /**
     * Failure of a cost request; unlike checkError it leaves the pay button alone, and cost keeps
     * its value, so validate retries if it is still -1.
     */
    private void costError(Exception e)
    {
        if (context.isFinishing())
        {
            return;
        }

        if (preloader != null && preloader.isShowing())
        {
            preloader.dismiss();
        }

        if (e.getMessage() != null)
        {
            Log.e("ConsultationConfirm ", e.getMessage());
        }
        Utils.Toast(context, R.string.error_generic);

        if (e instanceof MethodAuthException)
        {
            if (context instanceof ElectronicPaymentActivity)
            {
                ((ElectronicPaymentActivity) context).kickout();
            }
            else if (context instanceof AddConsultationActivity)
            {
                ((AddConsultationActivity) context).kickout();
            }
            else if (context instanceof OfflinePrescriptionActivity)
            {
                ((OfflinePrescriptionActivity) context).kickout();
            }
        }
    }

    /**
     * Uses only the first Cost in the list. An empty list leaves cost unchanged and hides both
     * payment rows, and a value of 0 hides them too; 250.0 shows as $250.0, or R$250.0 when the
     * tag is PT.
     */
    private void costSuccess(ArrayList<Cost> costs)
    {
        if (context.isFinishing())
        {
            return;
        }

        if (preloader != null && preloader.isShowing())
        {
            preloader.dismiss();
        }

        double costValue = 0;

        if (costs.size() > 0)
        {
            Cost cost = costs.get(0);
            costValue = cost.value;
            this.cost = costValue;
        }

        if (costValue == 0)
        {
            llPaymentName.setVisibility(View.GONE);
            llPaymentValue.setVisibility(View.GONE);
        }
        else
        {
            llPaymentName.setVisibility(View.VISIBLE);
            llPaymentValue.setVisibility(View.VISIBLE);
            if (consultation.consultationLanguageTag == null)
            {
                consultation.consultationLanguageTag = Utils.getMobileLanguage();
            }
            if (consultation.consultationLanguageTag.equalsIgnoreCase("PT"))
            {
                paymentCost.setText("R$" + costValue);
            }
            else
            {
                paymentCost.setText("$" + costValue);
            }
        }
    }

    /**
     * The parameter shadows the consultation field, hence this.consultation for the language tag.
     * The price arrives as a string parsed by Double.parseDouble, which throws on a non-numeric
     * value; a null value leaves cost unchanged and hides the value row. A non-zero price also
     * opens the payment section with the verify button visible.
     */
    private void offlineCostSuccess(OfflineConsultation consultation)
    {

        if (context.isFinishing())
        {
            return;
        }

        if (preloader != null && preloader.isShowing())
        {
            preloader.dismiss();
        }

        double costValue = 0;

        if(consultation.getConsultationValue() != null)
        {
            costValue = Double.parseDouble(consultation.getConsultationValue());
            this.cost = costValue;
        }

        if (costValue == 0)
        {
            llPaymentValue.setVisibility(View.GONE);
        }
        else
        {
            llPaymentValue.setVisibility(View.VISIBLE);
            if (this.consultation.consultationLanguageTag == null)
            {
                this.consultation.consultationLanguageTag = Utils.getMobileLanguage();
            }
            if (this.consultation.consultationLanguageTag.equalsIgnoreCase("PT"))
            {
                paymentCost.setText("R$" + costValue);
            }
            else
            {
                paymentCost.setText("$" + costValue);
            }
            renderPayment(View.VISIBLE);
        }
    }

    /**
     * Chooses which controller call verifyPayment makes; it must be set before verification starts
     * to take effect.
     */
    public void setCallFromNewChat(boolean callFromNewChat)
    {
        this.callFromNewChat = callFromNewChat;
    }

    /**
     * Fills the labels from the consultation and starts loading the price; a null consultation
     * sends the user back to the main activity and closes this one instead.
     */
    public void updateView()
    {
        if (consultation == null)
        {
            CommonApp.callMainActivity();
            context.finish();
            Utils.Toast(context, R.string.missing_data_to_end_consultation);
            return;
        }
        if (Utils.isValid(consultation.paymentMethodType))
        {
            setPaymentMethodType(consultation.paymentMethodType);
        }
        // The payment section stays hidden until renderPayment is called.
        paymentLayout.setVisibility(View.GONE);

        if(consultation.paymentName != null)
        {
            paymentName.setText(consultation.paymentName);
        }
        else{
            llPaymentName.setVisibility(View.GONE);
        }
        // The format string receives the last name first, then the first name.
        pacientName.setText(String.format(context.getResources().getString(R.string.name_lastname), Utils.getPacientLastName(consultation), Utils.getPacientName(consultation)));

        if (Utils.isValid(consultation.pacientPicture))
        {
            pacientPic.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Picasso.with(context).load(consultation.pacientPicture).into(pacientPic);
        }
        else
        {
            Picasso.with(context).load(R.drawable.user).into(pacientPic);
        }

        // Payment type F picks the insurance label; any other value picks the appointment cost
        // label.
        if (consultation.paymentType.equalsIgnoreCase("F"))
        {
            paymentTypeText.setText(R.string.insurance_payment_cost);
        }
        else
        {
            paymentTypeText.setText(R.string.appoinment_cost_colon);
        }

        // Placeholder until a price arrives.
        paymentCost.setText(R.string.payment_empty);

        if (consultation.specialtyName == null)
        {
            specialtyLayout.setVisibility(View.GONE);
        }
        else
        {
            specialtyName.setText(consultation.specialtyName);
        }

        // In AddConsultationActivity the specialty options are requested first, and their callback
        // then shows or fetches the price.
        if (context instanceof AddConsultationActivity)
        {
            if (preloader != null)
                preloader.dismiss();

            preloader = Utils.Preloader(context, R.string.loading);

            if (onGetOptionsSelectSpecialtyCallback == null)
            {
                onGetOptionsSelectSpecialtyCallback = new OnGetOptionsSelectSpecialtyCallback();
            }

            String language = CommonApp.BRAND == 1 ? consultation.consultationLanguageTag : "ES";
            CommonApp.controller().getOptionsSelectSpecialty(user, consultation.specialtyId, language, consultation.paymentType, onGetOptionsSelectSpecialtyCallback);
        }
        else
        {
            // Other hosts use the consultation's preset price when there is one, formatted the
            // same way as in OnGetOptionsSelectSpecialtyCallback, and request it otherwise.
            if (consultation.consultationCost == -1)
            {
                getConsultationCost();
            }
            else
            {
                cost = consultation.consultationCost;
                if (consultation.consultationLanguageTag == null)
                {
                    consultation.consultationLanguageTag = Utils.getMobileLanguage();
                }

                if (consultation.consultationLanguageTag.equalsIgnoreCase("PT"))
                {
                    paymentCost.setText("R$" + cost);
                }

                else
                {
                    paymentCost.setText("$" + cost);
                }
            }

            // ElectronicPaymentActivity shows the verify button here; elsewhere its visibility is
            // set by renderPayment's argument.
            if (context instanceof ElectronicPaymentActivity)
            {
                verifyBtt.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Replaces the preloader and requests the price; offline prescriptions use
     * getOfflineConsultationCost with offlineCostCallback, and every other host uses
     * getConsultationCost with costCallback.
     */
    public void getConsultationCost()
    {
        if (preloader != null)
        {
            preloader.dismiss();
        }

        preloader = Utils.Preloader(context, R.string.getting_consultation_cost);

        DataController dataController = CommonApp.controller();
        String language = CommonApp.BRAND == 1 ? consultation.consultationLanguageTag : "ES";
        if (context instanceof OfflinePrescriptionActivity)
        {
            dataController.getOfflineConsultationCost(user, user, consultation, language, offlineCostCallback);
        }
        else
        {
            dataController.getConsultationCost(user, consultation, language, costCallback);
        }
    }

    /**
     * Switches from confirm to payment: shows the payment section, hides the confirm button,
     * applies the given visibility to the verify button and unlocks the pay button. From then on
     * isOnPayment returns true.
     */
    public void renderPayment(int visibility)
    {
        paymentLayout.setVisibility(View.VISIBLE);
        confirmBttLayout.setVisibility(View.GONE);
        verifyBtt.setVisibility(visibility);
        enablePay();
    }

    public void setPaymentMethodType(String paymentMethodType)
    {
        tvPaymentMethodType.setText(String.format(context.getString(R.string.payment_redirect_format), paymentMethodType));
    }

    /**
     * True once renderPayment has shown the payment section.
     */
    public boolean isOnPayment()
    {
        return paymentLayout.getVisibility() == View.VISIBLE;
    }

    /**
     * Marks the price unknown so the next validate fetches it again.
     */
    public void resetCost()
    {
        cost = -1;
    }

    public double getCost()
    {
        return cost;
    }

    /**
     * Closes the shared preloader if one is showing and does nothing otherwise.
     */
    public void dismissPreloader()
    {
        if (preloader != null && preloader.isShowing())
        {
            preloader.dismiss();
        }
    }
}
