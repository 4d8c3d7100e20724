/*
 * Builds the Dagger application component when the process starts and keeps it, so the rest of the
 * app can reach it through getApplicationComponent.
 */
package com.zenlevik.calendar;

import android.app.Application;

import com.zenlevik.calendar.di.component.ApplicationComponent;
import com.zenlevik.calendar.di.component.DaggerApplicationComponent;
import com.zenlevik.calendar.di.module.ApplicationModule;

/**
 * Builds the application graph once; fragments, dialogs and the push service take it from here.
 */
public class CalendarApplication extends Application {
    private ApplicationComponent applicationComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        // Application.onCreate runs before any activity or service is created, so the component is
        // ready when they look it up.
        applicationComponent = DaggerApplicationComponent.builder()
                .applicationModule(new ApplicationModule(this))
                .build();
        applicationComponent.inject(this);
    }

    public ApplicationComponent getApplicationComponent() {
        return applicationComponent;
    }
}
