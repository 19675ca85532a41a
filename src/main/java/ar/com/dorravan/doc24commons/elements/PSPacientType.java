/*
 * Label pair showing a patient type and an optional description, both read from PSPacientType XML
 * attributes at construction. The description view is shown only if the attribute is present;
 * otherwise it is collapsed. The two setters replace the text later.
 */
package ar.com.dorravan.doc24commons.elements;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import ar.com.dorravan.doc24commons.R;

public class PSPacientType extends LinearLayout {

    protected PSTextView pacientType;
    protected PSTextView pacientTypeDesc;
    public PSPacientType(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.element_pspacienttype, this, true);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PSPacientType);
        pacientType = findViewById(R.id.pacientType);
        String type = a.getString(R.styleable.PSPacientType_pacientType);
        pacientType.setText(type);

        pacientTypeDesc = findViewById(R.id.pacientTypeDesc);
        String description = a.getString(R.styleable.PSPacientType_pacientTypeDesc);
        // If the description attribute is missing, the view is set to GONE so no empty row takes
        // up space.
        if(description != null) {
            pacientTypeDesc.setVisibility(View.VISIBLE);
            pacientTypeDesc.setText(description);
        }else {
            pacientTypeDesc.setVisibility(View.GONE);
        }
        a.recycle();

    }
    public void setPacientType(String text) {
         pacientType.setText(text);
    }
    /**
     * Changes only the text. If the description was hidden at construction because the attribute
     * was absent, it stays hidden after this call.
     */
    public void setPacientTypeDesc(String text) {
        pacientTypeDesc.setText(text);
    }
}
