package org.zalronor.crash.activity;

import android.app.Application;
import android.util.DisplayMetrics;

import org.zalronor.crash.CrashReportSink;

/**
 * The screen size and density.
 */
public class DisplayCollector extends Collector {
    private final Application application;

    public DisplayCollector(Application application) {
        this.application = application;
    }

    @Override
    public void collect(CrashReportSink sink, Thread thread, Throwable throwable) {
        DisplayMetrics m = application.getResources().getDisplayMetrics();
        sink.getMemoryStore().appendString("display", m.widthPixels + "x" + m.heightPixels + "@" + m.densityDpi);
    }
}
