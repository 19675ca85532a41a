/*
 * Binds the pacientAge, pacientId, pacientName and pacientPic views of the content_person_info
 * layout, and also exposes the RelativeLayout root as pacientInfo. inflate parses the layout and
 * hands the root to bind. bind looks up the four children in order and throws, naming the first
 * missing one.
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

public final class ContentPersonInfoBinding implements ViewBinding {
  /**
   * Same object as pacientInfo.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PSTextView pacientAge;

  @NonNull
  public final PSTextView pacientId;

  @NonNull
  public final RelativeLayout pacientInfo;

  @NonNull
  public final PSTextView pacientName;

  @NonNull
  public final ImageView pacientPic;

  private ContentPersonInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull PSTextView pacientAge, @NonNull PSTextView pacientId,
      @NonNull RelativeLayout pacientInfo, @NonNull PSTextView pacientName,
      @NonNull ImageView pacientPic) {
    this.rootView = rootView;
    this.pacientAge = pacientAge;
    this.pacientId = pacientId;
    this.pacientInfo = pacientInfo;
    this.pacientName = pacientName;
    this.pacientPic = pacientPic;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentPersonInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root stays detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentPersonInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root, which bind requires.
    View root = inflater.inflate(R.layout.content_person_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentPersonInfoBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow field order. If pacientAge and pacientId are found but pacientName is not,
    // the block is left with id at R.id.pacientName and that name is reported.
    missingId: {
      id = R.id.pacientAge;
      PSTextView pacientAge = rootView.findViewById(id);
      if (pacientAge == null) {
        break missingId;
      }

      id = R.id.pacientId;
      PSTextView pacientId = rootView.findViewById(id);
      if (pacientId == null) {
        break missingId;
      }

      // pacientInfo is the root itself, so it is cast rather than looked up; the cast fails if the
      // root is not a RelativeLayout.
      RelativeLayout pacientInfo = (RelativeLayout) rootView;

      id = R.id.pacientName;
      PSTextView pacientName = rootView.findViewById(id);
      if (pacientName == null) {
        break missingId;
      }

      id = R.id.pacientPic;
      ImageView pacientPic = rootView.findViewById(id);
      if (pacientPic == null) {
        break missingId;
      }

      // The same root is passed twice, as rootView and as pacientInfo.
      return new ContentPersonInfoBinding((RelativeLayout) rootView, pacientAge, pacientId,
          pacientInfo, pacientName, pacientPic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
