/*
 * Wraps the element_psaudiopick layout: a spinner and an image view under a LinearLayout root.
 * inflate builds the tree, optionally adds it to the parent, and always ends in bind. bind
 * resolves both children by id or throws.
 */
package ar.com.dorravan.doc24commons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ar.com.dorravan.doc24commons.R;

public final class ElementPsaudiopickBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Spinner audioSpinner;

  @NonNull
  public final ImageView pickAudioBtt;

  private ElementPsaudiopickBinding(@NonNull LinearLayout rootView, @NonNull Spinner audioSpinner,
      @NonNull ImageView pickAudioBtt) {
    this.rootView = rootView;
    this.audioSpinner = audioSpinner;
    this.pickAudioBtt = pickAudioBtt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementPsaudiopickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementPsaudiopickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here and is never attached to by the inflater. With
    // attachToParent false, the caller keeps control of where the view is placed.
    View root = inflater.inflate(R.layout.element_psaudiopick, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementPsaudiopickBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // audioSpinner is checked before pickAudioBtt, so that is the order in which a missing view is
    // reported.
    missingId: {
      id = R.id.audioSpinner;
      Spinner audioSpinner = rootView.findViewById(id);
      if (audioSpinner == null) {
        break missingId;
      }

      id = R.id.pickAudioBtt;
      ImageView pickAudioBtt = rootView.findViewById(id);
      if (pickAudioBtt == null) {
        break missingId;
      }

      return new ElementPsaudiopickBinding((LinearLayout) rootView, audioSpinner, pickAudioBtt);
    }
    // getResourceName yields a name such as package:id/pickAudioBtt, which is appended to the
    // fixed message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
