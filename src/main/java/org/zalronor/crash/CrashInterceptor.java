/*
 * Base type for crash handlers: each one writes its data into a report sink and may answer a
 * per-crash query; the defaults do nothing and continue.
 */
package org.zalronor.crash;

public abstract class CrashInterceptor {
    public void onStart() {
    }

    /**
     * Default answer CONTINUE; subclasses override to return EXIT or SKIP.
     */
    public InterceptorResult interceptCrash(Thread thread, Throwable throwable) {
        return InterceptorResult.CONTINUE;
    }

    public abstract void handleCrash(CrashReportSink crashReportSink, Thread thread, Throwable throwable);

    public enum InterceptorResult {
        EXIT,
        SKIP,
        CONTINUE,
    }
}
