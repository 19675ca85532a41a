/*
 * Binds the fragment_attach layout, whose RelativeLayout root holds one required ListView,
 * attachListView. The inflate overloads inflate the layout, optionally add it to a parent, and
 * then call bind. bind returns the binding, or throws a NullPointerException naming
 * attachListView's id when that view is absent.
 */
package ar.com.dorravan.doc24commons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ar.com.dorravan.doc24commons.R;

public final class FragmentAttachBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView attachListView;

  private FragmentAttachBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView attachListView) {
    this.rootView = rootView;
    this.attachListView = attachListView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAttachBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAttachBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the RelativeLayout root that bind casts, not
    // the parent; parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_attach, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAttachBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.attachListView;
      ListView attachListView = rootView.findViewById(id);
      if (attachListView == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout root is a RelativeLayout, even when
      // the ListView was found.
      return new FragmentAttachBinding((RelativeLayout) rootView, attachListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
