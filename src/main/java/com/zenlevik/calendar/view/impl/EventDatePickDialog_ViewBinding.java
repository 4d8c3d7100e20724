/*
 * ButterKnife binding for the date dialog. The constructor looks up each bound view in the
 * inflated layout by id, assigns it to the dialog's fields, and wires the close and confirm icons
 * to the dialog's close and confirm methods. unbind reverses this by clearing every view field and
 * both click listeners, and it may run only once.
 */
package com.zenlevik.calendar.view.impl;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlevik.calendar.R;
import com.zenlevik.pluginlib.view.WheelPicker;

public class EventDatePickDialog_ViewBinding implements Unbinder {
  private EventDatePickDialog target;

  private View closeView;
  private View confirmView;

  @SuppressWarnings("UnusedDeclaration")
  public EventDatePickDialog_ViewBinding(final EventDatePickDialog target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view is of another type,
    // so the layout must contain every one of these views.
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.rg_date_title, "field 'radioGroup'", RadioGroup.class);
    target.rbSolar = Utils.findRequiredViewAsType(source, R.id.rb_solar, "field 'rbSolar'", RadioButton.class);
    target.rbLunar = Utils.findRequiredViewAsType(source, R.id.rb_lunar, "field 'rbLunar'", RadioButton.class);
    target.lineSolar = Utils.findRequiredView(source, R.id.line_solar, "field 'lineSolar'");
    target.lineLunar = Utils.findRequiredView(source, R.id.line_lunar, "field 'lineLunar'");
    target.pickerYear = Utils.findRequiredViewAsType(source, R.id.picker_year, "field 'pickerYear'", WheelPicker.class);
    target.pickerMonth = Utils.findRequiredViewAsType(source, R.id.picker_month, "field 'pickerMonth'", WheelPicker.class);
    target.pickerDay = Utils.findRequiredViewAsType(source, R.id.picker_day, "field 'pickerDay'", WheelPicker.class);
    target.pickerHour = Utils.findRequiredViewAsType(source, R.id.picker_hour, "field 'pickerHour'", WheelPicker.class);
    target.pickerMin = Utils.findRequiredViewAsType(source, R.id.picker_min, "field 'pickerMin'", WheelPicker.class);

    View view;
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'close'");
    closeView = view;
    // DebouncingOnClickListener drops clicks that arrive too soon after one already handled, which
    // keeps a quick double tap from closing or confirming twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_confirm, "method 'confirm'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EventDatePickDialog target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioGroup = null;
    target.rbSolar = null;
    target.rbLunar = null;
    target.lineSolar = null;
    target.lineLunar = null;
    target.pickerYear = null;
    target.pickerMonth = null;
    target.pickerDay = null;
    target.pickerHour = null;
    target.pickerMin = null;

    // The listeners are removed so these views no longer hold the dialog through their click
    // handlers.
    closeView.setOnClickListener(null);
    closeView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
