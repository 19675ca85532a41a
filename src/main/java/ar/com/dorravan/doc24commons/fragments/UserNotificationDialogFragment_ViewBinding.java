/*
 * Connects UserNotificationDialogFragment to its layout. The constructor finds the notification
 * container and the close icon in the given root view and sends icon clicks to close. unbind
 * clears both the field and the click listener.
 */
package ar.com.dorravan.doc24commons.fragments;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import ar.com.dorravan.doc24commons.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class UserNotificationDialogFragment_ViewBinding implements Unbinder {
  private UserNotificationDialogFragment target;

  private View view7f0a00de;

  @UiThread
  public UserNotificationDialogFragment_ViewBinding(final UserNotificationDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the view is missing or has another type; the quoted text
    // names the field in that error.
    target.llNotificationsUser = Utils.findRequiredViewAsType(source, R.id.llNotificationsUser, "field 'llNotificationsUser'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ivCloseModal, "method 'close'");
    view7f0a00de = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so close is not
    // run twice for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserNotificationDialogFragment target = this.target;
    // A second unbind throws, because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llNotificationsUser = null;

    view7f0a00de.setOnClickListener(null);
    view7f0a00de = null;
  }
}
