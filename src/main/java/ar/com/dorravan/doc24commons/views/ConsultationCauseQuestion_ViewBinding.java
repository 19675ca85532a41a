/*
 * Binds ConsultationCauseQuestion to its layout. The question container, comment box, list title,
 * cause title and arrow icon are found by id and checked for type, and the problem row is stored
 * both as a field and as the click source for toggleProblem. unbind nulls all six fields and
 * detaches the listener, and a second unbind throws IllegalStateException.
 */
package ar.com.dorravan.doc24commons.views;

import android.view.View;
import android.widget.LinearLayout;

import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.elements.PSEditText;
import ar.com.dorravan.doc24commons.elements.PSQuestionIcon;
import ar.com.dorravan.doc24commons.elements.PSTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ConsultationCauseQuestion_ViewBinding implements Unbinder {
  private ConsultationCauseQuestion target;

  /**
   * The problem row, kept so unbind can detach its listener after the target's field is cleared.
   */
  private View view1917;

  public ConsultationCauseQuestion_ViewBinding(final ConsultationCauseQuestion target, View source) {
    this.target = target;

    View view;
    target.questionListView = Utils.findRequiredViewAsType(source, R.id.questionsList, "field 'questionListView'", LinearLayout.class);
    target.commentEditText = Utils.findRequiredViewAsType(source, R.id.comment, "field 'commentEditText'", PSEditText.class);
    target.questionListTitle = Utils.findRequiredViewAsType(source, R.id.questionListTitle, "field 'questionListTitle'", PSTextView.class);
    // problemView is declared as a plain View, so no cast is needed and a single lookup serves
    // both the field and the listener.
    view = Utils.findRequiredView(source, R.id.problemView, "field 'problemView' and method 'toggleProblem'");
    target.problemView = view;
    view1917 = view;
    // Debounced: taps that arrive before the previous one has been handled are dropped, so a
    // double tap does not open the comment box and close it again at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleProblem(p0);
      }
    });
    target.causeTitle = Utils.findRequiredViewAsType(source, R.id.causeTitle, "field 'causeTitle'", PSTextView.class);
    target.arrowIcon = Utils.findRequiredViewAsType(source, R.id.arrowIcon, "field 'arrowIcon'", PSQuestionIcon.class);
  }

  @Override
  public void unbind() {
    ConsultationCauseQuestion target = this.target;
    // The binding cannot be reused once it has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.questionListView = null;
    target.commentEditText = null;
    target.questionListTitle = null;
    target.problemView = null;
    target.causeTitle = null;
    target.arrowIcon = null;

    view1917.setOnClickListener(null);
    view1917 = null;
  }
}
