/*
 * Binds VideoPollOptionsActivity's layout views into its fields through ButterKnife and sends
 * answer-button clicks to sendFeedback, and unbind undoes each assignment. The one-argument
 * constructor binds against the window's decor view, and super(target, source) runs before these
 * fields are set.
 */
package ar.com.dorravan.doc24commons.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.elements.PSRate;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class VideoPollOptionsActivity_ViewBinding extends BaseActivity_ViewBinding {
    private VideoPollOptionsActivity target;

    private View btnAnswerView;

    @UiThread
    public VideoPollOptionsActivity_ViewBinding(VideoPollOptionsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VideoPollOptionsActivity_ViewBinding(final VideoPollOptionsActivity target, View source) {
        super(target, source);

        this.target = target;

        target.llVideoPollOptions = Utils.findRequiredViewAsType(source, R.id.llVideoPollOptions, "field 'llVideoPollOptions'", LinearLayout.class);
        target.platformRateOptions = Utils.findRequiredViewAsType(source, R.id.platformRateOptions, "field 'platformRateOptions'", PSRate.class);
        target.tvRatePlatform = Utils.findRequiredViewAsType(source, R.id.tvRatePlatform, "field 'tvRatePlatform'", TextView.class);

        View view = Utils.findRequiredView(source, R.id.btnAnswer, "method 'sendFeedback'");
        this.btnAnswerView = view;
        // DebouncingOnClickListener drops clicks that come in quick succession, so a double tap
        // does not call sendFeedback twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.sendFeedback(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        VideoPollOptionsActivity target = this.target;
        // The target is nulled before the fields are cleared, so a second unbind throws instead of
        // touching stale views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llVideoPollOptions = null;
        target.platformRateOptions = null;
        target.tvRatePlatform = null;

        // The listener is removed so the button no longer calls into the released activity.
        this.btnAnswerView.setOnClickListener(null);
        this.btnAnswerView = null;

        super.unbind();
    }
}
