/*
 * Screen for creating or editing a calendar event: it shows the name, time, repeat type and repeat
 * value, and saves through UpdateEventPresenter. The time is picked in EventDatePickDialog, whose
 * confirmed choice comes back over the RxEventBus subscription made in initView. The repeat
 * settings come from two child fragments whose results arrive in onFragmentResult. modifyEvent is
 * the one record all of these update, and each presenter success callback returns it to the caller
 * with an action type and closes the screen. The time string keeps a solar date part, and
 * parseTime converts it for display when the event is lunar.
 */
package com.zenlevik.calendar.view.impl;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenlevik.api.calendar.EventBean;
import com.zenlevik.calendar.CalendarAction;
import com.zenlevik.calendar.CalendarApplication;
import com.zenlevik.calendar.R;
import com.zenlevik.calendar.di.component.ApplicationComponent;
import com.zenlevik.calendar.di.component.DaggerFragmentComponent;
import com.zenlevik.calendar.event.CalendarDateEvent;
import com.zenlevik.calendar.presenter.UpdateEventPresenter;
import com.zenlevik.calendar.utils.ChinaDateUtil;
import com.zenlevik.calendar.view.UpdateEventView;
import com.zenlevik.lunarmanager.CnLunarManager;
import com.zenlevik.pluginlib.base.BaseFragment;
import com.zenlevik.pluginlib.bus.RxEventBus;
import com.zenlevik.pluginlib.util.ToastUtil;
import com.zenlevik.pluginlib.view.CommonProgressDialog;
import com.zenlevik.pluginlib.view.SetupItemView;
import com.zenlevik.pluginlib.view.TitleView;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import org.threeten.bp.LocalDate;

public class EventEditFragment extends BaseFragment implements UpdateEventView, SetupItemView.OnSetupItemClickListener {

  @BindView(R.id.et_event_name) EditText etEventName;
  @BindView(R.id.event_time) SetupItemView eventTime;
  @BindView(R.id.event_repeat_type) SetupItemView eventRepeatType;
  @BindView(R.id.event_repeat_value) SetupItemView eventRepeatValue;
  @BindView(R.id.tv_event_delete) TextView deleteBtn;

  @Inject UpdateEventPresenter updatePresenter;
  @Inject RxEventBus eventBus;

  /**
   * Today at 08:00 in the dash-separated form, e.g. "2024-03-05-08-00"; used as the time of a new
   * event.
   */
  private String defaultTime;
  private EventBean modifyEvent;
  private boolean isModify;
  private List<String> lunarMonths;

  private String[] repeatTypes;
  private String[] repeatValues;

  public static EventEditFragment newInstance(Bundle bundle) {
    EventEditFragment fragment = new EventEditFragment();
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    LocalDate today = LocalDate.now();
    String month = String.valueOf(today.getMonthValue());
    String day = String.valueOf(today.getDayOfMonth());
    if (today.getMonthValue() < 10) {
      month = "0" + month;
    }
    if (today.getDayOfMonth() < 10) {
      day = "0" + day;
    }
    defaultTime = today.getYear() + "-" + month + "-" + day + "-08-00";
    // A passed-in event means edit mode. Otherwise a new solar, non-repeating event with the
    // default time is built.
    modifyEvent = (EventBean) getArguments().getSerializable(CalendarAction.KEY_CALENDAR_EVENT);
    if (modifyEvent != null) {
      isModify = true;
    } else {
      modifyEvent = new EventBean();
      modifyEvent.setTime(defaultTime);
      modifyEvent.setSolar(true);
      modifyEvent.setRepeatType(0);
      // Splitting on commas drops the trailing empty piece, so "0," reads as the single index 0 in
      // parseRepeatValue.
      modifyEvent.setRepeatValue("0,");
    }
  }

  @Override protected void initInject() {
    ApplicationComponent component = ((CalendarApplication) getActivity().getApplication()).getApplicationComponent();
    DaggerFragmentComponent.builder().applicationComponent(component).build().inject(this);
  }

  @Override protected int getContentLayoutId() {
    return R.layout.fragment_event_edit;
  }

  @Override protected void bindView(View root) {
    ButterKnife.bind(this, root);
  }

  @Override protected void initView(Bundle savedInstanceState, TitleView titleView) {
    updatePresenter.attachView(this);
    lunarMonths = Arrays.asList(getResources().getStringArray(R.array.lunar_month));
    registerEventBus();
    repeatTypes = getResources().getStringArray(R.array.event_repeat_type);
    repeatValues = getResources().getStringArray(R.array.event_repeat_value);
    titleView.centerTitle(R.string.title_calendar_edit);
    titleView.rightTitle(R.string.common_done);
    titleView.clickRight(v -> clickOkBtn());
    if (isModify) {
      etEventName.setText(modifyEvent.getName());
      // Puts the cursor after the existing name.
      etEventName.setSelection(modifyEvent.getName().length());
      eventTime.setRightText(parseTime(modifyEvent.isSolar(), modifyEvent.getTime()));
      eventRepeatValue.setRightText(parseRepeatValue(modifyEvent.getRepeatValue()));
      // The repeat type is an index into the event_repeat_type labels.
      eventRepeatType.setRightText(repeatTypes[modifyEvent.getRepeatType()]);
      deleteBtn.setVisibility(View.VISIBLE);
    } else {
      eventTime.setRightText(parseTime(modifyEvent.isSolar(), defaultTime));
      eventRepeatValue.setRightText(R.string.event_alert_tip);
      eventRepeatType.setRightText(R.string.event_repeat_tip);
    }
  }

  //订阅日期选择的事件
  private void registerEventBus() {
    // Each date confirmed in the picker dialog overwrites the event's time and mode and refreshes
    // the shown time. The subscription is removed in onDestroy.
    eventBus.subscribe(CalendarDateEvent.class, event -> {
      modifyEvent.setTime(event.getDate());
      modifyEvent.setSolar(event.isSolar());
      eventTime.setRightText(parseTime(event.isSolar(), event.getDate()));
    });
  }

  @Override protected void init() {
    eventTime.setOnItemClickListener(this);
    eventRepeatType.setOnItemClickListener(this);
    eventRepeatValue.setOnItemClickListener(this);
  }

  @Override public void onItemClicked(SetupItemView item, boolean isChecked) {
    switch (item.getId()) {
      case R.id.event_time:
        Bundle bundle = new Bundle();
        // The dialog receives the current time and mode so it opens on them.
        CalendarDateEvent event = new CalendarDateEvent(modifyEvent.isSolar(), modifyEvent.getTime());
        bundle.putSerializable("date_event", event);
        EventDatePickDialog dialogFragment = EventDatePickDialog.newInstance(bundle);
        dialogFragment.show(activity.getFragmentManager(), "EventDatePickDialog");
        break;
      case R.id.event_repeat_value:
        Bundle repeatValueArgs = new Bundle();
        repeatValueArgs.putString("repeat_value", modifyEvent.getRepeatValue());
        // Both repeat screens use request code 2; onFragmentResult tells their results apart by
        // the returned action type.
        startForResult(EventRepeatValueFragment.newInstance(repeatValueArgs), 2);
        break;
      case R.id.event_repeat_type:
        Bundle repeatTypeArgs = new Bundle();
        repeatTypeArgs.putInt("repeat_type", modifyEvent.getRepeatType());
        startForResult(EventRepeatTypeFragment.newInstance(repeatTypeArgs), 2);
        break;
    }
  }

  @OnClick(R.id.tv_event_delete) void deleteEvent() {
    // The outcome comes back through deleteEventSuccess.
    updatePresenter.deleteEvent(modifyEvent.getEventId());
  }

  /**
   * A blank name only shows a hint. Otherwise the name is stored and the event is either updated
   * or added, depending on edit mode; the result arrives in the success callbacks below.
   */
  private void clickOkBtn() {
    String eventName = etEventName.getText().toString().trim();
    if (TextUtils.isEmpty(eventName)) {
      ToastUtil.showShort(context, R.string.event_name_tip);
    } else {
      hideSoftInput();
      modifyEvent.setName(eventName);
      if (isModify) {
        updatePresenter.updateEvent(modifyEvent);
      } else {
        updatePresenter.addEvent(modifyEvent);
      }
    }
  }

  @Override public void addEventSuccess(long eventId) {
    // Keeps the id the presenter assigned, so the returned event carries it.
    modifyEvent.setEventId(eventId);
    setResult(CalendarAction.ACTION_TYPE_ADD);
  }

  @Override public void updateEventSuccess() {
    setResult(CalendarAction.ACTION_TYPE_EDIT);
  }

  @Override public void deleteEventSuccess() {
    setResult(CalendarAction.ACTION_TYPE_DELETE);
  }

  @Override public void showProgressDialog() {
    CommonProgressDialog.create(context).show();
  }

  @Override public void dismissProgressDialog() {
    CommonProgressDialog.dismiss();
  }

  /**
   * Returns the current event and the action type to the fragment that opened this one, then
   * navigates back.
   */
  private void setResult(String action) {
    Bundle bundle = new Bundle();
    bundle.putSerializable(CalendarAction.KEY_CALENDAR_EVENT, modifyEvent);
    bundle.putString(CalendarAction.KEY_ACTION_TYPE, action);
    setFragmentResult(Activity.RESULT_OK, bundle);
    doBack();
  }

  @Override public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
    super.onFragmentResult(requestCode, resultCode, data);
    // Results are applied only when the child screen returned OK.
    if (resultCode == Activity.RESULT_OK && requestCode == 2) {
      String type = data.getString(CalendarAction.KEY_ACTION_TYPE);
      if (CalendarAction.ACTION_EVENT_REPEAT_TYPE.equals(type)) {
        int repeatType = data.getInt("repeat_type");
        modifyEvent.setRepeatType(repeatType);
        eventRepeatType.setRightText(repeatTypes[repeatType]);
      } else if (CalendarAction.ACTION_EVENT_REPEAT_VALUE.equals(type)) {
        String repeatValue = data.getString("repeat_value");
        modifyEvent.setRepeatValue(repeatValue);
        eventRepeatValue.setRightText(parseRepeatValue(repeatValue));
      }
    }
  }

  @Override public void onSupportInvisible() {
    super.onSupportInvisible();
    hideSoftInput();
  }

  @Override public void onDestroy() {
    super.onDestroy();
    updatePresenter.detachView();
    // Ends the date-event subscription made in registerEventBus.
    eventBus.unsubscribe();
  }

  /**
   * Turns comma-separated indexes into labels from event_repeat_value. One index gives one label,
   * two give both labels joined by a comma, and more give the first two followed by "...". For
   * example, "1,3,4" becomes label 1, a comma, label 3 and "...".
   */
  private String parseRepeatValue(String repeatValue) {
    StringBuilder builder = new StringBuilder();
    String[] strings = repeatValue.split(",");
    if (strings.length == 1) {
      builder.append(repeatValues[Integer.parseInt(strings[0])]);
    } else if (strings.length == 2) {
      builder.append(repeatValues[Integer.parseInt(strings[0])]).append(",");
      builder.append(repeatValues[Integer.parseInt(strings[1])]);
    } else {
      builder.append(repeatValues[Integer.parseInt(strings[0])]).append(",");
      builder.append(repeatValues[Integer.parseInt(strings[1])]).append("...");
    }
    return builder.toString();
  }

  /**
   * Builds the display text from the dash-separated time. In solar mode the fields are joined with
   * the year, month and day labels and then hour:minute, so "2024-03-05-08-00" shows 2024, 03 and
   * 05 with those labels, followed by 08:00. In lunar mode the solar date part is converted to
   * lunar first. The month name is then taken from lunar_month at the lunar month minus one, and
   * the day name comes from ChinaDateUtil.
   */
  private String parseTime(boolean isSolar, String date) {
    String[] strings = date.split("-");
    if (isSolar) {
      return strings[0] + context.getString(R.string.common_year) + strings[1] + context.getString(R.string.common_month)
          + strings[2] + context.getString(R.string.common_day) + strings[3] + ":" + strings[4];
    }
    CnLunarManager manager = new CnLunarManager();
    long[] lunarDate =
        manager.solarToLunar(Integer.parseInt(strings[0]), Integer.parseInt(strings[1]), Integer.parseInt(strings[2]));
    return lunarDate[0] + context.getString(R.string.common_year) + lunarMonths.get((int) (lunarDate[1] - 1)) + ChinaDateUtil
        .getChinaDate((int) lunarDate[2]) + " " + strings[3] + ":" + strings[4];
  }
}
