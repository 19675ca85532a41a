/*
 * Connects ConsultationConfirm's view fields to the views of an inflated layout and wires its
 * three buttons to the matching click methods. The constructor looks up each required id in source
 * and casts it to the field's type. For the buttons it also attaches a DebouncingOnClickListener
 * that forwards to confirm, try2pay or verifyPayment. unbind later clears every field and
 * listener, and it works only once per binding.
 */
package ar.com.dorravan.doc24commons.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.elements.PSButton;
import ar.com.dorravan.doc24commons.elements.PSTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Keeps the target and the three clickable views so unbind can detach their listeners.
 */
public class ConsultationConfirm_ViewBinding implements Unbinder
{
    private ConsultationConfirm target;

    private View confirmBttView;
    private View payBttView;
    private View verifyBttView;

    /**
     * Utils here is ButterKnife's internal helper, not the app's Utils; findRequiredView and
     * findRequiredViewAsType throw when an id is missing from source, and the quoted text names
     * the field in that error.
     */
    public ConsultationConfirm_ViewBinding(final ConsultationConfirm target, View source)
    {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.confirmBtt, "field 'confirmBtt' and method 'confirm'");
        target.confirmBtt = Utils.castView(view, R.id.confirmBtt, "field 'confirmBtt'", PSButton.class);
        confirmBttView = view;
        // The debouncing listener ignores repeated clicks in quick succession, so a double tap
        // does not call the target method twice.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.confirm(p0);
            }
        });
        target.paymentName = Utils.findRequiredViewAsType(source, R.id.paymentName, "field 'paymentName'", PSTextView.class);
        target.pacientName = Utils.findRequiredViewAsType(source, R.id.pacienteName, "field 'pacientName'", PSTextView.class);
        target.paymentCost = Utils.findRequiredViewAsType(source, R.id.paymentCostValue, "field 'paymentCost'", PSTextView.class);
        target.pacientPic = Utils.findRequiredViewAsType(source, R.id.pacientPic, "field 'pacientPic'", ImageView.class);
        target.paymentTypeText = Utils.findRequiredViewAsType(source, R.id.paymentType, "field 'paymentTypeText'", PSTextView.class);
        target.specialtyName = Utils.findRequiredViewAsType(source, R.id.specialtyName, "field 'specialtyName'", PSTextView.class);
        target.specialtyLayout = Utils.findRequiredViewAsType(source, R.id.specialtyLayout, "field 'specialtyLayout'", LinearLayout.class);
        target.paymentLayout = Utils.findRequiredViewAsType(source, R.id.paymentLayout, "field 'paymentLayout'", LinearLayout.class);
        target.confirmBttLayout = Utils.findRequiredViewAsType(source, R.id.confirmBttLayout, "field 'confirmBttLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.payBtt, "field 'payBtt' and method 'try2pay'");
        target.payBtt = Utils.castView(view, R.id.payBtt, "field 'payBtt'", PSButton.class);
        payBttView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.try2pay();
            }
        });
        view = Utils.findRequiredView(source, R.id.verifyBtt, "field 'verifyBtt' and method 'verifyPayment'");
        target.verifyBtt = Utils.castView(view, R.id.verifyBtt, "field 'verifyBtt'", PSButton.class);
        verifyBttView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.verifyPayment();
            }
        });
        // These two rows are shown or hidden by costSuccess and offlineCostSuccess depending on
        // the price.
        target.llPaymentName = Utils.findRequiredViewAsType(source, R.id.llPaymentName, "field 'llPaymentName'", LinearLayout.class);
        target.llPaymentValue = Utils.findRequiredViewAsType(source, R.id.llPaymentValue, "field 'llPaymentValue'", LinearLayout.class);
        target.tvPaymentMethodType = Utils.findRequiredViewAsType(source, R.id.payment_method_type, "field 'tvPaymentMethodType'", PSTextView.class);
    }

    /**
     * Clearing target first makes a second unbind throw; the fields are then nulled and the button
     * listeners removed so no later click reaches the target.
     */
    @Override
    public void unbind()
    {
        ConsultationConfirm target = this.target;
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.confirmBtt = null;
        target.paymentName = null;
        target.pacientName = null;
        target.paymentCost = null;
        target.pacientPic = null;
        target.paymentTypeText = null;
        target.specialtyName = null;
        target.specialtyLayout = null;
        target.paymentLayout = null;
        target.confirmBttLayout = null;
        target.payBtt = null;
        target.verifyBtt = null;
        target.llPaymentName = null;
        target.llPaymentValue = null;
        target.tvPaymentMethodType = null;

        confirmBttView.setOnClickListener(null);
        confirmBttView = null;
        payBttView.setOnClickListener(null);
        payBttView = null;
        verifyBttView.setOnClickListener(null);
        verifyBttView = null;
    }
}
