/*
 * Binds the icon-and-text button layout to typed fields: an IconTextView, the LinearLayout root
 * and a PSTextView. inflate builds the tree from R.layout.element_psiconifytextbutton, may add it
 * to a parent, then calls bind. bind returns a binding only when both child ids resolve, and
 * otherwise throws naming the missing one.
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

public final class ElementPsiconifytextbuttonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IconTextView fontIcon;

  /**
   * Holds the same object as the root view, because bind fills it by casting the root rather than
   * by a lookup.
   */
  @NonNull
  public final LinearLayout psBlueButtonFont;

  @NonNull
  public final PSTextView textView;

  private ElementPsiconifytextbuttonBinding(@NonNull LinearLayout rootView,
      @NonNull IconTextView fontIcon, @NonNull LinearLayout psBlueButtonFont,
      @NonNull PSTextView textView) {
    this.rootView = rootView;
    this.fontIcon = fontIcon;
    this.psBlueButtonFont = psBlueButtonFont;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementPsiconifytextbuttonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementPsiconifytextbuttonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root its layout params. With
    // attachToParent true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.element_psiconifytextbutton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementPsiconifytextbuttonBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.fontIcon;
      IconTextView fontIcon = rootView.findViewById(id);
      if (fontIcon == null) {
        break missingId;
      }

      // This field needs no lookup, so it can never be the id reported as missing. A root that is
      // not a LinearLayout throws ClassCastException here, after fontIcon was already found.
      LinearLayout psBlueButtonFont = (LinearLayout) rootView;

      id = R.id.textView;
      PSTextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      return new ElementPsiconifytextbuttonBinding((LinearLayout) rootView, fontIcon,
          psBlueButtonFont, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
