/*
 * Binds the notification count layout, a LinearLayout root with an IconTextView and a TextView, to
 * typed fields. inflate builds the tree from R.layout.element_psnotification_count, may add it to
 * a parent, then calls bind. bind finds both children or throws naming the first missing id.
 */
package ar.com.dorravan.doc24commons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ar.com.dorravan.doc24commons.R;

import com.joanzapata.iconify.widget.IconTextView;

public final class ElementPsnotificationCountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IconTextView iconNotif;

  @NonNull
  public final TextView textCount;

  private ElementPsnotificationCountBinding(@NonNull LinearLayout rootView,
      @NonNull IconTextView iconNotif, @NonNull TextView textCount) {
    this.rootView = rootView;
    this.iconNotif = iconNotif;
    this.textCount = textCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementPsnotificationCountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementPsnotificationCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but not attaching gives the root layout params from that parent.
    // The addView call below then needs parent to be non-null.
    View root = inflater.inflate(R.layout.element_psnotification_count, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementPsnotificationCountBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.icon_notif;
      IconTextView iconNotif = rootView.findViewById(id);
      if (iconNotif == null) {
        break missingId;
      }

      // This lookup runs only after icon_notif resolves, so if both views are missing the message
      // names icon_notif.
      id = R.id.textCount;
      TextView textCount = rootView.findViewById(id);
      if (textCount == null) {
        break missingId;
      }

      return new ElementPsnotificationCountBinding((LinearLayout) rootView, iconNotif, textCount);
    }
    // getResourceName gives the package:type/entry form of the id for the message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
