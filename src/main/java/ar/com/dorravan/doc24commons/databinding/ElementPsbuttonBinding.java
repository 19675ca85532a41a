/*
 * Binds the element_psbutton layout: an icon view and a title text view inside a LinearLayout
 * root, with the root also exposed as psButtonView. inflate builds the layout, optionally adds it
 * to the parent, and hands the root to bind. bind finds the two children by id, then reuses the
 * root as the third field.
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
import ar.com.dorravan.doc24commons.elements.PSTextView;

import com.joanzapata.iconify.widget.IconTextView;

public final class ElementPsbuttonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IconTextView iconView;

  @NonNull
  public final PSTextView psButtonTitle;

  /**
   * The same object getRoot returns.
   */
  @NonNull
  public final LinearLayout psButtonView;

  private ElementPsbuttonBinding(@NonNull LinearLayout rootView, @NonNull IconTextView iconView,
      @NonNull PSTextView psButtonTitle, @NonNull LinearLayout psButtonView) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.psButtonTitle = psButtonTitle;
    this.psButtonView = psButtonView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementPsbuttonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementPsbuttonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind always receives this layout's root. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.element_psbutton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementPsbuttonBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Only iconView and psButtonTitle are searched by id; psButtonView comes last and needs no
    // search.
    missingId: {
      id = R.id.iconView;
      IconTextView iconView = rootView.findViewById(id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.psButtonTitle;
      PSTextView psButtonTitle = rootView.findViewById(id);
      if (psButtonTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, after both children
      // have been found.
      LinearLayout psButtonView = (LinearLayout) rootView;

      return new ElementPsbuttonBinding((LinearLayout) rootView, iconView, psButtonTitle,
          psButtonView);
    }
    // id here is always the iconView or psButtonTitle id, the only two views that can be missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
