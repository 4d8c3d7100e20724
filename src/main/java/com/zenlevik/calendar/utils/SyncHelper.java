/*
 * Reads every event row from the system calendar provider and turns each row into an EventBean
 * with a formatted start time, a reminder code and a repeat type. The full list and a next-sync
 * timestamp then go to the registered callback. sync drives the work: packageData builds each
 * bean, calling getReminder for a second query per event, while parseTime, parseRepeatValue and
 * parseRepeatType convert raw columns. setSyncCallback must be called before sync, or the rows are
 * read and then dropped. One SimpleDateFormat both formats and parses, so a stored time string
 * converts back to milliseconds.
 */
package com.zenlevik.calendar.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.provider.CalendarContract.Events;
import android.provider.CalendarContract.Reminders;
import android.text.TextUtils;

import com.zenlevik.api.calendar.EventBean;
import com.zenlevik.calendar.CalendarPreference;
import com.zenlevik.pluginlib.StockholmLogger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@SuppressLint("MissingPermission")
public class SyncHelper {

  private static final String TAG = SyncHelper.class.getSimpleName();
  private Context context;
  private CalendarPreference preference;
  private SyncCallback syncCallback;
  /**
   * The pattern drops seconds, so a start time parsed back from this string is truncated to the
   * minute in the device's default time zone.
   */
  private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd-HH-mm");

  public SyncHelper(Context context, CalendarPreference preferences) {
    this.context = context;
    this.preference = preferences;
  }

  public void setSyncCallback(SyncCallback callback) {
    this.syncCallback = callback;
  }

  public void sync() {
    Cursor calendarCursor = context.getContentResolver()
        .query(Events.CONTENT_URI, null, null, null, null);
    List<EventBean> eventBeanList = new ArrayList<>();

    // The null check is part of the loop condition, so a null cursor gives an empty list and the
    // callback still fires with nextSyncTime 0.
    while (null != calendarCursor && calendarCursor.moveToNext()) {
      String duration = calendarCursor.getString(calendarCursor.getColumnIndex(Events.DURATION));
      EventBean eventBean = packageData(calendarCursor);
      // The RRULE is parsed only for rows with a non-empty DURATION; any row without a DURATION is
      // stored as repeat type 0.
      if (!TextUtils.isEmpty(duration)) {
        String rrule = calendarCursor.getString(calendarCursor.getColumnIndex(Events.RRULE));
        int repeatType = parseRepeatType(rrule);
        eventBean.setRepeatType(repeatType);
      } else if (TextUtils.isEmpty(duration)) {
        eventBean.setRepeatType(0);
      }

      eventBeanList.add(eventBean);
    }

    if (null != calendarCursor && !calendarCursor.isClosed()) {
      calendarCursor.close();
    }

    if (null != syncCallback) {
      // Holds the start time of the last row in cursor order, not necessarily the latest event; it
      // stays 0 for an empty list or when the time string fails to parse.
      long nextSyncTime = 0;
      if (eventBeanList.size() > 0) {
        String syncStr = eventBeanList.get(eventBeanList.size() - 1).getTime();
        try {
          nextSyncTime = format.parse(syncStr).getTime();
        } catch (ParseException e) {
          StockholmLogger.e(TAG, "sync: " + e.toString());
        }
      }
      syncCallback.onSuccess(eventBeanList, nextSyncTime);
    }
  }

  /**
   * Returns the MINUTES of the first reminder row for the event whose value is non-empty, or 0 if
   * there is none. The cursor is closed on the early return, and otherwise closed at the end.
   */
  private int getReminder(String eventId) {
    Cursor cursor = Reminders.query(context.getContentResolver(), Long.valueOf(eventId),
        null);
    if (cursor != null && cursor.getCount() > 0) {
      while (cursor.moveToNext()) {
        String minute = cursor.getString(cursor.getColumnIndex(Reminders.MINUTES));
        if (!TextUtils.isEmpty(minute)) {
          cursor.close();
          return Integer.valueOf(minute);
        }
      }
    }
    if (null != cursor && !cursor.isClosed()) {
      cursor.close();
    }
    return 0;
  }

  private EventBean packageData(Cursor cursor) {
    EventBean eventBean = new EventBean();
    // The id is read as a string; getReminder turns it back into a long with Long.valueOf.
    String eventId = cursor.getString(cursor.getColumnIndex(Events._ID));
    String title = cursor.getString(cursor.getColumnIndex(Events.TITLE));
    String startTime = cursor.getString(cursor.getColumnIndex(Events.DTSTART));
    int minutes = getReminder(eventId);
    StockholmLogger.d(TAG, "id:" + eventId + ", title:" + title + ", startTime: " + startTime + ", minutes:" + minutes);
    eventBean.setTime(parseTime(startTime));
    eventBean.setRepeatValue(parseRepeatValue(minutes));
    eventBean.setName(title);
    eventBean.setSolar(true);
    return eventBean;
  }

  private String parseTime(String time) {
    Date date = new Date(Long.parseLong(time));
    return format.format(date);
  }

  /**
   * 获取周期类型
   *
   * @return 0不重复，1每年重复,2每月重复
   */
  private int parseRepeatType(String rrule) {
    // Takes the text between the first '=' and the first ';'. For example,
    // "FREQ=MONTHLY;BYMONTHDAY=3" gives "MONTHLY", which returns 2, and "FREQ=YEARLY" has no ';',
    // so it reads to the end and returns 1. Weekly or daily rules return 0.
    int startIndex = rrule.indexOf("=") + 1;
    int endIndex = rrule.indexOf(";");
    if (endIndex < 0) {
      endIndex = rrule.length();
    }
    String freqValue = rrule.substring(startIndex, endIndex);
    if ("YEARLY".equals(freqValue)) {
      return 1;
    } else if ("MONTHLY".equals(freqValue)) {
      return 2;
    } else {
      return 0;
    }
  }

  /**
   * Appends a code for the reminder minutes after the leading "0,": 5 gives "0,1,", 60 gives
   * "0,4,", 1440 gives "0,5," and 10080 gives "0,7,". Any other value, including 0 for no
   * reminder, leaves just "0,".
   */
  private String parseRepeatValue(int minute) {
    String repeatVal = "0,";
    if (minute == 5) {
      repeatVal += "1,";
    } else if (minute == 10) {
      repeatVal += "2,";
    } else if (minute == 30) {
      repeatVal += "3,";
    } else if (minute == 60) {
      repeatVal += "4,";
    } else if (minute == 1440) {
      repeatVal += "5,";
    } else if (minute == 4320) {
      repeatVal += "6,";
    } else if (minute == 10080) {
      repeatVal += "7,";
    }
    return repeatVal;
  }

  /**
   * Called synchronously at the end of sync, on whatever thread called sync.
   */
  public interface SyncCallback {

    void onSuccess(List<EventBean> eventBeanList, long nextSyncTime);
  }
}
