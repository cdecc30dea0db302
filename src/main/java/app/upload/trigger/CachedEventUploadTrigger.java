/*
 * Sends the cached events of the session named in a bundled UploadRequest. A pending handler
 * message with what 2 is cancelled, and the dispatcher's events are flushed now instead. Then, if
 * the sender is idle and uploading is allowed, it uploads a batch for the request's session key
 * using the stored failure count.
 */
package app.upload.trigger;

import android.os.Bundle;
import android.os.Handler;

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

public class CachedEventUploadTrigger extends EventUploader implements EventQueryProvider {

    public void onTrigger(Bundle triggerData, EventDispatcher context) {
        Handler handler = context.getHandler();
        UploadManager sender = context.getSender();
        // The flush happens even while an upload is running or uploading is disabled.
        if (handler.hasMessages(2)) {
            handler.removeMessages(2);
            context.flushEvents((Bundle) null);
        }

        if (!sender.isUploading()) {
            ConfigHolder cfh = context.getManager().getAppInfo();

            if (ConfigChecker.isUploadDisabled(cfh)) {
                ErrorReporter.report(7);
                return;
            }

            UploadRequest request = (UploadRequest) triggerData.getParcelable("b_k_e_d");
            // Without a request nothing is sent. Unlike BundleUploadTrigger, no decision step runs
            // before the upload.
            if (request != null) {
                uploadEvents(request, this, null, context, Preferences.getInt("u_e_f_c", 0));
            }
        }
    }

    @Override
    public UploadBatch queryBatch(UploadRequest request, EventStorage storage, List<AppEvent> events) {
        return storage.createBatch(request.getSessionKey(), true);
    }

}
