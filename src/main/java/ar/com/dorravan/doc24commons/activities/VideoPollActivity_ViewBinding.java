/*
 * Looks up the rating form's views in a root view, fills the matching VideoPollActivity fields and
 * wires four click listeners, on top of what the base activity binding does. The send text and the
 * send icon both call sendFeedback, and the two detail header views call the toggles that show or
 * hide each free-text field. All fifteen views bound here are required, so a layout lacking any of
 * them fails during binding. unbind clears these fields and listeners once and throws on a second
 * call.
 */
package ar.com.dorravan.doc24commons.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.elements.PSBarIcon;
import ar.com.dorravan.doc24commons.elements.PSEditText;
import ar.com.dorravan.doc24commons.elements.PSQuestionIcon;
import ar.com.dorravan.doc24commons.elements.PSRate;
import ar.com.dorravan.doc24commons.elements.PSTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class VideoPollActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Activity that receives the views; unbind sets it to null and uses that null to detect a
   * repeated call.
   */
  private VideoPollActivity target;

  /**
   * Views that received listeners, kept so unbind can detach them after the activity's fields are
   * cleared.
   */
  private View nextTextClick;
  private View nextIconClick;
  private View platformDetailViewClick;
  private View professionalDetailViewClick;

  public VideoPollActivity_ViewBinding(VideoPollActivity target) {
    // Uses the activity window's decor view as the root, so lookups cover the whole screen.
    this(target, target.getWindow().getDecorView());
  }

  public VideoPollActivity_ViewBinding(final VideoPollActivity target, View source) {
    super(target, source);

    this.target = target;

    // The required lookup throws if the id is missing, naming the field and the method in its
    // message. The view is then cast to PSTextView for the field.
    View nextTextView = Utils.findRequiredView(source, R.id.nextText, "field 'nextText' and method 'sendFeedback'");
    target.nextText = Utils.castView(nextTextView, R.id.nextText, "field 'nextText'", PSTextView.class);
    nextTextClick = nextTextView;
    // The debouncing listener drops rapid repeat clicks before they reach sendFeedback.
    nextTextView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendFeedback(p0);
      }
    });
    View nextIconView = Utils.findRequiredView(source, R.id.nextIcon, "field 'nextIcon' and method 'sendFeedback'");
    target.nextIcon = Utils.castView(nextIconView, R.id.nextIcon, "field 'nextIcon'", PSBarIcon.class);
    nextIconClick = nextIconView;
    nextIconView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendFeedback(p0);
      }
    });
    target.professionalRate = Utils.findRequiredViewAsType(source, R.id.professionalRate, "field 'professionalRate'", PSRate.class);
    target.platformRate = Utils.findRequiredViewAsType(source, R.id.platformRate, "field 'platformRate'", PSRate.class);
    View platformDetailViewView = Utils.findRequiredView(source, R.id.platformDetailView, "field 'platformDetailView' and method 'togglePlatformDetail'");
    // The header is stored as a plain View, so no cast is needed; the same holds for the
    // professional header below.
    target.platformDetailView = platformDetailViewView;
    platformDetailViewClick = platformDetailViewView;
    platformDetailViewView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.togglePlatformDetail(p0);
      }
    });
    View professionalDetailViewView = Utils.findRequiredView(source, R.id.professionalDetailView, "field 'professionalDetailView' and method 'toggleProfessionalDetail'");
    target.professionalDetailView = professionalDetailViewView;
    professionalDetailViewClick = professionalDetailViewView;
    professionalDetailViewView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleProfessionalDetail(p0);
      }
    });
    target.professionalDetail = Utils.findRequiredViewAsType(source, R.id.professionalDetail, "field 'professionalDetail'", PSEditText.class);
    target.platformDetail = Utils.findRequiredViewAsType(source, R.id.platformDetail, "field 'platformDetail'", PSEditText.class);
    target.arrowPlatformIcon = Utils.findRequiredViewAsType(source, R.id.arrowPlatformIcon, "field 'arrowPlatformIcon'", PSQuestionIcon.class);
    target.arrowProfessionalIcon = Utils.findRequiredViewAsType(source, R.id.arrowProfessionalIcon, "field 'arrowProfessionalIcon'", PSQuestionIcon.class);
    // cancelIcon and cancelText are bound without a cast, since the activity only changes their
    // visibility.
    target.cancelIcon = Utils.findRequiredView(source, R.id.cancelIcon, "field 'cancelIcon'");
    target.cancelText = Utils.findRequiredView(source, R.id.cancelText, "field 'cancelText'");
    target.ivPreviousConsultations = Utils.findRequiredViewAsType(source, R.id.ivPreviousConsultations, "field 'ivPreviousConsultations'", ImageView.class);
    target.llEndConsultationInfo = Utils.findRequiredViewAsType(source, R.id.llEndConsultationInfo, "field 'llEndConsultationInfo'", LinearLayout.class);
    target.tvPreviousConsultations = Utils.findRequiredViewAsType(source, R.id.tvPreviousConsultations, "field 'tvPreviousConsultations'", PSTextView.class);
  }

  @Override
  public void unbind() {
    VideoPollActivity target = this.target;
    // A second unbind throws here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nextText = null;
    target.nextIcon = null;
    target.professionalRate = null;
    target.platformRate = null;
    target.platformDetailView = null;
    target.professionalDetailView = null;
    target.professionalDetail = null;
    target.platformDetail = null;
    target.arrowPlatformIcon = null;
    target.arrowProfessionalIcon = null;
    target.cancelIcon = null;
    target.cancelText = null;
    target.ivPreviousConsultations = null;
    target.llEndConsultationInfo = null;
    target.tvPreviousConsultations = null;

    // Listeners are detached through the stored views, because the activity's fields are already
    // null.
    nextTextClick.setOnClickListener(null);
    nextTextClick = null;
    nextIconClick.setOnClickListener(null);
    nextIconClick = null;
    platformDetailViewClick.setOnClickListener(null);
    platformDetailViewClick = null;
    professionalDetailViewClick.setOnClickListener(null);
    professionalDetailViewClick = null;

    // Base cleanup runs after this class's own references are released.
    super.unbind();
  }
}
