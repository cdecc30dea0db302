/*
 * Keeps process-wide static references to an application context and the Application, both null
 * until set.
 */
package org.galvalor.stark.core;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;

public class StarkContextHolder {

    @SuppressLint("StaticFieldLeak")
    public static Context context;

    public static Application application;

    public static void init(Context context) {
        // A null argument is ignored and any earlier context kept; otherwise the application
        // context is stored in place of the one passed.
        if (context != null) {
            StarkContextHolder.context = context.getApplicationContext();
        }
    }

    public static Context getAppContext() {
        return context;
    }

    public static Application getApplication() {
        return application;
    }

    public static void setApplication(Application application) {
        StarkContextHolder.application = application;
    }
}
