/*
 * Connects a ChatConfirm to the views of its layout. The constructor looks up six display views by
 * id, stores them in the target's fields, and sends clicks on the confirm button to
 * target.confirm. unbind undoes this by nulling the same fields and removing the click listener,
 * and it can succeed only once per binding.
 */
package ar.com.dorravan.doc24commons.views;

import android.view.View;
import android.widget.ImageView;

import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.elements.PSTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ChatConfirm_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private ChatConfirm target;

  /**
   * The confirm button, kept only so unbind can detach its listener.
   */
  private View view1790;

  public ChatConfirm_ViewBinding(final ChatConfirm target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if source has no view with that id or the view is not of the given class;
    // the quoted text names the field in that error.
    target.docPicture = Utils.findRequiredViewAsType(source, R.id.docPicture, "field 'docPicture'", ImageView.class);
    target.docName = Utils.findRequiredViewAsType(source, R.id.docName, "field 'docName'", PSTextView.class);
    target.pacientName = Utils.findRequiredViewAsType(source, R.id.pacientName, "field 'pacientName'", PSTextView.class);
    target.specialtyName = Utils.findRequiredViewAsType(source, R.id.specialtyName, "field 'specialtyName'", PSTextView.class);
    target.paymentName = Utils.findRequiredViewAsType(source, R.id.paymentName, "field 'paymentName'", PSTextView.class);
    target.chatCost = Utils.findRequiredViewAsType(source, R.id.chatCost, "field 'chatCost'", PSTextView.class);
    view = Utils.findRequiredView(source, R.id.confirmBtt, "method 'confirm'");
    view1790 = view;
    // A debouncing listener ignores further clicks that arrive before the first one has finished
    // on the main thread, so a quick double tap calls confirm once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChatConfirm target = this.target;
    // Clearing twice is rejected rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.docPicture = null;
    target.docName = null;
    target.pacientName = null;
    target.specialtyName = null;
    target.paymentName = null;
    target.chatCost = null;

    view1790.setOnClickListener(null);
    view1790 = null;
  }
}
