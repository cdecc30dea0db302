/*
 * Static entry points that install the crash handler with a configuration, report caught
 * throwables, and store or read the privacy-agreement flag that gates crash reporting.
 */
package org.zalronor.crash;

import android.app.Application;
import android.content.Context;

import app.crash.CrashHandler;
import app.crash.CrashPrefs;

public final class CrashSdk {
    public static void install(final Application application, final CrashConfig crashConfig) {
        // Interceptors are fixed at this call, since buildInterceptors returns a snapshot; later
        // addInterceptor calls on the config have no effect on it.
        CrashHandler.init(application, crashConfig, crashConfig.buildInterceptors());
    }

    public static void reportException(final Throwable t) {
        CrashHandler.reportCrash(t);
    }

    /**
     * Stores the privacy-agreement flag, which isCrashEnabled reads back.
     */
    public static void setCrashEnabled(final Context context, final boolean privacyAgreed) {
        CrashPrefs.setPrivacyAgreed(context, privacyAgreed);
    }

    public static boolean isCrashEnabled(final Context context) {
        return CrashPrefs.isPrivacyAgreed(context);
    }
}
