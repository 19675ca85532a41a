/*
 * Gives typed access to the bar_chat_content layout, whose root is a LinearLayout: inflate builds
 * the tree, bind finds four children by id in a fixed order, and the private constructor stores
 * them. The first id not found ends the lookups and is named in a NullPointerException.
 */
package ar.com.dorravan.ospat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ar.com.dorravan.doc24commons.elements.PSBarIcon;
import ar.com.dorravan.doc24commons.elements.PSTextView;
import ar.com.dorravan.ospat.R;

public final class BarChatContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as LinearLayout, so only LinearLayout and View methods are available on it without a
   * cast.
   */
  @NonNull
  public final LinearLayout backBtt;

  @NonNull
  public final PSTextView barTitle;

  @NonNull
  public final LinearLayout loginBar;

  @NonNull
  public final PSBarIcon rightBarIcon;

  private BarChatContentBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout backBtt,
      @NonNull PSTextView barTitle, @NonNull LinearLayout loginBar,
      @NonNull PSBarIcon rightBarIcon) {
    this.rootView = rootView;
    this.backBtt = backBtt;
    this.barTitle = barTitle;
    this.loginBar = loginBar;
    this.rightBarIcon = rightBarIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BarChatContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BarChatContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; addView attaches the root when asked and then
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.bar_chat_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BarChatContentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup so that a break leaves it naming the view that was not
    // found; for example, a missing rightBarIcon after three found views gives a message ending in
    // package:id/rightBarIcon.
    missingId: {
      id = R.id.backBtt;
      LinearLayout backBtt = rootView.findViewById(id);
      if (backBtt == null) {
        break missingId;
      }

      id = R.id.barTitle;
      PSTextView barTitle = rootView.findViewById(id);
      if (barTitle == null) {
        break missingId;
      }

      id = R.id.loginBar;
      LinearLayout loginBar = rootView.findViewById(id);
      if (loginBar == null) {
        break missingId;
      }

      id = R.id.rightBarIcon;
      PSBarIcon rightBarIcon = rootView.findViewById(id);
      if (rightBarIcon == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout for this cast to succeed.
      return new BarChatContentBinding((LinearLayout) rootView, backBtt, barTitle, loginBar,
          rightBarIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
