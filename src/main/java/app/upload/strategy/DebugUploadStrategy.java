/*
 * Strategy that is enabled, never retries, always returns 1 from decideUpload, and loads recent
 * events from storage.
 */
package app.upload.strategy;

import java.util.List;

import app.upload.UploadStrategy;
import app.storage.EventStorage;
import org.zenlatec.analytics.biz.core.domain.AppEvent;

public class DebugUploadStrategy implements UploadStrategy {
    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public boolean isRetryEnabled() {
        return false;
    }

    @Override
    public long getRetryIntervalMillis(int retry) {
        // More than 10 retries shortens the wait: retry 11 waits 500 ms, while retry 10 or fewer
        // waits 2000 ms.
        if (retry > 10) {
            return 500l;
        }
        return 2000l;
    }

    @Override
    public int decideUpload(List<AppEvent> events, long intervalMills, int retryCount, EventStorage storage) {
        return 1;
    }

    @Override
    public List<AppEvent> loadEvents(EventStorage storage, String sessionKey) {
        return storage.loadRecentEvents(true);
    }
}
