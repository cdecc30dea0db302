package org.zalronor.crash.activity;

import android.os.Build;

import org.zalronor.crash.CrashReportSink;

/**
 * The device and system build.
 */
public class BuildPropCollector extends Collector {
    @Override
    public void collect(CrashReportSink sink, Thread thread, Throwable throwable) {
        CrashReportSink.MemoryStore store = sink.getMemoryStore();
        store.appendString("brand", Build.BRAND);
        store.appendString("model", Build.MODEL);
        store.appendString("sdk", String.valueOf(Build.VERSION.SDK_INT));
        store.putString("build.prop", "fingerprint=" + Build.FINGERPRINT + "\nrelease=" + Build.VERSION.RELEASE
                + "\nmanufacturer=" + Build.MANUFACTURER + "\nhardware=" + Build.HARDWARE + "\n");
    }
}
