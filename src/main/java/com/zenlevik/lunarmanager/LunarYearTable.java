package com.zenlevik.lunarmanager;

import org.threeten.bp.LocalDate;

/**
 * Chinese lunar years 1949..2038, one int each: bits 23-20 hold the leap month (the number of the
 * month it follows, 0 for none); bits 19-7 the lengths of the year's months in order, the leap
 * month in its place and the first month highest (1 for 30 days, 0 for 29); bits 6-5 and 4-0 the
 * solar month and day of the year's first day.
 */
public final class LunarYearTable {
    private static final int FIRST_YEAR = 1949;
    private static final int[] YEARS = {
            0x7b4abd, 0x06ca51, 0x0b5546, 0x555abb, 0x04da4e, 0x0a5b43, 0x352bb8, 0x052b4c, 0x8a953f, 0x0e9552,
            0x06aa48, 0x6ad53c, 0x0ab54f, 0x04b645, 0x4a5739, 0x0a574d, 0x052642, 0x3e9335, 0x0d9549, 0x75aabe,
            0x056a51, 0x096d46, 0x54aebb, 0x04ad4f, 0x0a4d43, 0x4d26b7, 0x0d254b, 0x8d52bf, 0x0b5452, 0x0b6a47,
            0x696d3c, 0x095b50, 0x049b45, 0x4a4bb9, 0x0a4b4d, 0xab25c2, 0x06a554, 0x06d449, 0x6ada3d, 0x0ab651,
            0x095746, 0x5497bb, 0x04974f, 0x064b44, 0x36a537, 0x0ea54a, 0x86b2bf, 0x05ac53, 0x0ab647, 0x5936bc,
            0x092e50, 0x0c9645, 0x4d4ab8, 0x0d4a4c, 0x0da541, 0x25aab6, 0x056a49, 0x7aadbd, 0x025d52, 0x092d47,
            0x5c95ba, 0x0a954e, 0x0b4a43, 0x4b5537, 0x0ad54a, 0x955abf, 0x04ba53, 0x0a5b48, 0x652bbc, 0x052b50,
            0x0a9345, 0x474ab9, 0x06aa4c, 0x0ad541, 0x24dab6, 0x04b64a, 0x6a573d, 0x0a4e51, 0x0d2646, 0x5e933a,
            0x0d534d, 0x05aa43, 0x36b537, 0x096d4b, 0xb4aebf, 0x04ad53, 0x0a4d48, 0x6d25bc, 0x0d254f, 0x0d5244,
    };

    private LunarYearTable() {
    }

    /** Epoch day of the first day of the lunar year. */
    static long firstDay(int year) {
        int info = YEARS[year - FIRST_YEAR];
        return LocalDate.of(year, (info >> 5) & 0x3, info & 0x1f).toEpochDay();
    }

    /** The month the year's leap month follows, 0 if the year has none. */
    static int leapMonth(int year) {
        return YEARS[year - FIRST_YEAR] >> 20;
    }

    /** Length of the month at index 0..12 of the year, the leap month in its place. */
    static int daysAt(int year, int index) {
        return (YEARS[year - FIRST_YEAR] >> (19 - index) & 1) == 1 ? 30 : 29;
    }

    /** Index of month 1..12 in the year, the leap month right after the month it follows. */
    static int indexOf(int year, int month, boolean isLeapMonth) {
        int leap = leapMonth(year);
        return leap > 0 && (month > leap || isLeapMonth && month == leap) ? month : month - 1;
    }

    /** Length (29 or 30) of lunar month 1..12 of the year, or of its leap twin. */
    public static int monthDays(int year, int month, boolean isLeapMonth) {
        return daysAt(year, indexOf(year, month, isLeapMonth));
    }
}
