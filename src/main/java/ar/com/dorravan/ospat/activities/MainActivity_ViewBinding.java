/*
 * Connects MainActivity's layout to its fields and click handlers. The constructor finds each view
 * by resource id under a root view and stores it in the matching activity field. For clickable
 * views it installs a debouncing listener that forwards taps to an activity method. It also keeps
 * each clickable view in a private field here, so unbind can detach its listener later. unbind
 * reverses all of this, clearing the activity's fields and listeners before handing off to the
 * base binding, and it may run only once per binding.
 */
package ar.com.dorravan.ospat.activities;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import ar.com.dorravan.doc24commons.activities.BaseActivity_ViewBinding;
import ar.com.dorravan.doc24commons.elements.PSAutocompleTextView;
import ar.com.dorravan.doc24commons.elements.PSBarIcon;
import ar.com.dorravan.doc24commons.elements.PSBigImageButton;
import ar.com.dorravan.doc24commons.elements.PSNotificationCount;
import ar.com.dorravan.doc24commons.elements.PSTextView;
import ar.com.dorravan.doc24commons.elements.PSWhiteButton;
import ar.com.dorravan.ospat.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * The activity being bound. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private MainActivity target;

  /**
   * Views that get listeners are also held here, apart from the activity's fields, so unbind can
   * still reach them after it has nulled those fields.
   */
  private View loginBarView;

  private View callBttView;

  private View iconNotificationView;

  private View scheduleBttView;

  private View sendConsultationBttView;

  private View historyBttView;

  private View userBttView;

  private View faqBttView;

  private View signupBttView;

  private View agendaBttView;

  private View versionNameView;

  private View shareBttView;

  private View btnHealthCheckView;

  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the search root, so ids are found anywhere in the activity's
    // window. The content view must already be set, or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    // The base binding runs first and binds whatever it handles, before this class does its own
    // lookups.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source, and the text names the field and
    // method for that error message. loginBar is typed as a plain View, so no cast step follows.
    view = Utils.findRequiredView(source, R.id.loginBar, "field 'loginBar' and method 'enter'");
    target.loginBar = view;
    loginBarView = view;
    // DebouncingOnClickListener drops taps that come too soon after an earlier one, so a rapid
    // double tap runs enter only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enter();
      }
    });
    view = Utils.findRequiredView(source, R.id.callBtt, "field 'callBtt' and method 'call'");
    // castView throws if the found view is not a PSBigImageButton, so a mismatch between the
    // layout and the field type fails at bind time rather than on later use.
    target.callBtt = Utils.castView(view, R.id.callBtt, "field 'callBtt'", PSBigImageButton.class);
    callBttView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.call();
      }
    });
    view = Utils.findRequiredView(source, R.id.iconNotification, "field 'iconNotification' and method 'showNotifications'");
    target.iconNotification = Utils.castView(view, R.id.iconNotification, "field 'iconNotification'", PSNotificationCount.class);
    iconNotificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showNotifications();
      }
    });
    view = Utils.findRequiredView(source, R.id.scheduleBtt, "field 'scheduleBtt' and method 'openSchedule'");
    target.scheduleBtt = view;
    scheduleBttView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // openSchedule and openAgenda receive the tapped view, while the other handlers here take
        // no argument.
        target.openSchedule(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sendConsultationBtt, "field 'sendConsultationBtt' and method 'openChats'");
    target.sendConsultationBtt = view;
    sendConsultationBttView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openChats();
      }
    });
    view = Utils.findRequiredView(source, R.id.historyBtt, "field 'historyBtt' and method 'openHistory'");
    target.historyBtt = view;
    historyBttView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openHistory();
      }
    });
    view = Utils.findRequiredView(source, R.id.userBtt, "field 'userBtt' and method 'registerHealth'");
    target.userBtt = view;
    userBttView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.registerHealth();
      }
    });
    view = Utils.findRequiredView(source, R.id.faqBtt, "field 'faqBtt' and method 'openFaq'");
    target.faqBtt = view;
    faqBttView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openFaq();
      }
    });
    view = Utils.findRequiredView(source, R.id.signupBtt, "field 'signupBtt' and method 'openSignup'");
    target.signupBtt = view;
    signupBttView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openSignup();
      }
    });
    // Views without a click handler are found and cast in one step and stored only in the
    // activity, since unbind has no listener to remove from them.
    target.barHello = Utils.findRequiredViewAsType(source, R.id.barHello, "field 'barHello'", TextView.class);
    view = Utils.findRequiredView(source, R.id.agendaBtt, "field 'agendaBtt' and method 'openAgenda'");
    target.agendaBtt = Utils.castView(view, R.id.agendaBtt, "field 'agendaBtt'", PSWhiteButton.class);
    agendaBttView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openAgenda(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.versionName, "field 'versionName' and method 'versionCode'");
    target.versionName = Utils.castView(view, R.id.versionName, "field 'versionName'", PSTextView.class);
    versionNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.versionCode();
      }
    });
    // The field is named drawer while its id is drawerLayout, and the error text uses the field
    // name.
    target.drawer = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'drawer'", DrawerLayout.class);
    target.notificationFrame = Utils.findRequiredViewAsType(source, R.id.notificationFrame, "field 'notificationFrame'", FrameLayout.class);
    target.searchDoctorAutocomplete = Utils.findRequiredViewAsType(source, R.id.searchDoctorAutocomplete, "field 'searchDoctorAutocomplete'", PSAutocompleTextView.class);
    target.searchDocContainer = Utils.findRequiredViewAsType(source, R.id.searchDocContainer, "field 'searchDocContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.shareBtt, "field 'shareBtt' and method 'shareApp'");
    target.shareBtt = Utils.castView(view, R.id.shareBtt, "field 'shareBtt'", PSBarIcon.class);
    shareBttView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareApp();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnHealthCheck, "field 'btnHealthCheck' and method 'openAICheck'");
    target.btnHealthCheck = Utils.castView(view, R.id.btnHealthCheck, "field 'btnHealthCheck'", PSWhiteButton.class);
    btnHealthCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openAICheck();
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind fails fast here instead of clearing an activity that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before any other step marks the binding as spent even if a later step
    // throws.
    this.target = null;

    // After these assignments, any activity code that reads these view fields gets null. The view
    // tree is then no longer held through them while the activity lives on.
    target.loginBar = null;
    target.callBtt = null;
    target.iconNotification = null;
    target.scheduleBtt = null;
    target.sendConsultationBtt = null;
    target.historyBtt = null;
    target.userBtt = null;
    target.faqBtt = null;
    target.signupBtt = null;
    target.barHello = null;
    target.agendaBtt = null;
    target.versionName = null;
    target.drawer = null;
    target.notificationFrame = null;
    target.searchDoctorAutocomplete = null;
    target.searchDocContainer = null;
    target.shareBtt = null;
    target.btnHealthCheck = null;

    // Each listener captured target, so removing the listeners breaks the chain from a surviving
    // view back to the activity. Nulling the saved view afterwards drops this binding's own
    // reference to it.
    loginBarView.setOnClickListener(null);
    loginBarView = null;
    callBttView.setOnClickListener(null);
    callBttView = null;
    iconNotificationView.setOnClickListener(null);
    iconNotificationView = null;
    scheduleBttView.setOnClickListener(null);
    scheduleBttView = null;
    sendConsultationBttView.setOnClickListener(null);
    sendConsultationBttView = null;
    historyBttView.setOnClickListener(null);
    historyBttView = null;
    userBttView.setOnClickListener(null);
    userBttView = null;
    faqBttView.setOnClickListener(null);
    faqBttView = null;
    signupBttView.setOnClickListener(null);
    signupBttView = null;
    agendaBttView.setOnClickListener(null);
    agendaBttView = null;
    versionNameView.setOnClickListener(null);
    versionNameView = null;
    shareBttView.setOnClickListener(null);
    shareBttView = null;
    btnHealthCheckView.setOnClickListener(null);
    btnHealthCheckView = null;

    // The base cleanup runs last, the reverse of the constructor, where the base ran first.
    super.unbind();
  }
}
