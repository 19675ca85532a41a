/*
 * Binds the payment screen's views into an ElectronicPaymentActivity and sends taps on both the
 * cancel icon and the cancel text to its confirmCancel method, after the base binding has done its
 * own lookups. Each view is looked up under the given root, and a missing id or a wrong type makes
 * the lookup throw, so the layout must contain all five ids. unbind undoes this in reverse order:
 * it clears the activity's fields, detaches both listeners and then lets the base class clean up,
 * and it may run only once.
 */
package ar.com.dorravan.doc24commons.activities;

import android.view.View;
import android.widget.LinearLayout;

import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.elements.PSBarIcon;
import ar.com.dorravan.doc24commons.elements.PSTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ElectronicPaymentActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ElectronicPaymentActivity target;

  private View view139a;

  private View view173b;

  /**
   * For an activity, the lookups run against its window's decor view, so setContentView must
   * already have run.
   */
  public ElectronicPaymentActivity_ViewBinding(ElectronicPaymentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ElectronicPaymentActivity_ViewBinding(final ElectronicPaymentActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.paymentLayout = Utils.findRequiredViewAsType(source, R.id.paymentLayout, "field 'paymentLayout'", LinearLayout.class);
    target.nextText = Utils.findRequiredViewAsType(source, R.id.nextText, "field 'nextText'", PSTextView.class);
    target.nextIcon = Utils.findRequiredViewAsType(source, R.id.nextIcon, "field 'nextIcon'", PSBarIcon.class);
    view = Utils.findRequiredView(source, R.id.cancelIcon, "field 'cancelIcon' and method 'confirmCancel'");
    target.cancelIcon = Utils.castView(view, R.id.cancelIcon, "field 'cancelIcon'", PSBarIcon.class);
    // Kept so unbind can still detach this listener after the activity's field has been cleared.
    view139a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmCancel();
      }
    });
    // cancelText gets no field on the activity and only its click is wired, so view173b is the
    // only reference to it here.
    view = Utils.findRequiredView(source, R.id.cancelText, "method 'confirmCancel'");
    view173b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmCancel();
      }
    });
  }

  @Override
  public void unbind() {
    ElectronicPaymentActivity target = this.target;
    // Nulling target first makes a second unbind call fail here instead of touching views that are
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.paymentLayout = null;
    target.nextText = null;
    target.nextIcon = null;
    target.cancelIcon = null;

    view139a.setOnClickListener(null);
    view139a = null;
    view173b.setOnClickListener(null);
    view173b = null;

    super.unbind();
  }
}
