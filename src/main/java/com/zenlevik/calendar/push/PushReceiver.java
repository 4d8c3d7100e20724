/*
 * Starts PushMessageService only when a broadcast carries this app's own package name in the
 * "key_package_name" extra and also has the sync-config action; it ignores every other broadcast.
 */
package com.zenlevik.calendar.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class PushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (context.getPackageName().equals(intent.getStringExtra("key_package_name"))) {
            if (intent.getAction().equals("action.stockholm.plugin.sync.config")) {
                Intent serviceIntent = new Intent(context, PushMessageService.class);
                context.startService(serviceIntent);
            }
        }
    }
}
