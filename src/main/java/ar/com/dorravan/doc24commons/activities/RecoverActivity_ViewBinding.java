/*
 * Binds RecoverActivity's recover button and e-mail field under a root view, routing button clicks
 * to recover through a debouncing listener. Unbind clears both fields and the listener, and throws
 * if it is called twice.
 */
package ar.com.dorravan.doc24commons.activities;

import android.view.View;
import android.widget.EditText;

import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.elements.PSButton;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RecoverActivity_ViewBinding extends BaseActivity_ViewBinding {
  private RecoverActivity target;

  /**
   * Kept so that unbind can remove the button's click listener.
   */
  private View viewRecover;

  public RecoverActivity_ViewBinding(RecoverActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RecoverActivity_ViewBinding(final RecoverActivity target, View source) {
    super(target, source);

    this.target = target;

    // One lookup serves both the button field and the recover click method; the clicked view is
    // passed on to recover.
    View view = Utils.findRequiredView(source, R.id.recoverBtt, "field 'recoverBtt' and method 'recover'");
    target.recoverBtt = Utils.castView(view, R.id.recoverBtt, "field 'recoverBtt'", PSButton.class);
    viewRecover = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.recover(p0);
      }
    });
    target.userEditText = Utils.findRequiredViewAsType(source, R.id.userEditText, "field 'userEditText'", EditText.class);
  }

  @Override
  public void unbind() {
    RecoverActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recoverBtt = null;
    target.userEditText = null;

    viewRecover.setOnClickListener(null);
    viewRecover = null;

    super.unbind();
  }
}
