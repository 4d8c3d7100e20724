/*
 * Callbacks a presenter uses to drive the event list screen: a loaded or empty list, the delete
 * outcome, messages, a progress indicator and the sync result dialog.
 */
package com.zenlevik.calendar.view;

import com.zenlevik.calendar.EventItemBean;
import com.zenlevik.pluginlib.base.MvpView;

import java.util.List;

public interface CalendarEventView extends MvpView {

  void getEventListSuccess(List<EventItemBean> list);

  void getEventListEmpty();

  void deleteEventSuccess();

  void deleteEventFail();

  void showLongMsg(String msg);

  void showProgressDialog(boolean show);

  void showSyncFinishDialog(boolean success);
}
