/*
 * Builds a list dialog with a single entry showing deleteMessage; tapping it passes the entry
 * index, which can only be 0, to the listener if one was given.
 */
package com.zenlevik.pluginlib.util;

import android.content.Context;
import android.support.v7.app.AlertDialog;

public final class DialogUtils {

    public interface DialogClickListener {
        void onClick(int index);
    }

    public static AlertDialog createDeleteDialog(Context context, final String deleteMessage, final DialogClickListener listener) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setItems(new String[]{deleteMessage}, (dialog, which) -> {
            if (listener != null) {
                listener.onClick(which);
            }
        });
        return builder.create();
    }
}
