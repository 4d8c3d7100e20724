/*
 * Binds CalendarSettingFragment's three view fields by id from the inflated layout, wires the add
 * button to addEvent, and undoes all of it in unbind. Each lookup throws if the id is missing or
 * the view has the wrong type, and the error names the field or method involved.
 */
package com.zenlevik.calendar.view.impl;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlevik.calendar.R;

public class CalendarSettingFragment_ViewBinding implements Unbinder {
  private CalendarSettingFragment target;

  private View layoutAddView;

  public CalendarSettingFragment_ViewBinding(CalendarSettingFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_calendar, "field 'recyclerView'", RecyclerView.class);
    target.layoutRvRoot = Utils.findRequiredViewAsType(source, R.id.layout_rv_root, "field 'layoutRvRoot'", LinearLayout.class);
    target.calendarEmptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_calendar_layout, "field 'calendarEmptyLayout'", LinearLayout.class);
    // The add button is kept only so unbind can clear its listener; DebouncingOnClickListener
    // drops rapid repeated taps.
    View view = Utils.findRequiredView(source, R.id.layout_add, "method 'addEvent'");
    layoutAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addEvent();
      }
    });
  }

  @Override
  public void unbind() {
    CalendarSettingFragment target = this.target;
    // unbind can run only once; a second call throws because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.layoutRvRoot = null;
    target.calendarEmptyLayout = null;

    layoutAddView.setOnClickListener(null);
    layoutAddView = null;
  }
}
