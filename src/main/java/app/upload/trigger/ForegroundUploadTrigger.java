/*
 * Uploads a full batch of stored events when triggered, but only if the sender is idle and enough
 * time has passed since the dispatcher's stamp. That means more than 15 minutes when no failures
 * are counted, and more than 5 minutes otherwise. A null request is passed, because queryBatch
 * builds the batch without one.
 */
package app.upload.trigger;

import android.content.SharedPreferences;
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

public class ForegroundUploadTrigger extends EventUploader implements EventQueryProvider {

    public void onTrigger(Bundle triggerData, EventDispatcher context) {
        UploadManager sender = context.getSender();

        // Short-circuit evaluation means the interval is checked only while the sender is idle.
        if (!sender.isUploading() && isIntervalElapsed(context)) {
            ConfigHolder cfh = context.getManager().getAppInfo();

            if (ConfigChecker.isUploadDisabled(cfh)) {
                ErrorReporter.report(7);
                return;
            }

            uploadEvents(null, this, null, context, Preferences.getInt("u_e_f_c", 0));
        }
    }

    @Override
    public UploadBatch queryBatch(UploadRequest request, EventStorage storage, List<AppEvent> events) {
        // The request, which is null here, and the events are both ignored.
        return storage.createFullBatch(true);
    }

    private boolean isIntervalElapsed(EventDispatcher context) {
        // check time internal
        SharedPreferences sp = Preferences.getPreferences();
        int count = sp.getInt("u_e_f_c", 0);

        long last = context.getSessionId();
        long current = System.currentTimeMillis();
        long interval = current - last;

        if (count == 0) {
            // For example, with no failures, 10 minutes since the stamp returns false and 20
            // minutes returns true. A negative interval always counts as elapsed.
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
