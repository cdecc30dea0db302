package org.zalronor.crash.activity;

import org.zalronor.crash.CrashReportSink;

/**
 * The heap of the crashing process.
 */
public class MemoryCollector extends Collector {
    @Override
    public void collect(CrashReportSink sink, Thread thread, Throwable throwable) {
        Runtime rt = Runtime.getRuntime();
        sink.getMemoryStore().appendString("heap_used", String.valueOf(rt.totalMemory() - rt.freeMemory()));
        sink.getMemoryStore().appendString("heap_max", String.valueOf(rt.maxMemory()));
    }
}
