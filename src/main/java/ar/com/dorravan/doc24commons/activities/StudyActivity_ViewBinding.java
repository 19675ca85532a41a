/*
 * Looks up StudyActivity's zoomable picture, title and progress bar by id and stores them in its
 * fields, after the base class has bound its own views. unbind nulls the three fields and then
 * lets the base class clear the rest. With only the activity given, lookups run under the window's
 * decor view, so the content view must already be set.
 */
package ar.com.dorravan.doc24commons.activities;

import android.view.View;
import android.widget.ProgressBar;

import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.elements.PSTextView;

import butterknife.internal.Utils;

import com.polites.android.gestureimageview.GestureImageView;

/**
 * ButterKnife binding of StudyActivity (not in the first commit): each field is found by the id its layout
 * has (see the layout's ViewBinding class).
 */
public class StudyActivity_ViewBinding extends BaseActivity_ViewBinding {
  private StudyActivity target;

  public StudyActivity_ViewBinding(StudyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StudyActivity_ViewBinding(StudyActivity target, View source) {
    super(target, source);

    this.target = target;

    target.picView = Utils.findRequiredViewAsType(source, R.id.picPreview, "field 'picView'", GestureImageView.class);
    target.detail = Utils.findRequiredViewAsType(source, R.id.previewTitle, "field 'detail'", PSTextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    StudyActivity target = this.target;
    // target doubles as the bound flag: once it is null, a repeated unbind throws instead of
    // running on a null activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.picView = null;
    target.detail = null;
    target.progressBar = null;

    super.unbind();
  }
}
