package ar.com.dorravan.doc24commons.elements;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import ar.com.dorravan.doc24commons.R;

/**
 * A payment option: icon, name and description, with a radio button that follows the card's
 * selected state (the owner listens for clicks on the whole card).
 */
public class PSPaymentCard extends LinearLayout {

    private RadioButton rbPayment;
    private FontAwesomeIconTextView ivPaymentMethod;
    private PSTextView tvPaymentName;
    private PSTextView tvPaymentDesc;

    public PSPaymentCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.element_pspayment_card, this, true);
        rbPayment = findViewById(R.id.rbPayment);
        ivPaymentMethod = findViewById(R.id.ivPaymentMethod);
        tvPaymentName = findViewById(R.id.tvPaymentName);
        tvPaymentDesc = findViewById(R.id.tvPaymentDesc);
        findViewById(R.id.ivCardPic).setVisibility(GONE);
        findViewById(R.id.tvInitial).setVisibility(GONE);
        // Taps go to the card, which the owner selects
        rbPayment.setClickable(false);
        rbPayment.setFocusable(false);
    }

    public void setPayment(String icon, CharSequence name, CharSequence desc) {
        ivPaymentMethod.setText(icon);
        tvPaymentName.setText(name);
        tvPaymentDesc.setText(desc);
        tvPaymentDesc.setVisibility(desc == null ? GONE : VISIBLE);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        if (rbPayment != null) rbPayment.setChecked(selected);
    }

    public boolean isChecked() {
        return rbPayment.isChecked();
    }
}
