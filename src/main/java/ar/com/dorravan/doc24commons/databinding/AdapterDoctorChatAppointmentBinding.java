/*
 * Holds typed references to the views of the adapter_doctor_chat_appointment layout, whose root is
 * a RelativeLayout. Both inflate overloads build the view tree and end in bind. bind looks up six
 * children by id in a fixed order and fills the final fields through the private constructor. One
 * field, docView, is not a child at all but the root view itself, so it is the same object that
 * getRoot returns.
 */
package ar.com.dorravan.doc24commons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.elements.PSTextView;

import com.joanzapata.iconify.widget.IconTextView;

public final class AdapterDoctorChatAppointmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PSTextView docName;

  @NonNull
  public final ImageView docPicture;

  @NonNull
  public final RelativeLayout docView;

  @NonNull
  public final IconTextView iconView;

  @NonNull
  public final PSTextView specialtyName;

  @NonNull
  public final PSTextView tvMaxWait;

  @NonNull
  public final PSTextView waitingTime;

  /**
   * Reached only from bind, after every child reference has been checked for null.
   */
  private AdapterDoctorChatAppointmentBinding(@NonNull RelativeLayout rootView,
      @NonNull PSTextView docName, @NonNull ImageView docPicture,
      @NonNull RelativeLayout docView, @NonNull IconTextView iconView,
      @NonNull PSTextView specialtyName, @NonNull PSTextView tvMaxWait,
      @NonNull PSTextView waitingTime) {
    this.rootView = rootView;
    this.docName = docName;
    this.docPicture = docPicture;
    this.docView = docView;
    this.iconView = iconView;
    this.specialtyName = specialtyName;
    this.tvMaxWait = tvMaxWait;
    this.waitingTime = waitingTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterDoctorChatAppointmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterDoctorChatAppointmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the view while parent still shapes its layout
    // parameters. The explicit addView runs only on request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_doctor_chat_appointment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterDoctorChatAppointmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // If the checks below reach tvMaxWait and it is missing, waitingTime is never looked up,
    // because the block is left at the first failure.
    missingId: {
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

      // The root is cast rather than looked up, so this step cannot break out of the block. A root
      // that is not a RelativeLayout throws ClassCastException here.
      RelativeLayout docView = (RelativeLayout) rootView;

      id = R.id.iconView;
      IconTextView iconView = rootView.findViewById(id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.specialtyName;
      PSTextView specialtyName = rootView.findViewById(id);
      if (specialtyName == null) {
        break missingId;
      }

      id = R.id.tvMaxWait;
      PSTextView tvMaxWait = rootView.findViewById(id);
      if (tvMaxWait == null) {
        break missingId;
      }

      id = R.id.waitingTime;
      PSTextView waitingTime = rootView.findViewById(id);
      if (waitingTime == null) {
        break missingId;
      }

      return new AdapterDoctorChatAppointmentBinding((RelativeLayout) rootView, docName, docPicture,
          docView, iconView, specialtyName, tvMaxWait, waitingTime);
    }
    // Example: with docName, docPicture, iconView and specialtyName present but tvMaxWait absent,
    // id holds R.id.tvMaxWait, and the message ends in id/tvMaxWait.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
