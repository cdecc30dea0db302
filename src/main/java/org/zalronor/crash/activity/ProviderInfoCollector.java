package org.zalronor.crash.activity;

import android.app.Application;

import org.zalronor.crash.CrashReportSink;

/**
 * The app's own ids for the report.
 */
public class ProviderInfoCollector extends Collector {
    /** Supplies the app's primary and secondary id. */
    public interface InfoProvider {
        String getPrimaryId();

        String getSecondaryId();
    }

    private final Application application;
    private final InfoProvider provider;

    public ProviderInfoCollector(Application application, InfoProvider provider) {
        this.application = application;
        this.provider = provider;
    }

    @Override
    public void collect(CrashReportSink sink, Thread thread, Throwable throwable) {
        sink.getMemoryStore().appendString("pkg", application.getPackageName());
        try {
            sink.getMemoryStore().appendString("primary_id", provider.getPrimaryId());
            sink.getMemoryStore().appendString("secondary_id", provider.getSecondaryId());
        } catch (RuntimeException e) {
            sink.getMemoryStore().appendString("id_error", e.toString());
        }
    }
}
