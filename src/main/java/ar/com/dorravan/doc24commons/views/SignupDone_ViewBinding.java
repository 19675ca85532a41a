/*
 * Binder for SignupDone that copies the three text views and the picture view from the inflated
 * layout into the target's fields, and nulls them again on unbind.
 */
package ar.com.dorravan.doc24commons.views;

import android.view.View;
import android.widget.ImageView;

import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.elements.PSTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SignupDone_ViewBinding implements Unbinder {
  private SignupDone target;

  public SignupDone_ViewBinding(SignupDone target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view is missing or is not of the given class, so a layout
    // mismatch fails at bind time instead of inside init.
    target.userEmail = Utils.findRequiredViewAsType(source, R.id.userEmail, "field 'userEmail'", PSTextView.class);
    target.userLastname = Utils.findRequiredViewAsType(source, R.id.userLastname, "field 'userLastname'", PSTextView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", PSTextView.class);
    target.userPic = Utils.findRequiredViewAsType(source, R.id.userPic, "field 'userPic'", ImageView.class);
  }

  @Override
  public void unbind() {
    SignupDone target = this.target;
    // A second unbind throws because the target was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userEmail = null;
    target.userLastname = null;
    target.userName = null;
    target.userPic = null;
  }
}
