/*
 * Shows a long toast from text or a short toast from a string resource id.
 */
package com.zenlevik.pluginlib.util;

import android.content.Context;
import android.widget.Toast;

public final class ToastUtil {

    public static void showLong(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

    public static void showShort(Context context, int msgId) {
        Toast.makeText(context, msgId, Toast.LENGTH_SHORT).show();
    }
}
