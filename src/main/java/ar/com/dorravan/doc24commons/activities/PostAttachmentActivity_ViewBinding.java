/*
 * Fills the title, zoomable picture and progress bar fields of PostAttachmentActivity from its
 * view tree, on top of the base activity binding, and empties them on unbind. The view-taking
 * constructor searches the root it is given. The other constructor searches the window's decor
 * view, which works only once the content view is set. unbind may run once: a second call throws
 * before touching any field.
 */
package ar.com.dorravan.doc24commons.activities;

import android.view.View;
import android.widget.ProgressBar;

import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.elements.PSTextView;

import butterknife.internal.Utils;

import com.polites.android.gestureimageview.GestureImageView;

/**
 * ButterKnife binding of PostAttachmentActivity (not in the first commit): each field is found by the id its layout
 * has (see the layout's ViewBinding class).
 */
public class PostAttachmentActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PostAttachmentActivity target;

  public PostAttachmentActivity_ViewBinding(PostAttachmentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PostAttachmentActivity_ViewBinding(PostAttachmentActivity target, View source) {
    super(target, source);

    this.target = target;

    // The title is looked up as a PSTextView. The quoted text names the field in the error raised
    // when the id is missing.
    target.detail = Utils.findRequiredViewAsType(source, R.id.previewTitle, "field 'detail'", PSTextView.class);
    target.picView = Utils.findRequiredViewAsType(source, R.id.picPreview, "field 'picView'", GestureImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    PostAttachmentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.detail = null;
    target.picView = null;
    target.progressBar = null;

    // Child fields are cleared before the base class clears its own.
    super.unbind();
  }
}
