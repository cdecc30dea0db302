/*
 * Singles out one narrow kind of crash for special handling. It must happen off the main thread,
 * have a message containing one of two fixed texts, and have the top frame of the crashing
 * thread's stack inside com.google.android.gms. Such crashes are passed to
 * CrashSdk.reportException and answered with SKIP; every other crash gets CONTINUE.
 */
package com.fennomex.camera.lite.sdk;

import android.os.Looper;

import org.zalronor.crash.CrashReportSink;
import org.zalronor.crash.CrashSdk;

final class GmsCrashInterceptor extends org.zalronor.crash.CrashInterceptor {

    @Override
    public InterceptorResult interceptCrash(Thread t, Throwable e) {
        // Main-thread crashes always return CONTINUE.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            String message = e.getMessage();
            // A null message can match neither text, so it goes straight to CONTINUE.
            if (message != null) {
                if (message.contains("Results have already been set")
                        || message.contains(
                                "Attempt to invoke interface method 'void com.google.android.gms.ads.internal.webview.i.d()' on a null object reference"
                        )) {
                    // The top frame of thread t's stack is what gets checked; the length test
                    // avoids indexing an empty array.
                    StackTraceElement[] elements = t.getStackTrace();
                    if (elements.length > 0 && elements[0].toString().contains(
                            "com.google.android.gms"
                    )) {
                        reportThrowable(e);
                        return InterceptorResult.SKIP;
                    }
                }
            }
        }
        return InterceptorResult.CONTINUE;
    }

    @Override
    public void handleCrash(CrashReportSink sink, Thread t, Throwable e) {
    }

    private void reportThrowable(Throwable t) {
        CrashSdk.reportException(t);
    }
}
