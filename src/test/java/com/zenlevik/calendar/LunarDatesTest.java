/*
 * Checks against fixed calendar dates: CnLunarManager's solar and lunar conversions (returned as
 * {year, month, day} arrays), its leap-month flag and signed lunar date distances, and
 * ChinaDateUtil's lunar month lengths and day names.
 */
package com.zenlevik.calendar;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.zenlevik.calendar.utils.ChinaDateUtil;
import com.zenlevik.lunarmanager.CnLunarManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LunarDatesTest {
    private final CnLunarManager manager = new CnLunarManager();

    @Test
    public void convertsNewYearBothWays() {
        assertArrayEquals(new long[]{2024, 1, 1}, manager.solarToLunar(2024, 2, 10));
        // The day before lunar new year is the 30th of month 12 of lunar 2023.
        assertArrayEquals(new long[]{2023, 12, 30}, manager.solarToLunar(2024, 2, 9));
        assertArrayEquals(new long[]{2024, 2, 10}, manager.lunarToSolar(2024, 1, 1, false));
        // The new moon falls at 23:56 Beijing time on 2027-02-06.
        assertArrayEquals(new long[]{2027, 1, 1}, manager.solarToLunar(2027, 2, 6));
        assertArrayEquals(new long[]{2027, 2, 6}, manager.lunarToSolar(2027, 1, 1, false));
    }

    @Test
    public void leapFlagPicksTheLeapMonth() {
        // Lunar 2023 has a leap second month: month 2 starts 2023-02-20, leap month 2 on 2023-03-22.
        assertArrayEquals(new long[]{2023, 3, 22}, manager.lunarToSolar(2023, 2, 1, true));
        assertArrayEquals(new long[]{2023, 2, 20}, manager.lunarToSolar(2023, 2, 1, false));
        // Lunar 1987's leap month follows the sixth month.
        assertArrayEquals(new long[]{1987, 6, 7}, manager.solarToLunar(1987, 8, 1));
        // solarToLunar reports a day of a leap month under the plain month number, and only the
        // leap flag maps it back to the same solar day.
        assertArrayEquals(new long[]{1987, 8, 1}, manager.lunarToSolar(1987, 6, 7, true));
    }

    @Test
    public void monthLengthIsOfTheNonLeapMonth() {
        // 2024-02-10 .. 2024-03-09 is month 1; 2023-02-20 .. 2023-03-21 is month 2, whose leap
        // twin has only 29 days.
        assertEquals(29, ChinaDateUtil.lunarMonthDays(2024, 1));
        assertEquals(30, ChinaDateUtil.lunarMonthDays(2023, 2));
        // Month 12 of lunar 2026 has 29 days.
        assertEquals(29, ChinaDateUtil.lunarMonthDays(2026, 12));
    }

    @Test
    public void distanceIsSignedDaysAcrossALeapYear() {
        // 2023-01-22 to 2024-02-10: lunar 2023 has 13 months.
        assertEquals(384, manager.lunarDateDistance(2023, 1, 1, false, 2024, 1, 1, false));
        // Swapping the two dates only flips the sign.
        assertEquals(-384, manager.lunarDateDistance(2024, 1, 1, false, 2023, 1, 1, false));
    }

    @Test
    public void dayNamesChangePrefixAtEachTen() {
        String[] expected = {"初一", "初十", "十一", "二十", "廿一", "廿九", "三十"};
        // Days on both sides of each prefix change: 10, 20 and 30 end a decade, and 11 and 21
        // start one.
        int[] days = {1, 10, 11, 20, 21, 29, 30};
        for (int i = 0; i < days.length; i++) {
            assertEquals(expected[i], ChinaDateUtil.getChinaDate(days[i]));
        }
    }
}
