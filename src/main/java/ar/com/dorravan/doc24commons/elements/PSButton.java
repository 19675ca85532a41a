/*
 * Builds a rounded button from a title, a background view and an icon. The constructor reads XML
 * attributes for the title, the background resource, a wellness flag and an icon switch. When the
 * flag is 1 and CommonApp.WELLNESS_COLOR_PRIMARY is not -1, a tinted copy of the default rounded
 * drawable replaces whatever backColor chose. setBackground and setProgress let callers change the
 * look later, and setProgress swaps the icon between a spinning token and a chevron.
 */
package ar.com.dorravan.doc24commons.elements;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;

import ar.com.dorravan.doc24commons.CommonApp;
import ar.com.dorravan.doc24commons.R;

import com.joanzapata.iconify.widget.IconTextView;

public class PSButton extends LinearLayout {
    private TextView titleTextView;
    private View layoutView;
    private IconTextView iconView;

    public PSButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.element_psbutton, this, true) ;

        titleTextView = (TextView) findViewById(R.id.psButtonTitle);
        layoutView = (View) findViewById(R.id.psButtonView);
        TypedArray attributeArray = context.obtainStyledAttributes(attrs, R.styleable.PSButton);
        String title = attributeArray.getString(R.styleable.PSButton_text);
        // Compared with 1 below; 0, the default when the attribute is absent, keeps the normal
        // background.
        int isWellness = attributeArray.getInt(R.styleable.PSButton_isButtonWellness,0);
        if (title != null) {
            this.setText(title);
        }

        // Falls back to the default rounded drawable when backColor is not set.
        layoutView.setBackgroundResource(attributeArray.getResourceId(R.styleable.PSButton_backColor,R.drawable.background_button_rounded));
        if (isWellness == 1 && CommonApp.WELLNESS_COLOR_PRIMARY != -1) {
            // Always starts from the default rounded drawable, so with the wellness branch a
            // backColor set in XML is replaced.
            Drawable wrapDrawable = getResources().getDrawable(R.drawable.background_button_rounded);
            wrapDrawable = DrawableCompat.wrap(wrapDrawable);
            DrawableCompat.setTint(wrapDrawable, CommonApp.WELLNESS_COLOR_PRIMARY);

            layoutView.setBackground(wrapDrawable);
        }
        // Padding is in raw pixels, not dp, and is set after the background because a background
        // drawable may replace the view's padding.
        layoutView.setPadding(16, 16, 16, 16);

        // Read before recycle; the default 1 keeps the icon, and only an explicit 0 hides it.
        int iconId = attributeArray.getInteger(R.styleable.PSButton_iconPSButton, 1);
        attributeArray.recycle();
        iconView = (IconTextView) findViewById(R.id.iconView);

        if(iconId == 0) {
            iconView.setVisibility(GONE);
        }
    }


    public void setText(int resId) {
        titleTextView.setText(resId);
    }

    public void setText(String text) {
        titleTextView.setText(text);
    }

    /**
     * Padding is reapplied because the new background may replace it.
     */
    public PSButton setBackground(int resId) {
        layoutView.setBackgroundResource(resId);
        layoutView.setPadding(16, 16, 16, 16);
        return this;
    }

    public PSButton setProgress(boolean show) {
        // Changes the text even while the icon is GONE, so a hidden icon stays hidden.
        String buttonIcon = show ? "{fa-circle-o-notch spin}":"{fa-chevron-right}";
        iconView.setText(buttonIcon);
        return  this;
    }
}
