/*
 * Connects the date, title and view-icon fields of StudiesAdapter.ViewHolder to a row's child
 * views, failing if any id is missing. unbind releases them.
 */
package ar.com.dorravan.doc24commons.adapters;

import android.view.View;

import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.elements.PSBarIcon;
import ar.com.dorravan.doc24commons.elements.PSTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class StudiesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private StudiesAdapter.ViewHolder target;

  public StudiesAdapter$ViewHolder_ViewBinding(StudiesAdapter.ViewHolder target, View source) {
    this.target = target;

    target.examDate = Utils.findRequiredViewAsType(source, R.id.examDate, "field 'examDate'", PSTextView.class);
    target.examTitle = Utils.findRequiredViewAsType(source, R.id.examTitle, "field 'examTitle'", PSTextView.class);
    // The iconSee field is bound to the view with id iconSearch.
    target.iconSee = Utils.findRequiredViewAsType(source, R.id.iconSearch, "field 'iconSee'", PSBarIcon.class);
  }

  @Override
  public void unbind() {
    StudiesAdapter.ViewHolder target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.examDate = null;
    target.examTitle = null;
    target.iconSee = null;
  }
}
