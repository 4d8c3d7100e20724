/*
 * ButterKnife binding for an event row. The constructor looks up four views by id in the row
 * layout and stores them in the holder's fields. unbind clears those fields and drops the holder
 * reference, and it can run only once.
 */
package com.zenlevik.calendar.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlevik.calendar.R;

public class EventListAdapter$ItemHolder_ViewBinding implements Unbinder {
  private EventListAdapter.ItemHolder target;

  public EventListAdapter$ItemHolder_ViewBinding(EventListAdapter.ItemHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // field name goes into the message.
    target.layoutEvent = Utils.findRequiredViewAsType(source, R.id.layout_event, "field 'layoutEvent'", RelativeLayout.class);
    target.eventName = Utils.findRequiredViewAsType(source, R.id.tv_event_name, "field 'eventName'", TextView.class);
    target.eventTime = Utils.findRequiredViewAsType(source, R.id.tv_event_time, "field 'eventTime'", TextView.class);
    target.eventDistance = Utils.findRequiredViewAsType(source, R.id.tv_event_distance, "field 'eventDistance'", TextView.class);
  }

  @Override
  public void unbind() {
    EventListAdapter.ItemHolder target = this.target;
    // A second unbind throws, because the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutEvent = null;
    target.eventName = null;
    target.eventTime = null;
    target.eventDistance = null;
  }
}
