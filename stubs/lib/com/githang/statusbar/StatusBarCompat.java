// Stand-in for the StatusBarCompat library's StatusBarCompat (not served by the registries here):
// only setStatusBarColor, which paints the window's status bar on API 21+.
package com.githang.statusbar;

import android.app.Activity;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

public final class StatusBarCompat {

    private StatusBarCompat() {
    }

    /**
     * Sets the status bar colour of the activity's window. The window must draw the system bar
     * backgrounds and must not have a translucent status bar for the colour to show. Does nothing
     * below API 21.
     */
    @SuppressWarnings("deprecation")
    public static void setStatusBarColor(Activity activity, int statusColor) {
        if (Build.VERSION.SDK_INT < 21) {
            return;
        }
        Window window = activity.getWindow();
        if (window == null) {
            return;
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(statusColor);
    }
}
