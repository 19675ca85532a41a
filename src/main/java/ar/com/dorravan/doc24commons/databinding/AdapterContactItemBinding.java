/*
 * Binds one contact list item, exposing the name and number text views and two image views under a
 * LinearLayout root. The inflate methods inflate the item layout and pass the root to bind, which
 * finds the four views by ID in a fixed order. The binding is built only when all four are
 * present; otherwise an exception names the first absent ID.
 */
package ar.com.dorravan.doc24commons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ar.com.dorravan.doc24commons.R;

public final class AdapterContactItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contactName;

  @NonNull
  public final TextView contactNumber;

  @NonNull
  public final ImageView contactOptions;

  @NonNull
  public final ImageView contactPic;

  private AdapterContactItemBinding(@NonNull LinearLayout rootView, @NonNull TextView contactName,
      @NonNull TextView contactNumber, @NonNull ImageView contactOptions,
      @NonNull ImageView contactPic) {
    this.rootView = rootView;
    this.contactName = contactName;
    this.contactNumber = contactNumber;
    this.contactOptions = contactOptions;
    this.contactPic = contactPic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterContactItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterContactItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent passed here only supplies layout parameters; attaching is done separately below,
    // and a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.adapter_contact_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterContactItemBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and its ID is reported.
    int id;
    // Each lookup sets id before searching, so when control leaves the block early, id names the
    // view that was not found.
    missingId: {
      id = R.id.contactName;
      TextView contactName = rootView.findViewById(id);
      if (contactName == null) {
        break missingId;
      }

      id = R.id.contactNumber;
      TextView contactNumber = rootView.findViewById(id);
      if (contactNumber == null) {
        break missingId;
      }

      id = R.id.contactOptions;
      ImageView contactOptions = rootView.findViewById(id);
      if (contactOptions == null) {
        break missingId;
      }

      id = R.id.contactPic;
      ImageView contactPic = rootView.findViewById(id);
      if (contactPic == null) {
        break missingId;
      }

      // Reached only when all four views exist; the cast requires the root to be a LinearLayout.
      return new AdapterContactItemBinding((LinearLayout) rootView, contactName, contactNumber,
          contactOptions, contactPic);
    }
    // If contactOptions is absent, for instance, id is R.id.contactOptions and getResourceName
    // gives its package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
