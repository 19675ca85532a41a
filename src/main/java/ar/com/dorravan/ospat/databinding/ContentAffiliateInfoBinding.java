/*
 * Gives typed access to the content_affiliate_info layout, whose root is a ScrollView holding two
 * PSEditText inputs along with text and layout views. inflate builds the tree and hands it to
 * bind, which finds five views by id in a fixed order and passes them to the private constructor;
 * the first id not found is named in a NullPointerException.
 */
package ar.com.dorravan.ospat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ar.com.dorravan.doc24commons.elements.PSEditText;
import ar.com.dorravan.doc24commons.elements.PSTextView;
import ar.com.dorravan.ospat.R;

public final class ContentAffiliateInfoBinding implements ViewBinding {
  /**
   * Typed as ScrollView, matching the cast in bind; getRoot returns it with that type.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final PSTextView formInfoTextView;

  @NonNull
  public final LinearLayout nameLayout;

  @NonNull
  public final PSTextView title;

  @NonNull
  public final PSEditText userDocumentNumber;

  @NonNull
  public final PSEditText userPhoneNumber;

  private ContentAffiliateInfoBinding(@NonNull ScrollView rootView,
      @NonNull PSTextView formInfoTextView, @NonNull LinearLayout nameLayout,
      @NonNull PSTextView title, @NonNull PSEditText userDocumentNumber,
      @NonNull PSEditText userPhoneNumber) {
    this.rootView = rootView;
    this.formInfoTextView = formInfoTextView;
    this.nameLayout = nameLayout;
    this.title = title;
    this.userDocumentNumber = userDocumentNumber;
    this.userPhoneNumber = userPhoneNumber;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentAffiliateInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentAffiliateInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params suited to parent;
    // addView attaches only when attachToParent is true, and a null parent at that point throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.content_affiliate_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentAffiliateInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out with id still set, so the code after the block always knows which
    // view was missing; for example, if formInfoTextView and nameLayout are found but title is
    // not, the message ends in package:id/title.
    missingId: {
      id = R.id.formInfoTextView;
      PSTextView formInfoTextView = rootView.findViewById(id);
      if (formInfoTextView == null) {
        break missingId;
      }

      id = R.id.nameLayout;
      LinearLayout nameLayout = rootView.findViewById(id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.title;
      PSTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.userDocumentNumber;
      PSEditText userDocumentNumber = rootView.findViewById(id);
      if (userDocumentNumber == null) {
        break missingId;
      }

      id = R.id.userPhoneNumber;
      PSEditText userPhoneNumber = rootView.findViewById(id);
      if (userPhoneNumber == null) {
        break missingId;
      }

      // Throws ClassCastException here if the root is not a ScrollView, even when all five ids
      // were found.
      return new ContentAffiliateInfoBinding((ScrollView) rootView, formInfoTextView, nameLayout,
          title, userDocumentNumber, userPhoneNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
