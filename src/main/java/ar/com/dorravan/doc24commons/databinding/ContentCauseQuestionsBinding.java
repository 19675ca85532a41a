/*
 * Binds the content_cause_questions layout, whose root is a ScrollView, to six typed child fields.
 * Both inflate overloads end in bind, and a caller that already holds an inflated root can call
 * bind directly. bind looks up each child by id and calls the private constructor only when all
 * six are found, so every public field is set once and is never null. If any child is missing, no
 * binding is made and a NullPointerException names the first missing id.
 */
package ar.com.dorravan.doc24commons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.elements.PSEditText;
import ar.com.dorravan.doc24commons.elements.PSQuestionIcon;
import ar.com.dorravan.doc24commons.elements.PSTextView;

public final class ContentCauseQuestionsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final PSQuestionIcon arrowIcon;

  @NonNull
  public final PSTextView causeTitle;

  @NonNull
  public final PSEditText comment;

  @NonNull
  public final LinearLayout problemView;

  @NonNull
  public final PSTextView questionListTitle;

  @NonNull
  public final LinearLayout questionsList;

  private ContentCauseQuestionsBinding(@NonNull ScrollView rootView,
      @NonNull PSQuestionIcon arrowIcon, @NonNull PSTextView causeTitle,
      @NonNull PSEditText comment, @NonNull LinearLayout problemView,
      @NonNull PSTextView questionListTitle, @NonNull LinearLayout questionsList) {
    this.rootView = rootView;
    this.arrowIcon = arrowIcon;
    this.causeTitle = causeTitle;
    this.comment = comment;
    this.problemView = problemView;
    this.questionListTitle = questionListTitle;
    this.questionsList = questionsList;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentCauseQuestionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentCauseQuestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. A given parent only supplies layout params, and
    // attaching is done by hand below so that bind receives the layout root rather than the
    // parent.
    View root = inflater.inflate(R.layout.content_cause_questions, parent, false);
    // With attachToParent true the parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentCauseQuestionsBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so a break leaves id holding the one that failed.
    // With causeTitle and comment both missing, the error names causeTitle, the earlier lookup.
    missingId: {
      id = R.id.arrowIcon;
      PSQuestionIcon arrowIcon = rootView.findViewById(id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.causeTitle;
      PSTextView causeTitle = rootView.findViewById(id);
      if (causeTitle == null) {
        break missingId;
      }

      id = R.id.comment;
      PSEditText comment = rootView.findViewById(id);
      if (comment == null) {
        break missingId;
      }

      id = R.id.problemView;
      LinearLayout problemView = rootView.findViewById(id);
      if (problemView == null) {
        break missingId;
      }

      id = R.id.questionListTitle;
      PSTextView questionListTitle = rootView.findViewById(id);
      if (questionListTitle == null) {
        break missingId;
      }

      id = R.id.questionsList;
      LinearLayout questionsList = rootView.findViewById(id);
      if (questionsList == null) {
        break missingId;
      }

      return new ContentCauseQuestionsBinding((ScrollView) rootView, arrowIcon, causeTitle,
          comment, problemView, questionListTitle, questionsList);
    }
    // Reached only by a break; getResourceName turns the numeric id into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
