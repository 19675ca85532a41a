/*
 * Gives typed access to the thirteen named views of the content_main layout, whose root must be a
 * RelativeLayout. The buttons come in three types: PSWhiteButton, PSBigImageButton and, for
 * search, PSAutocompleteTextView; bind finds each one under the root. Views are found in one fixed
 * order, the first missing one stops the search with an exception naming its id, and otherwise the
 * private constructor stores all of them. The resulting object keeps no other state and simply
 * holds these references.
 */
package ar.com.dorravan.ospat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ar.com.dorravan.doc24commons.elements.PSAutocompleTextView;
import ar.com.dorravan.doc24commons.elements.PSBigImageButton;
import ar.com.dorravan.doc24commons.elements.PSTextView;
import ar.com.dorravan.doc24commons.elements.PSWhiteButton;
import ar.com.dorravan.ospat.R;

public final class ContentMainBinding implements ViewBinding {
  /**
   * Returned unchanged by getRoot; its type must match the layout's root, because bind casts to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PSWhiteButton agendaBtt;

  @NonNull
  public final PSWhiteButton btnHealthCheck;

  @NonNull
  public final PSBigImageButton callBtt;

  @NonNull
  public final PSWhiteButton faqBtt;

  @NonNull
  public final PSWhiteButton historyBtt;

  @NonNull
  public final ImageView ivLogoMain;

  @NonNull
  public final PSBigImageButton scheduleBtt;

  @NonNull
  public final LinearLayout searchDocContainer;

  /**
   * Found by its own id anywhere under the root. bind does not check that it sits inside
   * searchDocContainer, only that both exist.
   */
  @NonNull
  public final PSAutocompleTextView searchDoctorAutocomplete;

  @NonNull
  public final PSBigImageButton sendConsultationBtt;

  @NonNull
  public final PSWhiteButton signupBtt;

  @NonNull
  public final PSWhiteButton userBtt;

  /**
   * Found last, so a layout missing only this view still runs all twelve earlier lookups before it
   * fails.
   */
  @NonNull
  public final PSTextView versionName;

  /**
   * Parameters follow the order of the lookups in bind, and bind passes each view only after it
   * has passed its null check.
   */
  private ContentMainBinding(@NonNull RelativeLayout rootView, @NonNull PSWhiteButton agendaBtt,
      @NonNull PSWhiteButton btnHealthCheck, @NonNull PSBigImageButton callBtt,
      @NonNull PSWhiteButton faqBtt, @NonNull PSWhiteButton historyBtt,
      @NonNull ImageView ivLogoMain, @NonNull PSBigImageButton scheduleBtt,
      @NonNull LinearLayout searchDocContainer,
      @NonNull PSAutocompleTextView searchDoctorAutocomplete,
      @NonNull PSBigImageButton sendConsultationBtt, @NonNull PSWhiteButton signupBtt,
      @NonNull PSWhiteButton userBtt, @NonNull PSTextView versionName) {
    this.rootView = rootView;
    this.agendaBtt = agendaBtt;
    this.btnHealthCheck = btnHealthCheck;
    this.callBtt = callBtt;
    this.faqBtt = faqBtt;
    this.historyBtt = historyBtt;
    this.ivLogoMain = ivLogoMain;
    this.scheduleBtt = scheduleBtt;
    this.searchDocContainer = searchDocContainer;
    this.searchDoctorAutocomplete = searchDoctorAutocomplete;
    this.sendConsultationBtt = sendConsultationBtt;
    this.signupBtt = signupBtt;
    this.userBtt = userBtt;
    this.versionName = versionName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout parameters are not applied until the caller
    // adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given so the root's layout parameters can be resolved, but attaching is left
    // to the check below so that bind receives the layout's root.
    View root = inflater.inflate(R.layout.content_main, parent, false);
    // A true flag needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the id of the view being searched, so a break leaves it at the first missing
    // one. If searchDocContainer is absent, id ends at R.id.searchDocContainer, and the six
    // lookups after it, from searchDoctorAutocomplete to versionName, never run.
    missingId: {
      id = R.id.agendaBtt;
      PSWhiteButton agendaBtt = rootView.findViewById(id);
      if (agendaBtt == null) {
        break missingId;
      }

      id = R.id.btnHealthCheck;
      PSWhiteButton btnHealthCheck = rootView.findViewById(id);
      if (btnHealthCheck == null) {
        break missingId;
      }

      id = R.id.callBtt;
      PSBigImageButton callBtt = rootView.findViewById(id);
      if (callBtt == null) {
        break missingId;
      }

      id = R.id.faqBtt;
      PSWhiteButton faqBtt = rootView.findViewById(id);
      if (faqBtt == null) {
        break missingId;
      }

      id = R.id.historyBtt;
      PSWhiteButton historyBtt = rootView.findViewById(id);
      if (historyBtt == null) {
        break missingId;
      }

      id = R.id.ivLogoMain;
      ImageView ivLogoMain = rootView.findViewById(id);
      if (ivLogoMain == null) {
        break missingId;
      }

      id = R.id.scheduleBtt;
      PSBigImageButton scheduleBtt = rootView.findViewById(id);
      if (scheduleBtt == null) {
        break missingId;
      }

      id = R.id.searchDocContainer;
      LinearLayout searchDocContainer = rootView.findViewById(id);
      if (searchDocContainer == null) {
        break missingId;
      }

      id = R.id.searchDoctorAutocomplete;
      PSAutocompleTextView searchDoctorAutocomplete = rootView.findViewById(id);
      if (searchDoctorAutocomplete == null) {
        break missingId;
      }

      id = R.id.sendConsultationBtt;
      PSBigImageButton sendConsultationBtt = rootView.findViewById(id);
      if (sendConsultationBtt == null) {
        break missingId;
      }

      id = R.id.signupBtt;
      PSWhiteButton signupBtt = rootView.findViewById(id);
      if (signupBtt == null) {
        break missingId;
      }

      id = R.id.userBtt;
      PSWhiteButton userBtt = rootView.findViewById(id);
      if (userBtt == null) {
        break missingId;
      }

      id = R.id.versionName;
      PSTextView versionName = rootView.findViewById(id);
      if (versionName == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded. The cast throws ClassCastException for a
      // root of any other type.
      return new ContentMainBinding((RelativeLayout) rootView, agendaBtt, btnHealthCheck, callBtt,
          faqBtt, historyBtt, ivLogoMain, scheduleBtt, searchDocContainer,
          searchDoctorAutocomplete, sendConsultationBtt, signupBtt, userBtt, versionName);
    }
    // Turns the remaining id into its package:type/entry name so the error says which view is
    // missing, e.g. one ending in ":id/versionName".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
