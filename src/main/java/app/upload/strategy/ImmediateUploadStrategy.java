/*
 * Strategy that reports itself disabled and without retries, while decideUpload always returns 1.
 * The retry wait is a flat 500 ms for any count.
 */
package app.upload.strategy;

import java.util.List;

import app.upload.UploadStrategy;
import app.storage.EventStorage;
import org.zenlatec.analytics.biz.core.domain.AppEvent;

public class ImmediateUploadStrategy implements UploadStrategy {
    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public boolean isRetryEnabled() {
        return false;
    }

    @Override
    public long getRetryIntervalMillis(int retry) {
        return 500l;
    }

    @Override
    public int decideUpload(List<AppEvent> events, long intervalMills, int retryCount, EventStorage storage) {
        return 1;
    }

    @Override
    public List<AppEvent> loadEvents(EventStorage storage, String sessionKey) {
        // Loads events with loadEvents, not the loadRecentEvents used by the debug and default
        // strategies.
        return storage.loadEvents(true);
    }
}
