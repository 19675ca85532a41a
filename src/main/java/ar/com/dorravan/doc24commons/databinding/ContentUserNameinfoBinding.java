/*
 * Wraps the content_user_nameinfo layout, a ScrollView root with a title, an info text, a name
 * container, name and last-name inputs, and a business-name title and input. The inflate overloads
 * build the view tree and always finish in bind. bind resolves seven children in a fixed sequence
 * and builds the holder only if each one is found. After that, the binding's final fields point at
 * the same views for as long as it lives.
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
import ar.com.dorravan.doc24commons.elements.PSTextView;

public final class ContentUserNameinfoBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Every public field below is non-null, because the private constructor is reached only after
   * bind's checks pass.
   */
  @NonNull
  public final PSTextView formInfoTextView;

  @NonNull
  public final LinearLayout nameLayout;

  @NonNull
  public final PSTextView title;

  @NonNull
  public final PSTextView tvBusinessNameTitle;

  @NonNull
  public final PSEditText userBusinessName;

  @NonNull
  public final PSEditText userLastname;

  @NonNull
  public final PSEditText userName;

  private ContentUserNameinfoBinding(@NonNull ScrollView rootView,
      @NonNull PSTextView formInfoTextView, @NonNull LinearLayout nameLayout,
      @NonNull PSTextView title, @NonNull PSTextView tvBusinessNameTitle,
      @NonNull PSEditText userBusinessName, @NonNull PSEditText userLastname,
      @NonNull PSEditText userName) {
    this.rootView = rootView;
    this.formInfoTextView = formInfoTextView;
    this.nameLayout = nameLayout;
    this.title = title;
    this.tvBusinessNameTitle = tvBusinessNameTitle;
    this.userBusinessName = userBusinessName;
    this.userLastname = userLastname;
    this.userName = userName;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentUserNameinfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the returned root detached and without parent layout params, so the caller must add
    // getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentUserNameinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, is used only to produce matching layout params. Attaching is left to
    // the addView call below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.content_user_nameinfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentUserNameinfoBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out to report its ID.
    int id;
    // Example: if userLastname and userName are both absent, the block exits at userLastname, so
    // the message names that view and userName is never checked.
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

      id = R.id.tvBusinessNameTitle;
      PSTextView tvBusinessNameTitle = rootView.findViewById(id);
      if (tvBusinessNameTitle == null) {
        break missingId;
      }

      id = R.id.userBusinessName;
      PSEditText userBusinessName = rootView.findViewById(id);
      if (userBusinessName == null) {
        break missingId;
      }

      id = R.id.userLastname;
      PSEditText userLastname = rootView.findViewById(id);
      if (userLastname == null) {
        break missingId;
      }

      id = R.id.userName;
      PSEditText userName = rootView.findViewById(id);
      if (userName == null) {
        break missingId;
      }

      // The root is not looked up by id but cast directly, so it must be a ScrollView.
      return new ContentUserNameinfoBinding((ScrollView) rootView, formInfoTextView, nameLayout,
          title, tvBusinessNameTitle, userBusinessName, userLastname, userName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
