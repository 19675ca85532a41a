/*
 * Wraps the content_signup_ok layout, a ScrollView root holding the user's email, last name, name
 * and picture views. The inflate overloads create the view tree and hand it to bind, which checks
 * that all four children exist before building the holder with its final fields. bind can also be
 * used on its own for a tree inflated by other code.
 */
package ar.com.dorravan.doc24commons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.elements.PSTextView;

public final class ContentSignupOkBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final PSTextView userEmail;

  @NonNull
  public final PSTextView userLastname;

  @NonNull
  public final PSTextView userName;

  @NonNull
  public final ImageView userPic;

  private ContentSignupOkBinding(@NonNull ScrollView rootView, @NonNull PSTextView userEmail,
      @NonNull PSTextView userLastname, @NonNull PSTextView userName,
      @NonNull ImageView userPic) {
    this.rootView = rootView;
    this.userEmail = userEmail;
    this.userLastname = userLastname;
    this.userName = userName;
    this.userPic = userPic;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentSignupOkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentSignupOkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The view is added to it below only when
    // attachToParent is true, and a null parent then fails at addView.
    View root = inflater.inflate(R.layout.content_signup_ok, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentSignupOkBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out to report its ID.
    int id;
    // Order matters for error reporting: if both userName and userPic are absent, id still holds
    // userName when the block breaks, so only that name appears in the message.
    missingId: {
      id = R.id.userEmail;
      PSTextView userEmail = rootView.findViewById(id);
      if (userEmail == null) {
        break missingId;
      }

      id = R.id.userLastname;
      PSTextView userLastname = rootView.findViewById(id);
      if (userLastname == null) {
        break missingId;
      }

      id = R.id.userName;
      PSTextView userName = rootView.findViewById(id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.userPic;
      ImageView userPic = rootView.findViewById(id);
      if (userPic == null) {
        break missingId;
      }

      return new ContentSignupOkBinding((ScrollView) rootView, userEmail, userLastname, userName,
          userPic);
    }
    // Turns the numeric id into its package:id/name form for the exception text, for example
    // ending in id/userEmail when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
