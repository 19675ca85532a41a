/*
 * Yes/no question control made of two buttons whose circular backgrounds show the chosen answer;
 * the answer is kept as ANSWER_YES or ANSWER_NO text. Clicks and the optional XML answer attribute
 * go through setAnswer. setAnswer repaints both buttons and then notifies the registered
 * BinaryAnswerChange listener. setIconColor changes the highlight tint and repaints by running
 * setAnswer again with the current answer.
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
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.interfaces.BinaryAnswerChange;

public class PSElementBinary extends LinearLayout {

    public static final String ANSWER_YES = "SI";
    public static final String ANSWER_NO = "NO";

    private String answer;
    private BinaryAnswerChange listener;

    private Button yesAnswer;
    private Button noAnswer;

    private Context context;
    private int iconColor;

    public PSElementBinary(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.element_psbinary, this, true);

        // Default highlight tint; setIconColor replaces it.
        iconColor = ContextCompat.getColor(context, R.color.colorBinaryQuestion);

        yesAnswer = findViewById(R.id.yesAnswer);
        yesAnswer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setAnswer(ANSWER_YES);
            }
        });

        noAnswer = findViewById(R.id.noAnswer);
        noAnswer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setAnswer(ANSWER_NO);
            }
        });

        // The XML answer is applied before any listener can be registered, so it triggers no
        // change callback.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PSElementBinary);
        String answer = a.getString(R.styleable.PSElementBinary_answer);
        if(answer != null){
            setAnswer(answer);
        }

        a.recycle();
    }

    /**
     * Matching ignores case, and the caller's string is stored as given, so "si" stays "si". A
     * null or unknown string leaves both buttons inactive and the answer null. The listener is
     * still called, with null.
     */
    public PSElementBinary setAnswer(String answer){
        clear();
        this.answer = null;
        if(answer == null) return this;
        if(answer.equalsIgnoreCase(PSElementBinary.ANSWER_YES)){
            Drawable inactiveIcon = ContextCompat.getDrawable(context, R.drawable.background_button_circle);
            Drawable activationIcon = ContextCompat.getDrawable(context, R.drawable.background_button_circle);
            activationIcon.setColorFilter(new PorterDuffColorFilter(iconColor, PorterDuff.Mode.SRC_IN));
            yesAnswer.setBackground(activationIcon);
            noAnswer.setBackground(inactiveIcon);
            this.answer = answer;
        }else if(answer.equalsIgnoreCase(PSElementBinary.ANSWER_NO)){
            Drawable inactiveIcon = ContextCompat.getDrawable(context, R.drawable.background_button_circle);
            Drawable activationIcon = ContextCompat.getDrawable(context, R.drawable.background_button_circle);
            activationIcon.setColorFilter(new PorterDuffColorFilter(iconColor, PorterDuff.Mode.SRC_IN));
            noAnswer.setBackground(activationIcon);
            yesAnswer.setBackground(inactiveIcon);
            this.answer = answer;
        }

        if(listener != null){
            listener.change(this.answer);
        }

        return this;
    }

    public String getAnswer(){
        return this.answer;
    }

    /**
     * Only repaints both buttons as inactive; the stored answer and the listener are left
     * untouched.
     */
    public void clear(){
        Drawable inactiveIcon = ContextCompat.getDrawable(context, R.drawable.background_button_circle);
        yesAnswer.setBackground(inactiveIcon);
        noAnswer.setBackground(inactiveIcon);
    }

    /**
     * Repainting through setAnswer also calls the listener again with the unchanged answer.
     */
    public void setIconColor(int iconColor){
        this.iconColor = iconColor;
        this.setAnswer(this.getAnswer());
    }

    public void setOnChangeListener(BinaryAnswerChange listener){
        this.listener = listener;
    }
}
