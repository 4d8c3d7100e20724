/*
 * ButterKnife binding for the divider row. The constructor finds the span layout by id and stores
 * it in the holder. unbind clears it and allows only one call.
 */
package com.zenlevik.calendar.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlevik.calendar.R;

public class EventListAdapter$SpanHolder_ViewBinding implements Unbinder {
  private EventListAdapter.SpanHolder target;

  public EventListAdapter$SpanHolder_ViewBinding(EventListAdapter.SpanHolder target, View source) {
    this.target = target;

    target.layoutSpan = Utils.findRequiredViewAsType(source, R.id.layout_span, "field 'layoutSpan'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    EventListAdapter.SpanHolder target = this.target;
    // Guards against a repeated unbind after target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutSpan = null;
  }
}
