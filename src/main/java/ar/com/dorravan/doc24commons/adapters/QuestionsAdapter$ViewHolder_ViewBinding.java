/*
 * Binds a QuestionsAdapter.ViewHolder to its row: the constructor looks up the question text,
 * answer text and arrow icon by id, throwing if one is missing or of the wrong type, and unbind
 * nulls the three fields.
 */
package ar.com.dorravan.doc24commons.adapters;

import android.view.View;
import android.widget.TextView;

import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.elements.PSQuestionIcon;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class QuestionsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private QuestionsAdapter.ViewHolder target;

  public QuestionsAdapter$ViewHolder_ViewBinding(QuestionsAdapter.ViewHolder target, View source) {
    this.target = target;

    target.questionTextView = Utils.findRequiredViewAsType(source, R.id.question, "field 'questionTextView'", TextView.class);
    target.answerTextView = Utils.findRequiredViewAsType(source, R.id.answer, "field 'answerTextView'", TextView.class);
    target.questionIcon = Utils.findRequiredViewAsType(source, R.id.arrowIcon, "field 'questionIcon'", PSQuestionIcon.class);
  }

  @Override
  public void unbind() {
    QuestionsAdapter.ViewHolder target = this.target;
    // target is cleared right after this check, so a second call fails here rather than touching
    // the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.questionTextView = null;
    target.answerTextView = null;
    target.questionIcon = null;
  }
}
