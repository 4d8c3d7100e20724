/*
 * Wraps one EventBean and works out two values from it when it is set: a type (2 past, 3 upcoming)
 * and a signed count of days from today. setEventBean stores the bean and then runs parseType and
 * parseDistance, which both read the clock, so the values stay as they were until a setter runs
 * again. The distance depends on the repeat type. Type 0 counts days to the date itself. For a
 * date not in the future, type 1 moves it to its next yearly occurrence and type 2 to its next
 * monthly one. Lunar events are converted through CnLunarManager. compareTo puts upcoming items
 * before past ones, then sorts by distance, then by time of day.
 */
package com.zenlevik.calendar;

import com.zenlevik.api.calendar.EventBean;
import com.zenlevik.lunarmanager.CnLunarManager;

import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.LocalTime;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.temporal.ChronoUnit;

public class EventItemBean implements Comparable<EventItemBean> {
    private final static String TAG = EventItemBean.class.getSimpleName();

    private EventBean eventBean;
    private int type; //2：过去的事件 3：未来的事件
    /**
     * Negative for past one-off events, for example -3 for an event three days ago.
     */
    private int distance;  //距离多少天

    /**
     * Goes through setEventBean so that type and distance are ready as soon as the object exists.
     */
    public EventItemBean(EventBean eventBean) {
        this.setEventBean(eventBean);
    }

    public EventBean getEventBean() {
        return eventBean;
    }

    /**
     * The bean must be assigned first, because both parsers read eventBean.
     */
    public void setEventBean(EventBean eventBean) {
        this.eventBean = eventBean;
        setType();
        setDistance();
    }

    public int getDistance() {
        return distance;
    }

    /**
     * Recomputes the distance from the current clock, so calling it later refreshes a stale value.
     */
    public void setDistance() {
        this.distance = parseDistance();
    }

    public int getType() {
        return type;
    }

    public void setType() {
        this.type = parseType();
    }

    /**
     * Returns the signed day distance from today to the event's next occurrence, with 0 when it
     * falls today and its minute has not passed.
     */
    private int parseDistance() {
        int distance;
        LocalDateTime eventDateTime = convertTime(eventBean.getTime());
        LocalDate eventDate = eventDateTime.toLocalDate();
        LocalTime eventTime = eventDateTime.toLocalTime();

        LocalDateTime nowDateTime = LocalDateTime.now();
        LocalDate nowDate = LocalDate.now();
        // Event times carry only hours and minutes, so the current time is cut to the minute; an
        // event set for this very minute then counts as not yet passed.
        LocalTime nowTime = LocalTime.now().withSecond(0).withNano(0);

        int lastLYear = 0;
        int lastLMonth = 0;
        int lastLDay = 0;
        int currentLYear = 0;
        int currentLMonth = 0;
        int currentLDay = 0;
        CnLunarManager lunarManager = null;
        // Lunar dates are needed only for lunar events; lunarManager stays null otherwise and is
        // used only in the lunar branches. Entries 0, 1 and 2 of each result are read as year,
        // month and day.
        if (!eventBean.isSolar()) {
            lunarManager = new CnLunarManager();
            long[] currentLDate = lunarManager.solarToLunar(nowDate.getYear(), nowDate.getMonthValue(), nowDate.getDayOfMonth());
            long[] lastLDate = lunarManager.solarToLunar(eventDate.getYear(), eventDate.getMonthValue(), eventDate.getDayOfMonth());

            lastLYear = (int) lastLDate[0];
            lastLMonth = (int) lastLDate[1];
            lastLDay = (int) lastLDate[2];
            currentLYear = (int) currentLDate[0];
            currentLMonth = (int) currentLDate[1];
            currentLDay = (int) currentLDate[2];
        }
        switch (eventBean.getRepeatType()) {
            case 0:
                // One-off events keep their real date, so past events give negative numbers.
                distance = (int) ChronoUnit.DAYS.between(nowDateTime.toLocalDate(), eventDateTime.toLocalDate());
                break;
            case 1:
                if (eventBean.isSolar()) { //公历情况
                    if (eventDate.isAfter(nowDate)) {
                        distance = (int) ChronoUnit.DAYS.between(nowDate, eventDate);
                    } else {
                        // The anniversary is moved into this year. withYear turns Feb 29 into Feb
                        // 28 in a non-leap year.
                        eventDate = eventDate.withYear(nowDate.getYear());
                        if (eventDate.isEqual(nowDate) && !eventTime.isBefore(nowTime)) {
                            distance = 0;
                        } else {
                            // Any same-day case left here has its time already passed, so it also
                            // moves to next year. Example: event 2020-03-10 seen on 2024-06-01
                            // becomes 2025-03-10, which is 282 days away.
                            if (eventDate.isBefore(nowDate) || eventDate.isEqual(nowDate)) {
                                eventDate = eventDate.plusYears(1);
                            }
                            distance = (int) ChronoUnit.DAYS.between(nowDate, eventDate);
                        }
                    }
                } else { //农历情况
                    if (eventDate.isAfter(nowDate)) {
                        distance = (int) ChronoUnit.DAYS.between(nowDate, eventDate);
                    } else {
                        // The lunar month and day are kept and placed in the current lunar year.
                        lastLYear = currentLYear;
                        if (lastLMonth == currentLMonth && lastLDay == currentLDay && eventTime.isAfter(nowTime)) {
                            distance = 0;
                        } else {
                            // An anniversary that is today with its time passed, or earlier in
                            // this lunar year, moves to the next lunar year.
                            if ((lastLMonth == currentLMonth && lastLDay <= currentLDay) || lastLMonth < currentLMonth) {
                                lastLYear += 1;
                            }
                            // This or next lunar year's anniversary is turned back into a solar
                            // date so days can be counted.
                            long[] realDate = lunarManager.lunarToSolar(lastLYear, lastLMonth, lastLDay, false);
                            eventDate = LocalDate.of((int) realDate[0], (int) realDate[1], (int) realDate[2]);
                            distance = (int) ChronoUnit.DAYS.between(nowDate, eventDate);
                        }
                    }
                }
                break;
            case 2:
                if (eventBean.isSolar()) {//公历情况
                    if (eventDate.isAfter(nowDate)) {
                        distance = (int) ChronoUnit.DAYS.between(nowDate, eventDate);
                    } else {
                        // Monthly: keeps the event's day in the current month. A day already
                        // passed rolls to next month; day 5 seen on day 20 gives day 5 of next
                        // month. withMonth and plusMonths clamp to the month's last day.
                        eventDate = eventDate.withMonth(nowDate.getMonthValue()).withYear(nowDate.getYear());
                        // Same day of the month with the time not yet passed counts as today.
                        if (eventDate.getDayOfMonth() == nowDate.getDayOfMonth() && !eventTime.isBefore(nowTime)) {
                            distance = 0;
                        } else {
                            if (eventDate.getDayOfMonth() <= nowDate.getDayOfMonth()) {
                                eventDate = eventDate.plusMonths(1);
                            }
                            distance = (int) ChronoUnit.DAYS.between(nowDate, eventDate);
                        }
                    }
                } else {//农历情况
                    if (eventDate.isAfter(nowDate)) {
                        distance = (int) ChronoUnit.DAYS.between(nowDate, eventDate);
                    } else {
                        // Same lunar day with the time not yet passed counts as today.
                        if (lastLDay == currentLDay && !eventTime.isBefore(nowTime)) {
                            distance = 0;
                        } else {
                            // The target starts in the current lunar month and moves one month on
                            // once its day is reached. Month 12 wraps to month 1 of the next year,
                            // so day 5 seen on 12/20 targets 1/5 of the next lunar year.
                            lastLYear = currentLYear;
                            lastLMonth = currentLMonth;
                            if (lastLDay <= currentLDay) {
                                lastLMonth += 1;
                                if (lastLMonth > 12) {
                                    lastLMonth = 1;
                                    lastLYear += 1;
                                }
                            }
                            distance = lunarManager.lunarDateDistance(currentLYear, currentLMonth, currentLDay, false, lastLYear, lastLMonth, lastLDay, false);
                        }
                    }
                }
                break;
            default:
                // Unknown repeat types get distance 0.
                distance = 0;
                break;
        }
        return distance;
    }

    /**
     * Only one-off events can be past (2); repeating ones always count as upcoming (3). On the
     * same day, an event time equal to now still counts as upcoming.
     */
    private int parseType() {
        int type;
        if (eventBean.getRepeatType() == 0) {
            LocalDateTime eventDateTime = convertTime(eventBean.getTime());
            LocalDate eventDate = eventDateTime.toLocalDate();
            LocalTime eventTime = eventDateTime.toLocalTime();
            LocalDate nowDate = LocalDate.now();
            LocalTime nowTime = LocalTime.now();
            if (eventDate.isAfter(nowDate)) {
                type = 3;
            } else {
                if (eventDate.isEqual(nowDate)) {
                    if (eventTime.isBefore(nowTime)) {
                        type = 2;
                    } else {
                        type = 3;
                    }
                } else {
                    type = 2;
                }
            }
        } else {
            type = 3;
        }
        return type;
    }

    /**
     * Higher type sorts first, so upcoming comes before past. Upcoming items sort by ascending
     * distance. Past items sort by descending distance, so -1 comes before -5 and the nearest past
     * event leads. Ties on distance put the later time of day first.
     */
    @Override
    public int compareTo(EventItemBean item) {
        if (item.getType() > this.type) {
            return 1;
        } else if (item.getType() == this.type) {
            if (item.getDistance() - this.distance == 0) {
                return Long.compare(convertTime(item.getEventBean().getTime()).toLocalTime().toNanoOfDay(), convertTime(eventBean.getTime()).toLocalTime().toNanoOfDay());
            } else {
                if (this.type == 3) {
                    return this.distance - item.getDistance();
                } else if (this.type == 2) {
                    return item.getDistance() - this.distance;
                } else {
                    return this.distance - item.getDistance();
                }
            }
        } else {
            return item.getType() - this.type;
        }
    }

    /**
     * Two items are equal when their wrapped EventBeans are equal; type and distance are ignored.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        } else {
            EventItemBean itemBean = (EventItemBean) obj;
            return itemBean.getEventBean().equals(this.getEventBean());
        }
    }

    /**
     * Parses strings such as "2024-03-10-08-30". Any other layout throws DateTimeParseException.
     */
    private LocalDateTime convertTime(String time) {
        return LocalDateTime.parse(time, DateTimeFormatter.ofPattern("yyyy-MM-dd-HH-mm"));
    }
}
