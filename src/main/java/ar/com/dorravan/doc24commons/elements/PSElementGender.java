/*
 * Gender picker made of two icons; the chosen icon is tinted with activatedColor and the other is
 * gray. The choice is kept as GENDER_MALE or GENDER_FEM text. Clicks and the XML gender attribute
 * go through setGender, which first grays both icons through clear. The constructor reads the tint
 * options after the first setGender and then calls it again, so the chosen icon shows the final
 * color.
 */
package ar.com.dorravan.doc24commons.elements;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import ar.com.dorravan.doc24commons.CommonApp;
import ar.com.dorravan.doc24commons.R;

public class PSElementGender extends LinearLayout {

    public static final String GENDER_MALE = "M";
    public static final String GENDER_FEM = "F";

    private String gender;

    private ImageView genderMale;
    private ImageView genderFem;

    private Context context;
    private int activatedColor;

    public PSElementGender(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.element_psgender, this, true);
        // Default tint, which the activatedColor attribute or the wellness flag may replace.
        activatedColor = ContextCompat.getColor(context, R.color.colorPrimary);

        genderMale = findViewById(R.id.genderMale);
        genderMale.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setGender(GENDER_MALE);
            }
        });

        genderFem = findViewById(R.id.genderFem);
        genderFem.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setGender(GENDER_FEM);
            }
        });

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PSElementGender);
        String gender = a.getString(R.styleable.PSElementGender_gender);
        if(gender != null){
            setGender(gender);
        }
        // Zero is taken to mean the attribute is absent, so a tint value of 0 cannot be chosen
        // this way.
        int activatedColor = a.getInt(R.styleable.PSElementGender_activatedColor, 0);
        if(activatedColor != 0){
            this.activatedColor = activatedColor;
        }
        int isElementWellness = a.getInt(R.styleable.PSElementGender_isElementWellness, 0);
        // The shared wellness color overrides the attribute color when the flag is 1 and the
        // shared value is not -1.
        if(isElementWellness == 1 && CommonApp.WELLNESS_COLOR_PRIMARY != -1){
            this.activatedColor = CommonApp.WELLNESS_COLOR_PRIMARY;
        }
        // Repaints with the final tint; with no gender attribute this only grays both icons.
        setGender(gender);
        a.recycle();
    }

    /**
     * Matching ignores case and keeps the caller's string. A null or unknown value grays both
     * icons but leaves the stored gender unchanged, so getGender can still return the earlier
     * choice.
     */
    public PSElementGender setGender(String gender){
        clear();
        if(gender == null) return this;
        if(gender.equalsIgnoreCase(PSElementGender.GENDER_FEM)){
            Drawable icon = ContextCompat.getDrawable(context, R.drawable.f);
            icon.setColorFilter(new PorterDuffColorFilter(activatedColor, PorterDuff.Mode.SRC_IN));
            genderFem.setImageDrawable(icon);
            this.gender = gender;
        }else if(gender.equalsIgnoreCase(PSElementGender.GENDER_MALE)){
            Drawable icon = ContextCompat.getDrawable(context, R.drawable.m);
            icon.setColorFilter(new PorterDuffColorFilter(activatedColor, PorterDuff.Mode.SRC_IN));
            genderMale.setImageDrawable(icon);
            this.gender = gender;
        }
        return this;
    }

    public String getGender(){
        return this.gender;
    }

    /**
     * Only stores the color; the icons change on the next setGender call.
     */
    public PSElementGender setActivatedColor(int activatedColor){
        this.activatedColor = activatedColor;
        return this;
    }

    /**
     * Both icons are reloaded and tinted gray; the stored gender is not reset.
     */
    public void clear(){
        int inactiveColor = ContextCompat.getColor(context, R.color.not_that_light_gray);

        Drawable femaleIcon = ContextCompat.getDrawable(context, R.drawable.f);
        femaleIcon.setColorFilter(new PorterDuffColorFilter(inactiveColor, PorterDuff.Mode.SRC_IN));
        genderFem.setImageDrawable(femaleIcon);

        Drawable maleIcon = ContextCompat.getDrawable(context, R.drawable.m);
        maleIcon.setColorFilter(new PorterDuffColorFilter(inactiveColor, PorterDuff.Mode.SRC_IN));
        genderMale.setImageDrawable(maleIcon);
    }

    @Override
    public void setEnabled(boolean opc){
        genderMale.setEnabled(opc);
        genderFem.setEnabled(opc);
    }

}
