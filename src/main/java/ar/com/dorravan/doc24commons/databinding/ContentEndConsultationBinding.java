/*
 * Binds the views of the content_end_consultation layout to typed final fields. Both inflate
 * overloads parse the layout and pass its root to bind. bind looks up each required child by ID
 * and throws if one is absent. bind also works on a view tree inflated elsewhere.
 */
package ar.com.dorravan.doc24commons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ar.com.dorravan.doc24commons.R;

public final class ContentEndConsultationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnExit;

  @NonNull
  public final LinearLayout contentMainLayout;

  @NonNull
  public final LinearLayout formSignUp;

  private ContentEndConsultationBinding(@NonNull LinearLayout rootView, @NonNull Button btnExit,
      @NonNull LinearLayout contentMainLayout, @NonNull LinearLayout formSignUp) {
    this.rootView = rootView;
    this.btnExit = btnExit;
    this.contentMainLayout = contentMainLayout;
    this.formSignUp = formSignUp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentEndConsultationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentEndConsultationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout's own root comes back rather than the parent; a given
    // parent only supplies layout params, and attaching happens below through addView.
    View root = inflater.inflate(R.layout.content_end_consultation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentEndConsultationBinding bind(@NonNull View rootView) {
    int id;
    // When a lookup fails, the block is left with id still holding the ID of the view being
    // sought, and the code after the block reports that ID.
    missingId: {
      id = R.id.btn_exit;
      Button btnExit = rootView.findViewById(id);
      if (btnExit == null) {
        break missingId;
      }

      // The root doubles as contentMainLayout, so no lookup is made; the cast fails if the layout
      // root is not a LinearLayout.
      LinearLayout contentMainLayout = (LinearLayout) rootView;

      id = R.id.formSignUp;
      LinearLayout formSignUp = rootView.findViewById(id);
      if (formSignUp == null) {
        break missingId;
      }

      return new ContentEndConsultationBinding((LinearLayout) rootView, btnExit,
          contentMainLayout, formSignUp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
