/*
 * Shows a titled row inflated from content_consultation_detail_pdf, with an icon and a container
 * for items. addView(View) is overridden to place children in that container instead of in this
 * layout, so callers add rows as if to the entry itself. getBarIcon exposes the icon so callers
 * can change its glyph or handle taps on it.
 */
package ar.com.dorravan.doc24commons.elements;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import ar.com.dorravan.doc24commons.R;

public class PSConsultationDetailPdfEntry extends LinearLayout {
    private PSTextView title;
    private PSBarIcon uploadIcon;
    private LinearLayout itemsContent;

    public PSConsultationDetailPdfEntry(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.content_consultation_detail_pdf, this, true) ;

        title = (PSTextView) findViewById(R.id.title);
        itemsContent = (LinearLayout) findViewById(R.id.itemsContent);
        uploadIcon = (PSBarIcon) findViewById(R.id.pdfIcon);
    }

    public PSConsultationDetailPdfEntry setTitle(final String titleString) {
        title.setText(titleString);
        return this;
    }

    public PSConsultationDetailPdfEntry setTitle(final int titleId) {
        title.setText(titleId);
        return this;
    }

    public void setTitleColor(int color){
        this.title.setTextColor(color);
    }

    /**
     * Only this one-argument overload is redirected; the other addView overloads still add to this
     * layout directly.
     */
    @Override
    public void addView(View childView) {
        itemsContent.addView(childView);
    }

    /**
     * Returns the pdfIcon view so callers can use the PSBarIcon setters or attach listeners to it.
     */
    public PSBarIcon getBarIcon() {
        return uploadIcon;
    }
}
