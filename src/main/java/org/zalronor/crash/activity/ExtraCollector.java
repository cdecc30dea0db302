package org.zalronor.crash.activity;

import org.zalronor.crash.CrashReportSink;

/**
 * The short values gathered along the way (extra info) into the summary.
 */
public class ExtraCollector extends Collector {
    @Override
    public void collect(CrashReportSink sink, Thread thread, Throwable throwable) {
        for (java.util.Map.Entry<String, String> e : sink.getExtraInfo().entrySet()) {
            sink.getMemoryStore().appendString(e.getKey(), e.getValue());
        }
    }
}
