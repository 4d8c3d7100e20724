/*
 * Serializable value object that pairs a date string with a flag for whether the date is solar.
 * The constructor routes both values through the setters.
 */
package com.zenlevik.calendar.event;

import java.io.Serializable;

public class CalendarDateEvent implements Serializable {

    private boolean isSolar;
    private String date;

    public CalendarDateEvent(boolean isSolar, String date) {
        setSolar(isSolar);
        setDate(date);
    }

    public boolean isSolar() {
        return isSolar;
    }

    public void setSolar(boolean solar) {
        isSolar = solar;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
