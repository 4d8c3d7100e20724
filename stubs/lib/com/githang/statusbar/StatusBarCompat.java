// Stand-in for the StatusBarCompat library's StatusBarCompat (not served by the registries here):
// only setStatusBarColor, which paints the window's status bar.
package com.githang.statusbar;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

public final class StatusBarCompat {

    private StatusBarCompat() {
    }

    /**
     * Sets the status bar colour of the activity's window, which draws the system bar backgrounds
     * without a translucent status bar.
     */
    @SuppressWarnings("deprecation")
    public static void setStatusBarColor(Activity activity, int statusColor) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(statusColor);
    }
}
