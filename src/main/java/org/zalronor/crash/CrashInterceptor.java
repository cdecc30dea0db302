package org.zalronor.crash;

public abstract class CrashInterceptor {
    public void onStart() {
    }

    /**
     * By default handling continues. Override to return EXIT or SKIP instead.
     */
    public InterceptorResult interceptCrash(Thread thread, Throwable th) {
        return InterceptorResult.CONTINUE;
    }

    public abstract void handleCrash(CrashReportSink crashReportSink, Thread thread, Throwable th);

    public enum InterceptorResult {
        EXIT,
        SKIP,
        CONTINUE,
    }
}
