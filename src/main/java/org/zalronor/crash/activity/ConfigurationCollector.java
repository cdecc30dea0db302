package org.zalronor.crash.activity;

import android.app.Application;

import org.zalronor.crash.CrashReportSink;

/**
 * The resources configuration at the crash (locale, orientation, screen size).
 */
public class ConfigurationCollector extends Collector {
    private final Application application;

    public ConfigurationCollector(Application application) {
        this.application = application;
    }

    @Override
    public void collect(CrashReportSink sink, Thread thread, Throwable throwable) {
        sink.getMemoryStore().putString("configuration.txt",
                String.valueOf(application.getResources().getConfiguration()));
    }
}
