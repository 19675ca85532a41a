/*
 * Binds the FAQ list into FaqActivity.questionsList after the base binding, and throws if the
 * questionsListView id is missing or is not a RecyclerView. unbind clears that field and then the
 * base bindings, and fails if it is called twice.
 */
package ar.com.dorravan.doc24commons.activities;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ar.com.dorravan.doc24commons.R;

import butterknife.internal.Utils;

public class FaqActivity_ViewBinding extends BaseActivity_ViewBinding {
  private FaqActivity target;

  /**
   * Looks up views under the window's decor view, so the content must already be set.
   */
  public FaqActivity_ViewBinding(FaqActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FaqActivity_ViewBinding(FaqActivity target, View source) {
    super(target, source);

    this.target = target;

    target.questionsList = Utils.findRequiredViewAsType(source, R.id.questionsListView, "field 'questionsList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FaqActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.questionsList = null;

    super.unbind();
  }
}
