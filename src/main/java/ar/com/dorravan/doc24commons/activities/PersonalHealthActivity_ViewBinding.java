/*
 * Connects PersonalHealthActivity to its layout. The constructor looks up the container and the
 * bar controls by id and assigns them to the activity. It attaches debouncing click listeners on
 * cancelIcon, cancelText and backBtt, all of which call confirmCancel. The nextIcon and nextText
 * fields are bound without handlers. unbind clears the fields and detaches the three listeners,
 * and it throws if called a second time.
 */
package ar.com.dorravan.doc24commons.activities;

import android.view.View;
import android.widget.LinearLayout;

import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.elements.PSBarIcon;
import ar.com.dorravan.doc24commons.elements.PSTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PersonalHealthActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PersonalHealthActivity target;

  private View view2928;

  private View view2996;

  private View view2994;

  public PersonalHealthActivity_ViewBinding(PersonalHealthActivity target) {
    // Searches from the window's decor view, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public PersonalHealthActivity_ViewBinding(final PersonalHealthActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.personalHealth = Utils.findRequiredViewAsType(source, R.id.personalHealthLayout, "field 'personalHealth'", LinearLayout.class);
    target.nextIcon = Utils.findRequiredViewAsType(source, R.id.nextIcon, "field 'nextIcon'", PSBarIcon.class);
    view = Utils.findRequiredView(source, R.id.cancelIcon, "field 'cancelIcon' and method 'confirmCancel'");
    target.cancelIcon = Utils.castView(view, R.id.cancelIcon, "field 'cancelIcon'", PSBarIcon.class);
    view2994 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmCancel();
      }
    });
    target.nextText = Utils.findRequiredViewAsType(source, R.id.nextText, "field 'nextText'", PSTextView.class);
    view = Utils.findRequiredView(source, R.id.cancelText, "field 'cancelText' and method 'confirmCancel'");
    target.cancelText = Utils.castView(view, R.id.cancelText, "field 'cancelText'", PSTextView.class);
    view2996 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmCancel();
      }
    });
    // backBtt gets only a click handler; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.backBtt, "method 'confirmCancel'");
    view2928 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmCancel();
      }
    });
  }

  @Override
  public void unbind() {
    PersonalHealthActivity target = this.target;
    // Guards against a second unbind, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.personalHealth = null;
    target.nextIcon = null;
    target.cancelIcon = null;
    target.nextText = null;
    target.cancelText = null;

    // The listeners are detached and their views dropped before super.unbind, so the base class
    // clears its own bindings last.
    view2994.setOnClickListener(null);
    view2994 = null;
    view2996.setOnClickListener(null);
    view2996 = null;
    view2928.setOnClickListener(null);
    view2928 = null;

    super.unbind();
  }
}
