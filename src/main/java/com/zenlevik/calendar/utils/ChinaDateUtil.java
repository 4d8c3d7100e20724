package com.zenlevik.calendar.utils;

import com.zenlevik.lunarmanager.LunarYearTable;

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
    return LunarYearTable.monthDays(lunarYear, lunarMonth, false);
  }
}
