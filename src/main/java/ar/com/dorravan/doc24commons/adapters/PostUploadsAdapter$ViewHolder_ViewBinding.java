/*
 * Binds a PostUploadsAdapter.ViewHolder to its row: the constructor looks up the type icon, the
 * description text and the clickable view by id, all required, and unbind nulls them again.
 */
package ar.com.dorravan.doc24commons.adapters;

import android.view.View;
import android.widget.ImageView;

import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.elements.PSTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PostUploadsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PostUploadsAdapter.ViewHolder target;

  public PostUploadsAdapter$ViewHolder_ViewBinding(PostUploadsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.uploadType = Utils.findRequiredViewAsType(source, R.id.uploadType, "field 'uploadType'", ImageView.class);
    target.uploadDesc = Utils.findRequiredViewAsType(source, R.id.uploadDesc, "field 'uploadDesc'", PSTextView.class);
    // The field named view is the uploadView child, typed as a plain View. It is not the row root
    // passed in as source.
    target.view = Utils.findRequiredView(source, R.id.uploadView, "field 'view'");
  }

  @Override
  public void unbind() {
    PostUploadsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.uploadType = null;
    target.uploadDesc = null;
    target.view = null;
  }
}
