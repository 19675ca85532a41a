/*
 * Binds the chat-consultation detail screen, whose root is a drawer, to typed references for that
 * drawer and the frame inside it. The inflate overloads inflate the layout and pass the root to
 * bind. bind looks up only the frame and reuses the root as the drawer.
 */
package ar.com.dorravan.doc24commons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import ar.com.dorravan.doc24commons.R;

public final class ActivityChatConsultationDetailBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final FrameLayout attachFrame;

  @NonNull
  public final DrawerLayout drawerLayout;

  private ActivityChatConsultationDetailBinding(@NonNull DrawerLayout rootView,
      @NonNull FrameLayout attachFrame, @NonNull DrawerLayout drawerLayout) {
    this.rootView = rootView;
    this.attachFrame = attachFrame;
    this.drawerLayout = drawerLayout;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatConsultationDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is inflated detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatConsultationDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attachment happens in the next step and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_chat_consultation_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatConsultationDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.attachFrame;
      FrameLayout attachFrame = (FrameLayout) rootView.findViewById(id);
      if (attachFrame == null) {
        break missingId;
      }

      // No lookup is needed because the drawer is the root itself, so it can't be missing. A root
      // that is not a DrawerLayout fails this cast.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      return new ActivityChatConsultationDetailBinding((DrawerLayout) rootView, attachFrame,
          drawerLayout);
    }
    // Only attachFrame can be missing here, so id always names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
