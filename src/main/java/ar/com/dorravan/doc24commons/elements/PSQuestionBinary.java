/*
 * Inflates a question text, a PSElementBinary for the YES/NO answer and a comment block. The
 * question text and icon colour are set from outside, and getAnswer reads straight from the answer
 * element.
 */
package ar.com.dorravan.doc24commons.elements;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import ar.com.dorravan.doc24commons.R;

/**
 * A question answered YES/NO with a PSElementBinary; getAnswer() is null until answered.
 */
public class PSQuestionBinary extends LinearLayout {

    /**
     * These fields are protected so subclasses such as PSQuestionBinaryDescripted can react to the
     * answer and use the comment box.
     */
    protected PSTextView questionTextView;
    protected PSElementBinary answerElement;
    protected LinearLayout questionDescLayout;
    protected PSEditText questionComment;

    public PSQuestionBinary(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.element_psquestionbinary, this, true);
        questionTextView = findViewById(R.id.questionTextView);
        answerElement = findViewById(R.id.answerElement);
        questionDescLayout = findViewById(R.id.questionDescLayout);
        questionComment = findViewById(R.id.questionComment);
        // The comment block starts hidden, and nothing in this class shows it again.
        questionDescLayout.setVisibility(GONE);
    }

    public void setQuestion(String question) {
        questionTextView.setText(question);
    }

    public void setIconColor(int iconColor) {
        answerElement.setIconColor(iconColor);
    }

    public String getAnswer() {
        return answerElement.getAnswer();
    }
}
