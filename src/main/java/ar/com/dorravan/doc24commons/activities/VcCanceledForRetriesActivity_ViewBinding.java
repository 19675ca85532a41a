/*
 * Attaches a debouncing click listener to btn_accept that calls AcceptBtn with the clicked view;
 * no fields are bound. The view is kept so unbind can detach the listener before the parent
 * binding is released.
 */
package ar.com.dorravan.doc24commons.activities;

import android.view.View;

import androidx.annotation.UiThread;

import ar.com.dorravan.doc24commons.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class VcCanceledForRetriesActivity_ViewBinding extends BaseActivity_ViewBinding {
  private VcCanceledForRetriesActivity target;

  private View view2969;

  @UiThread
  public VcCanceledForRetriesActivity_ViewBinding(VcCanceledForRetriesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VcCanceledForRetriesActivity_ViewBinding(final VcCanceledForRetriesActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // btn_accept must exist in the layout, or the lookup throws IllegalStateException naming the
    // method.
    view = Utils.findRequiredView(source, R.id.btn_accept, "method 'AcceptBtn'");
    view2969 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.AcceptBtn(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2969.setOnClickListener(null);
    view2969 = null;

    super.unbind();
  }
}
