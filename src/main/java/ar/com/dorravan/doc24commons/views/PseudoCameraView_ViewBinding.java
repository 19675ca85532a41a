/*
 * Binder for PseudoCameraView. It looks up both buttons in the inflated layout, stores them on the
 * target, and wires debounced click listeners to changeCamera and selectPic. It keeps its own
 * references so unbind can remove those listeners later.
 */
package ar.com.dorravan.doc24commons.views;

import android.view.View;

import ar.com.dorravan.doc24commons.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PseudoCameraView_ViewBinding implements Unbinder {
  private PseudoCameraView target;

  private View changeCamView;

  private View takeView;

  public PseudoCameraView_ViewBinding(final PseudoCameraView target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout. The message names the field and
    // method for that error.
    view = Utils.findRequiredView(source, R.id.changeCamBtt, "field 'changeCamBtt' and method 'changeCamera'");
    target.changeCamBtt = view;
    changeCamView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap does
    // not call the activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeCamera();
      }
    });
    view = Utils.findRequiredView(source, R.id.retakeBtt, "field 'takeBtt' and method 'selectPic'");
    target.takeBtt = view;
    takeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectPic();
      }
    });
  }

  /**
   * Can run only once. A second call finds target null and throws IllegalStateException. It clears
   * the target's fields and detaches both listeners so the views no longer hold the target.
   */
  @Override
  public void unbind() {
    PseudoCameraView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.changeCamBtt = null;
    target.takeBtt = null;

    changeCamView.setOnClickListener(null);
    changeCamView = null;
    takeView.setOnClickListener(null);
    takeView = null;
  }
}
