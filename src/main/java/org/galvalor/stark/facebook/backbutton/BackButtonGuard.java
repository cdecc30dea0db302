/*
 * Registers the lifecycle callbacks with the application's context and owns the main-thread
 * handler that the callbacks and interceptors share.
 */
package org.galvalor.stark.facebook.backbutton;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class BackButtonGuard {
    /**
     * Static, so every interceptor posts to this one queue and the callbacks can clear all of it
     * at once.
     */
    static Handler handler = new Handler(Looper.getMainLooper());

    public static void register(Application application) {
        if (application == null) return;
        Context context = application.getApplicationContext();
        application.registerActivityLifecycleCallbacks(new ActivityCallbacks(context));
    }
}
