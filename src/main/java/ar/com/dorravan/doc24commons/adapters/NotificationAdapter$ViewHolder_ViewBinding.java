/*
 * Attaches a notification row's icon, texts and container, plus the paging footer's button, to one
 * ViewHolder class and nulls them on unbind, which throws if repeated. Because the same holder
 * serves both layouts, every lookup is optional.
 */
package ar.com.dorravan.doc24commons.adapters;

import android.view.View;
import android.widget.LinearLayout;

import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.elements.PSPager;
import ar.com.dorravan.doc24commons.elements.PSTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.joanzapata.iconify.widget.IconTextView;

public class NotificationAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NotificationAdapter.ViewHolder target;

  public NotificationAdapter$ViewHolder_ViewBinding(NotificationAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // An optional lookup leaves the field null when the inflated layout lacks that id, so each
    // holder carries only the views its own layout provides.
    target.icon = Utils.findOptionalViewAsType(source, R.id.notificationIcon, "field 'icon'", IconTextView.class);
    target.notificationText = Utils.findOptionalViewAsType(source, R.id.notificationText, "field 'notificationText'", PSTextView.class);
    target.notificationTime = Utils.findOptionalViewAsType(source, R.id.notificationTime, "field 'notificationTime'", PSTextView.class);
    target.item = Utils.findOptionalViewAsType(source, R.id.item, "field 'item'", LinearLayout.class);
    target.moreBtt = Utils.findOptionalViewAsType(source, R.id.moreBtt, "field 'moreBtt'", PSPager.class);
  }

  @Override
  public void unbind() {
    NotificationAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.notificationText = null;
    target.notificationTime = null;
    target.item = null;
    target.moreBtt = null;
  }
}
