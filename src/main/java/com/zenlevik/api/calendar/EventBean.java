package com.zenlevik.api.calendar;

import java.io.Serializable;

/**
 * One calendar event. time is "yyyy-MM-dd-HH-mm" and always a solar date; solar only says how it
 * is shown. repeatType: 0 none, 1 yearly, 2 monthly. repeatValue: reminder codes joined with
 * commas, e.g. "0,3,". equals and hashCode leave out eventId, so an event read from the phone
 * (which has no server id) equals the same event already stored on the server.
 */
public class EventBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private long eventId;
    private String name;
    private String time;
    private boolean solar;
    private int repeatType;
    private String repeatValue;

    public EventBean() {
    }

    public long getEventId() {
        return eventId;
    }

    public void setEventId(long eventId) {
        this.eventId = eventId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public boolean isSolar() {
        return solar;
    }

    public void setSolar(boolean solar) {
        this.solar = solar;
    }

    public int getRepeatType() {
        return repeatType;
    }

    public void setRepeatType(int repeatType) {
        this.repeatType = repeatType;
    }

    public String getRepeatValue() {
        return repeatValue;
    }

    public void setRepeatValue(String repeatValue) {
        this.repeatValue = repeatValue;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EventBean)) {
            return false;
        }
        EventBean other = (EventBean) obj;
        return solar == other.solar
                && repeatType == other.repeatType
                && same(name, other.name)
                && same(time, other.time)
                && same(repeatValue, other.repeatValue);
    }

    @Override
    public int hashCode() {
        int result = name == null ? 0 : name.hashCode();
        result = 31 * result + (time == null ? 0 : time.hashCode());
        result = 31 * result + (solar ? 1 : 0);
        result = 31 * result + repeatType;
        result = 31 * result + (repeatValue == null ? 0 : repeatValue.hashCode());
        return result;
    }

    private static boolean same(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

}
