/*
 * The getter and setter share the key sync_time, so they read and write one stored long.
 */
package com.zenlevik.calendar;

import net.orange_box.storebox.annotations.method.KeyByString;

public interface CalendarPreference {
    @KeyByString("sync_time")
    long getSyncTime();

    @KeyByString("sync_time")
    void setSyncTime(long time);
}
