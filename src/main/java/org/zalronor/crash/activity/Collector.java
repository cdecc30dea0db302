package org.zalronor.crash.activity;

import org.zalronor.crash.CrashInterceptor;
import org.zalronor.crash.CrashReportSink;

/**
 * A crash interceptor that adds one part to the report; collect can also run outside a crash (for
 * reports rebuilt from native logs).
 */
public abstract class Collector extends CrashInterceptor {
    public abstract void collect(CrashReportSink sink, Thread thread, Throwable throwable);

    @Override
    public void handleCrash(CrashReportSink sink, Thread thread, Throwable throwable) {
        collect(sink, thread, throwable);
    }
}
