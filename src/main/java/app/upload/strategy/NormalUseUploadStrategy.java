/*
 * Decides for normal use by returning 1, 2 or 0. Checks run in order and the first match wins: a
 * priority event, too many events, then an interval that is too long or negative, with a limit
 * that depends on the failure count; all of these return 1. If none match, a pending stored
 * session returns 2 and otherwise the method returns 0.
 */
package app.upload.strategy;

import java.util.List;

import app.upload.BaseUploadStrategy;
import app.storage.EventStorage;
import org.zenlatec.analytics.AnalyticsConfig;
import org.zenlatec.analytics.biz.core.domain.AppEvent;

public class NormalUseUploadStrategy implements BaseUploadStrategy {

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
        if (retry > 10) {
            return 500l;
        }
        return 2000l;
    }

    @Override
    public int decideUpload(List<AppEvent> events, long intervalMills, int retryCount, EventStorage storage) {

        // Any event whose strategy id is the string "4" forces 1, whatever the event count or
        // time.
        if (hasPriorityEvent(events)) {
            return 1;
        }

        // Only strictly more than the configured maximum returns 1; exactly the maximum falls
        // through to the next check.
        if (events.size() > AnalyticsConfig.MAX_RECORD_COUNT_FOR_UPLOADING_AT_NORMAL_USE.getValue()) {
            return 1;
        }

        // the allowed interval depends on whether the last upload failed
        if (retryCount == 0) {
            // A negative interval, where the stamp lies in the future, also returns 1. For
            // example, with a success limit of 60000 ms, an interval of 60001 returns 1 and 60000
            // does not.
            if (intervalMills > AnalyticsConfig.MAX_INTERVAL_MILLISECOND_FOR_UPLOADING_SUCCESS_AT_NORMAL_USE.getValue() || intervalMills < 0) {
                return 1;
            }
        } else {
            if (intervalMills > AnalyticsConfig.MAX_INTERVAL_MILLISECOND_FOR_UPLOADING_FAILURE_AT_NORMAL_USE.getValue() || intervalMills < 0) {
                return 1;
            }
        }

        // This is reached only when nothing forced an upload.
        if (storage.getPendingSession() != null) {
            return 2;
        }

        return 0;
    }

    private boolean hasPriorityEvent(List<AppEvent> events) {
        for (AppEvent event : events) {
            // The constant string is compared against the id, so an event with a null strategy id
            // simply does not match.
            if (String.valueOf(4).equals(event.getStrategyId())) {
                return true;
            }
        }

        return false;
    }

    @Override
    public List<AppEvent> loadEvents(EventStorage storage, String sessionKey) {
        return storage.loadEvents(true);
    }
}
