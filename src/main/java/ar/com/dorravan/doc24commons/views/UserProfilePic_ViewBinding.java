/*
 * Wires the three view fields of UserProfilePic to the children of a source view by id, throwing
 * if any required view is missing or has the wrong type. unbind nulls those fields and the target
 * reference, so a second call throws IllegalStateException.
 */
package ar.com.dorravan.doc24commons.views;

import android.view.View;
import android.widget.ImageView;

import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.elements.PSTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class UserProfilePic_ViewBinding implements Unbinder {
  private UserProfilePic target;

  public UserProfilePic_ViewBinding(UserProfilePic target, View source) {
    this.target = target;

    target.profilePicSelector = Utils.findRequiredView(source, R.id.profilePicSelector, "field 'profilePicSelector'");
    target.userPic = Utils.findRequiredViewAsType(source, R.id.userPic, "field 'userPic'", ImageView.class);
    target.tvAddUserPic = Utils.findRequiredViewAsType(source, R.id.tvAddUserPic, "field 'tvAddUserPic'", PSTextView.class);
  }

  @Override
  public void unbind() {
    UserProfilePic target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.profilePicSelector = null;
    target.userPic = null;
    target.tvAddUserPic = null;
  }
}
