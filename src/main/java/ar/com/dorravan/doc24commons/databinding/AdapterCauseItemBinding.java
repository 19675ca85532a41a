/*
 * Binds one cause list item: an icon view, a text view and a container, looked up under a
 * LinearLayout root. The inflate methods inflate the item layout, attach it to a parent when
 * asked, and pass it to bind. bind resolves the three views in a fixed order and creates the
 * binding only when all three are found; otherwise it throws an exception that names the first
 * absent ID.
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

public final class AdapterCauseItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontAwesomeIconTextView causePic;

  @NonNull
  public final PSTextView causeTextView;

  @NonNull
  public final LinearLayout causeView;

  private AdapterCauseItemBinding(@NonNull LinearLayout rootView,
      @NonNull FontAwesomeIconTextView causePic, @NonNull PSTextView causeTextView,
      @NonNull LinearLayout causeView) {
    this.rootView = rootView;
    this.causePic = causePic;
    this.causeTextView = causeTextView;
    this.causeView = causeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterCauseItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterCauseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching the new root is done separately
    // when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_cause_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterCauseItemBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and its ID is reported.
    int id;
    // The labeled block lets each failed lookup leave early with id still set, so that one shared
    // throw at the end can report whichever ID was missing.
    missingId: {
      id = R.id.causePic;
      FontAwesomeIconTextView causePic = rootView.findViewById(id);
      if (causePic == null) {
        break missingId;
      }

      id = R.id.causeTextView;
      PSTextView causeTextView = rootView.findViewById(id);
      if (causeTextView == null) {
        break missingId;
      }

      id = R.id.causeView;
      LinearLayout causeView = rootView.findViewById(id);
      if (causeView == null) {
        break missingId;
      }

      // All three lookups succeeded; the cast requires the item's root to be a LinearLayout.
      return new AdapterCauseItemBinding((LinearLayout) rootView, causePic, causeTextView,
          causeView);
    }
    // For example, when causeTextView is absent, id is R.id.causeTextView and the message ends
    // with its resolved package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
