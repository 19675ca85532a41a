/*
 * Wires a SignupActivity's views to its fields and click handlers, and undoes that wiring on
 * unbind. The constructor finds each required view in the source hierarchy and casts it where a
 * specific type is needed. It stores the view on the target, and for clickable views it attaches a
 * debouncing listener that forwards to the activity. The clickable views are also kept in private
 * fields so unbind can detach their listeners. unbind may run only once, after the constructor,
 * and calls the parent binding last so the base activity's views are released too.
 */
package ar.com.dorravan.doc24commons.activities;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.elements.PSBarIcon;
import ar.com.dorravan.doc24commons.elements.PSTextView;
import ar.com.dorravan.doc24commons.utils.CameraSourcePreview;
import ar.com.dorravan.doc24commons.utils.GraphicOverlay;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SignupActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SignupActivity target;

  private View view3049;

  private View view3511;

  private View view3014;

  private View view3477;

  private View view3024;

  @UiThread
  public SignupActivity_ViewBinding(SignupActivity target) {
    // Uses the window's decor view as the search root, so every id below must exist in the
    // activity's content. A missing id makes findRequiredView throw IllegalStateException naming
    // the field.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignupActivity_ViewBinding(final SignupActivity target, View source) {
    // The parent binds the base activity's shared views before the signup-specific ones.
    super(target, source);

    this.target = target;

    target.signupLayout = Utils.findRequiredViewAsType(source, R.id.signupLayout, "field 'signupLayout'", LinearLayout.class);
    View view;
    // nextIcon and nextText both call footerNext with the clicked view, so tapping either one
    // advances the same way. The debouncing listener ignores a repeat tap that comes too soon
    // after the first.
    view = Utils.findRequiredView(source, R.id.nextIcon, "field 'nextIcon' and method 'footerNext'");
    target.nextIcon = Utils.castView(view, R.id.nextIcon, "field 'nextIcon'", PSBarIcon.class);
    view3049 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.footerNext(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nextText, "field 'nextText' and method 'footerNext'");
    target.nextText = Utils.castView(view, R.id.nextText, "field 'nextText'", PSTextView.class);
    view3511 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.footerNext(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancelIcon, "field 'cancelIcon' and method 'confirmCancel'");
    // cancelIcon and cancelText are plain View fields, so no cast is needed. Both go to
    // confirmCancel without passing the view.
    target.cancelIcon = view;
    view3014 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancelText, "field 'cancelText' and method 'confirmCancel'");
    target.cancelText = view;
    view3477 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmCancel();
      }
    });
    // The camera preview and face overlay get no listener; only cancelScan below reacts to taps
    // during scanning.
    target.mPreview = Utils.findRequiredViewAsType(source, R.id.preview, "field 'mPreview'", CameraSourcePreview.class);
    target.mGraphicOverlay = Utils.findRequiredViewAsType(source, R.id.faceOverlay, "field 'mGraphicOverlay'", GraphicOverlay.class);
    view = Utils.findRequiredView(source, R.id.cancelScan, "field 'cancelScan' and method 'cancelScan'");
    target.cancelScan = Utils.castView(view, R.id.cancelScan, "field 'cancelScan'", PSBarIcon.class);
    view3024 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelScan();
      }
    });
    target.codeBorder = Utils.findRequiredView(source, R.id.codeBorder, "field 'codeBorder'");
  }

  @Override
  public void unbind() {
    SignupActivity target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.signupLayout = null;
    target.nextIcon = null;
    target.nextText = null;
    target.cancelIcon = null;
    target.cancelText = null;
    target.mPreview = null;
    target.mGraphicOverlay = null;
    target.cancelScan = null;
    target.codeBorder = null;

    // Removing the listeners means the views no longer hold the anonymous listeners, which
    // reference the activity.
    view3049.setOnClickListener(null);
    view3049 = null;
    view3511.setOnClickListener(null);
    view3511 = null;
    view3014.setOnClickListener(null);
    view3014 = null;
    view3477.setOnClickListener(null);
    view3477 = null;
    view3024.setOnClickListener(null);
    view3024 = null;

    super.unbind();
  }
}
