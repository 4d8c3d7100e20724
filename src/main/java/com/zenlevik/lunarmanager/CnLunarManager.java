package com.zenlevik.lunarmanager;

import org.threeten.bp.LocalDate;

/**
 * Converts between solar (Gregorian) and Chinese lunar dates, lunar years 1949..2038, with the
 * figures of LunarYearTable. Lunar years are the Gregorian-style number of the year the lunar year
 * starts in, e.g. lunar 2024-1-1 is solar 2024-02-10.
 */
public class CnLunarManager {

    public CnLunarManager() {
    }

    /**
     * Returns {lunar year, lunar month 1..12, lunar day 1..30}. A leap month reports the number of
     * the month it follows.
     */
    public long[] solarToLunar(int year, int month, int day) {
        long epochDay = LocalDate.of(year, month, day).toEpochDay();
        int lunarYear = epochDay < LunarYearTable.firstDay(year) ? year - 1 : year;
        int offset = (int) (epochDay - LunarYearTable.firstDay(lunarYear));
        int index = 0;
        while (offset >= LunarYearTable.daysAt(lunarYear, index)) {
            offset -= LunarYearTable.daysAt(lunarYear, index++);
        }
        int leap = LunarYearTable.leapMonth(lunarYear);
        return new long[]{lunarYear, leap > 0 && index >= leap ? index : index + 1, offset + 1};
    }

    /**
     * Returns the solar {year, month 1..12, day} of a lunar date.
     */
    public long[] lunarToSolar(int year, int month, int day, boolean isLeapMonth) {
        LocalDate solar = LocalDate.ofEpochDay(toEpochDay(year, month, day, isLeapMonth));
        return new long[]{solar.getYear(), solar.getMonthValue(), solar.getDayOfMonth()};
    }

    /**
     * Signed number of days from the first lunar date to the second; negative if the second is
     * earlier.
     */
    public int lunarDateDistance(int y1, int m1, int d1, boolean leap1, int y2, int m2, int d2, boolean leap2) {
        return (int) (toEpochDay(y2, m2, d2, leap2) - toEpochDay(y1, m1, d1, leap1));
    }

    private static long toEpochDay(int year, int month, int day, boolean isLeapMonth) {
        long epochDay = LunarYearTable.firstDay(year) + day - 1;
        for (int i = 0; i < LunarYearTable.indexOf(year, month, isLeapMonth); i++) {
            epochDay += LunarYearTable.daysAt(year, i);
        }
        return epochDay;
    }
}
