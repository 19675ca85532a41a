/*
 * Wraps the content_signup_userinfo layout, a ScrollView root holding four PSEditText inputs:
 * email, repeated email, password and repeated password. inflate creates the tree and passes it to
 * bind, which finds each input in order and builds the holder only when all four exist. Otherwise
 * it throws and names the first absent input.
 */
package ar.com.dorravan.doc24commons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.elements.PSEditText;

public final class ContentSignupUserinfoBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * The repeat inputs are separate views. Nothing here compares their contents, so callers must
   * compare them.
   */
  @NonNull
  public final PSEditText userEmail;

  @NonNull
  public final PSEditText userEmailRepeat;

  @NonNull
  public final PSEditText userPass;

  @NonNull
  public final PSEditText userPassRepeat;

  private ContentSignupUserinfoBinding(@NonNull ScrollView rootView,
      @NonNull PSEditText userEmail, @NonNull PSEditText userEmailRepeat,
      @NonNull PSEditText userPass, @NonNull PSEditText userPassRepeat) {
    this.rootView = rootView;
    this.userEmail = userEmail;
    this.userEmailRepeat = userEmailRepeat;
    this.userPass = userPass;
    this.userPassRepeat = userPassRepeat;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentSignupUserinfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the returned root is detached and has no
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentSignupUserinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent throws at addView, so pass a container whenever
    // attaching.
    View root = inflater.inflate(R.layout.content_signup_userinfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentSignupUserinfoBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out to report its ID.
    int id;
    // Each found view takes the type of its declared variable, so a view of another class under
    // the id fails with ClassCastException instead of the missing-view message.
    missingId: {
      id = R.id.userEmail;
      PSEditText userEmail = rootView.findViewById(id);
      if (userEmail == null) {
        break missingId;
      }

      id = R.id.userEmailRepeat;
      PSEditText userEmailRepeat = rootView.findViewById(id);
      if (userEmailRepeat == null) {
        break missingId;
      }

      id = R.id.userPass;
      PSEditText userPass = rootView.findViewById(id);
      if (userPass == null) {
        break missingId;
      }

      id = R.id.userPassRepeat;
      PSEditText userPassRepeat = rootView.findViewById(id);
      if (userPassRepeat == null) {
        break missingId;
      }

      return new ContentSignupUserinfoBinding((ScrollView) rootView, userEmail, userEmailRepeat,
          userPass, userPassRepeat);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
