/*
 * Shows the comment block from the base layout exactly when the answer is YES. It updates on taps
 * through the answer element's listener and on programmatic answers through setAnswer.
 */
package ar.com.dorravan.doc24commons.elements;

import android.content.Context;
import android.util.AttributeSet;

import ar.com.dorravan.doc24commons.interfaces.BinaryAnswerChange;

/**
 * A PSQuestionBinary whose YES answer opens a comment box to describe it.
 */
public class PSQuestionBinaryDescripted extends PSQuestionBinary {

    public PSQuestionBinaryDescripted(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The listener covers answers chosen by the user.
        answerElement.setOnChangeListener(new BinaryAnswerChange() {
            @Override
            public void change(String answer) {
                showComment(answer);
            }
        });
    }

    public void setAnswer(String answer) {
        answerElement.setAnswer(answer);
        // setAnswer updates the box itself, so a programmatic answer shows or hides the comment
        // too.
        showComment(answer);
    }

    public String getComment() {
        return questionComment.getText().toString();
    }

    public void setComment(String comment) {
        questionComment.setText(comment);
    }

    private void showComment(String answer) {
        // Calling equalsIgnoreCase on the constant accepts a null answer and any casing. Null or
        // NO hides the box, but text already typed stays in the field.
        boolean yes = PSElementBinary.ANSWER_YES.equalsIgnoreCase(answer);
        questionDescLayout.setVisibility(yes ? VISIBLE : GONE);
    }
}
