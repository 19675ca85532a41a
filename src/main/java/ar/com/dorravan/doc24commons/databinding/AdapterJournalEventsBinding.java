/*
 * Binds the adapter_journal_events layout, whose root is a LinearLayout, to four child views:
 * three PSTextView fields and a RelativeLayout named openBtt. inflate builds the view tree and
 * passes its root to bind. bind checks the children in a fixed order and either returns an
 * immutable holder or throws a NullPointerException naming the first missing id.
 */
package ar.com.dorravan.doc24commons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.elements.PSTextView;

public final class AdapterJournalEventsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PSTextView eventDate;

  @NonNull
  public final PSTextView eventDetail;

  @NonNull
  public final PSTextView eventType;

  @NonNull
  public final RelativeLayout openBtt;

  private AdapterJournalEventsBinding(@NonNull LinearLayout rootView,
      @NonNull PSTextView eventDate, @NonNull PSTextView eventDetail,
      @NonNull PSTextView eventType, @NonNull RelativeLayout openBtt) {
    this.rootView = rootView;
    this.eventDate = eventDate;
    this.eventDetail = eventDetail;
    this.eventType = eventType;
    this.openBtt = openBtt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterJournalEventsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterJournalEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters here. Attaching is done by the addView below, and
    // only when requested, so requesting it with a null parent is not allowed.
    View root = inflater.inflate(R.layout.adapter_journal_events, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterJournalEventsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.eventDate;
      PSTextView eventDate = rootView.findViewById(id);
      if (eventDate == null) {
        break missingId;
      }

      id = R.id.eventDetail;
      PSTextView eventDetail = rootView.findViewById(id);
      if (eventDetail == null) {
        break missingId;
      }

      id = R.id.eventType;
      PSTextView eventType = rootView.findViewById(id);
      if (eventType == null) {
        break missingId;
      }

      id = R.id.openBtt;
      // The result of findViewById is assigned to a RelativeLayout variable, so a view with this
      // id of an unrelated class throws ClassCastException, not the missing-view error.
      RelativeLayout openBtt = rootView.findViewById(id);
      if (openBtt == null) {
        break missingId;
      }

      return new AdapterJournalEventsBinding((LinearLayout) rootView, eventDate, eventDetail,
          eventType, openBtt);
    }
    // Example: if eventDate and eventDetail exist but eventType does not, id holds R.id.eventType,
    // openBtt is never searched, and the message ends in id/eventType.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
