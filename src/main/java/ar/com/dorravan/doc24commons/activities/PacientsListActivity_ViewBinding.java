/*
 * Binds PacientsListActivity's pacientsLayout field from the source view after the base class has
 * bound its own fields. unbind clears that field and then the base bindings, and it throws if it
 * is called a second time.
 */
package ar.com.dorravan.doc24commons.activities;

import android.view.View;
import android.widget.LinearLayout;

import ar.com.dorravan.doc24commons.R;

import butterknife.internal.Utils;

public class PacientsListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PacientsListActivity target;

  public PacientsListActivity_ViewBinding(PacientsListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PacientsListActivity_ViewBinding(PacientsListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.pacientsLayout = Utils.findRequiredViewAsType(source, R.id.pacientsLayout, "field 'pacientsLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PacientsListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pacientsLayout = null;

    super.unbind();
  }
}
