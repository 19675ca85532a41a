/*
 * Binds the fragment_dialog_debug_mode layout, rooted at a RelativeLayout, to an app bar, an
 * androidx Toolbar, two buttons and two spinners. inflate creates the tree and passes its root to
 * bind, which resolves each id in order and either builds the binding or throws a
 * NullPointerException naming the first id it could not find.
 */
package ar.com.dorravan.doc24commons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import ar.com.dorravan.doc24commons.R;

import com.google.android.material.appbar.AppBarLayout;

public final class FragmentDialogDebugModeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Resolved from the snake-case id app_bar_layout, as btnApply, btnDebugMode, spEnvironment and
   * spLocation are from their own snake-case ids.
   */
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Button btnApply;

  @NonNull
  public final Button btnDebugMode;

  @NonNull
  public final Spinner spEnvironment;

  @NonNull
  public final Spinner spLocation;

  /**
   * This is the androidx.appcompat Toolbar; a framework android.widget.Toolbar under the same id
   * would fail the assignment in bind with ClassCastException.
   */
  @NonNull
  public final Toolbar toolbar;

  private FragmentDialogDebugModeBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull Button btnApply, @NonNull Button btnDebugMode,
      @NonNull Spinner spEnvironment, @NonNull Spinner spLocation, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnApply = btnApply;
    this.btnDebugMode = btnDebugMode;
    this.spEnvironment = spEnvironment;
    this.spLocation = spLocation;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogDebugModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogDebugModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and attaching manually keeps the returned view as the layout root rather
    // than the parent.
    View root = inflater.inflate(R.layout.fragment_dialog_debug_mode, parent, false);
    // A null parent with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogDebugModeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // A break from any lookup jumps past the return, leaving id set to the lookup that failed.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btn_apply;
      Button btnApply = rootView.findViewById(id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.btn_debug_mode;
      Button btnDebugMode = rootView.findViewById(id);
      if (btnDebugMode == null) {
        break missingId;
      }

      id = R.id.sp_environment;
      Spinner spEnvironment = rootView.findViewById(id);
      if (spEnvironment == null) {
        break missingId;
      }

      id = R.id.sp_location;
      Spinner spLocation = rootView.findViewById(id);
      if (spLocation == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Requires the layout root to be a RelativeLayout, else ClassCastException.
      return new FragmentDialogDebugModeBinding((RelativeLayout) rootView, appBarLayout, btnApply,
          btnDebugMode, spEnvironment, spLocation, toolbar);
    }
    // Converts the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
