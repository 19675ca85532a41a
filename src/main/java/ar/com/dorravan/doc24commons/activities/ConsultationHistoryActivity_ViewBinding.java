/*
 * Binds ConsultationHistoryActivity's four view fields and wires both cancelIcon and cancelText to
 * confirmCancel, so either view opens the same exit dialog. Every lookup is required and
 * type-checked, so a missing id fails at bind time. unbind reverses the work and throws if it has
 * already run.
 */
package ar.com.dorravan.doc24commons.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.elements.PSBarIcon;
import ar.com.dorravan.doc24commons.elements.PSTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ConsultationHistoryActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ConsultationHistoryActivity target;

    private View viewCancelIcon;
    private View viewCancelText;

    public ConsultationHistoryActivity_ViewBinding(ConsultationHistoryActivity target) {
        // Defaults to searching the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public ConsultationHistoryActivity_ViewBinding(final ConsultationHistoryActivity target, View source) {
        // The base class binds the inherited views before these.
        super(target, source);

        this.target = target;

        View view;
        target.nextIcon = Utils.findRequiredViewAsType(source, R.id.nextIcon, "field 'nextIcon'", PSBarIcon.class);
        target.nextText = Utils.findRequiredViewAsType(source, R.id.nextText, "field 'nextText'", PSTextView.class);
        target.historyLayout = Utils.findRequiredViewAsType(source, R.id.historyLayout, "field 'historyLayout'", LinearLayout.class);
        // selectPersonTitle is public on the activity but is bound and cleared the same way as the
        // others.
        target.selectPersonTitle = Utils.findRequiredViewAsType(source, R.id.selectPersonTitle, "field 'selectPersonTitle'", TextView.class);
        // Each cancel view gets its own debouncing listener, and a fast double tap does not open
        // the dialog twice.
        view = Utils.findRequiredView(source, R.id.cancelIcon, "method 'confirmCancel'");
        viewCancelIcon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.confirmCancel();
            }
        });
        view = Utils.findRequiredView(source, R.id.cancelText, "method 'confirmCancel'");
        viewCancelText = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.confirmCancel();
            }
        });
    }

    @Override
    public void unbind()
    {
        ConsultationHistoryActivity target = this.target;
        // Guards against a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.nextIcon = null;
        target.nextText = null;
        target.historyLayout = null;
        target.selectPersonTitle = null;

        // Listeners are removed so the views no longer call into the activity once it is gone.
        viewCancelIcon.setOnClickListener(null);
        viewCancelIcon = null;
        viewCancelText.setOnClickListener(null);
        viewCancelText = null;

        // The base class is unbound last, after this class has cleared its own fields.
        super.unbind();
    }
}
