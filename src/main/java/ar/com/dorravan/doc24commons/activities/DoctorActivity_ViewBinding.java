/*
 * Connects DoctorActivity's annotated fields and click handlers to views from the inflated layout,
 * on top of the bindings made by BaseActivity_ViewBinding. The constructor looks up each required
 * view, stores it in the activity and attaches debounced listeners that call addChat,
 * addAppointment and openMiniCv. unbind reverses this: it clears the activity's fields and
 * listeners and then lets the parent clear its own. It may run only once.
 */
package ar.com.dorravan.doc24commons.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.elements.PSIconifyTextButton;
import ar.com.dorravan.doc24commons.elements.PSTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DoctorActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held so that unbind can clear the activity's fields; it is set to null by the first unbind.
   */
  private DoctorActivity target;

  /**
   * Views that carry click listeners, one field for each, kept so that unbind can detach the
   * listeners.
   */
  private View viewbcd;

  private View viewb55;

  private View viewd24;

  public DoctorActivity_ViewBinding(DoctorActivity target) {
    // Without a source view, the window's decor view is searched, which covers the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public DoctorActivity_ViewBinding(final DoctorActivity target, View source) {
    // The parent binds its own fields first, before this class fills the DoctorActivity ones.
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws an exception naming the field when the id is missing or has another type,
    // so layout changes show up at bind time.
    target.docPic = Utils.findRequiredViewAsType(source, R.id.docPic, "field 'docPic'", ImageView.class);
    target.docName = Utils.findRequiredViewAsType(source, R.id.doc_name, "field 'docName'", PSTextView.class);
    target.docAge = Utils.findRequiredViewAsType(source, R.id.doc_age, "field 'docAge'", PSTextView.class);
    target.docLanguage = Utils.findRequiredViewAsType(source, R.id.doc_language, "field 'docLanguage'", PSTextView.class);
    target.docDegree = Utils.findRequiredViewAsType(source, R.id.doc_degree, "field 'docDegree'", PSTextView.class);
    target.docDegreeNumber = Utils.findRequiredViewAsType(source, R.id.doc_degree_number, "field 'docDegreeNumber'", PSTextView.class);
    target.contentSpecialty = Utils.findRequiredViewAsType(source, R.id.specialty_content, "field 'contentSpecialty'", LinearLayout.class);
    target.docAges = Utils.findRequiredViewAsType(source, R.id.doc_ages, "field 'docAges'", PSTextView.class);
    target.docPayment = Utils.findRequiredViewAsType(source, R.id.doc_payment, "field 'docPayment'", PSTextView.class);
    target.docOb = Utils.findRequiredViewAsType(source, R.id.doc_ob, "field 'docOb'", PSTextView.class);
    target.docPaymentChat = Utils.findRequiredViewAsType(source, R.id.doc_payment_chat, "field 'docPaymentChat'", PSTextView.class);
    target.docObChat = Utils.findRequiredViewAsType(source, R.id.doc_ob_chat, "field 'docObChat'", PSTextView.class);
    target.contentInfoAppointent = Utils.findRequiredViewAsType(source, R.id.ll_info_appointment, "field 'contentInfoAppointent'", LinearLayout.class);
    target.contentInfoChat = Utils.findRequiredViewAsType(source, R.id.ll_info_chat, "field 'contentInfoChat'", LinearLayout.class);
    // chatBtt is looked up once and used both as the field and as the click source; the
    // description string names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.chatBtt, "field 'chatBtt' and method 'addChat'");
    target.chatBtt = Utils.castView(view, R.id.chatBtt, "field 'chatBtt'", PSIconifyTextButton.class);
    viewbcd = view;
    // The debouncing listener drops repeat taps that arrive before the previous one is handled, so
    // a double tap does not fire addChat twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addChat();
      }
    });
    view = Utils.findRequiredView(source, R.id.appointmentBtt, "field 'appointmentBtt' and method 'addAppointment'");
    target.appointmentBtt = Utils.castView(view, R.id.appointmentBtt, "field 'appointmentBtt'", PSIconifyTextButton.class);
    viewb55 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addAppointment();
      }
    });
    // miniCv has no field, only a click handler; the clicked view is passed on to openMiniCv.
    view = Utils.findRequiredView(source, R.id.miniCv, "method 'openMiniCv'");
    viewd24 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openMiniCv(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DoctorActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.docPic = null;
    target.docName = null;
    target.docAge = null;
    target.docLanguage = null;
    target.docDegree = null;
    target.docDegreeNumber = null;
    target.contentSpecialty = null;
    target.docAges = null;
    target.docPayment = null;
    target.docOb = null;
    target.docPaymentChat = null;
    target.docObChat = null;
    target.contentInfoAppointent = null;
    target.contentInfoChat = null;
    target.chatBtt = null;
    target.appointmentBtt = null;

    // The listeners are removed so the views no longer reference this binding or the activity.
    viewbcd.setOnClickListener(null);
    viewbcd = null;
    viewb55.setOnClickListener(null);
    viewb55 = null;
    viewd24.setOnClickListener(null);
    viewd24 = null;

    // The parent's bindings are cleared last, after this class's own.
    super.unbind();
  }
}
