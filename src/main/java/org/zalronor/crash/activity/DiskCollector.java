package org.zalronor.crash.activity;

import android.os.Environment;
import android.os.StatFs;

import org.zalronor.crash.CrashReportSink;

/**
 * Free and total space of the data partition.
 */
public class DiskCollector extends Collector {
    @Override
    public void collect(CrashReportSink sink, Thread thread, Throwable throwable) {
        try {
            StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
            sink.getMemoryStore().appendString("disk_free", String.valueOf(stat.getAvailableBytes()));
            sink.getMemoryStore().appendString("disk_total", String.valueOf(stat.getTotalBytes()));
        } catch (RuntimeException e) {
            sink.getMemoryStore().appendString("disk_free", "unknown");
        }
    }
}
