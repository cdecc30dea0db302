/*
 * Contract for upload strategies. It reports whether uploading and retries are on, gives the wait
 * before a retry, returns a decision code, and loads events from storage.
 */
package app.upload;

import java.util.List;

import app.storage.EventStorage;
import org.zenlatec.analytics.biz.core.domain.AppEvent;

public interface BaseUploadStrategy {
    boolean isEnabled();

    boolean isRetryEnabled();

    long getRetryIntervalMillis(int retry);

    int decideUpload(List<AppEvent> events, long intervalMills, int retryCount, EventStorage storage);

    List<AppEvent> loadEvents(EventStorage storage, String sessionKey);
}
