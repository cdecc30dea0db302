package org.zalronor.crash.activity;

import android.content.Context;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.zalronor.crash.CrashReportSink;

/**
 * The heart of a report: stack trace, crashing thread, time, and the ids of the provider.
 */
public class InfoCollector extends Collector {
    /** Who the report belongs to. */
    public interface InfoProvider {
        String getSessionId();

        default String getAppId() {
            return null;
        }

        default String getUserId() {
            return null;
        }

        default String getReportName() {
            return null;
        }

        default String getTimestamp() {
            return String.valueOf(System.currentTimeMillis() / 1000L);
        }
    }

    private final Context context;
    private final InfoProvider provider;

    public InfoCollector() {
        this(null, null);
    }

    public InfoCollector(Context context, InfoProvider provider) {
        this.context = context;
        this.provider = provider;
    }

    @Override
    public void collect(CrashReportSink sink, Thread thread, Throwable throwable) {
        CrashReportSink.MemoryStore store = sink.getMemoryStore();
        if (throwable != null) {
            StringWriter trace = new StringWriter();
            throwable.printStackTrace(new PrintWriter(trace));
            store.appendString("STACK_TRACE", trace.toString());
            store.appendString("exception", throwable.getClass().getName());
        }
        if (thread != null) {
            store.appendString("thread", thread.getName());
        }
        if (context != null) {
            store.appendString("pkg", context.getPackageName());
        }
        store.appendString("time", provider != null ? provider.getTimestamp() : String.valueOf(System.currentTimeMillis() / 1000L));
        if (provider != null) {
            store.appendString("session", provider.getSessionId());
            store.appendString("app", provider.getAppId());
            store.appendString("user", provider.getUserId());
            store.appendString("report", provider.getReportName());
        }
    }
}
