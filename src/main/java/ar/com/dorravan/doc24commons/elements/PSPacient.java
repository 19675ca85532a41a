/*
 * Patient row showing either a photo or an initial letter, along with a name line, an optional
 * description and an icon-font glyph. The constructor hides the initial and the description, then
 * sets the name text and its color from PSPacientType attributes. The picture setters load a URL
 * with Picasso and adjust padding and scale only after a successful load, falling back to a
 * default user drawable on error. setPicture and setInitial switch visibility between the photo
 * and the initial, so the last one called decides which shows.
 */
package ar.com.dorravan.doc24commons.elements;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.utils.Utils;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

public class PSPacient extends LinearLayout {

    private PSTextView pacientInitial;
    private ImageView userPic;
    private PSTextView pacient;
    private PSTextView pacientDesc;
    private PSBarIcon fontIcon;

    public PSPacient(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.element_pspacient, this, true);
        pacientInitial = findViewById(R.id.pacientInitial);
        // Only the photo view is shown at first; setInitial is what makes the initial visible.
        pacientInitial.setVisibility(View.GONE);
        userPic = findViewById(R.id.userPic);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PSPacientType);
        pacient = findViewById(R.id.pacient);
        pacient.setText(a.getString(R.styleable.PSPacientType_pacientType));
        // The default is the colorText resource. A resolved value of 0 leaves the layout's own
        // text color unchanged.
        int textColor = a.getInt(R.styleable.PSPacientType_pacientTextColor, ContextCompat.getColor(context, R.color.colorText));
        if (textColor != 0){
            pacient.setTextColor(textColor);
        }
        a.recycle();

        pacientDesc = findViewById(R.id.pacientDesc);
        pacientDesc.setVisibility(View.GONE);
        fontIcon = findViewById(R.id.stepsIcon);

    }

    public PSPacient setPacient(String title) {
        pacient.setText(title);
        return this;
    }

    public PSPacient setPacient(int title) {
        pacient.setText(title);
        return this;
    }

    /**
     * First name and last name are placed into the name_lastname format string in that order.
     */
    public PSPacient setPacient(String first, String lastName) {
        pacient.setText(String.format(getResources().getString(R.string.name_lastname), first, lastName));
        return this;
    }

    /**
     * Here the last name comes first, matching the argument order the name_comma_lastname format
     * expects.
     */
    public PSPacient setPacientWithComma(String lastName, String first) {
        pacient.setText(String.format(getResources().getString(R.string.name_comma_lastname), lastName, first));
        return this;
    }

    /**
     * Shows the photo and hides the initial before the asynchronous load starts, so the view may
     * briefly show whatever image it had before.
     */
    public PSPacient setPicture(String url) {
        userPic.setVisibility(VISIBLE);
        pacientInitial.setVisibility(GONE);

        Picasso.with(getContext()).load(url).into(userPic, new Callback() {
            @Override
            public void onSuccess() {
                // Padding is removed and CENTER_CROP applied only once an image has really loaded,
                // so the layout's padding still frames the default image.
                userPic.setPadding(0, 0, 0, 0);
                userPic.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }

            @Override
            public void onError() {
                // On a failed load, the default user drawable is shown with the layout's padding
                // and scale type unchanged.
                userPic.setImageResource(R.drawable.user);
            }
        });
        return this;
    }

    /**
     * Same flow as the single-argument setPicture, but the Context passed in decides the scaling
     * after a successful load.
     */
    public PSPacient setPicture(String url, Context context) {
        userPic.setVisibility(VISIBLE);
        pacientInitial.setVisibility(GONE);

        Picasso.with(getContext()).load(url).into(userPic, new Callback() {
            @Override
            public void onSuccess() {
                userPic.setPadding(0, 0, 0, 0);
                // On tablets the whole image is fitted inside the view over a light grey fill; on
                // other devices it is cropped to fill the view.
                if (Utils.IsTablet(context)) {
                    userPic.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    userPic.setBackgroundColor(Color.parseColor("#EBEBEB"));
                } else {
                    userPic.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }

            }

            @Override
            public void onError() {
                userPic.setImageResource(R.drawable.user);
            }
        });
        return this;
    }

    /**
     * Changes only the drawable; it does not switch visibility back from an initial to the photo.
     */
    public PSPacient setIcon(int drawable) {
        userPic.setImageResource(drawable);
        return this;
    }

    /**
     * Hides the photo with GONE and shows the initial in its place, undoing the switch made by
     * setPicture.
     */
    public PSPacient setInitial(String initial) {
        userPic.setVisibility(GONE);
        pacientInitial.setText(initial);
        pacientInitial.setVisibility(VISIBLE);
        return this;
    }

    public PSPacient setInitial(int initial) {
        return setInitial(getResources().getString(initial));
    }

    public PSPacient setDescription(String description) {
        pacientDesc.setText(description);
        pacientDesc.setVisibility(VISIBLE);
        return this;
    }

    public PSPacient setDescription(int description) {
        return setDescription(getResources().getString(description));
    }

    public PSPacient setFontIcon(String icon) {
        fontIcon.setText(icon);
        return this;
    }

    public PSPacient setInitialColor(int color) {
        pacientInitial.setTextColor(color);
        return this;
    }

}
