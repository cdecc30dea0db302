/*
 * Flushes the dispatcher's events, then uploads a full batch of stored events if the sender is
 * idle, uploads are not suspended and enough time has passed. Its clock is the preference
 * "l_e_u_t", which is set only here, not the dispatcher stamp the other triggers use. The
 * thresholds match the foreground trigger: more than 15 minutes with no failures, more than 5
 * minutes with failures.
 */
package app.upload.trigger;

import android.os.Bundle;

import analytics.dispatch.EventDispatcher;
import app.upload3.UploadManager;
import app.upload.EventQueryProvider;
import app.upload.EventUploader;

import java.util.List;

import app.config.ConfigChecker;
import app.storage.EventStorage;
import org.zenlatec.analytics.core.ConfigHolder;
import org.zenlatec.analytics.core.ErrorReporter;
import org.zenlatec.analytics.util.Preferences;
import org.zenlatec.analytics.biz.core.domain.AppEvent;
import org.zenlatec.analytics.biz.core.domain.UploadBatch;
import org.zenlatec.analytics.biz.core.domain.UploadRequest;

public class TimedUploadTrigger extends EventUploader implements EventQueryProvider {

    public void onTrigger(Bundle triggerData, EventDispatcher context) {
        // The flush runs first on every call, even when no upload follows.
        context.flushEvents((Bundle) null);

        UploadManager sender = context.getSender();
        if (!sender.isUploading()) {
            ConfigHolder cfh = context.getManager().getAppInfo();

            // This trigger checks isUploadSuspended, where the other triggers check
            // isUploadDisabled.
            if (ConfigChecker.isUploadSuspended(cfh)) {
                ErrorReporter.report(7);
                return;
            }

            // check time internal
            long current = System.currentTimeMillis();
            long last = Preferences.getLong("l_e_u_t", 0);

            if (isIntervalElapsed(last, current)) {
                // The time is saved before the upload, so an offline or failed attempt still
                // restarts the wait.
                Preferences.setLong("l_e_u_t", current);
                // create a request with all events
                uploadEvents(null, this, null, context, Preferences.getInt("u_e_f_c", 0));
            }
        }
    }

    @Override
    public UploadBatch queryBatch(UploadRequest request, EventStorage storage, List<AppEvent> events) {
        return storage.createFullBatch(true);
    }

    private boolean isIntervalElapsed(long last, long current) {
        long interval = current - last;
        int fc = Preferences.getInt("u_e_f_c", 0);

        if (fc == 0) {
            // For example, a stored value of 0 on the first run makes the interval equal to the
            // current epoch time, far beyond 15 minutes, so the first trigger uploads.
            if (interval >= 0 && interval <= 15 * 60 * 1000) {
                return false;
            }
        } else {
            if (interval >= 0 && interval <= 5 * 60 * 1000) {
                return false;
            }
        }

        return true;
    }

}
