/*
 * Callbacks for the add or edit screen: add reports the new event id, and the rest report update,
 * delete and progress.
 */
package com.zenlevik.calendar.view;

import com.zenlevik.pluginlib.base.MvpView;

public interface UpdateEventView extends MvpView {

  void addEventSuccess(long eventId);

  void updateEventSuccess();

  void deleteEventSuccess();

  void showProgressDialog();

  void dismissProgressDialog();
}
