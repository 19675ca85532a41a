/*
 * Wraps the content_signup_profilepic layout: a LinearLayout root containing a picture selector
 * container, an add-picture label and the user picture. inflate builds the tree and passes it to
 * bind, which verifies the three children in order and returns a holder whose final fields never
 * change. bind can also wrap a tree inflated elsewhere.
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

public final class ContentSignupProfilepicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout profilePicSelector;

  @NonNull
  public final PSTextView tvAddUserPic;

  @NonNull
  public final ImageView userPic;

  /**
   * The constructor is private, so instances come only from bind, which has already checked that
   * every argument was found.
   */
  private ContentSignupProfilepicBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout profilePicSelector, @NonNull PSTextView tvAddUserPic,
      @NonNull ImageView userPic) {
    this.rootView = rootView;
    this.profilePicSelector = profilePicSelector;
    this.tvAddUserPic = tvAddUserPic;
    this.userPic = userPic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentSignupProfilepicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentSignupProfilepicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.content_signup_profilepic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentSignupProfilepicBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out to report its ID.
    int id;
    // Lookups run profilePicSelector, then tvAddUserPic, then userPic, and the message names the
    // first of these that is absent.
    missingId: {
      id = R.id.profilePicSelector;
      LinearLayout profilePicSelector = rootView.findViewById(id);
      if (profilePicSelector == null) {
        break missingId;
      }

      id = R.id.tvAddUserPic;
      PSTextView tvAddUserPic = rootView.findViewById(id);
      if (tvAddUserPic == null) {
        break missingId;
      }

      id = R.id.userPic;
      ImageView userPic = rootView.findViewById(id);
      if (userPic == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a LinearLayout, even when all
      // children were found.
      return new ContentSignupProfilepicBinding((LinearLayout) rootView, profilePicSelector,
          tvAddUserPic, userPic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
