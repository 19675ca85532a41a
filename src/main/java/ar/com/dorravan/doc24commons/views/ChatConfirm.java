/*
 * Confirmation panel for a chat consultation. It fills its text fields and picture from the
 * appointment and forwards the confirm button's click to the listener given at construction.
 */
package ar.com.dorravan.doc24commons.views;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.elements.PSBindableView;
import ar.com.dorravan.doc24commons.elements.PSTextView;
import ar.com.dorravan.doc24commons.interfaces.Bindable;
import ar.com.dorravan.doc24commons.model.Appointment;
import ar.com.dorravan.doc24commons.model.User;
import ar.com.dorravan.doc24commons.utils.Utils;

import butterknife.BindView;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;

public class ChatConfirm extends PSBindableView implements Bindable {

    private Appointment appointment;
    private final User user;

    /**
     * May be null, in which case confirm does nothing.
     */
    private View.OnClickListener listener;

    @BindView(R.id.docPicture)
    ImageView docPicture;
    @BindView(R.id.docName)
    PSTextView docName;
    @BindView(R.id.specialtyName)
    PSTextView specialtyName;
    @BindView(R.id.pacientName)
    PSTextView pacientName;
    @BindView(R.id.chatCost)
    PSTextView chatCost;
    @BindView(R.id.paymentName)
    PSTextView paymentName;

    public ChatConfirm(Activity context, Appointment appointment, User user, View.OnClickListener listener) {
        super(context, R.layout.content_chat_confirm);
        this.appointment = appointment;
        this.user = user;
        this.listener = listener;

    }

    @Override
    public void init() {
        super.init();
        // Runs after super.init, because updateView writes to the bound fields.
        updateView();
    }

    @Override
    public boolean validate() {
        // Always reports false, whatever has been shown.
        return false;
    }


    @OnClick(R.id.confirmBtt)
    public void confirm(View v) {
        if (listener != null)
            listener.onClick(v);
    }

    public void updateView() {
        // The docName field shows the appointment's clinicName.
        docName.setText(appointment.clinicName);
        specialtyName.setText(appointment.specialtyName);
        // Patient first and last names are inserted into the name_lastname format string.
        pacientName.setText(String.format(context.getResources().getString(R.string.name_lastname), Utils.getPacientName(appointment), Utils.getPacientLastName(appointment)));
        String picture = appointment.picture;

        // A valid picture URL is loaded with Picasso. Otherwise the bundled user drawable is
        // shown.
        if (Utils.isValid(picture)) {
            Picasso.with(context).load(picture).into(docPicture);
        }else{
            Picasso.with(context).load(R.drawable.user).into(docPicture);
        }
        // consultationCost is formatted with the payment_cost_value string.
        chatCost.setText(String.format(context.getResources().getString(R.string.payment_cost_value), appointment.consultationCost));

    }

}
