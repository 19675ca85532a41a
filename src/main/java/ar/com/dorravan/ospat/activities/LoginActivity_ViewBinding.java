/*
 * Connects LoginActivity's fields and click handlers to the views under a root view, and undoes
 * that in unbind. The constructor looks up each required view by id into the activity's fields and
 * attaches click listeners that call login and openRecover. It keeps the two clicked views so
 * unbind can detach their listeners. unbind works once: it clears the target reference first, and
 * a second call throws IllegalStateException.
 */
package ar.com.dorravan.ospat.activities;

import android.view.View;
import android.widget.LinearLayout;

import ar.com.dorravan.doc24commons.activities.BaseActivity_ViewBinding;
import ar.com.dorravan.doc24commons.elements.PSButton;
import ar.com.dorravan.doc24commons.elements.PSEditText;
import ar.com.dorravan.doc24commons.elements.PSTextView;
import ar.com.dorravan.ospat.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LoginActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LoginActivity target;

  private View view7f090186;

  private View view7f090330;

  /**
   * Without an explicit root view, views are looked up from the activity window's decor view.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup is required, so an absent id or a view of another type fails here instead of
    // leaving a null field.
    target.userEditText = Utils.findRequiredViewAsType(source, R.id.userEditText, "field 'userEditText'", PSEditText.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", PSTextView.class);
    target.passEditText = Utils.findRequiredViewAsType(source, R.id.passEditText, "field 'passEditText'", PSEditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.enterBtt, "field 'enterBtt' and method 'login'");
    target.enterBtt = Utils.castView(view, R.id.enterBtt, "field 'enterBtt'", PSButton.class);
    view7f090186 = view;
    // A debouncing listener drops a click that comes too soon after one it just handled, so a
    // quick double tap starts one login instead of two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
    view = Utils.findRequiredView(source, R.id.recoverBtt, "field 'recoverBtt' and method 'openRecover'");
    target.recoverBtt = Utils.castView(view, R.id.recoverBtt, "field 'recoverBtt'", PSButton.class);
    view7f090330 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openRecover(p0);
      }
    });
    target.contentRecoverPass = Utils.findRequiredViewAsType(source, R.id.content_recover_pass, "field 'contentRecoverPass'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userEditText = null;
    target.userName = null;
    target.passEditText = null;
    target.enterBtt = null;
    target.recoverBtt = null;
    target.contentRecoverPass = null;

    // Detaching the listeners stops the views from holding the activity through these anonymous
    // listeners after unbinding.
    view7f090186.setOnClickListener(null);
    view7f090186 = null;
    view7f090330.setOnClickListener(null);
    view7f090330 = null;

    super.unbind();
  }
}
