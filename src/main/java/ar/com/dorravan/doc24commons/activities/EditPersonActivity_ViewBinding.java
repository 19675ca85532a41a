/*
 * Connects EditPersonActivity's bound fields and click handlers to views in its layout, and clears
 * them again in unbind. The one-argument constructor uses the activity window's decor view as the
 * root. The two-argument constructor runs the base binding first, then finds each view by id,
 * casts it where the field needs a specific type, and attaches a debouncing click listener. Both
 * footer views call footerNext and both cancel views call confirmCancel. The views that carry
 * listeners are kept in fields so unbind can detach them.
 */
package ar.com.dorravan.doc24commons.activities;

import android.view.View;
import android.widget.LinearLayout;

import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.elements.PSBarIcon;
import ar.com.dorravan.doc24commons.elements.PSTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class EditPersonActivity_ViewBinding extends BaseActivity_ViewBinding {
    private EditPersonActivity target;

    public EditPersonActivity_ViewBinding(EditPersonActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public EditPersonActivity_ViewBinding(final EditPersonActivity target, View view) {
        super(target, view);

        this.target = target;

        View view2;
        // Each lookup is for a required view. The description string names the field and method
        // for the error raised when the id is missing from the layout.
        target.editLayout = Utils.findRequiredViewAsType(view, R.id.editLayout, "field 'editLayout'", LinearLayout.class);
        view2 = Utils.findRequiredView(view, R.id.nextIcon, "field 'nextIcon' and method 'footerNext'");
        target.nextIcon = Utils.castView(view2, R.id.nextIcon, "field 'nextIcon'", PSBarIcon.class);
        this.nextIconListenerView = view2;
        // A debouncing listener ignores a second tap that comes before the first click is handled,
        // so one quick double tap does not move two steps.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.footerNext(view);
            }
        });
        view2 = Utils.findRequiredView(view, R.id.nextText, "field 'nextText' and method 'footerNext'");
        target.nextText = Utils.castView(view2, R.id.nextText, "field 'nextText'", PSTextView.class);
        this.nextTextListenerView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.footerNext(view);
            }
        });
        view2 = Utils.findRequiredView(view, R.id.cancelIcon, "field 'cancelIcon' and method 'confirmCancel'");
        target.cancelIcon = view2;
        this.cancelIconListenerView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.confirmCancel();
            }
        });
        view2 = Utils.findRequiredView(view, R.id.cancelText, "field 'cancelText' and method 'confirmCancel'");
        target.cancelText = view2;
        this.cancelTextListenerView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.confirmCancel();
            }
        });
    }

    @Override
    public void unbind() {
        EditPersonActivity target = this.target;
        // A second unbind throws, because target was cleared the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editLayout = null;
        target.nextIcon = null;
        target.nextText = null;
        target.cancelIcon = null;
        target.cancelText = null;

        // The listeners are removed because their anonymous classes hold the activity, so the
        // views stop pointing at it after unbinding.
        this.nextIconListenerView.setOnClickListener(null);
        this.nextIconListenerView = null;
        this.nextTextListenerView.setOnClickListener(null);
        this.nextTextListenerView = null;
        this.cancelIconListenerView.setOnClickListener(null);
        this.cancelIconListenerView = null;
        this.cancelTextListenerView.setOnClickListener(null);
        this.cancelTextListenerView = null;

        // The base bindings are cleared last, after this class's own.
        super.unbind();
    }

    private View nextIconListenerView;
    private View nextTextListenerView;
    private View cancelIconListenerView;
    private View cancelTextListenerView;
}
