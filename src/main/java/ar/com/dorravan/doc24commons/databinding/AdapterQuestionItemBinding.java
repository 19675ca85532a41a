/*
 * Binds the adapter_question_item layout, whose root is a LinearLayout, to its answer, arrowIcon
 * and question views. inflate builds the view tree and passes it to bind. bind looks up the three
 * views in a fixed order and returns a holder with final fields, or throws a NullPointerException
 * naming the first missing id.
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
import ar.com.dorravan.doc24commons.elements.PSQuestionIcon;
import ar.com.dorravan.doc24commons.elements.PSTextView;

public final class AdapterQuestionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PSTextView answer;

  @NonNull
  public final PSQuestionIcon arrowIcon;

  @NonNull
  public final PSTextView question;

  private AdapterQuestionItemBinding(@NonNull LinearLayout rootView, @NonNull PSTextView answer,
      @NonNull PSQuestionIcon arrowIcon, @NonNull PSTextView question) {
    this.rootView = rootView;
    this.answer = answer;
    this.arrowIcon = arrowIcon;
    this.question = question;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterQuestionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterQuestionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is consulted only for layout parameters. Attachment waits for the addView below,
    // which runs only when attachToParent is true and needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_question_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterQuestionItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Order matters only for the error message: when answer and question are both missing, only
    // answer is reported.
    missingId: {
      id = R.id.answer;
      PSTextView answer = rootView.findViewById(id);
      if (answer == null) {
        break missingId;
      }

      id = R.id.arrowIcon;
      PSQuestionIcon arrowIcon = rootView.findViewById(id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.question;
      PSTextView question = rootView.findViewById(id);
      if (question == null) {
        break missingId;
      }

      // The root is cast after every lookup has succeeded, so a root of the wrong class surfaces
      // here as ClassCastException.
      return new AdapterQuestionItemBinding((LinearLayout) rootView, answer, arrowIcon, question);
    }
    // Example: with answer present and arrowIcon missing, id holds R.id.arrowIcon, and the message
    // ends in id/arrowIcon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
