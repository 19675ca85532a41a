/*
 * Binds the fragment_post_attach layout, a ConstraintLayout root with buttons, clickable
 * LinearLayouts, an edit field, an image preview, an IconTextView and several PSTextViews. inflate
 * creates the hierarchy and passes its root to bind, which checks thirteen child IDs in order and
 * builds the binding only if all are found. One field, linearLayout, is not looked up at all but
 * taken from the root itself, so it and getRoot refer to the same object. A missing child aborts
 * with a NullPointerException naming its ID.
 */
package ar.com.dorravan.doc24commons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.elements.PSButton;
import ar.com.dorravan.doc24commons.elements.PSEditText;
import ar.com.dorravan.doc24commons.elements.PSTextView;

import com.joanzapata.iconify.widget.IconTextView;

public final class FragmentPostAttachBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final PSButton attachBtt;

  @NonNull public final View attachDivider;

  @NonNull public final LinearLayout attachListHeader;

  /**
   * cameraBtt, documentsBtt and galleryBtt are typed as LinearLayout, not Button, so the layout
   * must declare LinearLayout-compatible views for those IDs.
   */
  @NonNull public final LinearLayout cameraBtt;

  @NonNull public final PSButton cancelButton;

  @NonNull public final LinearLayout documentsBtt;

  @NonNull public final LinearLayout galleryBtt;

  /**
   * Always the same instance as rootView, so changes made through it affect the root layout, not a
   * child.
   */
  @NonNull public final ConstraintLayout linearLayout;

  @NonNull public final PSTextView maxFileSizeTV;

  @NonNull public final PSEditText picDesc;

  @NonNull public final ImageView picPreview;

  /**
   * refreshBtt uses IconTextView from the Iconify library rather than a PS element, so the layout
   * must declare that class for the cast in bind to succeed.
   */
  @NonNull public final IconTextView refreshBtt;

  @NonNull public final PSTextView tvAttachDetail;

  @NonNull public final PSTextView tvAttachTitle;

  private FragmentPostAttachBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull PSButton attachBtt,
      @NonNull View attachDivider,
      @NonNull LinearLayout attachListHeader,
      @NonNull LinearLayout cameraBtt,
      @NonNull PSButton cancelButton,
      @NonNull LinearLayout documentsBtt,
      @NonNull LinearLayout galleryBtt,
      @NonNull ConstraintLayout linearLayout,
      @NonNull PSTextView maxFileSizeTV,
      @NonNull PSEditText picDesc,
      @NonNull ImageView picPreview,
      @NonNull IconTextView refreshBtt,
      @NonNull PSTextView tvAttachDetail,
      @NonNull PSTextView tvAttachTitle) {
    this.rootView = rootView;
    this.attachBtt = attachBtt;
    this.attachDivider = attachDivider;
    this.attachListHeader = attachListHeader;
    this.cameraBtt = cameraBtt;
    this.cancelButton = cancelButton;
    this.documentsBtt = documentsBtt;
    this.galleryBtt = galleryBtt;
    this.linearLayout = linearLayout;
    this.maxFileSizeTV = maxFileSizeTV;
    this.picDesc = picDesc;
    this.picPreview = picPreview;
    this.refreshBtt = refreshBtt;
    this.tvAttachDetail = tvAttachDetail;
    this.tvAttachTitle = tvAttachTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPostAttachBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPostAttachBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the ConstraintLayout itself rather than the parent,
    // which bind and the linearLayout field both rely on. parent only lends layout params here.
    View root = inflater.inflate(R.layout.fragment_post_attach, parent, false);
    // When this is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPostAttachBinding bind(@NonNull View rootView) {
    int id;
    // id holds the ID being resolved when a break happens. For example, if picPreview is absent,
    // the nine lookups before it pass and the break leaves R.id.picPreview for the message.
    missingId:
    {
      id = R.id.attachBtt;
      PSButton attachBtt = rootView.findViewById(id);
      if (attachBtt == null) {
        break missingId;
      }

      id = R.id.attachDivider;
      View attachDivider = rootView.findViewById(id);
      if (attachDivider == null) {
        break missingId;
      }

      id = R.id.attachListHeader;
      LinearLayout attachListHeader = rootView.findViewById(id);
      if (attachListHeader == null) {
        break missingId;
      }

      id = R.id.cameraBtt;
      LinearLayout cameraBtt = rootView.findViewById(id);
      if (cameraBtt == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      PSButton cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.documentsBtt;
      LinearLayout documentsBtt = rootView.findViewById(id);
      if (documentsBtt == null) {
        break missingId;
      }

      id = R.id.galleryBtt;
      LinearLayout galleryBtt = rootView.findViewById(id);
      if (galleryBtt == null) {
        break missingId;
      }

      // This step has no findViewById and no null check: the root is cast directly, and it throws
      // ClassCastException before the remaining lookups if the root is not a ConstraintLayout. id
      // is not updated here and still holds R.id.galleryBtt, which does no harm because nothing
      // can break at this step.
      ConstraintLayout linearLayout = (ConstraintLayout) rootView;

      id = R.id.maxFileSizeTV;
      PSTextView maxFileSizeTV = rootView.findViewById(id);
      if (maxFileSizeTV == null) {
        break missingId;
      }

      id = R.id.picDesc;
      PSEditText picDesc = rootView.findViewById(id);
      if (picDesc == null) {
        break missingId;
      }

      id = R.id.picPreview;
      ImageView picPreview = rootView.findViewById(id);
      if (picPreview == null) {
        break missingId;
      }

      id = R.id.refreshBtt;
      IconTextView refreshBtt = rootView.findViewById(id);
      if (refreshBtt == null) {
        break missingId;
      }

      id = R.id.tv_attach_detail;
      PSTextView tvAttachDetail = rootView.findViewById(id);
      if (tvAttachDetail == null) {
        break missingId;
      }

      id = R.id.tv_attach_title;
      PSTextView tvAttachTitle = rootView.findViewById(id);
      if (tvAttachTitle == null) {
        break missingId;
      }

      // This cast of rootView repeats the one made for linearLayout, so rootView and linearLayout
      // end up holding the same object.
      return new FragmentPostAttachBinding((ConstraintLayout) rootView, attachBtt, attachDivider,
          attachListHeader, cameraBtt, cancelButton, documentsBtt, galleryBtt, linearLayout,
          maxFileSizeTV, picDesc, picPreview, refreshBtt, tvAttachDetail, tvAttachTitle);
    }
    // getResourceName turns the saved int ID into its package:type/entry name, so the message
    // identifies the layout entry that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
