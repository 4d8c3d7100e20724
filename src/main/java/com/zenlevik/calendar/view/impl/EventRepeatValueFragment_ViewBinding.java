/*
 * Sets the fragment's recyclerView from the layout's rv view and clears it again in unbind.
 */
package com.zenlevik.calendar.view.impl;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlevik.calendar.R;

/**
 * Binds the list of reminder values.
 */
public class EventRepeatValueFragment_ViewBinding implements Unbinder {
  private EventRepeatValueFragment target;

  public EventRepeatValueFragment_ViewBinding(EventRepeatValueFragment target, View source) {
    this.target = target;

    // Throws if rv is missing or is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    EventRepeatValueFragment target = this.target;
    // unbind may run once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
