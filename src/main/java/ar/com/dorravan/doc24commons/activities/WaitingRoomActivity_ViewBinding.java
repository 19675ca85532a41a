/*
 * Connects WaitingRoomActivity's fields to views in its layout and routes four clickable views to
 * its handlers: reenterBtt to reenterRoom, testBtt to openTest, and both cancelIcon and cancelText
 * to cancel. Required lookups fail with a message naming the field or method when an id is absent
 * from the layout, so layout and fields must stay in sync. It also loads the rotating-point
 * drawable into icRotatingPoint. unbind clears the view fields, detaches every listener it set and
 * then defers to the base binding.
 */
package ar.com.dorravan.doc24commons.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.elements.PSBarIcon;
import ar.com.dorravan.doc24commons.elements.PSButton;
import ar.com.dorravan.doc24commons.elements.PSNonSwipeableViewPager;
import ar.com.dorravan.doc24commons.elements.PSPhoneRinging;
import ar.com.dorravan.doc24commons.elements.PSTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WaitingRoomActivity_ViewBinding extends BaseActivity_ViewBinding {
    private WaitingRoomActivity target;

    /**
     * Kept only so unbind can remove the click listeners set on these views.
     */
    private View reenterBttView;
    private View testBttView;
    private View cancelIconView;
    private View cancelTextView;

    @UiThread
    public WaitingRoomActivity_ViewBinding(WaitingRoomActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WaitingRoomActivity_ViewBinding(final WaitingRoomActivity target, View source) {
        super(target, source);
        this.target = target;

        target.waitingTextView = Utils.findRequiredViewAsType(source, R.id.waitingText, "field 'waitingTextView'", PSTextView.class);

        // reenterBtt is both a field and a click target, so the view is found once, cast to
        // PSButton for the field and reused for the listener; the description names both uses for
        // the failure message.
        View view = Utils.findRequiredView(source, R.id.reenterBtt, "field 'reenterBtt' and method 'reenterRoom'");
        target.reenterBtt = Utils.castView(view, R.id.reenterBtt, "field 'reenterBtt'", PSButton.class);
        reenterBttView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.reenterRoom(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.testBtt, "field 'testBtt' and method 'openTest'");
        // testBtt is typed as PSPhoneRinging, so the view with this id must be that class or
        // castView fails.
        target.testBtt = Utils.castView(view, R.id.testBtt, "field 'testBtt'", PSPhoneRinging.class);
        testBttView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.openTest(clickedView);
            }
        });

        target.roomInfo = Utils.findRequiredViewAsType(source, R.id.roomInfo, "field 'roomInfo'", LinearLayout.class);
        target.professionalName = Utils.findRequiredViewAsType(source, R.id.professionalName, "field 'professionalName'", PSTextView.class);
        target.consultationSucceded = Utils.findRequiredViewAsType(source, R.id.professionalConsultationSuccess, "field 'consultationSucceded'", PSTextView.class);
        target.professionalPic = Utils.findRequiredViewAsType(source, R.id.professionalPic, "field 'professionalPic'", ImageView.class);

        target.rlWaiting = Utils.findRequiredViewAsType(source, R.id.rl_waiting, "field 'rlWaiting'", RelativeLayout.class);
        target.llCalling = Utils.findRequiredViewAsType(source, R.id.ll_calling, "field 'llCalling'", LinearLayout.class);

        target.bannerPager = Utils.findRequiredViewAsType(source, R.id.bannerPager, "field 'bannerPager'", PSNonSwipeableViewPager.class);

        target.imgTimer = Utils.findRequiredViewAsType(source, R.id.img_timer, "field 'imgTimer'", ImageView.class);

        target.nextText = Utils.findRequiredViewAsType(source, R.id.nextText, "field 'nextText'", PSTextView.class);
        target.nextIcon = Utils.findRequiredViewAsType(source, R.id.nextIcon, "field 'nextIcon'", PSBarIcon.class);

        // A drawable, not a view: it is resolved from resources with the source view's context, so
        // it does not depend on the layout tree.
        target.icRotatingPoint = ContextCompat.getDrawable(source.getContext(), R.drawable.ic_punto_rotacion_animacion);

        // Two separate views share the cancel handler, and each gets its own listener and stored
        // reference so both can be detached.
        view = Utils.findRequiredView(source, R.id.cancelIcon, "method 'cancel'");
        cancelIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.cancel(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.cancelText, "method 'cancel'");
        cancelTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.cancel(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        WaitingRoomActivity target = this.target;
        // The guard makes unbind work only once; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.waitingTextView = null;

        target.reenterBtt = null;
        target.testBtt = null;

        target.roomInfo = null;
        target.professionalName = null;
        target.consultationSucceded = null;
        target.professionalPic = null;

        target.rlWaiting = null;
        target.llCalling = null;

        target.bannerPager = null;

        target.imgTimer = null;

        target.nextText = null;
        target.nextIcon = null;


        // Listeners are removed before the references are dropped, so the views no longer call
        // into the released activity.
        reenterBttView.setOnClickListener(null);
        reenterBttView = null;
        testBttView.setOnClickListener(null);
        testBttView = null;

        cancelIconView.setOnClickListener(null);
        cancelIconView = null;

        cancelTextView.setOnClickListener(null);
        cancelTextView = null;

        super.unbind();
    }
}
