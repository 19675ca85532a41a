/*
 * Binds the two PSPacient views of the content_pacient_tuple layout to the fields pacient1 and
 * pacient2. inflate parses the layout and hands the root to bind. bind requires both children and
 * throws on the first one it cannot find.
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
import ar.com.dorravan.doc24commons.elements.PSPacient;

public final class ContentPacientTupleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PSPacient pacient1;

  @NonNull
  public final PSPacient pacient2;

  private ContentPacientTupleBinding(@NonNull LinearLayout rootView, @NonNull PSPacient pacient1,
      @NonNull PSPacient pacient2) {
    this.rootView = rootView;
    this.pacient1 = pacient1;
    this.pacient2 = pacient2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentPacientTupleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentPacientTupleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_pacient_tuple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentPacientTupleBinding bind(@NonNull View rootView) {
    int id;
    // pacient1 is looked up before pacient2. If both are absent, only pacient1 is reported, since
    // the block is left at the first miss.
    missingId: {
      id = R.id.pacient1;
      PSPacient pacient1 = rootView.findViewById(id);
      if (pacient1 == null) {
        break missingId;
      }

      id = R.id.pacient2;
      PSPacient pacient2 = rootView.findViewById(id);
      if (pacient2 == null) {
        break missingId;
      }

      return new ContentPacientTupleBinding((LinearLayout) rootView, pacient1, pacient2);
    }
    // getResourceName turns the int ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
