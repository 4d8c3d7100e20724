/*
 * Holds a list of events and a long sync time, readable only through getters.
 */
package com.zenlevik.api.calendar;

import java.util.List;

public class CalendarConfigBean {
    private List<EventBean> events;
    private long syncTime;

    public List<EventBean> getEvents() {
        return events;
    }

    public long getSyncTime() {
        return syncTime;
    }

}
