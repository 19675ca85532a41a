/*
 * Binds UpdateCredentialsActivity's text, input and button views by id, and sends the change
 * button's clicks to change(). The parent binding handles the base activity's views first. unbind
 * clears the fields, detaches the single listener, then releases the parent, and may run only
 * once.
 */
package ar.com.dorravan.doc24commons.activities;

import android.view.View;

import androidx.annotation.UiThread;

import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.elements.PSButton;
import ar.com.dorravan.doc24commons.elements.PSEditText;
import ar.com.dorravan.doc24commons.elements.PSTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class UpdateCredentialsActivity_ViewBinding extends BaseActivity_ViewBinding {
  private UpdateCredentialsActivity target;

  private View view3016;

  @UiThread
  public UpdateCredentialsActivity_ViewBinding(UpdateCredentialsActivity target) {
    // Searches from the window's decor view; any missing id makes the lookup throw
    // IllegalStateException naming the field.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateCredentialsActivity_ViewBinding(final UpdateCredentialsActivity target, View source) {
    super(target, source);

    this.target = target;

    target.userEmail = Utils.findRequiredViewAsType(source, R.id.userEmail, "field 'userEmail'", PSTextView.class);
    target.changeTitle = Utils.findRequiredViewAsType(source, R.id.changeTitle, "field 'changeTitle'", PSTextView.class);
    // editField and repeatField are bound from the firstET and repeatET ids, so these layout ids
    // differ from the field names.
    target.editField = Utils.findRequiredViewAsType(source, R.id.firstET, "field 'editField'", PSEditText.class);
    target.repeatField = Utils.findRequiredViewAsType(source, R.id.repeatET, "field 'repeatField'", PSEditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.changeBtt, "field 'changeBtt' and method 'change'");
    target.changeBtt = Utils.castView(view, R.id.changeBtt, "field 'changeBtt'", PSButton.class);
    view3016 = view;
    // The debouncing listener drops a tap that comes right after the previous one, which limits
    // duplicate change() calls.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.change();
      }
    });
    target.tvPasswordStrength = Utils.findRequiredViewAsType(source, R.id.tvPasswordStrength, "field 'tvPasswordStrength'", PSTextView.class);
  }

  @Override
  public void unbind() {
    UpdateCredentialsActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userEmail = null;
    target.changeTitle = null;
    target.editField = null;
    target.repeatField = null;
    target.changeBtt = null;
    target.tvPasswordStrength = null;

    // Detaching the listener drops the anonymous listener's reference to the activity.
    view3016.setOnClickListener(null);
    view3016 = null;

    super.unbind();
  }
}
