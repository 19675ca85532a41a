/*
 * Wraps the content_room_info layout, whose root is a LinearLayout, and holds typed references to
 * its professional name, consultation text and picture views. Callers either go through an inflate
 * overload, which then hands the new tree to bind, or call bind directly on a tree inflated
 * elsewhere. bind resolves every child once, and the final fields keep those views for the
 * binding's whole life.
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

public final class ContentRoomInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PSTextView professionalConsultationSuccess;

  @NonNull
  public final PSTextView professionalName;

  @NonNull
  public final ImageView professionalPic;

  /**
   * This is the same object as the root view: bind assigns the root itself here instead of looking
   * up a child by id.
   */
  @NonNull
  public final LinearLayout roomInfo;

  private ContentRoomInfoBinding(@NonNull LinearLayout rootView,
      @NonNull PSTextView professionalConsultationSuccess, @NonNull PSTextView professionalName,
      @NonNull ImageView professionalPic, @NonNull LinearLayout roomInfo) {
    this.rootView = rootView;
    this.professionalConsultationSuccess = professionalConsultationSuccess;
    this.professionalName = professionalName;
    this.professionalPic = professionalPic;
    this.roomInfo = roomInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays detached
   * until the caller adds getRoot() somewhere.
   */
  @NonNull
  public static ContentRoomInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentRoomInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout params for the
    // parent's type without attaching. Attaching happens separately below, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.content_room_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentRoomInfoBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.professionalConsultationSuccess;
      PSTextView professionalConsultationSuccess = rootView.findViewById(id);
      if (professionalConsultationSuccess == null) {
        break missingId;
      }

      id = R.id.professionalName;
      PSTextView professionalName = rootView.findViewById(id);
      if (professionalName == null) {
        break missingId;
      }

      id = R.id.professionalPic;
      ImageView professionalPic = rootView.findViewById(id);
      if (professionalPic == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast and the one below throw ClassCastException.
      LinearLayout roomInfo = (LinearLayout) rootView;

      return new ContentRoomInfoBinding((LinearLayout) rootView, professionalConsultationSuccess,
          professionalName, professionalPic, roomInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
