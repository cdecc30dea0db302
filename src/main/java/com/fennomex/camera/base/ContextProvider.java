/*
 * Keeps one process-wide Context, preferring the application context, for code with none of its
 * own. Only the first non-null init sets it; later calls are ignored, and getContext returns null
 * until then.
 */
package com.fennomex.camera.base;

import android.content.Context;

public class ContextProvider {
    private static Context appContext;

    public static void init(Context context) {
        if (appContext != null) {
            return;
        }
        if (context == null) {
            return;
        }
        if (context.getApplicationContext() == null) {
            appContext = context;
        } else {
            appContext = context.getApplicationContext();
        }
    }

    public static Context getContext() {
        return appContext;
    }

}
