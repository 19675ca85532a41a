/*
 * Binds SettingsEmergencyActivity's annotated fields and click handlers to the views of its
 * layout, using ButterKnife's internal helpers. The constructor looks up each required view, casts
 * it, assigns it to the activity and attaches a debounced listener that calls the matching
 * activity method. unbind undoes all of this: it clears the fields, removes the listeners and then
 * lets the base class release its own bindings. The one-argument constructor uses the window's
 * decor view as the lookup root.
 */
package ar.com.dorravan.doc24commons.activities;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.elements.PSBarIcon;
import ar.com.dorravan.doc24commons.elements.PSTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SettingsEmergencyActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Set to null by unbind, so a second unbind call throws.
     */
    private SettingsEmergencyActivity target;

    /**
     * Each clickable view is kept so that unbind can detach its listener.
     */
    private View nextIconView;

    private View nextTextView;

    private View pickContactView;

    private View cancelIconView;

    private View cancelTextView;

    public SettingsEmergencyActivity_ViewBinding(SettingsEmergencyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SettingsEmergencyActivity_ViewBinding(final SettingsEmergencyActivity target, View source) {
        // The base class binds its own views first.
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView throws when the id is missing from the layout, and the description
        // names the field and method involved.
        view = Utils.findRequiredView(source, R.id.nextIcon, "field 'nextIcon' and method 'footerNext'");
        target.nextIcon = Utils.castView(view, R.id.nextIcon, "field 'nextIcon'", PSBarIcon.class);
        nextIconView = view;
        // DebouncingOnClickListener ignores rapid repeat clicks. Both nextIcon and nextText route
        // to footerNext with the clicked view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.footerNext(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.nextText, "field 'nextText' and method 'footerNext'");
        target.nextText = Utils.castView(view, R.id.nextText, "field 'nextText'", PSTextView.class);
        nextTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.footerNext(p0);
            }
        });
        // The pick button is both stored as a field and wired to pickContact.
        view = Utils.findRequiredView(source, R.id.btn_pick_contact, "field 'pickContact' and method 'pickContact'");
        target.pickContact = Utils.castView(view, R.id.btn_pick_contact, "field 'pickContact'", PSTextView.class);
        pickContactView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.pickContact();
            }
        });
        // Both cancelIcon and cancelText route to confirmCancel.
        view = Utils.findRequiredView(source, R.id.cancelIcon, "field 'cancelIcon' and method 'confirmCancel'");
        target.cancelIcon = Utils.castView(view, R.id.cancelIcon, "field 'cancelIcon'", PSBarIcon.class);
        cancelIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.confirmCancel();
            }
        });
        view = Utils.findRequiredView(source, R.id.cancelText, "field 'cancelText' and method 'confirmCancel'");
        target.cancelText = Utils.castView(view, R.id.cancelText, "field 'cancelText'", PSTextView.class);
        cancelTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.confirmCancel();
            }
        });
        // Views that have no click handler are only looked up and cast to their field type.
        target.contactListView = Utils.findRequiredViewAsType(source, R.id.contactList, "field 'contactListView'", RecyclerView.class);
        target.element1 = Utils.findRequiredViewAsType(source, R.id.element1, "field 'element1'", PSTextView.class);
        target.element2 = Utils.findRequiredViewAsType(source, R.id.element2, "field 'element2'", PSTextView.class);
    }

    @Override
    public void unbind() {
        SettingsEmergencyActivity target = this.target;
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing these fields leaves the activity holding no view references after unbind.
        target.nextIcon = null;
        target.nextText = null;
        target.pickContact = null;
        target.cancelIcon = null;
        target.cancelText = null;
        target.contactListView = null;
        target.element1 = null;
        target.element2 = null;

        nextIconView.setOnClickListener(null);
        nextIconView = null;
        nextTextView.setOnClickListener(null);
        nextTextView = null;
        pickContactView.setOnClickListener(null);
        pickContactView = null;
        cancelIconView.setOnClickListener(null);
        cancelIconView = null;
        cancelTextView.setOnClickListener(null);
        cancelTextView = null;

        // The base bindings are released last, after this class's own bindings are cleared.
        super.unbind();
    }
}
