/*
 * Selectable patient card showing a photo, a name, an age, an identification and a discharge date
 * inside a CardView. The constructor reads the text colors and an optional background tint from
 * PSPatientCard attributes and keeps the two text colors in final fields. setPatientSelected
 * switches between a white-on-accent selected look and those stored colors. The name, age,
 * identification and date setters return this for chaining. The picture setters load with Picasso
 * and only adjust the view's padding and scale after a successful load.
 */
package ar.com.dorravan.doc24commons.elements;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.utils.Utils;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

public class PSPatientCard extends LinearLayout {

    private final ImageView patientPic;
    private final PSTextView patientName;
    private final PSTextView patientAge;
    private final PSTextView patientIdentification;
    private final PSTextView patientDischargeDate;
    private final CardView patientCardView;
    /**
     * Kept so that setPatientSelected(false) can restore the colors the card was built with.
     */
    private final int titleTextColor;
    private final int textColor;

    public PSPatientCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.element_pspatient_card, this, true);
        patientPic = findViewById(R.id.patientPic);
        patientName = findViewById(R.id.patientName);
        patientAge = findViewById(R.id.patientAge);
        patientIdentification = findViewById(R.id.patientIdentification);
        patientDischargeDate = findViewById(R.id.patientDischargeDate);
        patientCardView = findViewById(R.id.card_patient);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PSPatientCard);
        // The default is colorPrimaryDark. A value of 0 leaves the layout's name color in place.
        titleTextColor = a.getInt(R.styleable.PSPatientCard_patientTextColor, ContextCompat.getColor(context, R.color.colorPrimaryDark));
        if (titleTextColor != 0) {
            patientName.setTextColor(titleTextColor);
        }

        // This reads the same patientTextColor attribute as the name color, but with colorText as
        // the default. When the attribute is set, the name and the detail lines share one color;
        // when it is absent, each gets its own default.
        textColor = a.getInt(R.styleable.PSPatientCard_patientTextColor, ContextCompat.getColor(context, R.color.colorText));
        if (textColor != 0) {
            patientAge.setTextColor(textColor);
            patientIdentification.setTextColor(textColor);
            patientDischargeDate.setTextColor(textColor);
        }

        // The default is 0, so a background tint is applied only when patientBackgroundColor is
        // given.
        int backgroundColor = a.getInt(R.styleable.PSPatientCard_patientBackgroundColor, 0);
        if (backgroundColor != 0) {
            patientCardView.getBackground().setTint(backgroundColor);
        }
        a.recycle();
    }

    public PSPatientCard setPatientName(String name) {
        patientName.setText(name);
        return this;
    }

    public PSPatientCard setPatientName(int resId) {
        patientName.setText(resId);
        return this;
    }

    public PSPatientCard setPatientName(String first, String lastName) {
        patientName.setText(String.format(getResources().getString(R.string.name_lastname), first, lastName));
        return this;
    }

    public PSPatientCard setPatientNameWithComma(String lastName, String first) {
        patientName.setText(String.format(getResources().getString(R.string.name_comma_lastname), lastName, first));
        return this;
    }

    public PSPatientCard setPatientIdentification(String dni) {
        patientIdentification.setText(dni);
        return this;
    }

    /**
     * The type and the number fill the two slots of the name_lastname format string, in that
     * order.
     */
    public PSPatientCard setPatientIdentification(String tipo, String dni) {
        patientIdentification.setText(String.format(getResources().getString(R.string.name_lastname), tipo, dni));
        return this;
    }

    public PSPatientCard setPatientAge(String age) {
        patientAge.setText(age);
        return this;
    }

    /**
     * An age of exactly "0" hides the age line with GONE. Any other value, such as "34", is shown
     * through the pacient_age_years format. A null age throws on the equals call.
     */
    public PSPatientCard setPatientAgeFormatted(String age) {
        if (!age.equals("0")) {
            patientAge.setVisibility(VISIBLE);
            patientAge.setText(String.format(getResources().getString(R.string.pacient_age_years), age));
        } else {
            patientAge.setVisibility(GONE);
        }
        return this;
    }

    public PSPatientCard setPatientDischargeDate(String date) {
        patientDischargeDate.setText(date);
        return this;
    }

    public PSPatientCard setPatientDischargeDateFormatted(String date) {
        // The date is wrapped in parentheses after the up_date string, giving text of the form
        // "(<up_date> <date>)".
        String dateText = "(" + getResources().getString(R.string.up_date) + " " + date + ")";
        patientDischargeDate.setText(dateText);
        return this;
    }

    /**
     * Unlike PSPacient, there is no initial view to hide, so the photo is only made visible before
     * the asynchronous load.
     */
    public PSPatientCard setPicture(String url) {
        patientPic.setVisibility(VISIBLE);

        Picasso.with(getContext()).load(url).into(patientPic, new Callback() {
            @Override
            public void onSuccess() {
                patientPic.setPadding(0, 0, 0, 0);
                patientPic.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }

            @Override
            public void onError() {
                patientPic.setImageResource(R.drawable.user);
            }
        });
        return this;
    }

    /**
     * Same as setPicture(String), except that after a successful load the passed Context decides
     * between fitting the image over a grey fill on tablets and cropping it elsewhere.
     */
    public PSPatientCard setPicture(String url, Context context) {
        patientPic.setVisibility(VISIBLE);

        Picasso.with(getContext()).load(url).into(patientPic, new Callback() {
            @Override
            public void onSuccess() {
                patientPic.setPadding(0, 0, 0, 0);
                if (Utils.IsTablet(context)) {
                    patientPic.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    patientPic.setBackgroundColor(Color.parseColor("#EBEBEB"));
                } else {
                    patientPic.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }

            }

            @Override
            public void onError() {
                patientPic.setImageResource(R.drawable.user);
            }
        });
        return this;
    }

    /**
     * When selected, all four text lines turn white and the card is tinted
     * colorRadioButtonChecked. When deselected, the stored colors come back and the tint becomes
     * white, not the patientBackgroundColor applied at construction.
     */
    public void setPatientSelected(boolean selected) {
        if (selected) {
            patientName.setTextColor(Color.WHITE);
            patientAge.setTextColor(Color.WHITE);
            patientIdentification.setTextColor(Color.WHITE);
            patientDischargeDate.setTextColor(Color.WHITE);
            patientCardView.getBackground().setTint(ContextCompat.getColor(
                    getContext(), R.color.colorRadioButtonChecked));
        } else {
            patientName.setTextColor(titleTextColor);
            patientAge.setTextColor(textColor);
            patientIdentification.setTextColor(textColor);
            patientDischargeDate.setTextColor(textColor);
            patientCardView.getBackground().setTint(Color.WHITE);
        }
    }
}
