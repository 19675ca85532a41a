/*
 * Connects NewStudyActivity's annotated fields and click handlers to views under a root view, and
 * undoes that in unbind. Each required view is looked up by id and cast to its field type.
 * Clickable views get a DebouncingOnClickListener that forwards to the activity: nextIcon and
 * nextText both call insertStudy, and the two cancel views and the back button call confirmCancel.
 * Those clickable views are kept in fields so unbind can detach their listeners before clearing
 * this class's fields and then the base class's.
 */
package ar.com.dorravan.doc24commons.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;

import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.elements.PSBarIcon;
import ar.com.dorravan.doc24commons.elements.PSDatePicker;
import ar.com.dorravan.doc24commons.elements.PSEditText;
import ar.com.dorravan.doc24commons.elements.PSTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class NewStudyActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Null after unbind, which makes a second unbind throw.
   */
  private NewStudyActivity target;

  private View viewNextIcon;

  private View viewNextText;

  private View viewDocumentsBtt;

  private View viewGalleryBtt;

  private View viewCameraBtt;

  private View viewCancelIcon;

  private View viewCancelText;

  private View viewBackBtt;

  public NewStudyActivity_ViewBinding(NewStudyActivity target) {
    // Without an explicit root, views are searched from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public NewStudyActivity_ViewBinding(final NewStudyActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the description string names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.nextIcon, "field 'nextIcon' and method 'insertStudy'");
    target.nextIcon = Utils.castView(view, R.id.nextIcon, "field 'nextIcon'", PSBarIcon.class);
    viewNextIcon = view;
    // The debouncing listener drops further clicks until its re-enable step has run on the main
    // thread, so a double tap triggers insertStudy once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.insertStudy();
      }
    });
    view = Utils.findRequiredView(source, R.id.nextText, "field 'nextText' and method 'insertStudy'");
    target.nextText = Utils.castView(view, R.id.nextText, "field 'nextText'", PSTextView.class);
    viewNextText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.insertStudy();
      }
    });
    // These views are bound only as fields without listeners, so no view reference is kept for
    // unbind.
    target.detailTitle = Utils.findRequiredViewAsType(source, R.id.detail, "field 'detailTitle'", PSTextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.studyTitle, "field 'title'", PSTextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.datePicker, "field 'date'", PSDatePicker.class);
    target.detail = Utils.findRequiredViewAsType(source, R.id.studyDetail, "field 'detail'", PSEditText.class);
    target.studyPic = Utils.findRequiredViewAsType(source, R.id.picPreview, "field 'studyPic'", ImageView.class);
    target.spinner = Utils.findRequiredViewAsType(source, R.id.studyTypeSpinner, "field 'spinner'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.documentsBtt, "method 'selectDocument'");
    viewDocumentsBtt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectDocument();
      }
    });
    view = Utils.findRequiredView(source, R.id.galleryBtt, "method 'selectFromGallery'");
    viewGalleryBtt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectFromGallery();
      }
    });
    view = Utils.findRequiredView(source, R.id.cameraBtt, "method 'openCamera'");
    viewCameraBtt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openCamera();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancelIcon, "method 'confirmCancel'");
    viewCancelIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancelText, "method 'confirmCancel'");
    viewCancelText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.backBtt, "method 'confirmCancel'");
    viewBackBtt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmCancel();
      }
    });
  }

  @Override
  public void unbind() {
    NewStudyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nextIcon = null;
    target.nextText = null;
    target.detailTitle = null;
    target.title = null;
    target.date = null;
    target.detail = null;
    target.studyPic = null;
    target.spinner = null;

    // Removing the listeners stops the views from holding references to the activity through the
    // anonymous classes.
    viewNextIcon.setOnClickListener(null);
    viewNextIcon = null;
    viewNextText.setOnClickListener(null);
    viewNextText = null;
    viewDocumentsBtt.setOnClickListener(null);
    viewDocumentsBtt = null;
    viewGalleryBtt.setOnClickListener(null);
    viewGalleryBtt = null;
    viewCameraBtt.setOnClickListener(null);
    viewCameraBtt = null;
    viewCancelIcon.setOnClickListener(null);
    viewCancelIcon = null;
    viewCancelText.setOnClickListener(null);
    viewCancelText = null;
    viewBackBtt.setOnClickListener(null);
    viewBackBtt = null;

    // The base bindings are cleared last, after this class has released its own views.
    super.unbind();
  }
}
