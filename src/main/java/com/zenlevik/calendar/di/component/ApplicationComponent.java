/*
 * Declares the application-wide injection entry point: it injects the application and exposes the
 * shared Context, RxEventBus, CalendarService and CalendarPreference to components that depend on
 * it.
 */
package com.zenlevik.calendar.di.component;

import android.content.Context;

import com.zenlevik.api.calendar.CalendarService;
import com.zenlevik.calendar.CalendarApplication;
import com.zenlevik.calendar.CalendarPreference;
import com.zenlevik.pluginlib.bus.RxEventBus;

public interface ApplicationComponent {
    void inject(CalendarApplication application);

    Context context();

    RxEventBus rxEventBus();

    CalendarService calendarService();

    CalendarPreference calendarPreference();
}
