/*
 * Binds the element_psquestionbinary layout: a LinearLayout root with a PSElementBinary, a
 * PSEditText, a nested LinearLayout and a PSTextView. inflate builds the view tree and passes it
 * to bind, which looks up the four children by id in declaration order. A missing child ends the
 * search and is named in a NullPointerException; otherwise the private constructor stores all four
 * in final fields.
 */
package ar.com.dorravan.doc24commons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.elements.PSEditText;
import ar.com.dorravan.doc24commons.elements.PSElementBinary;
import ar.com.dorravan.doc24commons.elements.PSTextView;

public final class ElementPsquestionbinaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PSElementBinary answerElement;

  @NonNull
  public final PSEditText questionComment;

  @NonNull
  public final LinearLayout questionDescLayout;

  @NonNull
  public final PSTextView questionTextView;

  /**
   * Only bind calls this, and only once every lookup has returned a view.
   */
  private ElementPsquestionbinaryBinding(@NonNull LinearLayout rootView,
      @NonNull PSElementBinary answerElement, @NonNull PSEditText questionComment,
      @NonNull LinearLayout questionDescLayout, @NonNull PSTextView questionTextView) {
    this.rootView = rootView;
    this.answerElement = answerElement;
    this.questionComment = questionComment;
    this.questionDescLayout = questionDescLayout;
    this.questionTextView = questionTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementPsquestionbinaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementPsquestionbinaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params; the root is attached through addView only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.element_psquestionbinary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementPsquestionbinaryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Every successful path returns inside the block, so falling out of it means a lookup returned
    // null.
    missingId: {
      id = R.id.answerElement;
      PSElementBinary answerElement = rootView.findViewById(id);
      if (answerElement == null) {
        break missingId;
      }

      id = R.id.questionComment;
      PSEditText questionComment = rootView.findViewById(id);
      if (questionComment == null) {
        break missingId;
      }

      id = R.id.questionDescLayout;
      LinearLayout questionDescLayout = rootView.findViewById(id);
      if (questionDescLayout == null) {
        break missingId;
      }

      id = R.id.questionTextView;
      PSTextView questionTextView = rootView.findViewById(id);
      if (questionTextView == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new ElementPsquestionbinaryBinding((LinearLayout) rootView, answerElement,
          questionComment, questionDescLayout, questionTextView);
    }
    // e.g. if questionComment is missing, answerElement passes, the second check breaks with id at
    // R.id.questionComment, the later lookups never run, and the message ends with that resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
