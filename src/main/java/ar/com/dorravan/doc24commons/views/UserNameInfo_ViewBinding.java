/*
 * Wires the five fields of a UserNameInfo to views found by id under the given source view, and
 * sets them back to null on unbind. Each lookup uses findRequiredViewAsType, which throws when the
 * id is absent or the view has another type. unbind drops the target, so a second call throws.
 */
package ar.com.dorravan.doc24commons.views;

import android.view.View;
import android.widget.EditText;

import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.elements.PSTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * ButterKnife binding of UserNameInfo (not in the first commit): each field is found by the id its layout
 * content_user_nameinfo has (see ContentUserNameinfoBinding).
 */
public class UserNameInfo_ViewBinding implements Unbinder {
  private UserNameInfo target;

  public UserNameInfo_ViewBinding(UserNameInfo target, View source) {
    this.target = target;

    target.userLastname = Utils.findRequiredViewAsType(source, R.id.userLastname, "field 'userLastname'", EditText.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", EditText.class);
    // Field and id names differ here: business is read from tvBusinessNameTitle and etBusinessName
    // from userBusinessName, so a renamed id must be changed on this side too.
    target.business = Utils.findRequiredViewAsType(source, R.id.tvBusinessNameTitle, "field 'business'", PSTextView.class);
    target.etBusinessName = Utils.findRequiredViewAsType(source, R.id.userBusinessName, "field 'etBusinessName'", EditText.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", PSTextView.class);
  }

  @Override
  public void unbind() {
    UserNameInfo target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so a nested or repeated unbind hits the exception
    // above and does not run twice.
    this.target = null;

    target.userLastname = null;
    target.userName = null;
    target.business = null;
    target.etBusinessName = null;
    target.title = null;
  }
}
