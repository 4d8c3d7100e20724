package com.zenlevik.lunarmanager;

import android.icu.util.Calendar;
import android.icu.util.ChineseCalendar;
import android.icu.util.GregorianCalendar;
import android.icu.util.TimeZone;

/**
 * Converts between solar (Gregorian) and Chinese lunar dates. The arithmetic is done by
 * ChineseCalendar; both calendars run in UTC at noon so no time zone can move a date by a day.
 * Lunar years are the Gregorian-style number of the year the lunar year starts in, e.g. lunar
 * 2024-1-1 is solar 2024-02-10.
 */
public class CnLunarManager {
    // ChineseCalendar's EXTENDED_YEAR counts from 2637 BC, so lunar year = EXTENDED_YEAR - 2637.
    private static final int EXTENDED_YEAR_OFFSET = 2637;

    public CnLunarManager() {
    }

    /**
     * Returns {lunar year, lunar month 1..12, lunar day 1..30}. A leap month reports the number of
     * the month it follows.
     */
    public long[] solarToLunar(int year, int month, int day) {
        GregorianCalendar solar = new GregorianCalendar(TimeZone.GMT_ZONE);
        solar.clear();
        solar.set(year, month - 1, day, 12, 0);
        ChineseCalendar lunar = new ChineseCalendar(TimeZone.GMT_ZONE);
        lunar.setTimeInMillis(solar.getTimeInMillis());
        return new long[]{lunar.get(Calendar.EXTENDED_YEAR) - EXTENDED_YEAR_OFFSET,
                lunar.get(Calendar.MONTH) + 1, lunar.get(Calendar.DAY_OF_MONTH)};
    }

    /**
     * Returns the solar {year, month 1..12, day} of a lunar date.
     */
    public long[] lunarToSolar(int year, int month, int day, boolean isLeapMonth) {
        GregorianCalendar solar = new GregorianCalendar(TimeZone.GMT_ZONE);
        solar.setTimeInMillis(lunarNoon(year, month, day, isLeapMonth).getTimeInMillis());
        return new long[]{solar.get(Calendar.YEAR), solar.get(Calendar.MONTH) + 1, solar.get(Calendar.DAY_OF_MONTH)};
    }

    /**
     * Signed number of days from the first lunar date to the second; negative if the second is
     * earlier.
     */
    public int lunarDateDistance(int y1, int m1, int d1, boolean leap1, int y2, int m2, int d2, boolean leap2) {
        return lunarNoon(y2, m2, d2, leap2).get(Calendar.JULIAN_DAY)
                - lunarNoon(y1, m1, d1, leap1).get(Calendar.JULIAN_DAY);
    }

    private static ChineseCalendar lunarNoon(int year, int month, int day, boolean isLeapMonth) {
        ChineseCalendar lunar = new ChineseCalendar(TimeZone.GMT_ZONE);
        lunar.clear();
        lunar.set(Calendar.EXTENDED_YEAR, year + EXTENDED_YEAR_OFFSET);
        lunar.set(Calendar.MONTH, month - 1);
        lunar.set(Calendar.IS_LEAP_MONTH, isLeapMonth ? 1 : 0);
        lunar.set(Calendar.DAY_OF_MONTH, day);
        lunar.set(Calendar.HOUR_OF_DAY, 12);
        return lunar;
    }
}
