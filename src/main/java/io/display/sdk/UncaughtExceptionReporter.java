/*
 * Wraps the thread's previous uncaught-exception handler. Crashes whose stack trace mentions
 * io.display.sdk are first reported to SdkCore. The exception is then handed on to the previous
 * handler if there is one.
 */
package io.display.sdk;

import android.util.Log;

class UncaughtExceptionReporter implements Thread.UncaughtExceptionHandler {

    final SdkCore sdkCore;
    final Thread.UncaughtExceptionHandler defaultHandler;

    UncaughtExceptionReporter(SdkCore sdkCore, Thread.UncaughtExceptionHandler handler) {
        this.sdkCore = sdkCore;
        this.defaultHandler = handler;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable exception) {
        try {
            final String stackTrace = Log.getStackTraceString(exception);
            // The (?is) flags make the match case-insensitive and let the dot cross line breaks,
            // so the package name is found on any line of the trace.
            if (stackTrace.matches("(?is).*io.display.sdk.*")) {
                sdkCore.reportCrash("uncaught fatal exception : " + exception.toString(), stackTrace);
            }
            if (defaultHandler != null) {
                defaultHandler.uncaughtException(thread, exception);
            }
        } catch (Exception e) {
            // A failure while reporting is only logged, and the previous handler is then not
            // called.
            Log.e("io.display.sdk", e.getLocalizedMessage(), e);
        }
    }

}
