/*
 * Wraps one inflated adapter_specialty_item layout so callers get typed references to its views
 * instead of looking them up by ID each time. Either inflate method builds the layout and hands
 * the root to bind, which resolves each child view once and stores it in a public final field.
 * bind can also be called directly on a view inflated elsewhere. The root doubles as
 * backgroundAdapter, so those two fields refer to the same LinearLayout. If a required child is
 * absent, bind throws instead of returning a partly filled object.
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
import ar.com.dorravan.doc24commons.elements.FontAwesomeIconTextView;
import ar.com.dorravan.doc24commons.elements.PSTextView;

import com.joanzapata.iconify.widget.IconTextView;

public final class AdapterSpecialtyItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout backgroundAdapter;

  @NonNull
  public final IconTextView iconT;

  @NonNull
  public final FontAwesomeIconTextView specialtyPic;

  @NonNull
  public final PSTextView specialtyTextView;

  @NonNull
  public final LinearLayout specialtyView;

  /**
   * Private, so in this code instances come only from bind, which has already checked every view
   * for null.
   */
  private AdapterSpecialtyItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout backgroundAdapter, @NonNull IconTextView iconT,
      @NonNull FontAwesomeIconTextView specialtyPic, @NonNull PSTextView specialtyTextView,
      @NonNull LinearLayout specialtyView) {
    this.rootView = rootView;
    this.backgroundAdapter = backgroundAdapter;
    this.iconT = iconT;
    this.specialtyPic = specialtyPic;
    this.specialtyTextView = specialtyTextView;
    this.specialtyView = specialtyView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterSpecialtyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterSpecialtyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from the parent without
    // attaching the view. With true, inflate would return the parent instead of the item root, and
    // bind would search the wrong view. When attachToParent is true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.adapter_specialty_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterSpecialtyItemBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID looked up last, so a null lookup breaks out with id naming the first
    // missing view. For example, a layout without specialtyPic reports that name and never checks
    // specialtyTextView.
    missingId: {
      // The root itself is the backgroundAdapter view. This cast throws ClassCastException if the
      // root is not a LinearLayout, before any child is checked.
      LinearLayout backgroundAdapter = (LinearLayout) rootView;

      id = R.id.iconT;
      IconTextView iconT = rootView.findViewById(id);
      if (iconT == null) {
        break missingId;
      }

      id = R.id.specialtyPic;
      FontAwesomeIconTextView specialtyPic = rootView.findViewById(id);
      if (specialtyPic == null) {
        break missingId;
      }

      id = R.id.specialtyTextView;
      PSTextView specialtyTextView = rootView.findViewById(id);
      if (specialtyTextView == null) {
        break missingId;
      }

      id = R.id.specialtyView;
      LinearLayout specialtyView = rootView.findViewById(id);
      if (specialtyView == null) {
        break missingId;
      }

      return new AdapterSpecialtyItemBinding((LinearLayout) rootView, backgroundAdapter, iconT,
          specialtyPic, specialtyTextView, specialtyView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
