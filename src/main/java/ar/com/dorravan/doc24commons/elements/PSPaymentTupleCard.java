/*
 * Inflates three PSPaymentCard views from a fixed layout and labels each one with its glyph, title
 * and description at construction. The cards are handed out through getters so the owner can
 * manage selection. This class only reads their checked state back as a one-letter code.
 */
package ar.com.dorravan.doc24commons.elements;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import ar.com.dorravan.doc24commons.R;

/**
 * The three ways to pay an appointment: health insurance ("F"), electronic payment ("P") and
 * voucher ("V"). getSelectedPaymentMethod() gives the code of the checked card, or null.
 */
public class PSPaymentTupleCard extends LinearLayout {

    /**
     * These one-letter codes are the values getSelectedPaymentMethod can return besides null.
     */
    public static final String PAYMENT_INSURANCE = "F";
    public static final String PAYMENT_ELECTRONIC = "P";
    public static final String PAYMENT_VOUCHER = "V";

    private PSPaymentCard cardPaymentInsurance;
    private PSPaymentCard cardPaymentElectronic;
    private PSPaymentCard cardPaymentVoucher;

    public PSPaymentTupleCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.content_payment_card_tuple, this, true);
        cardPaymentInsurance = findViewById(R.id.type1);
        cardPaymentElectronic = findViewById(R.id.type2);
        cardPaymentVoucher = findViewById(R.id.type3);
        // The braces are Iconify tokens that the card's icon view renders as FontAwesome glyphs.
        cardPaymentInsurance.setPayment("{fa-hospital-o}", context.getString(R.string.my_insurance), context.getString(R.string.my_insurance_desc));
        cardPaymentElectronic.setPayment("{fa-credit-card}", context.getString(R.string.particular), context.getString(R.string.particular_desc));
        cardPaymentVoucher.setPayment("{fa-ticket}", context.getString(R.string.voucher), context.getString(R.string.what_code));
    }

    public PSPaymentCard getCardPaymentInsurance() {
        return cardPaymentInsurance;
    }

    public PSPaymentCard getCardPaymentElectronic() {
        return cardPaymentElectronic;
    }

    public PSPaymentCard getCardPaymentVoucher() {
        return cardPaymentVoucher;
    }

    /**
     * Cards are tested in the order insurance, electronic, voucher, so if several are checked the
     * earliest wins. For example, only the voucher checked gives "V", and none checked gives null,
     * which callers must handle.
     */
    public String getSelectedPaymentMethod() {
        if (cardPaymentInsurance.isChecked()) return PAYMENT_INSURANCE;
        if (cardPaymentElectronic.isChecked()) return PAYMENT_ELECTRONIC;
        if (cardPaymentVoucher.isChecked()) return PAYMENT_VOUCHER;
        return null;
    }
}
