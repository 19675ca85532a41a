/*
 * Binds the element_psphrinfo layout: a LinearLayout root with a footer LinearLayout, a
 * RelativeLayout, two PSTextView labels and two PSBarIcon views. inflate creates the view tree and
 * passes it to bind, which finds the six children by id in the order their fields are declared.
 * The first child that is missing stops the search and is named in a NullPointerException. When
 * all six are present, the private constructor stores them in final public fields.
 */
package ar.com.dorravan.doc24commons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.elements.PSBarIcon;
import ar.com.dorravan.doc24commons.elements.PSTextView;

public final class ElementPsphrinfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout elementFooter;

  @NonNull
  public final RelativeLayout iconContent;

  @NonNull
  public final PSTextView infoDesc;

  @NonNull
  public final PSTextView infoTitle;

  @NonNull
  public final PSBarIcon infoTypePic;

  @NonNull
  public final PSBarIcon stepsIcon;

  /**
   * infoDesc and infoTitle share a type, as do infoTypePic and stepsIcon, so swapping either pair
   * at the call site would compile and silently mix the fields.
   */
  private ElementPsphrinfoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout elementFooter, @NonNull RelativeLayout iconContent,
      @NonNull PSTextView infoDesc, @NonNull PSTextView infoTitle, @NonNull PSBarIcon infoTypePic,
      @NonNull PSBarIcon stepsIcon) {
    this.rootView = rootView;
    this.elementFooter = elementFooter;
    this.iconContent = iconContent;
    this.infoDesc = infoDesc;
    this.infoTitle = infoTitle;
    this.infoTypePic = infoTypePic;
    this.stepsIcon = stepsIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementPsphrinfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementPsphrinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the root's layout params only; attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.element_psphrinfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementPsphrinfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Only a break leaves this block without returning, so the error path below always sees the id
    // of the failed lookup.
    missingId: {
      id = R.id.elementFooter;
      LinearLayout elementFooter = rootView.findViewById(id);
      if (elementFooter == null) {
        break missingId;
      }

      // The R.id names icon_content and info_title differ from the fields iconContent and
      // infoTitle; the layout must carry the R.id forms for these lookups to succeed.
      id = R.id.icon_content;
      RelativeLayout iconContent = rootView.findViewById(id);
      if (iconContent == null) {
        break missingId;
      }

      id = R.id.infoDesc;
      PSTextView infoDesc = rootView.findViewById(id);
      if (infoDesc == null) {
        break missingId;
      }

      id = R.id.info_title;
      PSTextView infoTitle = rootView.findViewById(id);
      if (infoTitle == null) {
        break missingId;
      }

      id = R.id.infoTypePic;
      PSBarIcon infoTypePic = rootView.findViewById(id);
      if (infoTypePic == null) {
        break missingId;
      }

      id = R.id.stepsIcon;
      PSBarIcon stepsIcon = rootView.findViewById(id);
      if (stepsIcon == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if bind receives a view that is not a
      // LinearLayout.
      return new ElementPsphrinfoBinding((LinearLayout) rootView, elementFooter, iconContent,
          infoDesc, infoTitle, infoTypePic, stepsIcon);
    }
    // e.g. a layout without stepsIcon passes the first five checks and reports R.id.stepsIcon by
    // its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
