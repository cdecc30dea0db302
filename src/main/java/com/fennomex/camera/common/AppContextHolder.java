/*
 * Static holder for one Context; CameraConfig.obtain writes it, and it reads as null until obtain
 * has run.
 */
package com.fennomex.camera.common;

import android.content.Context;

public class AppContextHolder {


    private static android.content.Context context;

    public static void setContext(Context context) {
        AppContextHolder.context = context;
    }

    public static Context getContext() {
        return context;
    }

}
