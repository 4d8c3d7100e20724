/*
 * Shows a borderless, undimmed spinner whose image turns endlessly, in a dialog held in a static
 * field. Every create builds a new dialog and replaces that field, so show and the static dismiss
 * act on the most recently created one. After dismiss clears the field, show does nothing until
 * create is called again.
 */
package com.zenlevik.pluginlib.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.zenlevik.pluginlib.R;

import java.lang.ref.WeakReference;

public final class CommonProgressDialog {

    private static Dialog dialog;

    private RotateAnimation rotate;
    private ImageView imageView;

    private WeakReference<Context> weakReference;

    private CommonProgressDialog(Context context) {
        weakReference = new WeakReference<>(context);
        dialog = new Dialog(weakReference.get(), R.style.ProgressDialog);
        dialog.setContentView(R.layout.view_progress_dialog);
        imageView = dialog.findViewById(R.id.iv_progress_dialog);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setDimAmount(0f);
        }
        // Back can cancel the spinner, but touches outside it cannot.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);

        // Show Animation.
        rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        // One full turn around the image centre every 1.3 seconds, repeated without end at
        // constant speed.
        rotate.setDuration(1300);
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setInterpolator(new LinearInterpolator());
    }

    public static CommonProgressDialog create(Context context) {
        return new CommonProgressDialog(context);
    }

    public void show() {
        show(null);
    }

    public void show(final DismissListener dismissListener) {
        // A second show while the dialog is visible is ignored, so its listener is not replaced.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
            // Runs whenever the dialog closes, whether by dismiss or by back.
            dialog.setOnDismissListener(dialog -> {
                if (dismissListener != null) {
                    dismissListener.onDialogDismiss();
                }
            });
            // The static dialog may be a newer instance's, so its image is the one to turn.
            imageView = dialog.findViewById(R.id.iv_progress_dialog);
            imageView.startAnimation(rotate);
        }
    }

    public static void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            // Released, so the closed screen's context is not kept.
            dialog = null;
        }
    }

    public interface DismissListener {
        public void onDialogDismiss();
    }
}
