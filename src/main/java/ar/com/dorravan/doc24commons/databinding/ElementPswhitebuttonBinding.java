/*
 * Binds the element_pswhitebutton layout: a LinearLayout root holding an ImageView and a
 * PSTextView, with the root also exposed as psWhiteButton. The inflate overloads inflate the
 * layout, optionally attach it, and defer to bind. bind checks the two children in order and
 * returns the binding only when both are found. Otherwise it throws naming the first absent id.
 */
package ar.com.dorravan.doc24commons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.elements.PSTextView;

public final class ElementPswhitebuttonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout psWhiteButton;

  @NonNull
  public final PSTextView textView;

  private ElementPswhitebuttonBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView,
      @NonNull LinearLayout psWhiteButton, @NonNull PSTextView textView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.psWhiteButton = psWhiteButton;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementPswhitebuttonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementPswhitebuttonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.element_pswhitebutton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementPswhitebuttonBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      // The lookups run in order, imageView and then textView, so when both are missing only
      // imageView's id appears in the exception message.
      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      // psWhiteButton is the root itself, cast rather than looked up, so this field and getRoot
      // return the same LinearLayout.
      LinearLayout psWhiteButton = (LinearLayout) rootView;

      id = R.id.textView;
      PSTextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      return new ElementPswhitebuttonBinding((LinearLayout) rootView, imageView, psWhiteButton,
          textView);
    }
    // getResourceName turns the int id into a readable name of the form package:id/entry; for
    // example, the message ends in id/textView when only the text view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
