/*
 * Sets ChatAppointmentAdapter.ViewHolder's view fields by looking up ids in the row's view, and
 * nulls them again on unbind. Every lookup after docView is optional, so the same holder can wrap
 * the chat row layout and the paging footer layout. An id absent from the layout leaves its field
 * null instead of failing.
 */
package ar.com.dorravan.doc24commons.adapters;

import android.view.View;
import android.widget.ImageView;

import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.elements.PSPager;
import ar.com.dorravan.doc24commons.elements.PSTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ChatAppointmentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChatAppointmentAdapter.ViewHolder target;

  public ChatAppointmentAdapter$ViewHolder_ViewBinding(ChatAppointmentAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Plain findViewById is used here, so the field is null when the layout has no docView.
    target.view = source.findViewById(R.id.docView);
    target.docPicture = Utils.findOptionalViewAsType(source, R.id.docPicture, "field 'docPicture'", ImageView.class);
    target.docName = Utils.findOptionalViewAsType(source, R.id.docName, "field 'docName'", PSTextView.class);
    target.specialtyName = Utils.findOptionalViewAsType(source, R.id.specialtyName, "field 'specialtyName'", PSTextView.class);
    target.moreBtt = Utils.findOptionalViewAsType(source, R.id.moreBtt, "field 'moreBtt'", PSPager.class);
    target.waitingTime = Utils.findOptionalViewAsType(source, R.id.waitingTime, "field 'waitingTime'", PSTextView.class);
  }

  @Override
  public void unbind() {
    ChatAppointmentAdapter.ViewHolder target = this.target;
    // Unbinding is allowed once; target is nulled below, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
    target.docPicture = null;
    target.docName = null;
    target.specialtyName = null;
    target.moreBtt = null;
    target.waitingTime = null;
  }
}
