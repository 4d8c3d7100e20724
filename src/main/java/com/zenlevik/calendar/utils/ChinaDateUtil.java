package com.zenlevik.calendar.utils;

import android.icu.util.Calendar;
import android.icu.util.ChineseCalendar;
import android.icu.util.TimeZone;

/**
 * Lunar day names and month lengths for the date pickers and event lists.
 */
public class ChinaDateUtil {

  private static final String[] TENS = {"初", "十", "廿"};
  private static final String[] UNITS = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};

  /**
   * day is 1..30: 初一 … 初十, 十一 … 十九, 二十, 廿一 … 廿九, 三十.
   */
  public static String getChinaDate(int day) {
    if (day == 20) {
      return "二十";
    }
    if (day == 30) {
      return "三十";
    }
    return TENS[(day - 1) / 10] + UNITS[(day - 1) % 10];
  }

  /**
   * Length (29 or 30) of the non-leap lunar month 1..12 of lunarYear, where lunarYear is
   * numbered as in CnLunarManager (lunar 2024-1-1 is solar 2024-02-10).
   */
  public static int lunarMonthDays(int lunarYear, int lunarMonth) {
    ChineseCalendar lunar = new ChineseCalendar(TimeZone.GMT_ZONE);
    lunar.clear();
    lunar.set(Calendar.EXTENDED_YEAR, lunarYear + 2637);
    lunar.set(Calendar.MONTH, lunarMonth - 1);
    lunar.set(Calendar.IS_LEAP_MONTH, 0);
    lunar.set(Calendar.DAY_OF_MONTH, 1);
    lunar.set(Calendar.HOUR_OF_DAY, 12);
    return lunar.getActualMaximum(Calendar.DAY_OF_MONTH);
  }
}
