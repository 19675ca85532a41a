/*
 * Holds the icon, title and value views of the element_pacient_params layout, so callers can fill
 * them without looking up ids. The inflate overloads build the tree and pass its root to bind.
 * bind fetches the three children in order and throws, naming the first one that is absent.
 */
package ar.com.dorravan.doc24commons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.elements.PSBarIcon;
import ar.com.dorravan.doc24commons.elements.PSEditText;
import ar.com.dorravan.doc24commons.elements.PSTextView;

public final class ElementPacientParamsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PSBarIcon iconChart;

  @NonNull
  public final PSTextView paramTitle;

  @NonNull
  public final PSEditText paramValue;

  private ElementPacientParamsBinding(@NonNull RelativeLayout rootView,
      @NonNull PSBarIcon iconChart, @NonNull PSTextView paramTitle,
      @NonNull PSEditText paramValue) {
    this.rootView = rootView;
    this.iconChart = iconChart;
    this.paramTitle = paramTitle;
    this.paramValue = paramValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementPacientParamsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementPacientParamsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below, never to the inflater, so bind always gets the row's
    // own root. If attachToParent is true, parent must be non-null for that call.
    View root = inflater.inflate(R.layout.element_pacient_params, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementPacientParamsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // If iconChart is present but paramTitle is absent, id holds the paramTitle id at the break,
    // so the message names paramTitle.
    missingId: {
      id = R.id.iconChart;
      PSBarIcon iconChart = rootView.findViewById(id);
      if (iconChart == null) {
        break missingId;
      }

      id = R.id.paramTitle;
      PSTextView paramTitle = rootView.findViewById(id);
      if (paramTitle == null) {
        break missingId;
      }

      id = R.id.paramValue;
      PSEditText paramValue = rootView.findViewById(id);
      if (paramValue == null) {
        break missingId;
      }

      // Requires the layout's root to be a RelativeLayout; any other type makes the cast throw
      // ClassCastException.
      return new ElementPacientParamsBinding((RelativeLayout) rootView, iconChart, paramTitle,
          paramValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
