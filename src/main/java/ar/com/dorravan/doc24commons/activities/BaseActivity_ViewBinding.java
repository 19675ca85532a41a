/*
 * Binds the shared toolbar views of a BaseActivity into its fields and later clears them. The
 * constructor looks up each view under a root view, by default the window's decor view. Every
 * lookup is optional, so a layout that lacks a view leaves that field null instead of failing.
 * Only the back button gets a click listener, which calls the activity's back(). unbind() nulls
 * every field and detaches that listener, and it can run only once per binding.
 */
package ar.com.dorravan.doc24commons.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.elements.PSBarIcon;
import ar.com.dorravan.doc24commons.elements.PSSteps;
import ar.com.dorravan.doc24commons.elements.PSTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.joanzapata.iconify.widget.IconTextView;

/**
 * Class that contains the bindings to the main toolbar of the app
 */
public class BaseActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind() sets this to null, which is how a second unbind
   * call is detected.
   */
  private BaseActivity target;

  /**
   * Kept apart from target.backBtt so unbind() can still remove the click listener after the
   * target's fields have been cleared.
   */
  private View backBttView;

  /**
   * Constructor, allow bindings as reference
   * @param target
   */
  public BaseActivity_ViewBinding(BaseActivity target) {
    // Uses the decor view as the search root, so any view in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Constructor, allow bindings as reference with a view
   * @param target
   * @param source
   */
  public BaseActivity_ViewBinding(final BaseActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.barTitle = Utils.findOptionalViewAsType(source, R.id.barTitle, "field 'barTitle'", TextView.class);
    View view;
    // Uses a plain findViewById with no type check, since the back button is stored as a generic
    // View and may be absent.
    view = source.findViewById(R.id.backBtt);
    target.backBtt = view;
    if (view != null) {
          backBttView = view;
          // The debouncing listener drops repeated taps that arrive before the previous click is
          // handled, so a quick double tap calls back() only once.
          view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
              target.back();
            }
          });
        }
    target.backBttIcon = Utils.findOptionalViewAsType(source, R.id.backBttIcon, "field 'backBttIcon'", IconTextView.class);
    target.steps = Utils.findOptionalViewAsType(source, R.id.steps, "field 'steps'", PSSteps.class);
    // The field and the id differ here: barRightIcon is looked up under R.id.stepsIcon.
    target.barRightIcon = Utils.findOptionalViewAsType(source, R.id.stepsIcon, "field 'barRightIcon'", PSBarIcon.class);
    target.stepsTitle = Utils.findOptionalViewAsType(source, R.id.barStepsTitle, "field 'stepsTitle'", PSTextView.class);
    target.simpleRightIcon = Utils.findOptionalViewAsType(source, R.id.rightBarIcon, "field 'simpleRightIcon'", PSBarIcon.class);
    target.imgToolbar = Utils.findOptionalViewAsType(source, R.id.img_toolbar, "field 'imgToolbar'", ImageView.class);
    target.toolbar_content = Utils.findOptionalViewAsType(source, R.id.toolbar_content, "field 'toolbar_content'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BaseActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.barTitle = null;
    target.backBtt = null;
    target.backBttIcon = null;
    target.steps = null;
    target.barRightIcon = null;
    target.stepsTitle = null;
    target.simpleRightIcon = null;
    target.imgToolbar = null;
    target.toolbar_content = null;

    // backBttView stays null when the layout had no back button, and then there is no listener to
    // remove.
    if (backBttView != null) {
      backBttView.setOnClickListener(null);
      backBttView = null;
    }
  }
}
