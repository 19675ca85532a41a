/*
 * Binds the day picker layout to typed fields: inflate builds the view tree from
 * R.layout.element_psday_picker, may add it to a parent, and passes it to bind. bind casts the
 * root to LinearLayout and looks up the seven day toggles in order. It either returns a binding
 * holding all of them or throws, naming the first id it could not find.
 */
package ar.com.dorravan.doc24commons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ar.com.dorravan.doc24commons.R;

public final class ElementPsdayPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the root view itself, because bind fills it by casting the root rather than by
   * searching for a child.
   */
  @NonNull
  public final LinearLayout llDaySelectorContainer;

  @NonNull
  public final ToggleButton psDay1;

  @NonNull
  public final ToggleButton psDay2;

  @NonNull
  public final ToggleButton psDay3;

  @NonNull
  public final ToggleButton psDay4;

  @NonNull
  public final ToggleButton psDay5;

  @NonNull
  public final ToggleButton psDay6;

  @NonNull
  public final ToggleButton psDay7;

  private ElementPsdayPickerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llDaySelectorContainer, @NonNull ToggleButton psDay1,
      @NonNull ToggleButton psDay2, @NonNull ToggleButton psDay3, @NonNull ToggleButton psDay4,
      @NonNull ToggleButton psDay5, @NonNull ToggleButton psDay6, @NonNull ToggleButton psDay7) {
    this.rootView = rootView;
    this.llDaySelectorContainer = llDaySelectorContainer;
    this.psDay1 = psDay1;
    this.psDay2 = psDay2;
    this.psDay3 = psDay3;
    this.psDay4 = psDay4;
    this.psDay5 = psDay5;
    this.psDay6 = psDay6;
    this.psDay7 = psDay7;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementPsdayPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementPsdayPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root here. Adding the root is done below, so
    // it happens once and only when asked.
    View root = inflater.inflate(R.layout.element_psday_picker, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementPsdayPickerBinding bind(@NonNull View rootView) {
    // A root that is not a LinearLayout fails here with ClassCastException, before any lookup
    // runs.
    LinearLayout llDaySelectorContainer = (LinearLayout) rootView;

    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Days are searched from 1 to 7. If ps_day_3 is absent, id still holds R.id.ps_day_3 at the
      // break, days 4 to 7 are not searched, and the message names ps_day_3.
      id = R.id.ps_day_1;
      ToggleButton psDay1 = rootView.findViewById(id);
      if (psDay1 == null) {
        break missingId;
      }

      id = R.id.ps_day_2;
      ToggleButton psDay2 = rootView.findViewById(id);
      if (psDay2 == null) {
        break missingId;
      }

      id = R.id.ps_day_3;
      ToggleButton psDay3 = rootView.findViewById(id);
      if (psDay3 == null) {
        break missingId;
      }

      id = R.id.ps_day_4;
      ToggleButton psDay4 = rootView.findViewById(id);
      if (psDay4 == null) {
        break missingId;
      }

      id = R.id.ps_day_5;
      ToggleButton psDay5 = rootView.findViewById(id);
      if (psDay5 == null) {
        break missingId;
      }

      id = R.id.ps_day_6;
      ToggleButton psDay6 = rootView.findViewById(id);
      if (psDay6 == null) {
        break missingId;
      }

      id = R.id.ps_day_7;
      ToggleButton psDay7 = rootView.findViewById(id);
      if (psDay7 == null) {
        break missingId;
      }

      return new ElementPsdayPickerBinding((LinearLayout) rootView, llDaySelectorContainer, psDay1,
          psDay2, psDay3, psDay4, psDay5, psDay6, psDay7);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
