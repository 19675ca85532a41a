/*
 * Wraps the element_psphoneringing layout, whose LinearLayout root holds an ImageView and a
 * PSTextView title. inflate builds the layout and hands it to bind; bind finds the two children by
 * id, throws a NullPointerException naming the first one absent, and otherwise builds the binding.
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

public final class ElementPsphoneringingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView phonePic;

  @NonNull
  public final PSTextView psButtonTitle;

  @NonNull
  public final LinearLayout psButtonView;

  /**
   * Only bind calls this, after both lookups succeed.
   */
  private ElementPsphoneringingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView phonePic, @NonNull PSTextView psButtonTitle,
      @NonNull LinearLayout psButtonView) {
    this.rootView = rootView;
    this.phonePic = phonePic;
    this.psButtonTitle = psButtonTitle;
    this.psButtonView = psButtonView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementPsphoneringingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementPsphoneringingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; when attaching is asked for, it happens through
    // addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.element_psphoneringing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementPsphoneringingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.phonePic;
      ImageView phonePic = rootView.findViewById(id);
      if (phonePic == null) {
        break missingId;
      }

      id = R.id.psButtonTitle;
      PSTextView psButtonTitle = rootView.findViewById(id);
      if (psButtonTitle == null) {
        break missingId;
      }

      // psButtonView is not searched for by id: it is the root view itself, so psButtonView and
      // getRoot() return the same object, and both rely on the root being a LinearLayout.
      LinearLayout psButtonView = (LinearLayout) rootView;

      return new ElementPsphoneringingBinding((LinearLayout) rootView, phonePic, psButtonTitle,
          psButtonView);
    }
    // Reached only through break, with id left at the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
