/*
 * Inflates or wraps the fragment_notification_user layout, a ScrollView root holding an ImageView
 * and a LinearLayout, and exposes them as final fields. The inflate overloads funnel into bind,
 * which resolves both children by ID and throws naming the first one it cannot find. A built
 * instance therefore never holds a null view.
 */
package ar.com.dorravan.doc24commons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ar.com.dorravan.doc24commons.R;

public final class FragmentNotificationUserBinding implements ViewBinding {
  @NonNull private final ScrollView rootView;

  @NonNull public final ImageView ivCloseModal;

  @NonNull public final LinearLayout llNotificationsUser;

  private FragmentNotificationUserBinding(
      @NonNull ScrollView rootView,
      @NonNull ImageView ivCloseModal,
      @NonNull LinearLayout llNotificationsUser) {
    this.rootView = rootView;
    this.ivCloseModal = ivCloseModal;
    this.llNotificationsUser = llNotificationsUser;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the returned View the inflated ScrollView rather than the parent. Here
    // parent only lends layout params.
    View root = inflater.inflate(R.layout.fragment_notification_user, parent, false);
    // When this is true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationUserBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, ivCloseModal then llNotificationsUser. If both are absent, the
    // message names ivCloseModal, because the first break stops the search.
    missingId:
    {
      id = R.id.ivCloseModal;
      ImageView ivCloseModal = rootView.findViewById(id);
      if (ivCloseModal == null) {
        break missingId;
      }

      id = R.id.llNotificationsUser;
      LinearLayout llNotificationsUser = rootView.findViewById(id);
      if (llNotificationsUser == null) {
        break missingId;
      }

      return new FragmentNotificationUserBinding((ScrollView) rootView, ivCloseModal,
          llNotificationsUser);
    }
    // getResourceName turns the int ID into its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
