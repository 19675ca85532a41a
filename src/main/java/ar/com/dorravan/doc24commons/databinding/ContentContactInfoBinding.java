/*
 * Binds the content_contact_info layout: a ScrollView with confirm and skip Buttons, email and
 * phone PSEditTexts, two LinearLayout field containers, a Spinner for the phone code and
 * PSTextView labels. inflate creates the tree and calls bind. bind looks up ten children in a
 * fixed order and throws on the first one missing; otherwise it returns an instance whose public
 * final fields are all non-null. bind also works on a tree inflated elsewhere, provided its root
 * is a ScrollView and it contains every id.
 */
package ar.com.dorravan.doc24commons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.elements.PSEditText;
import ar.com.dorravan.doc24commons.elements.PSTextView;

public final class ContentContactInfoBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final Button btnSkip;

  @NonNull
  public final PSEditText etEmail;

  @NonNull
  public final PSEditText etPhone;

  @NonNull
  public final LinearLayout fieldEmail;

  @NonNull
  public final LinearLayout fieldPhone;

  @NonNull
  public final Spinner spPhoneCode;

  @NonNull
  public final PSTextView tvEmail;

  @NonNull
  public final PSTextView tvInfo;

  @NonNull
  public final PSTextView tvPhone;

  /**
   * The arguments are positional and several share a type: two Buttons, two PSEditTexts, two
   * LinearLayouts and three PSTextViews. This order must therefore stay aligned with the call in
   * bind, or views of the same type would land in the wrong fields.
   */
  private ContentContactInfoBinding(@NonNull ScrollView rootView, @NonNull Button btnConfirm,
      @NonNull Button btnSkip, @NonNull PSEditText etEmail, @NonNull PSEditText etPhone,
      @NonNull LinearLayout fieldEmail, @NonNull LinearLayout fieldPhone,
      @NonNull Spinner spPhoneCode, @NonNull PSTextView tvEmail, @NonNull PSTextView tvInfo,
      @NonNull PSTextView tvPhone) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnSkip = btnSkip;
    this.etEmail = etEmail;
    this.etPhone = etPhone;
    this.fieldEmail = fieldEmail;
    this.fieldPhone = fieldPhone;
    this.spPhoneCode = spPhoneCode;
    this.tvEmail = tvEmail;
    this.tvInfo = tvInfo;
    this.tvPhone = tvPhone;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentContactInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentContactInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with false so parent only lends layout parameters; attaching is done explicitly
    // below.
    View root = inflater.inflate(R.layout.content_contact_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentContactInfoBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // The lookups follow declaration order. With etPhone and tvInfo both missing, the break
    // happens at etPhone and that name is reported, because id was last set there.
    missingId: {
      id = R.id.btnConfirm;
      Button btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btnSkip;
      Button btnSkip = rootView.findViewById(id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.etEmail;
      PSEditText etEmail = rootView.findViewById(id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etPhone;
      PSEditText etPhone = rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.fieldEmail;
      LinearLayout fieldEmail = rootView.findViewById(id);
      if (fieldEmail == null) {
        break missingId;
      }

      id = R.id.fieldPhone;
      LinearLayout fieldPhone = rootView.findViewById(id);
      if (fieldPhone == null) {
        break missingId;
      }

      id = R.id.spPhoneCode;
      // spPhoneCode is typed as Spinner, so the view under this id must be a Spinner or a
      // subclass. Any other type makes this assignment throw ClassCastException rather than break
      // to the error.
      Spinner spPhoneCode = rootView.findViewById(id);
      if (spPhoneCode == null) {
        break missingId;
      }

      id = R.id.tvEmail;
      PSTextView tvEmail = rootView.findViewById(id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      PSTextView tvInfo = rootView.findViewById(id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      PSTextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      return new ContentContactInfoBinding((ScrollView) rootView, btnConfirm, btnSkip, etEmail,
          etPhone, fieldEmail, fieldPhone, spPhoneCode, tvEmail, tvInfo, tvPhone);
    }
    // getResourceName resolves the numeric id through rootView's Resources into its
    // package:type/name string, so the message shows the id's name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
