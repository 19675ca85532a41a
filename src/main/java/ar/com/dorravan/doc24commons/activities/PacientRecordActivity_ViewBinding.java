/*
 * Connects PacientRecordActivity to its layout. The constructor runs the parent binding, then
 * fills the activity's view fields. nextIcon and nextText call saveData, while cancelIcon,
 * cancelText and backBtt call confirmCancel, each through a debouncing click listener. unbind
 * clears the fields, detaches every listener and then calls the parent's unbind; a second call
 * throws.
 */
package ar.com.dorravan.doc24commons.activities;

import android.view.View;
import android.widget.ImageView;

import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.elements.PSBarIcon;
import ar.com.dorravan.doc24commons.elements.PSQuestionBinaryDescripted;
import ar.com.dorravan.doc24commons.elements.PSTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PacientRecordActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PacientRecordActivity target;

  /**
   * These views are kept only so unbind can remove their listeners; backBtt has no field on the
   * activity at all.
   */
  private View nextIconView;

  private View nextTextView;

  private View cancelIconView;

  private View cancelTextView;

  private View backBttView;

  public PacientRecordActivity_ViewBinding(PacientRecordActivity target) {
    // The window's decor view is the lookup root, so setContentView must have run before this
    // constructor.
    this(target, target.getWindow().getDecorView());
  }

  public PacientRecordActivity_ViewBinding(final PacientRecordActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // nextIcon is both a field and a click target, so it is found once and then cast; castView
    // throws if the view is not a PSBarIcon.
    view = Utils.findRequiredView(source, R.id.nextIcon, "field 'nextIcon' and method 'saveData'");
    target.nextIcon = Utils.castView(view, R.id.nextIcon, "field 'nextIcon'", PSBarIcon.class);
    nextIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both save views call the same method, so either one starts a single save.
        target.saveData();
      }
    });
    view = Utils.findRequiredView(source, R.id.nextText, "field 'nextText' and method 'saveData'");
    target.nextText = Utils.castView(view, R.id.nextText, "field 'nextText'", PSTextView.class);
    nextTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveData();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancelIcon, "field 'cancelIcon' and method 'confirmCancel'");
    target.cancelIcon = Utils.castView(view, R.id.cancelIcon, "field 'cancelIcon'", PSBarIcon.class);
    cancelIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancelText, "field 'cancelText' and method 'confirmCancel'");
    target.cancelText = Utils.castView(view, R.id.cancelText, "field 'cancelText'", PSTextView.class);
    cancelTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmCancel();
      }
    });
    // Views with no click handler use the combined find-and-cast lookup, which also throws when
    // the view is missing.
    target.pacientPic = Utils.findRequiredViewAsType(source, R.id.pacientPic, "field 'pacientPic'", ImageView.class);
    target.pacientName = Utils.findRequiredViewAsType(source, R.id.pacientName, "field 'pacientName'", PSTextView.class);
    target.pacientId = Utils.findRequiredViewAsType(source, R.id.pacientId, "field 'pacientId'", PSTextView.class);
    target.pacientAge = Utils.findRequiredViewAsType(source, R.id.pacientAge, "field 'pacientAge'", PSTextView.class);
    target.alergies = Utils.findRequiredViewAsType(source, R.id.alergies, "field 'alergies'", PSQuestionBinaryDescripted.class);
    target.medication = Utils.findRequiredViewAsType(source, R.id.medication, "field 'medication'", PSQuestionBinaryDescripted.class);
    target.cronicDisease = Utils.findRequiredViewAsType(source, R.id.cronic_disease, "field 'cronicDisease'", PSQuestionBinaryDescripted.class);
    // backBtt is found only for its listener, so the description names just the method.
    view = Utils.findRequiredView(source, R.id.backBtt, "method 'confirmCancel'");
    backBttView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmCancel();
      }
    });
  }

  @Override
  public void unbind() {
    PacientRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind fail at the check above.
    this.target = null;

    target.nextIcon = null;
    target.nextText = null;
    target.cancelIcon = null;
    target.cancelText = null;
    target.pacientPic = null;
    target.pacientName = null;
    target.pacientId = null;
    target.pacientAge = null;
    target.alergies = null;
    target.medication = null;
    target.cronicDisease = null;

    // Detaching the listeners removes the references from the views to the activity held by the
    // anonymous classes.
    nextIconView.setOnClickListener(null);
    nextIconView = null;
    nextTextView.setOnClickListener(null);
    nextTextView = null;
    cancelIconView.setOnClickListener(null);
    cancelIconView = null;
    cancelTextView.setOnClickListener(null);
    cancelTextView = null;
    backBttView.setOnClickListener(null);
    backBttView = null;

    // The parent is unbound last, the reverse of the constructor, so its views stay valid until
    // this class is done.
    super.unbind();
  }
}
