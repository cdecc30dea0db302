/*
 * Strategy that is enabled with retries on, always returns 1 from decideUpload, and loads recent
 * events from storage.
 */
package app.upload.strategy;

import java.util.List;

import app.upload.UploadStrategy;
import app.storage.EventStorage;
import org.zenlatec.analytics.biz.core.domain.AppEvent;

public class DefaultUploadStrategy implements UploadStrategy {
    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public boolean isRetryEnabled() {
        return true;
    }

    @Override
    public long getRetryIntervalMillis(int retry) {
        // The wait drops after the tenth retry: retry 10 gives 2000 ms, retry 11 gives 500 ms.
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
