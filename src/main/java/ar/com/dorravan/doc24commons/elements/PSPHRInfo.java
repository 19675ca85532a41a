/*
 * Card element with a header area holding an icon, plus a title, an icon-font glyph and a
 * description that starts hidden. The constructor takes the title text and the header background
 * resource from PSPHRInfo attributes. Most setters return this so calls can be chained. setHeight
 * resizes the footer row by converting dp to pixels with the screen density.
 */
package ar.com.dorravan.doc24commons.elements;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import ar.com.dorravan.doc24commons.R;

public class PSPHRInfo extends LinearLayout {

    private PSBarIcon infoTypePic;
    private PSTextView infoTitle;
    private PSBarIcon fontIcon;
    private PSTextView infoDesc;

    public PSPHRInfo(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.element_psphrinfo, this, true);
        infoTypePic = findViewById(R.id.infoTypePic);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PSPHRInfo);
        infoTitle = findViewById(R.id.info_title);
        // The title is filled from the iconType attribute. If that attribute is absent, getString
        // returns null and the title is set to null.
        infoTitle.setText(a.getString(R.styleable.PSPHRInfo_iconType));
        fontIcon = findViewById(R.id.stepsIcon);
        infoTypePic = findViewById(R.id.infoTypePic);
        infoDesc = findViewById(R.id.infoDesc);
        RelativeLayout icon_content = findViewById(R.id.icon_content);
        // The description stays hidden until setDescription is called, so a card without a
        // description takes no space for it.
        infoDesc.setVisibility(View.GONE);
        // If the layout does not set iconContentBackgroud, the header falls back to
        // background_color_accent_top_rounded.
        int backgrounddefinition = a.getResourceId(R.styleable.PSPHRInfo_iconContentBackgroud, R.drawable.background_color_accent_top_rounded);
        icon_content.setBackgroundResource(backgrounddefinition);
        a.recycle();
    }

    public PSBarIcon getBarIcon() {
        return this.infoTypePic;
    }

    public PSPHRInfo setInfoTitle(String iconType) {
        infoTitle.setText(iconType);
        return this;
    }

    /**
     * The int is passed to TextView.setText(int), so it must be a string resource id, not a number
     * to display.
     */
    public PSPHRInfo setInfoTitle(int desc) {
        infoTitle.setText(desc);
        return this;
    }

    public PSPHRInfo setFontIcon(String icon) {
        fontIcon.setText(icon);
        return this;
    }

    public PSPHRInfo setInfoTypePic(String typePic) {
        infoTypePic.setText(typePic);
        return this;
    }

    public PSPHRInfo setDescription(String description) {
        infoDesc.setText(description);
        infoDesc.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * Resolves the string resource and goes through the String overload, which also makes the
     * description visible.
     */
    public PSPHRInfo setDescription(int desc) {
        return this.setDescription(getResources().getString(desc));
    }

    /**
     * The argument is a color resource id. It is resolved through ContextCompat before being
     * applied, so passing a raw ARGB value here would be treated as an id.
     */
    public void setInfoDescColor(int desc) {
        infoDesc.setTextColor(ContextCompat.getColor(getContext(), desc));
    }

    /**
     * Converts dp to pixels with the display density and rounds the result. For example, 40 dp at
     * density 2.75 gives 110 px. The footer must already have LinearLayout.LayoutParams, or the
     * cast fails.
     */
    public PSPHRInfo setHeight(int dp) {
        LinearLayout elementFooter = findViewById(R.id.elementFooter);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) elementFooter.getLayoutParams();
        layoutParams.height = Math.round(dp * getResources().getDisplayMetrics().density);
        elementFooter.setLayoutParams(layoutParams);
        return this;
    }
}
