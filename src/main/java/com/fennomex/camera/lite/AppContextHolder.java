/*
 * Process-wide holder that keeps the first non-null Context it receives. It prefers the
 * application context so that no shorter-lived context is retained.
 */
package com.fennomex.camera.lite;

import android.content.Context;

public class AppContextHolder {
    private static Context context;

    public static void initContext(Context newContext) {
        // Once a context is set, later calls are ignored. getContext returns null until the first
        // successful initContext.
        if (context != null || newContext == null) {
            return;
        }
        if (newContext.getApplicationContext() == null) {
            context = newContext;
        } else {
            context = newContext.getApplicationContext();
        }
    }

    public static Context getContext() {
        return context;
    }
}
