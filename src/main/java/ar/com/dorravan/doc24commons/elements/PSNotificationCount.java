/*
 * Notification icon with a count badge: the constructor inflates the icon and count views, and the
 * two public methods switch between showing a number and showing the bare icon. Showing a count
 * also gives the icon a bottom margin, and hiding it resets the margin to zero. Each call replaces
 * the icon's layout params with fresh WRAP_CONTENT ones.
 */
package ar.com.dorravan.doc24commons.elements;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.utils.Utils;

import com.joanzapata.iconify.widget.IconTextView;

public class PSNotificationCount extends LinearLayout {

    protected TextView textCount;
    protected IconTextView iconNotif;

    public PSNotificationCount(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.element_psnotification_count, this, true);
        textCount = findViewById(R.id.textCount);
        iconNotif = findViewById(R.id.icon_notif);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PSBigImageButton);
        a.recycle();
    }
    /**
     * Shows the count as plain decimal text, for example 5 becomes "5". It then gives the icon a
     * bottom margin equal to what Utils.DIP returns for 12, which shifts the icon relative to the
     * badge.
     */
    public void setNotificationCount(int notifCount){
        textCount.setVisibility(VISIBLE);
        textCount.setText(String.valueOf(notifCount));
        int heightInDips = 12;
        int heightInPixels = Utils.DIP(getContext(),heightInDips);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 0, heightInPixels);
        iconNotif.setLayoutParams(params);

    }
    /**
     * Hides the badge with GONE, so it takes no space, and gives the icon new params with all
     * margins at zero.
     */
    public void hideNotificationCount(){
        textCount.setVisibility(GONE);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 0, 0);
        iconNotif.setLayoutParams(params);

    }

}
