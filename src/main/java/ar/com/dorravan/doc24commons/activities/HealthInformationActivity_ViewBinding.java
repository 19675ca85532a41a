/*
 * Binds the health information screen: twelve fields on HealthInformationActivity are looked up
 * under the given root, and seven views get debounced click listeners. The four tiles open their
 * child screens, while the cancel icon, the cancel text and backBtt all call confirmCancel. Each
 * lookup throws if its id is missing or has the wrong type, so the layout must hold every id used
 * here, including backBtt, which has no field. unbind clears all fields, detaches every stored
 * listener and then calls the base unbind, and a second call throws.
 */
package ar.com.dorravan.doc24commons.activities;

import android.view.View;
import android.widget.ImageView;

import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.elements.PSBarIcon;
import ar.com.dorravan.doc24commons.elements.PSPHRInfo;
import ar.com.dorravan.doc24commons.elements.PSTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class HealthInformationActivity_ViewBinding extends BaseActivity_ViewBinding {
  private HealthInformationActivity target;

  /**
   * Each viewXXXX field holds one clicked view so that unbind can remove its listener, even for a
   * view that has no field on the activity.
   */
  private View view0bbf;

  private View view0bc1;

  private View view0b79;

  private View view0c0b;

  private View view0bf2;

  private View view0bf4;

  private View view0aa0;

  /**
   * Uses the window's decor view as the lookup root, so setContentView must run first.
   */
  public HealthInformationActivity_ViewBinding(HealthInformationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HealthInformationActivity_ViewBinding(final HealthInformationActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.pacientPic = Utils.findRequiredViewAsType(source, R.id.pacientPic, "field 'pacientPic'", ImageView.class);
    target.pacientName = Utils.findRequiredViewAsType(source, R.id.pacientName, "field 'pacientName'", PSTextView.class);
    target.pacientId = Utils.findRequiredViewAsType(source, R.id.pacientId, "field 'pacientId'", PSTextView.class);
    target.pacientAge = Utils.findRequiredViewAsType(source, R.id.pacientAge, "field 'pacientAge'", PSTextView.class);
    // The field and the click handler share one lookup: findRequiredView fetches the view once,
    // and castView checks it against PSPHRInfo before it is stored.
    view = Utils.findRequiredView(source, R.id.params, "field 'params' and method 'launchParams'");
    target.params = Utils.castView(view, R.id.params, "field 'params'", PSPHRInfo.class);
    view0bbf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.launchParams();
      }
    });
    view = Utils.findRequiredView(source, R.id.pacientRecord, "field 'pacientRecord' and method 'launchPacientRecord'");
    target.pacientRecord = Utils.castView(view, R.id.pacientRecord, "field 'pacientRecord'", PSPHRInfo.class);
    view0bc1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.launchPacientRecord();
      }
    });
    // The studies id feeds both the exams field and launchMedicalExams, so here the field name
    // differs from the id.
    view = Utils.findRequiredView(source, R.id.studies, "field 'exams' and method 'launchMedicalExams'");
    target.exams = Utils.castView(view, R.id.studies, "field 'exams'", PSPHRInfo.class);
    view0b79 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.launchMedicalExams();
      }
    });
    view = Utils.findRequiredView(source, R.id.healthJournal, "field 'healthJournal' and method 'launchHealthJournal'");
    target.healthJournal = Utils.castView(view, R.id.healthJournal, "field 'healthJournal'", PSPHRInfo.class);
    view0c0b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.launchHealthJournal();
      }
    });
    target.nextIcon = Utils.findRequiredViewAsType(source, R.id.nextIcon, "field 'nextIcon'", PSBarIcon.class);
    view = Utils.findRequiredView(source, R.id.cancelIcon, "field 'cancelIcon' and method 'confirmCancel'");
    target.cancelIcon = Utils.castView(view, R.id.cancelIcon, "field 'cancelIcon'", PSBarIcon.class);
    view0bf2 = view;
    // DebouncingOnClickListener ignores taps that come in quick succession, so a fast double tap
    // does not open two confirmation dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmCancel();
      }
    });
    target.nextText = Utils.findRequiredViewAsType(source, R.id.nextText, "field 'nextText'", PSTextView.class);
    view = Utils.findRequiredView(source, R.id.cancelText, "field 'cancelText' and method 'confirmCancel'");
    target.cancelText = Utils.castView(view, R.id.cancelText, "field 'cancelText'", PSTextView.class);
    view0bf4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmCancel();
      }
    });
    // backBtt is bound only for its click, and it is the third route into confirmCancel.
    view = Utils.findRequiredView(source, R.id.backBtt, "method 'confirmCancel'");
    view0aa0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmCancel();
      }
    });
  }

  @Override
  public void unbind() {
    HealthInformationActivity target = this.target;
    // target is nulled before anything else, so a repeated call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pacientPic = null;
    target.pacientName = null;
    target.pacientId = null;
    target.pacientAge = null;
    target.params = null;
    target.pacientRecord = null;
    target.exams = null;
    target.healthJournal = null;
    target.nextIcon = null;
    target.cancelIcon = null;
    target.nextText = null;
    target.cancelText = null;

    // Listeners are removed through the stored views, because the activity fields are already null
    // at this point and backBtt never had a field.
    view0bbf.setOnClickListener(null);
    view0bbf = null;
    view0bc1.setOnClickListener(null);
    view0bc1 = null;
    view0b79.setOnClickListener(null);
    view0b79 = null;
    view0c0b.setOnClickListener(null);
    view0c0b = null;
    view0bf2.setOnClickListener(null);
    view0bf2 = null;
    view0bf4.setOnClickListener(null);
    view0bf4 = null;
    view0aa0.setOnClickListener(null);
    view0aa0 = null;

    super.unbind();
  }
}
