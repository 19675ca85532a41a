/*
 * Binder for UserAccountInfo that assigns the four edit fields from the inflated layout to the
 * target, so validate and clear can read them, and nulls them on unbind.
 */
package ar.com.dorravan.doc24commons.views;

import android.view.View;

import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.elements.PSEditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class UserAccountInfo_ViewBinding implements Unbinder {
  private UserAccountInfo target;

  public UserAccountInfo_ViewBinding(UserAccountInfo target, View source) {
    this.target = target;

    // Throws if a field id is missing from the layout or is not a PSEditText.
    target.userEmail = Utils.findRequiredViewAsType(source, R.id.userEmail, "field 'userEmail'", PSEditText.class);
    target.userEmailRepeat = Utils.findRequiredViewAsType(source, R.id.userEmailRepeat, "field 'userEmailRepeat'", PSEditText.class);
    target.userPass = Utils.findRequiredViewAsType(source, R.id.userPass, "field 'userPass'", PSEditText.class);
    target.userPassRepeat = Utils.findRequiredViewAsType(source, R.id.userPassRepeat, "field 'userPassRepeat'", PSEditText.class);
  }

  @Override
  public void unbind() {
    UserAccountInfo target = this.target;
    // A second unbind throws because the target was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userEmail = null;
    target.userEmailRepeat = null;
    target.userPass = null;
    target.userPassRepeat = null;
  }
}
