/*
 * Supplies the application context, a Retrofit-backed CalendarService and a CalendarPreference
 * store to the Dagger graph.
 */
package com.zenlevik.calendar.di.module;

import android.app.Application;
import android.content.Context;

import com.zenlevik.api.calendar.CalendarService;
import com.zenlevik.calendar.CalendarPreference;
import com.zenlevik.pluginlib.api.ServiceFactory;

import dagger.Module;
import dagger.Provides;

import net.orange_box.storebox.StoreBox;

/**
 * Application-wide bindings: the application context, the calendar server and the stored sync
 * time.
 */
@Module
public class ApplicationModule {
    private final Application application;

    public ApplicationModule(Application application) {
        this.application = application;
    }

    @Provides
    public Context provideApplicationContext() {
        return application;
    }

    @Provides
    public CalendarService provideCalendarService(ServiceFactory factory) {
        // Not scoped here, so each request for a CalendarService asks the factory for a new
        // Retrofit proxy.
        return factory.createService(CalendarService.class);
    }

    @Provides
    public CalendarPreference provideCalendarPreference(Context context) {
        // StoreBox builds an implementation of the CalendarPreference interface backed by the
        // context's preferences.
        return StoreBox.create(context, CalendarPreference.class);
    }
}
