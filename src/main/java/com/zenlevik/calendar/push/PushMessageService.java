/*
 * Injects its event bus from the application component when created, then turns each start request
 * into one SyncConfigEvent on the shared bus.
 */
package com.zenlevik.calendar.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.zenlevik.calendar.CalendarApplication;
import com.zenlevik.calendar.di.component.DaggerServiceComponent;
import com.zenlevik.calendar.event.SyncConfigEvent;
import com.zenlevik.pluginlib.bus.RxEventBus;

/**
 * Started by PushReceiver: posts SyncConfigEvent so the event list is fetched again, then stops.
 */
public class PushMessageService extends Service {

    RxEventBus eventBus;

    @Override
    public void onCreate() {
        super.onCreate();
        // Injection happens in onCreate, which runs before onStartCommand, so eventBus is set when
        // it is used; the application must be a CalendarApplication for the cast to succeed.
        DaggerServiceComponent.builder()
                .applicationComponent(((CalendarApplication) getApplication()).getApplicationComponent())
                .build().inject(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        eventBus.post(new SyncConfigEvent());
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
