/*
 * Sets ContactsAdapter.ViewHolder's four view fields by id from the row view, and nulls them again
 * on unbind. Every lookup is required, so a row layout missing any of these ids fails when the
 * holder is bound instead of leaving a null field.
 */
package ar.com.dorravan.doc24commons.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ar.com.dorravan.doc24commons.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ContactsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ContactsAdapter.ViewHolder target;

  public ContactsAdapter$ViewHolder_ViewBinding(ContactsAdapter.ViewHolder target, View source) {
    this.target = target;

    target.contactPic = Utils.findRequiredViewAsType(source, R.id.contactPic, "field 'contactPic'", ImageView.class);
    target.contactName = Utils.findRequiredViewAsType(source, R.id.contactName, "field 'contactName'", TextView.class);
    target.contactNumber = Utils.findRequiredViewAsType(source, R.id.contactNumber, "field 'contactNumber'", TextView.class);
    target.contactOptions = Utils.findRequiredViewAsType(source, R.id.contactOptions, "field 'contactOptions'", ImageView.class);
  }

  @Override
  public void unbind() {
    ContactsAdapter.ViewHolder target = this.target;
    // target is cleared on the first unbind, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contactPic = null;
    target.contactName = null;
    target.contactNumber = null;
    target.contactOptions = null;
  }
}
