/*
 * Exposes the noAnswer and yesAnswer buttons of the element_psbinary layout, both under a
 * LinearLayout root. Callers get an instance through inflate or, for an existing tree, through
 * bind. bind finds both buttons by id and throws if either is absent.
 */
package ar.com.dorravan.doc24commons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ar.com.dorravan.doc24commons.R;

public final class ElementPsbinaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button noAnswer;

  @NonNull
  public final Button yesAnswer;

  private ElementPsbinaryBinding(@NonNull LinearLayout rootView, @NonNull Button noAnswer,
      @NonNull Button yesAnswer) {
    this.rootView = rootView;
    this.noAnswer = noAnswer;
    this.yesAnswer = yesAnswer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementPsbinaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementPsbinaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; adding to it is done by the explicit addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.element_psbinary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementPsbinaryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // noAnswer is resolved first, so when both buttons are absent the message names noAnswer.
    missingId: {
      id = R.id.noAnswer;
      Button noAnswer = rootView.findViewById(id);
      if (noAnswer == null) {
        break missingId;
      }

      id = R.id.yesAnswer;
      Button yesAnswer = rootView.findViewById(id);
      if (yesAnswer == null) {
        break missingId;
      }

      // Reached only when both lookups returned non-null views; the root must be a LinearLayout or
      // the cast throws ClassCastException.
      return new ElementPsbinaryBinding((LinearLayout) rootView, noAnswer, yesAnswer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
