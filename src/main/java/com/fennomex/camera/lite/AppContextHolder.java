package com.fennomex.camera.lite;

import android.content.Context;

public class AppContextHolder {
    private static Context context;

    /**
     * The first non-null context wins and later calls are ignored. The application context is
     * preferred so a short-lived context is not held, with the given one as fallback.
     */
    public static void initContext(Context context2) {
        if (context != null || context2 == null) {
            return;
        }
        if (context2.getApplicationContext() == null) {
            context = context2;
        } else {
            context = context2.getApplicationContext();
        }
    }

    public static Context getContext() {
        return context;
    }
}
