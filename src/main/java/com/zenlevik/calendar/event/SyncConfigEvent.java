/*
 * Empty marker type. Posting it on the bus makes CalendarEventPresenter reload the calendar
 * configuration.
 */
package com.zenlevik.calendar.event;

public final class SyncConfigEvent {
  public SyncConfigEvent() {
  }
}
