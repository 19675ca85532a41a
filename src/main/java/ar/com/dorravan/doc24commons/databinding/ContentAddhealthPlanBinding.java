/*
 * Gives typed access to the content_addhealth_plan layout: the insuranceAfiliation, insurancePlan
 * and insuranceSituation Spinners and the insuranceNumber PSEditText under a LinearLayout root.
 * The inflate overloads create the tree, and bind checks each of the four views in a fixed order.
 * bind returns a binding only when all four are present.
 */
package ar.com.dorravan.doc24commons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.elements.PSEditText;

public final class ContentAddhealthPlanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Spinner insuranceAfiliation;

  @NonNull
  public final PSEditText insuranceNumber;

  @NonNull
  public final Spinner insurancePlan;

  @NonNull
  public final Spinner insuranceSituation;

  private ContentAddhealthPlanBinding(@NonNull LinearLayout rootView,
      @NonNull Spinner insuranceAfiliation, @NonNull PSEditText insuranceNumber,
      @NonNull Spinner insurancePlan, @NonNull Spinner insuranceSituation) {
    this.rootView = rootView;
    this.insuranceAfiliation = insuranceAfiliation;
    this.insuranceNumber = insuranceNumber;
    this.insurancePlan = insurancePlan;
    this.insuranceSituation = insuranceSituation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentAddhealthPlanBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach. Layout params are not taken from any container, and the caller must
    // place getRoot() in the hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentAddhealthPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent only controls the addView call below and is never passed to the inflater.
    // With true and a null parent, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.content_addhealth_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentAddhealthPlanBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order sets which ID is reported: if both insurancePlan and insuranceSituation are
    // missing, only insurancePlan is named, because the break happens on the first null.
    missingId: {
      id = R.id.insuranceAfiliation;
      Spinner insuranceAfiliation = (Spinner) rootView.findViewById(id);
      if (insuranceAfiliation == null) {
        break missingId;
      }

      id = R.id.insuranceNumber;
      PSEditText insuranceNumber = (PSEditText) rootView.findViewById(id);
      if (insuranceNumber == null) {
        break missingId;
      }

      id = R.id.insurancePlan;
      Spinner insurancePlan = (Spinner) rootView.findViewById(id);
      if (insurancePlan == null) {
        break missingId;
      }

      id = R.id.insuranceSituation;
      Spinner insuranceSituation = (Spinner) rootView.findViewById(id);
      if (insuranceSituation == null) {
        break missingId;
      }

      // A ClassCastException is thrown here if the layout root is not a LinearLayout, or earlier
      // if any ID maps to a view of a different type.
      return new ContentAddhealthPlanBinding((LinearLayout) rootView, insuranceAfiliation,
          insuranceNumber, insurancePlan, insuranceSituation);
    }
    // getResourceName turns the numeric id held at the break into its package:id/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
