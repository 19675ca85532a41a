/*
 * Binds the content_footer_next layout's cancelIcon/cancelText and nextIcon/nextText pairs, plus
 * its root, to typed fields. inflate parses the layout and defers to bind. bind checks the four
 * children in field order and stops at the first missing one, throwing with that view's resource
 * name.
 */
package ar.com.dorravan.doc24commons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.elements.PSBarIcon;
import ar.com.dorravan.doc24commons.elements.PSTextView;

public final class ContentFooterNextBinding implements ViewBinding {
  /**
   * Same object as footerNextBtt; getRoot returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PSBarIcon cancelIcon;

  @NonNull
  public final PSTextView cancelText;

  @NonNull
  public final LinearLayout footerNextBtt;

  @NonNull
  public final PSBarIcon nextIcon;

  @NonNull
  public final PSTextView nextText;

  private ContentFooterNextBinding(@NonNull LinearLayout rootView, @NonNull PSBarIcon cancelIcon,
      @NonNull PSTextView cancelText, @NonNull LinearLayout footerNextBtt,
      @NonNull PSBarIcon nextIcon, @NonNull PSTextView nextText) {
    this.rootView = rootView;
    this.cancelIcon = cancelIcon;
    this.cancelText = cancelText;
    this.footerNextBtt = footerNextBtt;
    this.nextIcon = nextIcon;
    this.nextText = nextText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentFooterNextBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentFooterNextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, which bind expects;
    // attaching is done by addView instead.
    View root = inflater.inflate(R.layout.content_footer_next, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentFooterNextBinding bind(@NonNull View rootView) {
    int id;
    // Say cancelIcon and cancelText are found but nextIcon is not: id is R.id.nextIcon when the
    // block is left, and that resource name goes into the exception.
    missingId: {
      id = R.id.cancelIcon;
      PSBarIcon cancelIcon = rootView.findViewById(id);
      if (cancelIcon == null) {
        break missingId;
      }

      id = R.id.cancelText;
      PSTextView cancelText = rootView.findViewById(id);
      if (cancelText == null) {
        break missingId;
      }

      // footerNextBtt is the root itself, so it is cast rather than searched for.
      LinearLayout footerNextBtt = (LinearLayout) rootView;

      id = R.id.nextIcon;
      PSBarIcon nextIcon = rootView.findViewById(id);
      if (nextIcon == null) {
        break missingId;
      }

      id = R.id.nextText;
      PSTextView nextText = rootView.findViewById(id);
      if (nextText == null) {
        break missingId;
      }

      return new ContentFooterNextBinding((LinearLayout) rootView, cancelIcon, cancelText,
          footerNextBtt, nextIcon, nextText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
