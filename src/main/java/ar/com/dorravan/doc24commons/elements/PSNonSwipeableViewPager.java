/*
 * Both touch hooks return false, so the pager neither takes gestures from its pages nor scrolls by
 * dragging.
 */
package ar.com.dorravan.doc24commons.elements;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager the user cannot swipe: its pages change only through setCurrentItem.
 */
public class PSNonSwipeableViewPager extends ViewPager {

    public PSNonSwipeableViewPager(Context context) {
        super(context);
    }

    public PSNonSwipeableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Never intercepting lets child views such as form fields keep their touches.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Not consuming the event means a drag never reaches the paging logic.
        return false;
    }
}
