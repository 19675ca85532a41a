/*
 * Binds the bar_main layout, whose root is a RelativeLayout rather than the LinearLayout used by
 * the other bar bindings, so getRoot and the constructor use that type. inflate builds the layout
 * and passes the root to bind, which resolves seven children by ID: the back button and button
 * container, greeting text, notification counter, toolbar image, login bar and share icon. All
 * seven must exist. The first one missing aborts binding with an exception naming it, so dropping
 * or renaming one in the layout makes bind fail rather than later use.
 */
package ar.com.dorravan.doc24commons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.elements.PSBarIcon;
import ar.com.dorravan.doc24commons.elements.PSNotificationCount;
import ar.com.dorravan.doc24commons.elements.PSTextView;

public final class BarMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout backBtt;

  @NonNull
  public final PSTextView barHello;

  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final PSNotificationCount iconNotification;

  @NonNull
  public final ImageView imgToolbar;

  @NonNull
  public final LinearLayout loginBar;

  @NonNull
  public final PSBarIcon shareBtt;

  private BarMainBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout backBtt,
      @NonNull PSTextView barHello, @NonNull LinearLayout buttonContainer,
      @NonNull PSNotificationCount iconNotification, @NonNull ImageView imgToolbar,
      @NonNull LinearLayout loginBar, @NonNull PSBarIcon shareBtt) {
    this.rootView = rootView;
    this.backBtt = backBtt;
    this.barHello = barHello;
    this.buttonContainer = buttonContainer;
    this.iconNotification = iconNotification;
    this.imgToolbar = imgToolbar;
    this.loginBar = loginBar;
    this.shareBtt = shareBtt;
  }

  /**
   * Declared as RelativeLayout, narrowing ViewBinding's View return type so callers can use
   * RelativeLayout methods without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BarMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BarMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with the parent for layout params but without attaching, so bind gets the
    // RelativeLayout root. A true attachToParent requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.bar_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BarMainBinding bind(@NonNull View rootView) {
    int id;
    // Seven lookups run in field order. For example, if iconNotification is missing, backBtt,
    // barHello and buttonContainer are found first, id is left at R.id.iconNotification, and the
    // remaining three are never searched.
    missingId: {
      id = R.id.backBtt;
      LinearLayout backBtt = rootView.findViewById(id);
      if (backBtt == null) {
        break missingId;
      }

      id = R.id.barHello;
      PSTextView barHello = rootView.findViewById(id);
      if (barHello == null) {
        break missingId;
      }

      id = R.id.buttonContainer;
      LinearLayout buttonContainer = rootView.findViewById(id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.iconNotification;
      PSNotificationCount iconNotification = rootView.findViewById(id);
      if (iconNotification == null) {
        break missingId;
      }

      // Looked up under img_toolbar, so a missing image is reported by that name rather than
      // imgToolbar.
      id = R.id.img_toolbar;
      ImageView imgToolbar = rootView.findViewById(id);
      if (imgToolbar == null) {
        break missingId;
      }

      id = R.id.loginBar;
      LinearLayout loginBar = rootView.findViewById(id);
      if (loginBar == null) {
        break missingId;
      }

      id = R.id.shareBtt;
      PSBarIcon shareBtt = rootView.findViewById(id);
      if (shareBtt == null) {
        break missingId;
      }

      // The cast to RelativeLayout happens only after all lookups succeed. A root of another type
      // throws ClassCastException.
      return new BarMainBinding((RelativeLayout) rootView, backBtt, barHello, buttonContainer,
          iconNotification, imgToolbar, loginBar, shareBtt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
