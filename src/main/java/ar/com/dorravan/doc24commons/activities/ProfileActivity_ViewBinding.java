/*
 * Binds ProfileActivity's view fields to views found by id under a root view, and wires click
 * listeners that call the activity's handler methods; unbind reverses all of it. The
 * single-argument constructor uses the window's decor view as that root. Each required lookup
 * throws when the view is absent or has the wrong type, so the layout must contain every id
 * listed. Clicks go through DebouncingOnClickListener, which suppresses rapid repeated clicks.
 */
package ar.com.dorravan.doc24commons.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.elements.PSButton;
import ar.com.dorravan.doc24commons.elements.PSTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ProfileActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Cleared in unbind and used as the marker that bindings are already released.
   */
  private ProfileActivity target;

  /**
   * The clickable views are kept so that unbind can remove their listeners.
   */
  private View viewEmergencyConfig;

  private View viewChangePass;

  private View viewChangeEmail;

  private View viewDeleteAccount;

  private View viewEdit;

  public ProfileActivity_ViewBinding(ProfileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProfileActivity_ViewBinding(final ProfileActivity target, View source) {
    // The base class binds its own fields first, using the same root.
    super(target, source);

    this.target = target;

    target.userBirthday = Utils.findRequiredViewAsType(source, R.id.userBirthday, "field 'userBirthday'", PSTextView.class);
    target.userCountry = Utils.findRequiredViewAsType(source, R.id.userCountry, "field 'userCountry'", PSTextView.class);
    target.userEmail = Utils.findRequiredViewAsType(source, R.id.userEmail, "field 'userEmail'", PSTextView.class);
    target.userLastname = Utils.findRequiredViewAsType(source, R.id.userLastname, "field 'userLastname'", PSTextView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", PSTextView.class);
    target.userDoc = Utils.findRequiredViewAsType(source, R.id.userDoc, "field 'userDoc'", PSTextView.class);
    target.userLanguage = Utils.findRequiredViewAsType(source, R.id.userLanguage, "field 'userLanguage'", PSTextView.class);
    target.userPic = Utils.findRequiredViewAsType(source, R.id.userPic, "field 'userPic'", ImageView.class);
    target.emergencyLayout = Utils.findRequiredViewAsType(source, R.id.emergency_layout, "field 'emergencyLayout'", LinearLayout.class);
    // One lookup serves both the field and the click method; the description string names both so
    // a missing view produces a clear error message.
    View view = Utils.findRequiredView(source, R.id.btt_config_emergency_contacts, "field 'bttConfigEmergencyContacts' and method 'openEmergencyButtonConfig'");
    target.bttConfigEmergencyContacts = Utils.castView(view, R.id.btt_config_emergency_contacts, "field 'bttConfigEmergencyContacts'", PSButton.class);
    viewEmergencyConfig = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openEmergencyButtonConfig();
      }
    });
    view = Utils.findRequiredView(source, R.id.changePassBtt, "field 'changePassBtt' and method 'openChangePass'");
    target.changePassBtt = Utils.castView(view, R.id.changePassBtt, "field 'changePassBtt'", PSButton.class);
    viewChangePass = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openChangePass();
      }
    });
    view = Utils.findRequiredView(source, R.id.changeEmailBtt, "field 'changeEmailBtt' and method 'openChangeEmail'");
    target.changeEmailBtt = Utils.castView(view, R.id.changeEmailBtt, "field 'changeEmailBtt'", PSButton.class);
    viewChangeEmail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openChangeEmail();
      }
    });
    target.accountDataLayout = Utils.findRequiredViewAsType(source, R.id.layoutAccountData, "field 'accountDataLayout'", RelativeLayout.class);
    target.viewSeparator = Utils.findRequiredView(source, R.id.viewSeparator, "field 'viewSeparator'");
    target.viewSeparator2 = Utils.findRequiredView(source, R.id.viewSeparator2, "field 'viewSeparator2'");
    view = Utils.findRequiredView(source, R.id.deleteAccountBtt, "field 'deleteAccountBtt' and method 'deleteAccount'");
    target.deleteAccountBtt = Utils.castView(view, R.id.deleteAccountBtt, "field 'deleteAccountBtt'", PSButton.class);
    viewDeleteAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteAccount();
      }
    });
    // editBtt has no field and is bound only for its click, which passes the clicked view on to
    // openEdit.
    view = Utils.findRequiredView(source, R.id.editBtt, "method 'openEdit'");
    viewEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openEdit(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ProfileActivity target = this.target;
    // A second unbind call fails fast instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity no longer holds references to the views.
    target.userBirthday = null;
    target.userCountry = null;
    target.userEmail = null;
    target.userLastname = null;
    target.userName = null;
    target.userDoc = null;
    target.userLanguage = null;
    target.userPic = null;
    target.emergencyLayout = null;
    target.bttConfigEmergencyContacts = null;
    target.changePassBtt = null;
    target.changeEmailBtt = null;
    target.accountDataLayout = null;
    target.viewSeparator = null;
    target.viewSeparator2 = null;
    target.deleteAccountBtt = null;

    // Removing the listeners drops the views' references back to the target, whose anonymous
    // listeners capture it.
    viewEmergencyConfig.setOnClickListener(null);
    viewEmergencyConfig = null;
    viewChangePass.setOnClickListener(null);
    viewChangePass = null;
    viewChangeEmail.setOnClickListener(null);
    viewChangeEmail = null;
    viewDeleteAccount.setOnClickListener(null);
    viewDeleteAccount = null;
    viewEdit.setOnClickListener(null);
    viewEdit = null;

    // Base-class bindings are released last, after this class's own.
    super.unbind();
  }
}
