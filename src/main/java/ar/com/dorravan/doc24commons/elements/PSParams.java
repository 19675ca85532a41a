/*
 * Labelled input row pairing a title text view with an editable value field inside a
 * RelativeLayout. It reads no XML attributes, so the title and value are set only through the
 * chainable setters. The getters return the current value text, its enabled state and the field
 * itself. Colors are given as strings and parsed with Color.parseColor.
 */
package ar.com.dorravan.doc24commons.elements;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import ar.com.dorravan.doc24commons.R;

public class PSParams extends RelativeLayout {
    private PSTextView title;
    private PSEditText value;

    public PSParams(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.element_pacient_params, this, true);
        title = findViewById(R.id.paramTitle);
        value = findViewById(R.id.paramValue);
    }

    public PSParams setParamTitle(String titulo) {
        title.setText(titulo);
        return this;
    }

    public PSParams setParamTitle(int resourse) {
        title.setText(resourse);
        return this;
    }

    public PSParams setParamValue(String val) {
        value.setText(val);
        return this;
    }

    public PSParams setParamValue(int val) {
        value.setText(val);
        return this;
    }

    /**
     * Returns the field's current text converted to a String, so user edits are included.
     */
    public String getParamValue() {
        return value.getText().toString();
    }

    /**
     * A null Boolean here would throw when unboxed for setEnabled.
     */
    public void setParamEnabled(Boolean val) {
        value.setEnabled(val);
    }

    public Boolean isParamEnabled() {
        return value.isEnabled();
    }

    /**
     * Gives callers direct access to the field, for example to add listeners or input filters.
     */
    public PSEditText getParamET() {
        return this.value;
    }

    /**
     * Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
     * IllegalArgumentException for strings it cannot parse.
     */
    public void setTitleColor(String color) {
        this.title.setTextColor(Color.parseColor(color));
    }

    public void setValueColor(String color) {
        this.value.setTextColor(Color.parseColor(color));
    }
}
