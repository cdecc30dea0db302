/*
 * Enabled strategy without retries whose decideUpload always returns 0. It implements
 * BaseUploadStrategy directly rather than UploadStrategy.
 */
package app.upload.strategy;

import java.util.List;

import app.upload.BaseUploadStrategy;
import app.storage.EventStorage;
import org.zenlatec.analytics.biz.core.domain.AppEvent;

public class NoRetryUploadStrategy implements BaseUploadStrategy {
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
        // Retry 11 or higher waits 500 ms; any lower count waits 2000 ms.
        if (retry > 10) {
            return 500l;
        }
        return 2000l;
    }

    @Override
    public int decideUpload(List<AppEvent> events, long intervalMills, int retryCount, EventStorage storage) {
        return 0;
    }

    @Override
    public List<AppEvent> loadEvents(EventStorage storage, String sessionKey) {
        return storage.loadEvents(true);
    }
}
