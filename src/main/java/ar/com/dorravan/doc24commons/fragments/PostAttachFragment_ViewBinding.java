/*
 * Binds a PostAttachFragment to its inflated layout. The constructor looks up each required view
 * by id, stores most of them in the fragment's fields, and gives five of them debounced click
 * listeners that call the fragment's handlers. The camera, gallery, attach, cancel and documents
 * views are also kept here so that unbind() can remove their listeners later. unbind() works once:
 * it clears the target, nulls the fragment's fields and detaches the listeners, and a second call
 * throws.
 */
package ar.com.dorravan.doc24commons.fragments;

import android.view.View;
import android.widget.ImageView;

import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.elements.PSButton;
import ar.com.dorravan.doc24commons.elements.PSEditText;
import ar.com.dorravan.doc24commons.elements.PSTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PostAttachFragment_ViewBinding implements Unbinder {
  private PostAttachFragment target;

  private View cameraBttView;

  private View galleryBttView;

  private View attachBttView;

  private View cancelButtonView;

  /**
   * documentsBtt has no field on the fragment, so this reference is the only one unbind() can use
   * to detach its listener.
   */
  private View documentsBttView;

  public PostAttachFragment_ViewBinding(final PostAttachFragment target, View source) {
    this.target = target;

    View view;
    // If the id is absent from the layout, ButterKnife fails here with the description naming the
    // field and the handler method.
    view = Utils.findRequiredView(source, R.id.cameraBtt, "field 'cameraBtt' and method 'selectCameraPic'");
    target.cameraBtt = view;
    cameraBttView = view;
    // ButterKnife's debouncing listener drops clicks that arrive before its re-enable is posted
    // back to the main thread, so a quick double tap calls selectCameraPic once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectCameraPic();
      }
    });
    view = Utils.findRequiredView(source, R.id.galleryBtt, "field 'galleryBtt' and method 'selectGalleryPic'");
    target.galleryBtt = view;
    galleryBttView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectGalleryPic();
      }
    });
    target.picPreview = Utils.findRequiredViewAsType(source, R.id.picPreview, "field 'picPreview'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.attachBtt, "field 'attachBtt' and method 'attach'");
    // Here the view found by id is also cast to PSButton, so a layout that declares another view
    // type for attachBtt fails at bind time.
    target.attachBtt = Utils.castView(view, R.id.attachBtt, "field 'attachBtt'", PSButton.class);
    attachBttView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.attach();
      }
    });
    target.maxFileSizeTV = Utils.findRequiredViewAsType(source, R.id.maxFileSizeTV, "field 'maxFileSizeTV'", PSTextView.class);
    target.picDesc = Utils.findRequiredViewAsType(source, R.id.picDesc, "field 'picDesc'", PSEditText.class);
    view = Utils.findRequiredView(source, R.id.cancelButton, "field 'cancelButton' and method 'cancelUpload'");
    target.cancelButton = Utils.castView(view, R.id.cancelButton, "field 'cancelButton'", PSButton.class);
    cancelButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelUpload();
      }
    });
    // Only a click handler is bound for this id; the fragment gets no field for it.
    view = Utils.findRequiredView(source, R.id.documentsBtt, "method 'selectDocuments'");
    documentsBttView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectDocuments();
      }
    });
  }

  @Override
  public void unbind() {
    PostAttachFragment target = this.target;
    // The target is cleared on the first call, so this check turns a repeated unbind into an
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cameraBtt = null;
    target.galleryBtt = null;
    target.picPreview = null;
    target.attachBtt = null;
    target.maxFileSizeTV = null;
    target.picDesc = null;
    target.cancelButton = null;

    // Listeners are removed through the views kept by this binding, because the fragment fields
    // were already nulled above.
    cameraBttView.setOnClickListener(null);
    cameraBttView = null;
    galleryBttView.setOnClickListener(null);
    galleryBttView = null;
    attachBttView.setOnClickListener(null);
    attachBttView = null;
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
    documentsBttView.setOnClickListener(null);
    documentsBttView = null;
  }
}
