/*
 * Wires MedicalExamsActivity's layout to its fields and click methods. The constructor finds the
 * header views and the three study buttons, stores them on the target and gives each button a
 * DebouncingOnClickListener that calls its launch method. Three more views, cancelIcon, cancelText
 * and backBtt, get only a listener that calls confirmCancel. unbind clears the fields, detaches
 * every listener and then lets the parent binding clean up.
 */
package ar.com.dorravan.doc24commons.activities;

import android.view.View;
import android.widget.ImageView;

import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.elements.PSBarIcon;
import ar.com.dorravan.doc24commons.elements.PSIconifyTextButton;
import ar.com.dorravan.doc24commons.elements.PSTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MedicalExamsActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MedicalExamsActivity target;

  private View labTestsClick;
  private View imageExamsClick;
  private View otherExamsClick;
  private View cancelIconClick;
  private View cancelTextClick;
  private View backBttClick;

  /**
   * Uses the window's decor view as the root, so this only works after setContentView has run.
   */
  public MedicalExamsActivity_ViewBinding(MedicalExamsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MedicalExamsActivity_ViewBinding(final MedicalExamsActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup fails if the id is absent or the view is not of the requested type; the text
    // names the field for that error.
    target.pacientPic = Utils.findRequiredViewAsType(source, R.id.pacientPic, "field 'pacientPic'", ImageView.class);
    target.pacientName = Utils.findRequiredViewAsType(source, R.id.pacientName, "field 'pacientName'", PSTextView.class);
    target.pacientId = Utils.findRequiredViewAsType(source, R.id.pacientId, "field 'pacientId'", PSTextView.class);
    target.pacientAge = Utils.findRequiredViewAsType(source, R.id.pacientAge, "field 'pacientAge'", PSTextView.class);
    target.nextIcon = Utils.findRequiredViewAsType(source, R.id.nextIcon, "field 'nextIcon'", PSBarIcon.class);
    target.nextText = Utils.findRequiredViewAsType(source, R.id.nextText, "field 'nextText'", PSTextView.class);
    View view;
    // Study buttons are both stored as fields and given listeners, so the view is found once and
    // then cast.
    view = Utils.findRequiredView(source, R.id.labTests, "field 'labTests' and method 'launchLabTestsActivity'");
    target.labTests = Utils.castView(view, R.id.labTests, "field 'labTests'", PSIconifyTextButton.class);
    labTestsClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.launchLabTestsActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.imageExams, "field 'imageExams' and method 'launchImageTestsActivity'");
    target.imageExams = Utils.castView(view, R.id.imageExams, "field 'imageExams'", PSIconifyTextButton.class);
    imageExamsClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.launchImageTestsActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.otherExams, "field 'otherExams' and method 'launchOtherTestsActivity'");
    target.otherExams = Utils.castView(view, R.id.otherExams, "field 'otherExams'", PSIconifyTextButton.class);
    otherExamsClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.launchOtherTestsActivity();
      }
    });
    // These three views are not kept on the activity; they are stored here only so unbind can
    // remove their listeners. confirmCancel takes no argument, so the clicked view is dropped.
    view = Utils.findRequiredView(source, R.id.cancelIcon, "method 'confirmCancel'");
    cancelIconClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancelText, "method 'confirmCancel'");
    cancelTextClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.backBtt, "method 'confirmCancel'");
    backBttClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmCancel();
      }
    });
  }

  @Override
  public void unbind() {
    MedicalExamsActivity target = this.target;
    // Because target is nulled on the first call, a second unbind throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pacientPic = null;
    target.pacientName = null;
    target.pacientId = null;
    target.pacientAge = null;
    target.nextIcon = null;
    target.nextText = null;
    target.labTests = null;
    target.imageExams = null;
    target.otherExams = null;

    // Every listener is removed before its view reference is dropped, so no view keeps calling
    // into a released activity.
    labTestsClick.setOnClickListener(null);
    labTestsClick = null;
    imageExamsClick.setOnClickListener(null);
    imageExamsClick = null;
    otherExamsClick.setOnClickListener(null);
    otherExamsClick = null;
    cancelIconClick.setOnClickListener(null);
    cancelIconClick = null;
    cancelTextClick.setOnClickListener(null);
    cancelTextClick = null;
    backBttClick.setOnClickListener(null);
    backBttClick = null;

    // The parent binding runs last, after this class has released its own views.
    super.unbind();
  }
}
