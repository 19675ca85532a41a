/*
 * Binds a PostAdapter.ViewHolder to its row: the constructor looks up the date text, message text
 * and attachment icon by id, and unbind sets them back to null, throwing if called a second time.
 */
package ar.com.dorravan.doc24commons.adapters;

import android.view.View;

import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.elements.PSBarIcon;
import ar.com.dorravan.doc24commons.elements.PSTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PostAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PostAdapter.ViewHolder target;

  public PostAdapter$ViewHolder_ViewBinding(PostAdapter.ViewHolder target, View source) {
    this.target = target;

    // Optional lookups leave a field null when the id is absent, as happens for a holder built on
    // a bare View.
    target.postDate = Utils.findOptionalViewAsType(source, R.id.post_date, "field 'postDate'", PSTextView.class);
    target.postMessage = Utils.findOptionalViewAsType(source, R.id.post_message, "field 'postMessage'", PSTextView.class);
    target.attachment = Utils.findOptionalViewAsType(source, R.id.cameraBtt, "field 'attachment'", PSBarIcon.class);
  }

  @Override
  public void unbind() {
    PostAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.postDate = null;
    target.postMessage = null;
    target.attachment = null;
  }
}
