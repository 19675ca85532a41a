/*
 * Wires LoginActivity's layout to its fields and click methods. The constructor looks up each view
 * by id, casts it, stores it on the target and attaches a DebouncingOnClickListener that forwards
 * to login, openRecover or openSignup. Both signup views route to openSignup. The clicked views
 * are kept so unbind can detach their listeners and clear the target's fields.
 */
package ar.com.dorravan.doc24commons.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.elements.PSButton;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LoginActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LoginActivity target;

  private View enterBttClick;
  private View recoverBttClick;
  private View signUpBttClick;
  private View signUpBttSNClick;

  /**
   * Uses the window's decor view as the root, so the activity's layout must already be set when
   * this runs.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    super(target, source);

    this.target = target;

    target.userEditText = Utils.findRequiredViewAsType(source, R.id.userEditText, "field 'userEditText'", EditText.class);
    target.passEditText = Utils.findRequiredViewAsType(source, R.id.passEditText, "field 'passEditText'", EditText.class);
    View view;
    // findRequiredView fails when the id is missing from the layout; the text names the field and
    // method for that error.
    view = Utils.findRequiredView(source, R.id.enterBtt, "field 'enterBtt' and method 'login'");
    target.enterBtt = Utils.castView(view, R.id.enterBtt, "field 'enterBtt'", PSButton.class);
    enterBttClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.recoverBtt, "field 'recoverBtt' and method 'openRecover'");
    target.recoverBtt = Utils.castView(view, R.id.recoverBtt, "field 'recoverBtt'", PSButton.class);
    recoverBttClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openRecover(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.signupBtt, "field 'signUpBtt' and method 'openSignup'");
    target.signUpBtt = Utils.castView(view, R.id.signupBtt, "field 'signUpBtt'", PSButton.class);
    signUpBttClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openSignup(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.signupBttSN, "field 'signUpBttSN' and method 'openSignup'");
    target.signUpBttSN = Utils.castView(view, R.id.signupBttSN, "field 'signUpBttSN'", LinearLayout.class);
    signUpBttSNClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openSignup(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Because target is nulled on the first call, a second unbind throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userEditText = null;
    target.passEditText = null;
    target.enterBtt = null;
    target.recoverBtt = null;
    target.signUpBtt = null;
    target.signUpBttSN = null;

    // Listeners are removed before the view references are dropped, so the views no longer point
    // back to the activity.
    enterBttClick.setOnClickListener(null);
    enterBttClick = null;
    recoverBttClick.setOnClickListener(null);
    recoverBttClick = null;
    signUpBttClick.setOnClickListener(null);
    signUpBttClick = null;
    signUpBttSNClick.setOnClickListener(null);
    signUpBttSNClick = null;

    super.unbind();
  }
}
