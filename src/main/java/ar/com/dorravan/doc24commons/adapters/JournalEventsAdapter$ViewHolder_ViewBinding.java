/*
 * Attaches the four views of a journal event row (date, type, detail text and open button) to its
 * ViewHolder. unbind clears them again and may run only once.
 */
package ar.com.dorravan.doc24commons.adapters;

import android.view.View;
import android.widget.RelativeLayout;

import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.elements.PSTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class JournalEventsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private JournalEventsAdapter.ViewHolder target;

  public JournalEventsAdapter$ViewHolder_ViewBinding(JournalEventsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: a row layout that lacks one of these ids, or holds a different view
    // class there, fails when the holder is built.
    target.eventDate = Utils.findRequiredViewAsType(source, R.id.eventDate, "field 'eventDate'", PSTextView.class);
    target.eventType = Utils.findRequiredViewAsType(source, R.id.eventType, "field 'eventType'", PSTextView.class);
    target.eventDetail = Utils.findRequiredViewAsType(source, R.id.eventDetail, "field 'eventDetail'", PSTextView.class);
    target.openBtt = Utils.findRequiredViewAsType(source, R.id.openBtt, "field 'openBtt'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    JournalEventsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.eventDate = null;
    target.eventType = null;
    target.eventDetail = null;
    target.openBtt = null;
  }
}
