/*
 * Callable that ManualCheckResultCallback runs through Task.call on the UI thread executor when a
 * manual check returns -1; it shows a short failure toast using the application context it was
 * given and returns null.
 */
package com.miralor.core;

import android.content.Context;
import android.widget.Toast;

import com.miralor.R;

import java.util.concurrent.Callable;

class ToastFailCallable implements Callable {
    final ManualCheckResultCallback owner;
    final Context context;

    ToastFailCallable(ManualCheckResultCallback owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    public Void showFailToast() throws Exception {
        Toast.makeText(context, context.getString(R.string.app_update_manual_check_fail_toast),
                Toast.LENGTH_SHORT).show();
        return null;
    }

    @Override
    public Object call() throws Exception {
        return showFailToast();
    }
}
