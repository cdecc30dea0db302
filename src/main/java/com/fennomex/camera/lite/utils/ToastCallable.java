/*
 * Wraps a short toast as a Callable so a bolts Task can run it on a chosen executor. call returns
 * null because the result type is Void.
 */
package com.fennomex.camera.lite.utils;

import android.content.Context;
import android.widget.Toast;

import java.util.concurrent.Callable;

final class ToastCallable implements Callable<Void> {

    final Context context;
    final String message;

    ToastCallable(final Context context, final String message) {
        this.context = context;
        this.message = message;
    }

    @Override
    public Void call() throws Exception {

        ToastUtils.showToastFor(context, message, Toast.LENGTH_SHORT);

        return null;
    }
}
