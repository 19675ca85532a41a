/*
 * Shows a summary of an appointment before it is booked and, on confirmation, asks the hosting
 * AddAppointmentActivity to add it. init creates the two callbacks and calls updateView.
 * updateView opens a preloader and fills the doctor, patient, specialty, date and payment fields.
 * Depending on the brand and payment type, it also requests either an affiliated value or a
 * consultation cost. Both callbacks end in costError or costSuccess, which close the preloader and
 * then show either an error toast or the price, hiding the payment rows when the price is zero.
 */
package ar.com.dorravan.doc24commons.views;

import android.app.Activity;
import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import ar.com.dorravan.doc24commons.CommonApp;
import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.R2;
import ar.com.dorravan.doc24commons.activities.AddAppointmentActivity;
import ar.com.dorravan.doc24commons.elements.PSBindableView;
import ar.com.dorravan.doc24commons.elements.PSTextView;
import ar.com.dorravan.doc24commons.interfaces.Bindable;
import ar.com.dorravan.doc24commons.interfaces.ListCallback;
import ar.com.dorravan.doc24commons.interfaces.ObjectCallback;
import ar.com.dorravan.doc24commons.model.Appointment;
import ar.com.dorravan.doc24commons.model.Cost;
import ar.com.dorravan.doc24commons.model.User;
import ar.com.dorravan.doc24commons.utils.Utils;

import butterknife.BindView;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class AppointmentConfirm extends PSBindableView implements Bindable {

    ///////////////////////////////////////////////////////////////////////////
    // Attributes
    ///////////////////////////////////////////////////////////////////////////
    private final Appointment appointment;
    private final User user;

    ///////////////////////////////////////////////////////////////////////////
    // Views
    ///////////////////////////////////////////////////////////////////////////
    @BindView(R2.id.docPicture) ImageView docPicture;
    @BindView(R2.id.docName) PSTextView docName;
    @BindView(R2.id.pacientName) PSTextView pacientName;
    @BindView(R2.id.specialtyName) PSTextView specialtyName;
    @BindView(R2.id.appointmentDate) PSTextView appointmentDate;
    @BindView(R2.id.paymentName) PSTextView paymentName;
    @BindView(R2.id.paymentCostValue) PSTextView paymentCostValue;
    /**
     * Bound to the paymentType id, but made visible together with paymentCostValue as the cost
     * label.
     */
    @BindView(R2.id.paymentType) PSTextView paymentCost;
    /**
     * These two rows are hidden whenever no price is to be shown.
     */
    @BindView(R2.id.llPaymentName) LinearLayout llPaymentName;
    @BindView(R2.id.llPaymentValue) LinearLayout llPaymentValue;

    ///////////////////////////////////////////////////////////////////////////
    // Callbacks
    ///////////////////////////////////////////////////////////////////////////
    private CostCallback costCallback;
    private AffiliateCallback affiliateCallback;

    ///////////////////////////////////////////////////////////////////////////
    // Other Attributes
    ///////////////////////////////////////////////////////////////////////////
    private Dialog preloader;

    ///////////////////////////////////////////////////////////////////////////
    // Constructor
    ///////////////////////////////////////////////////////////////////////////
    public AppointmentConfirm(Activity context, Appointment appointment, User user) {
        super(context, R.layout.content_appointment_confirm);
        this.appointment = appointment;
        this.user = user;
    }

    ///////////////////////////////////////////////////////////////////////////
    // PSBindableView
    ///////////////////////////////////////////////////////////////////////////
    @Override
    public void init() {
        super.init();

        costCallback = new CostCallback();
        affiliateCallback = new AffiliateCallback();

        // Called after the callbacks exist, since updateView passes them to the controller.
        updateView();
    }

    ///////////////////////////////////////////////////////////////////////////
    // Click handlers
    ///////////////////////////////////////////////////////////////////////////
    @OnClick(R2.id.confirmBtt)
    public void confirm() {
        // Does nothing when hosted by any other activity.
        if(context instanceof AddAppointmentActivity) {
            ((AddAppointmentActivity) context).addAppointment();
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // Bindable
    ///////////////////////////////////////////////////////////////////////////
    @Override
    public boolean validate() {
        return false;
    }

    ///////////////////////////////////////////////////////////////////////////
    // Private Methods
    ///////////////////////////////////////////////////////////////////////////
    private void costError(Exception e) {
        // A finishing activity gets no dialog dismissal or toast from this handler.
        if( context.isFinishing() )
            return;

        // Close the pre-loader
        if( preloader != null && preloader.isShowing() )
            preloader.dismiss();

        // String.valueOf keeps a null exception message from failing the log call; it logs the
        // text null instead.
        Log.e("AppointmentConfirm ", String.valueOf(e.getMessage()));

        Utils.Toast(context, R.string.error_generic);
    }

    private void costSuccess(ArrayList<?> list) {
        if( context.isFinishing() )
            return;

        // Close the pre-loader
        if( preloader != null && preloader.isShowing() )
            preloader.dismiss();

        // An empty list counts as a zero cost, and only the first element is read.
        double costvalue = 0;
        if( list.size() > 0 )
            costvalue = ((Cost) list.get(0)).value;

        // A zero cost hides both payment rows instead of showing a price of zero.
        if (costvalue == 0) {
            llPaymentName.setVisibility(View.GONE);
            llPaymentValue.setVisibility(View.GONE);
        } else {
            // A missing tag is filled from the device language and written back onto the
            // appointment, so later reads see it.
            if (appointment.consultationLanguageTag == null) {
                appointment.consultationLanguageTag = Utils.getMobileLanguage();
            }
            // E.g. a value of 1500.0 with tag pt shows R$1500.0; any other tag shows $1500.0,
            // formatted by plain double concatenation.
            if (appointment.consultationLanguageTag.equalsIgnoreCase("PT")) {
                paymentCostValue.setText("R$" + costvalue);
            } else {
                paymentCostValue.setText("$" + costvalue);
            }
        }
    }

    public void updateView() {
        // Dismisses any preloader left from an earlier call before opening a new one, so repeated
        // calls do not stack dialogs.
        if( preloader != null ) preloader.dismiss();
        preloader = Utils.Preloader(context, R.string.adding_chat_consultation);

        // paymentType must not be null here or at the later P check. Only brand 189 with payment
        // type F takes the affiliated value path, whose single result reaches costSuccess like a
        // cost list.
        if((CommonApp.BRAND == 189) && appointment.paymentType.equals("F")) {

            CommonApp.controller().getAffiliatedValue(user, user, appointment,
                    affiliateCallback);

            paymentCostValue.setVisibility(View.VISIBLE);
            paymentCost.setVisibility(View.VISIBLE);

        } else {

            // Get the cost of the consultation
            if( (appointment.paymentTypeId != 9999999) ) {
                // Brand 1 sends the device language; every other brand sends ES.
                String language = CommonApp.BRAND == 1 ? Utils.getMobileLanguage() : "ES";
                CommonApp.controller().getConsultationCost(user, appointment,
                        language, costCallback);

                paymentCostValue.setVisibility(View.VISIBLE);
                paymentCost.setVisibility(View.VISIBLE);
            } else {
                // With payment type id 9999999 no cost is requested, so the rows are hidden and
                // the preloader closed here, since no callback will close it.
                llPaymentName.setVisibility(View.GONE);
                llPaymentValue.setVisibility(View.GONE);
                if( preloader.isShowing() && preloader != null ) {
                    preloader.dismiss();
                }
            }
        }

        docName.setText(appointment.clinicName);
        specialtyName.setText(appointment.specialtyName);
        pacientName.setText(String.format(context.getResources().getString(R.string.name_lastname),
                Utils.getPacientName(appointment), Utils.getPacientLastName(appointment)));
        // Keeps the first five characters, e.g. 14:30:00 becomes 14:30; a shorter string throws
        // StringIndexOutOfBoundsException.
        String time = appointment.appointmentTime.substring(0,5);
        appointmentDate.setText(String.format(context.getResources().getString(R.string.appointment_date),
                Utils.DateFormatter(appointment.appointmentDate, "dd/mm/yyyy"), time));

        // Payment type P shows the fixed particular label; otherwise the payment name is shown
        // unless the id is 9999999, in which case the label is left unset.
        if( appointment.paymentType.equalsIgnoreCase("P") ) {
            paymentName.setText(R.string.particular);
        } else if( appointment.paymentTypeId != 9999999 ) {
            paymentName.setText(appointment.paymentName);
        }

        String picture = appointment.picture;
        // Falls back to the bundled user drawable when the picture is not valid.
        if( Utils.isValid(picture) ) {
            Picasso.with(context).load(picture).into(docPicture);
        } else {
            Picasso.with(context).load(R.drawable.user).into(docPicture);
        }
    }


    ///////////////////////////////////////////////////////////////////////////
    // Listeners
    ///////////////////////////////////////////////////////////////////////////
    private class CostCallback implements ListCallback {
        @Override
        public void done(Exception e, ArrayList<?> list) {
            // Both outcomes go through the shared handlers, so the preloader is closed either way.
            if( e != null ) {
                costError(e);
                return;
            }

            costSuccess(list);
        }
    }

    private class AffiliateCallback implements ObjectCallback {
        @Override
        public void done(Exception e, Object object) {
            if( e != null ) {
                costError(e);
                return;
            }

            // Wraps the single result in a one-element list so costSuccess reads it as the first
            // cost; the object must be a Cost or the cast throws.
            ArrayList<Cost> costs = new ArrayList<>();
            costs.add((Cost) object);

            costSuccess(costs);
        }
    }
}
