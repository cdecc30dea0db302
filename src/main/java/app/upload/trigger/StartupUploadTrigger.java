/*
 * Uploads a full batch of all stored events whenever triggered, as long as the sender is idle and
 * uploading is not disabled. Unlike the foreground and timed triggers, it applies no interval
 * check. The null request is never read, since queryBatch builds the batch from storage alone.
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

public class StartupUploadTrigger extends EventUploader implements EventQueryProvider {

    public void onTrigger(Bundle triggerData, EventDispatcher context) {
        UploadManager sender = context.getSender();

        if (!sender.isUploading()) {
            ConfigHolder cfh = context.getManager().getAppInfo();

            if (ConfigChecker.isUploadDisabled(cfh)) {
                ErrorReporter.report(7);
                return;
            }

            // If the full batch is empty, uploadEvents falls back to the pending stored session.
            uploadEvents(null, this, null, context, Preferences.getInt("u_e_f_c", 0));
        }
    }

    @Override
    public UploadBatch queryBatch(UploadRequest request, EventStorage storage, List<AppEvent> events) {
        return storage.createFullBatch(true);
    }

}
