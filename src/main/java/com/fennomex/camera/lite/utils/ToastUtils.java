/*
 * Shows toasts through one shared Toast, so a new message replaces the text and duration of the
 * current one. showToast and showToastAsync send the work through ToastCallable to the UI thread.
 */
package com.fennomex.camera.lite.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import bolts.Task;

public class ToastUtils {
    private static Toast toast;

    public static void showToast(Context context, int messageId) {
        showToastAsync(context, context.getString(messageId));
    }

    public static void showToastFor(final Context context, final String message,
            int duration) {
        try {
            if (toast == null) {
                // Built from the application context, so the static field holds no Activity.
                toast = Toast.makeText(context.getApplicationContext(), message, duration);
            } else {
                toast.setText(message);
                toast.setDuration(duration);
            }

            toast.show();
        } catch (Exception e) {
        }
    }

    public static void showToastAsync(final Context context, final String message) {

        // Null or empty messages are dropped.
        if (TextUtils.isEmpty(message)) {
            return;
        }

        Task.call(new ToastCallable(context, message), Task.UI_THREAD_EXECUTOR);
    }
}
