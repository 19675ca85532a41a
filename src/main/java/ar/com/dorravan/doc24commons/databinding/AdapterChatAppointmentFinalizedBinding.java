/*
 * Binds the finalized chat appointment item, which has the same set of views as the active
 * appointment item but is inflated from its own layout resource. bind looks up date, doctor name,
 * picture, icon, patient name and specialty by ID, while docView is taken from the root itself.
 * The object is built only when every lookup succeeds, and its fields do not change afterwards.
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
import ar.com.dorravan.doc24commons.elements.PSBarIcon;
import ar.com.dorravan.doc24commons.elements.PSTextView;

public final class AdapterChatAppointmentFinalizedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PSTextView appointmentDate;

  @NonNull
  public final PSTextView docName;

  @NonNull
  public final ImageView docPicture;

  @NonNull
  public final LinearLayout docView;

  @NonNull
  public final PSBarIcon iconView;

  @NonNull
  public final PSTextView pacientName;

  @NonNull
  public final PSTextView specialtyName;

  private AdapterChatAppointmentFinalizedBinding(@NonNull LinearLayout rootView,
      @NonNull PSTextView appointmentDate, @NonNull PSTextView docName,
      @NonNull ImageView docPicture, @NonNull LinearLayout docView, @NonNull PSBarIcon iconView,
      @NonNull PSTextView pacientName, @NonNull PSTextView specialtyName) {
    this.rootView = rootView;
    this.appointmentDate = appointmentDate;
    this.docName = docName;
    this.docPicture = docPicture;
    this.docView = docView;
    this.iconView = iconView;
    this.pacientName = pacientName;
    this.specialtyName = specialtyName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterChatAppointmentFinalizedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterChatAppointmentFinalizedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The finalized layout resource is inflated here; when attachToParent is true, parent must not
    // be null, because the root is added to it by hand.
    View root = inflater.inflate(R.layout.adapter_chat_appointment_finalized, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterChatAppointmentFinalizedBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and its ID is reported.
    int id;
    missingId: {
      id = R.id.appointmentDate;
      PSTextView appointmentDate = rootView.findViewById(id);
      if (appointmentDate == null) {
        break missingId;
      }

      id = R.id.docName;
      PSTextView docName = rootView.findViewById(id);
      if (docName == null) {
        break missingId;
      }

      id = R.id.docPicture;
      ImageView docPicture = rootView.findViewById(id);
      if (docPicture == null) {
        break missingId;
      }

      // The root doubles as docView, so this step does no lookup and cannot fail unless the root
      // is not a LinearLayout, in which case the cast throws.
      LinearLayout docView = (LinearLayout) rootView;

      // id is reassigned before each lookup, which keeps it pointing at the view whose lookup
      // failed once control leaves the block.
      id = R.id.iconView;
      PSBarIcon iconView = rootView.findViewById(id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.pacientName;
      PSTextView pacientName = rootView.findViewById(id);
      if (pacientName == null) {
        break missingId;
      }

      id = R.id.specialtyName;
      PSTextView specialtyName = rootView.findViewById(id);
      if (specialtyName == null) {
        break missingId;
      }

      // Both rootView and docView receive the same LinearLayout, so getRoot and docView are one
      // object.
      return new AdapterChatAppointmentFinalizedBinding((LinearLayout) rootView, appointmentDate,
          docName, docPicture, docView, iconView, pacientName, specialtyName);
    }
    // For example, when pacientName is the first absent view, id is R.id.pacientName and the
    // exception message carries its resolved resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
