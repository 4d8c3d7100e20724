/*
 * Checks how EventItemBean classifies events as past or upcoming and how it counts the days to an
 * event's next occurrence. The cases cover one-off, yearly and monthly events on both the solar
 * and lunar calendars, plus the sort order. Each item wraps an EventBean built by item(). The
 * lunar cases use CnLunarManager to convert dates both ways, then check which lunar date today
 * plus the distance lands on.
 */
package com.zenlevik.calendar;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;

import com.zenlevik.api.calendar.EventBean;
import com.zenlevik.lunarmanager.CnLunarManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.threeten.bp.LocalDate;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.temporal.ChronoUnit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Dates are relative to today and every event is at 00:00, so the tests hold on any day except
 * in the minute after midnight.
 */
@RunWith(RobolectricTestRunner.class)
public class EventItemBeanTest {
    /**
     * Repeat types as stored in EventBean.
     */
    private static final int ONCE = 0;
    private static final int YEARLY = 1;
    private static final int MONTHLY = 2;
    /**
     * Values that getType returns; PAST shares the value 2 with MONTHLY but belongs to a different
     * field.
     */
    private static final int PAST = 2;
    private static final int UPCOMING = 3;

    private final LocalDate today = LocalDate.now();
    private final CnLunarManager manager = new CnLunarManager();

    private static EventItemBean item(String name, LocalDate date, boolean solar, int repeatType) {
        return item(name, date, 0, solar, repeatType);
    }

    private static EventItemBean item(String name, LocalDate date, int hour, boolean solar, int repeatType) {
        EventBean bean = new EventBean();
        bean.setName(name);
        bean.setTime(date.atTime(hour, 0).format(DateTimeFormatter.ofPattern("yyyy-MM-dd-HH-mm")));
        bean.setSolar(solar);
        bean.setRepeatType(repeatType);
        return new EventItemBean(bean);
    }

    private long[] lunar(LocalDate date) {
        return manager.solarToLunar(date.getYear(), date.getMonthValue(), date.getDayOfMonth());
    }

    private static LocalDate solar(long[] date) {
        return LocalDate.of((int) date[0], (int) date[1], (int) date[2]);
    }

    @Test
    public void onlyOneOffEventsCanBePast() {
        assertEquals(PAST, item("a", today.minusDays(1), true, ONCE).getType());
        assertEquals(UPCOMING, item("a", today.plusDays(1), true, ONCE).getType());
        // A yearly event from a year ago is still upcoming, because it recurs.
        assertEquals(UPCOMING, item("a", today.minusYears(1), true, YEARLY).getType());
    }

    @Test
    public void oneOffDistanceIsSignedDays() {
        assertEquals(3, item("a", today.plusDays(3), true, ONCE).getDistance());
        // Past one-offs give negative distances.
        assertEquals(-3, item("a", today.minusDays(3), true, ONCE).getDistance());
    }

    @Test
    public void yearlySolarEventRollsToNextYear() {
        LocalDate anniversary = today.minusDays(2);
        EventItemBean item = item("a", anniversary.minusYears(1), true, YEARLY);
        // The occurrence two days ago has passed, so the next one falls a year later.
        assertEquals(ChronoUnit.DAYS.between(today, anniversary.plusYears(1)), item.getDistance());
    }

    @Test
    public void monthlySolarEventRollsToNextMonth() {
        // Capped at 28 so that withDayOfMonth is valid in every month; on the 31st this gives 28.
        int day = Math.min(today.getDayOfMonth(), 28);
        EventItemBean item = item("a", today.minusMonths(2).withDayOfMonth(day), true, MONTHLY);
        // Even when day is today's date, the 00:00 occurrence has already passed, so the next one
        // is a month later.
        assertEquals(ChronoUnit.DAYS.between(today, today.withDayOfMonth(day).plusMonths(1)), item.getDistance());
    }

    @Test
    public void yearlyLunarEventRollsToNextLunarYear() {
        long[] now = lunar(today);
        // Capped at 28 because lunar months have only 29 or 30 days.
        int day = (int) Math.min(now[2], 28);
        // The event falls on today's lunar month and capped day one lunar year back. This year's
        // occurrence is at or before today's midnight, so the next one falls in the following
        // lunar year.
        LocalDate event = solar(manager.lunarToSolar((int) now[0] - 1, (int) now[1], day, false));
        int distance = item("a", event, false, YEARLY).getDistance();
        assertArrayEquals(new long[]{now[0] + 1, now[1], day}, lunar(today.plusDays(distance)));
        // An anniversary still to come this lunar year, of an event from last lunar year.
        long[] later = lunar(today.plusDays(20));
        // The date 20 days ahead, taken back one lunar year, is the event date, so its distance
        // should land exactly on today plus 20.
        LocalDate lastYear = solar(manager.lunarToSolar((int) later[0] - 1, (int) later[1], (int) later[2], false));
        assertArrayEquals(later, lunar(today.plusDays(item("a", lastYear, false, YEARLY).getDistance())));
    }

    @Test
    public void monthlyLunarEventRollsToNextLunarMonth() {
        long[] now = lunar(today);
        // EventItemBean reads today's lunar month as the non-leap one, so skip leap months.
        assumeTrue(solar(manager.lunarToSolar((int) now[0], (int) now[1], (int) now[2], false)).equals(today));
        int day = (int) Math.min(now[2], 28);
        // Moves back to lunar day `day` of the current month; on lunar day 30 that is two days
        // ago.
        int distance = item("a", today.minusDays(now[2] - day), false, MONTHLY).getDistance();
        // Month 12 wraps to month 1 of the next lunar year.
        long[] next = now[1] == 12 ? new long[]{now[0] + 1, 1, day} : new long[]{now[0], now[1] + 1, day};
        assertArrayEquals(next, lunar(today.plusDays(distance)));
        // An event from months ago comes back within a lunar month, on its lunar day.
        LocalDate old = today.minusDays(60);
        // Steps back until the lunar day is at most 28, so that the day exists in every lunar
        // month.
        while (lunar(old)[2] > 28) {
            old = old.minusDays(1);
        }
        distance = item("a", old, false, MONTHLY).getDistance();
        // The next occurrence lies within 30 days, the longest lunar month, and on the same lunar
        // day.
        assertTrue(distance > 0 && distance <= 30);
        assertEquals(lunar(old)[2], lunar(today.plusDays(distance))[2]);
    }

    @Test
    public void sortsUpcomingByDistanceThenPastMostRecentFirst() {
        List<EventItemBean> items = new ArrayList<>(Arrays.asList(
                item("past5", today.minusDays(5), true, ONCE),
                item("next10", today.plusDays(10), true, ONCE),
                item("past1", today.minusDays(1), true, ONCE),
                item("next2", today.plusDays(2), true, ONCE),
                item("next2late", today.plusDays(2), 3, true, ONCE)));
        Collections.sort(items);
        List<String> names = new ArrayList<>();
        for (EventItemBean item : items) {
            names.add(item.getEventBean().getName());
        }
        // Upcoming events come first by ascending distance, with the 03:00 event ahead of the
        // 00:00 one on the same day; past events follow, most recent first.
        assertEquals(Arrays.asList("next2late", "next2", "next10", "past1", "past5"), names);
    }
}
