/*
 * Wraps the dialog_attach layout, whose root is a RelativeLayout, and exposes three child views as
 * fields. inflate inflates the layout and passes the root to bind. bind finds cameraBtt, closeBtt
 * and galleryBtt by id in that order and throws a NullPointerException naming the first one
 * missing, so a constructed binding has no null fields.
 */
package ar.com.dorravan.doc24commons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import ar.com.dorravan.doc24commons.R;

public final class DialogAttachBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final LinearLayout cameraBtt;

  public final ImageButton closeBtt;

  public final LinearLayout galleryBtt;

  private DialogAttachBinding(RelativeLayout rootView, LinearLayout cameraBtt,
      ImageButton closeBtt, LinearLayout galleryBtt) {
    this.rootView = rootView;
    this.cameraBtt = cameraBtt;
    this.closeBtt = closeBtt;
    this.galleryBtt = galleryBtt;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static DialogAttachBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogAttachBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attachToParent is true, so the inflater returns the layout root
    // itself; the root is then added by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_attach, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogAttachBinding bind(View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // id always holds the id looked up last, so after a break it names the view that was null.
    missingId: {
      id = R.id.cameraBtt;
      LinearLayout cameraBtt = (LinearLayout) rootView.findViewById(id);
      if (cameraBtt == null) {
        break missingId;
      }

      id = R.id.closeBtt;
      ImageButton closeBtt = (ImageButton) rootView.findViewById(id);
      if (closeBtt == null) {
        break missingId;
      }

      id = R.id.galleryBtt;
      LinearLayout galleryBtt = (LinearLayout) rootView.findViewById(id);
      if (galleryBtt == null) {
        break missingId;
      }

      return new DialogAttachBinding((RelativeLayout) rootView, cameraBtt, closeBtt, galleryBtt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
