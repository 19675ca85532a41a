/*
 * Wraps the content_signup_terms layout, a RelativeLayout root with a footer container,
 * declaration and terms text, a terms checkbox and one more text view. Callers get an instance
 * only through inflate or bind. inflate creates the tree and delegates to bind, which resolves
 * five children before building the holder and throws on the first one that is absent.
 */
package ar.com.dorravan.doc24commons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.elements.PSTextView;

public final class ContentSignupTermsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The public final fields expose each child for direct use, and none of them can be null once
   * bind returns.
   */
  @NonNull
  public final LinearLayout acceptFooter;

  @NonNull
  public final PSTextView declareTextView;

  @NonNull
  public final PSTextView termesTextView;

  @NonNull
  public final CheckBox termsCheckbox;

  @NonNull
  public final PSTextView textView1;

  private ContentSignupTermsBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout acceptFooter, @NonNull PSTextView declareTextView,
      @NonNull PSTextView termesTextView, @NonNull CheckBox termsCheckbox,
      @NonNull PSTextView textView1) {
    this.rootView = rootView;
    this.acceptFooter = acceptFooter;
    this.declareTextView = declareTextView;
    this.termesTextView = termesTextView;
    this.termsCheckbox = termsCheckbox;
    this.textView1 = textView1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentSignupTermsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root has no container layout params until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentSignupTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToRoot false gives layout params that match the parent's
    // type without attaching. The optional addView below then attaches the view once.
    View root = inflater.inflate(R.layout.content_signup_terms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentSignupTermsBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out to report its ID.
    int id;
    // Worked case: if termsCheckbox and textView1 are both missing, id holds termsCheckbox's id at
    // the break, so only that view is reported.
    missingId: {
      id = R.id.acceptFooter;
      LinearLayout acceptFooter = rootView.findViewById(id);
      if (acceptFooter == null) {
        break missingId;
      }

      id = R.id.declareTextView;
      PSTextView declareTextView = rootView.findViewById(id);
      if (declareTextView == null) {
        break missingId;
      }

      id = R.id.termesTextView;
      PSTextView termesTextView = rootView.findViewById(id);
      if (termesTextView == null) {
        break missingId;
      }

      id = R.id.termsCheckbox;
      CheckBox termsCheckbox = rootView.findViewById(id);
      if (termsCheckbox == null) {
        break missingId;
      }

      id = R.id.textView1;
      PSTextView textView1 = rootView.findViewById(id);
      if (textView1 == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other root type fails at this cast.
      return new ContentSignupTermsBinding((RelativeLayout) rootView, acceptFooter, declareTextView,
          termesTextView, termsCheckbox, textView1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
