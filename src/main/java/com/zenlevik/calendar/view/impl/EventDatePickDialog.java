/*
 * Bottom-anchored dialog with wheel pickers for choosing an event date and time in either the
 * solar or the lunar calendar. onCreate reads the incoming CalendarDateEvent. initView fills the
 * year, month, hour and minute wheels and selects the starting date. updateMonthDays rebuilds the
 * day wheel whenever the year, month or calendar mode changes. The radio group, the year and month
 * wheels and updateMonthDays share isSolar and call into one another, because updateMonthDays also
 * checks the matching radio button. On confirm the choice is turned back into a solar date string
 * and posted on the event bus before the dialog closes.
 */
package com.zenlevik.calendar.view.impl;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenlevik.calendar.CalendarApplication;
import com.zenlevik.calendar.R;
import com.zenlevik.calendar.di.component.ApplicationComponent;
import com.zenlevik.calendar.di.component.DaggerFragmentComponent;
import com.zenlevik.calendar.event.CalendarDateEvent;
import com.zenlevik.calendar.utils.ChinaDateUtil;
import com.zenlevik.lunarmanager.CnLunarManager;
import com.zenlevik.pluginlib.StockholmLogger;
import com.zenlevik.pluginlib.base.BaseDialogFragment;
import com.zenlevik.pluginlib.bus.RxEventBus;
import com.zenlevik.pluginlib.view.WheelPicker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

import org.threeten.bp.LocalDateTime;

public class EventDatePickDialog extends BaseDialogFragment implements RadioGroup.OnCheckedChangeListener,
    WheelPicker.OnItemSelectedListener {

  @BindView(R.id.rg_date_title) RadioGroup radioGroup;
  @BindView(R.id.rb_solar) RadioButton rbSolar;
  @BindView(R.id.rb_lunar) RadioButton rbLunar;
  @BindView(R.id.line_solar) View lineSolar;
  @BindView(R.id.line_lunar) View lineLunar;

  @BindView(R.id.picker_year) WheelPicker pickerYear;
  @BindView(R.id.picker_month) WheelPicker pickerMonth;
  @BindView(R.id.picker_day) WheelPicker pickerDay;
  @BindView(R.id.picker_hour) WheelPicker pickerHour;
  @BindView(R.id.picker_min) WheelPicker pickerMin;

  @Inject RxEventBus eventBus;

  private Calendar calendar;
  /**
   * True while the solar tab is active. updateMonthDays reads it to choose the day-count rule, and
   * confirm reads it to decide whether to convert the picked date back from lunar.
   */
  private boolean isSolar;

  private CnLunarManager manager;
  private List<String> solarMonths;
  private List<String> lunarMonths;
  private List<String> solarDays;
  private List<String> lunarDays;
  private List<String> hourList;
  private List<String> minList;
  /**
   * Labels for 1950 through 2037. A wheel position is the year minus 1950, so 2024 sits at
   * position 74.
   */
  private List<String> yearList;

  /**
   * Year, month, day, hour and minute separated by dashes, with the date part always solar. Empty
   * means no date has been chosen yet.
   */
  private String eventDate;

  public static EventDatePickDialog newInstance(Bundle bundle) {
    EventDatePickDialog dialog = new EventDatePickDialog();
    dialog.setArguments(bundle);
    return dialog;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Requires a CalendarDateEvent under the "date_event" key; the editing fragment puts one there
    // before showing the dialog.
    CalendarDateEvent event = (CalendarDateEvent) getArguments().getSerializable("date_event");
    eventDate = event.getDate();
    isSolar = event.isSolar();
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View root = super.onCreateView(inflater, container, savedInstanceState);
    // Drops the title bar and keeps the dialog open on outside touches, so only the close and
    // confirm icons end it.
    getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
    getDialog().setCanceledOnTouchOutside(false);
    return root;
  }

  @Override public void onStart() {
    super.onStart();
    Window window = getDialog().getWindow();
    WindowManager.LayoutParams params = window.getAttributes();
    // Pins the dialog to the bottom edge at full screen width. This is done in onStart, once the
    // dialog has its window.
    params.gravity = Gravity.BOTTOM;
    params.width = WindowManager.LayoutParams.MATCH_PARENT;
    window.setAttributes(params);
  }

  @Override protected int getContentLayoutId() {
    return R.layout.layout_dialog_event_date;
  }

  @Override protected void bindView(View root) {
    ButterKnife.bind(this, root);
  }

  @Override public void initInject() {
    ApplicationComponent component = ((CalendarApplication) getActivity().getApplication()).getApplicationComponent();
    DaggerFragmentComponent.builder().applicationComponent(component).build().inject(this);
  }

  @Override protected void initView() {
    manager = new CnLunarManager();
    calendar = Calendar.getInstance();
    // Set before any day update, so that checking the lunar button inside updateMonthDays fires
    // onCheckedChanged and swaps in the lunar month labels.
    radioGroup.setOnCheckedChangeListener(this);
    initPickerData();
    if (TextUtils.isEmpty(eventDate)) {
      LocalDateTime time = LocalDateTime.now();
      // With no stored date, the wheels start at today at 08:00; position 8 on the hour wheel is
      // "08时".
      pickerHour.setSelectedItemPosition(8);
      pickerMin.setSelectedItemPosition(0);
      pickerYear.setSelectedItemPosition(time.getYear() - 1950);
      pickerMonth.setSelectedItemPosition(time.getMonthValue() - 1);
      // Fills the day wheel for today's month before today's day is selected in it.
      updateMonthDays(time.getYear(), time.getMonthValue());
      pickerDay.setSelectedItemPosition(time.getDayOfMonth() - 1);
    } else {
      String[] strings = eventDate.split("-");
      StockholmLogger.d("TAG", "initView: " + eventDate + "--" + isSolar);
      int year, month, day, hour, min;
      if (isSolar) {
        // The stored string is parsed as solar fields and turned into zero-based month and day
        // positions, e.g. "2024-03-05-08-00" gives positions 2 and 4.
        LocalDateTime time =
            LocalDateTime.of(Integer.parseInt(strings[0]), Integer.parseInt(strings[1]), Integer.parseInt(strings[2]),
                Integer.parseInt(strings[3]), Integer.parseInt(strings[4]));
        year = time.getYear();
        month = time.getMonthValue() - 1;
        day = time.getDayOfMonth() - 1;
        hour = time.getHour();
        min = time.getMinute();
      } else {
        int selectYear = Integer.parseInt(strings[0]);
        int selectMonth = Integer.parseInt(strings[1]);
        int selectDay = Integer.parseInt(strings[2]);
        // The stored date part is solar, so it is converted to lunar year, month and day for the
        // wheels. The hour and minute are taken as stored.
        long[] lunarDate = manager.solarToLunar(selectYear, selectMonth, selectDay);
        year = (int) lunarDate[0];
        month = (int) lunarDate[1] - 1;
        day = (int) lunarDate[2] - 1;
        hour = Integer.parseInt(strings[3]);
        min = Integer.parseInt(strings[4]);
      }
      pickerHour.setSelectedItemPosition(hour);
      pickerMin.setSelectedItemPosition(min);
      pickerYear.setSelectedItemPosition(year - 1950);
      pickerMonth.setSelectedItemPosition(month);
      // month is a zero-based picker position here, updateMonthDays expects 1..12
      updateMonthDays(year, month + 1);
      pickerDay.setSelectedItemPosition(day);
    }
    // Attached last, after the starting positions are set. Only the year and month wheels change
    // the day count, so the day, hour and minute wheels get no listener.
    pickerYear.setOnItemSelectedListener(this);
    pickerMonth.setOnItemSelectedListener(this);
  }

  @Override protected void init() {

  }

  /**
   * Builds the fixed label lists and hands them to the wheels. The day list starts empty and is
   * filled later by updateMonthDays.
   */
  private void initPickerData() {
    yearList = new ArrayList<>();
    solarMonths = new ArrayList<>(12);
    lunarMonths = Arrays.asList(getResources().getStringArray(R.array.lunar_month));
    solarDays = new ArrayList<>(31);
    lunarDays = new ArrayList<>(31);
    hourList = new ArrayList<>(24);
    minList = new ArrayList<>(60);
    // 88 years, 1950 through 2037.
    for (int i = 1950; i <= 2037; i++) {
      yearList.add(i + "年");
    }
    for (int i = 1; i <= 12; i++) {
      solarMonths.add(i + "月");
    }
    // Hours and minutes are zero-padded, e.g. "08时", so confirm can strip the suffix and keep a
    // two-digit field.
    for (int i = 0; i < 24; i++) {
      if (i < 10) {
        hourList.add("0" + i + "时");
      } else {
        hourList.add(i + "时");
      }
    }
    for (int i = 0; i < 60; i++) {
      if (i < 10) {
        minList.add("0" + i + "分");
      } else {
        minList.add(i + "分");
      }
    }
    pickerYear.setData(yearList);
    pickerMonth.setData(solarMonths);
    pickerDay.setData(solarDays);
    pickerHour.setData(hourList);
    pickerMin.setData(minList);
  }

  /**
   * Swaps the month labels and the mode flag. It then rebuilds the day wheel for the selected year
   * and month under the new rule.
   */
  @Override public void onCheckedChanged(RadioGroup group, int checkedId) {
    switch (checkedId) {
      case R.id.rb_solar:
        lineSolar.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.colorOrange));
        lineLunar.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.colorBlackLight));
        pickerMonth.setData(solarMonths);
        isSolar = true;
        break;
      case R.id.rb_lunar:
        lineSolar.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.colorBlackLight));
        lineLunar.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.colorOrange));
        pickerMonth.setData(lunarMonths);
        isSolar = false;
        break;
    }
    // Wheel positions are turned back into a year and a one-based month, e.g. positions 74 and 1
    // give 2024 and February.
    updateMonthDays(pickerYear.getCurrentItemPosition() + 1950, pickerMonth.getCurrentItemPosition() + 1);
  }

  @Override public void onItemSelected(WheelPicker picker, Object data, int position) {
    switch (picker.getId()) {
      case R.id.picker_year:
        updateMonthDays(position + 1950, pickerMonth.getCurrentItemPosition() + 1);
        break;
      case R.id.picker_month:
        updateMonthDays(pickerYear.getCurrentItemPosition() + 1950, position + 1);
        break;
    }
  }

  /**
   * Rebuilds the day wheel for a one-based month of the given year under the current mode, then
   * checks the matching radio button. If that button was not already checked, the radio group
   * fires onCheckedChanged, which calls back here once more. By then the button is already
   * checked, so the chain stops.
   */
  private void updateMonthDays(int year, int month) {
    if (isSolar) {
      // Day 1 first, so that a day such as the 31st does not roll the month over.
      calendar.set(Calendar.DATE, 1);
      calendar.set(Calendar.YEAR, year);
      calendar.set(Calendar.MONTH, month - 1);
      // For 2024 and month 2, MONTH is set to 1 and the maximum is 29, giving 29 day labels.
      int days = calendar.getActualMaximum(Calendar.DATE);
      solarDays.clear();
      for (int i = 1; i <= days; i++) {
        solarDays.add(i + "日");
      }
      pickerDay.setData(solarDays);
      rbSolar.setChecked(true);
    } else {
      // The day count for the lunar year and month comes from ChinaDateUtil, and the labels use
      // its Chinese day names.
      int days = ChinaDateUtil.lunarMonthDays(year, month);
      lunarDays.clear();
      for (int i = 1; i <= days; i++) {
        lunarDays.add(ChinaDateUtil.getChinaDate(i));
      }
      pickerDay.setData(lunarDays);
      rbLunar.setChecked(true);
    }
  }

  @OnClick(R.id.iv_close) void close() {
    dismiss();
  }

  @OnClick(R.id.iv_confirm) void confirm() {
    // Reads the wheels as a year, a one-based month and a one-based day.
    int year = pickerYear.getCurrentItemPosition() + 1950;
    int month = pickerMonth.getCurrentItemPosition() + 1;
    int day = pickerDay.getCurrentItemPosition() + 1;
    if (!isSolar) {
      // Lunar picks are converted back to solar with the month treated as non-leap. The posted
      // date part is therefore always solar, and isSolar only tells readers how to display it.
      long[] solarDate = manager.lunarToSolar(year, month, day, false);
      year = (int) solarDate[0];
      month = (int) solarDate[1];
      day = (int) solarDate[2];
    }
    String monthString = String.valueOf(month);
    String dayString = String.valueOf(day);
    // Zero-pads month and day so every date field has a fixed width, e.g. 3 becomes "03".
    if (month < 10) {
      monthString = "0" + month;
    }
    if (day < 10) {
      dayString = "0" + day;
    }
    int hour = pickerHour.getCurrentItemPosition();
    int min = pickerMin.getCurrentItemPosition();
    // Gives e.g. "2024-03-05-08-00". The hour and minute labels lose their suffix but keep their
    // zero padding.
    String date = String.valueOf(year)+ "-" + monthString + "-" + dayString + "-" +
        hourList.get(hour).replace("时", "") + "-"+ minList.get(min).replace("分", "");
    // Delivered to subscribers of CalendarDateEvent, such as the editing fragment, before the
    // dialog closes.
    eventBus.post(new CalendarDateEvent(isSolar, date));
    dismiss();
  }
}
