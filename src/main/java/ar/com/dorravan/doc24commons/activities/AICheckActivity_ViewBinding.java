/*
 * Wires AICheckActivity's views and click handlers on top of the base class bindings, and undoes
 * all of it in unbind. Required views make binding throw when they are missing from the layout.
 * layoutToolbar and imgToolbar are optional and may stay null, which is why the activity
 * null-checks them. Both footer views call footerNext, and three cancel-style views call
 * confirmCancel, each through a debouncing listener. Every clicked view is kept in a field so
 * unbind can detach its listener.
 */
package ar.com.dorravan.doc24commons.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.elements.PSBarIcon;
import ar.com.dorravan.doc24commons.elements.PSTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AICheckActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AICheckActivity target;

  private View nextTextClick;
  private View nextIconClick;
  private View cancelIconClick;
  private View cancelTextClick;
  private View backStepClick;

  public AICheckActivity_ViewBinding(AICheckActivity target) {
	// Binds against the window's decor view, so the activity's content view must be set before
	// this runs.
	this(target, target.getWindow().getDecorView());
  }

  public AICheckActivity_ViewBinding(final AICheckActivity target, View source) {
	super(target, source);

	this.target = target;

	target.aiLayout = Utils.findRequiredViewAsType(source, R.id.ai_views_layout, "field 'aiLayout'", LinearLayout.class);
	View view;
	view = Utils.findRequiredView(source, R.id.nextText, "method 'footerNext'");
	target.nextText = Utils.castView(view, R.id.nextText, "field 'nextText'", PSTextView.class);
	nextTextClick = view;
	// The debouncing listener drops rapid repeat clicks, so footerNext is not run twice for one
	// double tap.
	view.setOnClickListener(new DebouncingOnClickListener() {
	  @Override
	  public void doClick(View p0) {
		target.footerNext(p0);
	  }
	});
	view = Utils.findRequiredView(source, R.id.nextIcon, "method 'footerNext'");
	target.nextIcon = Utils.castView(view, R.id.nextIcon, "field 'nextIcon'", PSBarIcon.class);
	nextIconClick = view;
	view.setOnClickListener(new DebouncingOnClickListener() {
	  @Override
	  public void doClick(View p0) {
		target.footerNext(p0);
	  }
	});
	view = Utils.findRequiredView(source, R.id.cancelIcon, "method 'confirmCancel'");
	target.cancelIcon = Utils.castView(view, R.id.cancelIcon, "field 'cancelIcon'", PSBarIcon.class);
	cancelIconClick = view;
	view.setOnClickListener(new DebouncingOnClickListener() {
	  @Override
	  public void doClick(View p0) {
		target.confirmCancel();
	  }
	});
	// Optional lookups return null instead of throwing when the id is absent.
	target.layoutToolbar = Utils.findOptionalViewAsType(source, R.id.layout_toolbar, "field 'layoutToolbar'", ConstraintLayout.class);
	target.imgToolbar = Utils.findOptionalViewAsType(source, R.id.img_toolbar_step, "field 'imgToolbar'", ImageView.class);
	// cancelText and iv_back_step are looked up only to attach listeners; the activity has no
	// fields for them.
	view = Utils.findRequiredView(source, R.id.cancelText, "method 'confirmCancel'");
	cancelTextClick = view;
	view.setOnClickListener(new DebouncingOnClickListener() {
	  @Override
	  public void doClick(View p0) {
		target.confirmCancel();
	  }
	});
	view = Utils.findRequiredView(source, R.id.iv_back_step, "method 'confirmCancel'");
	backStepClick = view;
	view.setOnClickListener(new DebouncingOnClickListener() {
	  @Override
	  public void doClick(View p0) {
		target.confirmCancel();
	  }
	});
  }

  @Override
  public void unbind() {
	AICheckActivity target = this.target;
	// A second unbind throws, because the first one cleared target.
	if (target == null) throw new IllegalStateException("Bindings already cleared.");
	this.target = null;

	target.aiLayout = null;
	target.nextText = null;
	target.nextIcon = null;
	target.cancelIcon = null;
	target.layoutToolbar = null;
	target.imgToolbar = null;

	// Listeners are detached so the views no longer hold references to the activity.
	nextTextClick.setOnClickListener(null);
	nextTextClick = null;
	nextIconClick.setOnClickListener(null);
	nextIconClick = null;
	cancelIconClick.setOnClickListener(null);
	cancelIconClick = null;
	cancelTextClick.setOnClickListener(null);
	cancelTextClick = null;
	backStepClick.setOnClickListener(null);
	backStepClick = null;

	// The base bindings are released last, after this class's own fields and listeners.
	super.unbind();
  }
}
