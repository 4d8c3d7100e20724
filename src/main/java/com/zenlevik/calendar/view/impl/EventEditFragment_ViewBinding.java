/*
 * Binds the views of an EventEditFragment's layout to its fields and wires the delete button to
 * deleteEvent. unbind nulls those fields and detaches the click listener; a second unbind throws
 * because target is already cleared.
 */
package com.zenlevik.calendar.view.impl;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlevik.calendar.R;
import com.zenlevik.pluginlib.view.SetupItemView;

public class EventEditFragment_ViewBinding implements Unbinder {
  private EventEditFragment target;

  /**
   * Kept so unbind can remove the listener from the same delete view that received it.
   */
  private View view2131492982;

  public EventEditFragment_ViewBinding(final EventEditFragment target, View source) {
    this.target = target;

    View view;
    target.etEventName = Utils.findRequiredViewAsType(source, R.id.et_event_name, "field 'etEventName'", EditText.class);
    target.eventTime = Utils.findRequiredViewAsType(source, R.id.event_time, "field 'eventTime'", SetupItemView.class);
    target.eventRepeatValue = Utils.findRequiredViewAsType(source, R.id.event_repeat_value, "field 'eventRepeatValue'", SetupItemView.class);
    target.eventRepeatType = Utils.findRequiredViewAsType(source, R.id.event_repeat_type, "field 'eventRepeatType'", SetupItemView.class);
    // Fetched as a plain View first because this one view is both stored in deleteBtn and given
    // the click listener; a missing id throws with the quoted description.
    view = Utils.findRequiredView(source, R.id.tv_event_delete, "field 'deleteBtn' and method 'deleteEvent'");
    target.deleteBtn = Utils.castView(view, R.id.tv_event_delete, "field 'deleteBtn'", TextView.class);
    view2131492982 = view;
    // The debouncing listener ignores a second click that arrives before the first is handled, so
    // a fast double tap calls deleteEvent once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteEvent();
      }
    });
  }

  @Override
  public void unbind() {
    EventEditFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etEventName = null;
    target.eventTime = null;
    target.eventRepeatValue = null;
    target.eventRepeatType = null;
    target.deleteBtn = null;

    view2131492982.setOnClickListener(null);
    view2131492982 = null;
  }
}
