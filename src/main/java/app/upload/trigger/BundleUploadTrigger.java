/*
 * Handles an upload trigger that carries an UploadRequest in the bundle under "b_k_e_d". When the
 * sender is idle and uploading is allowed, the request loads its own events and returns a mode.
 * The mode is chosen from the time since the dispatcher's stamp and the stored failure count. Mode
 * 1 uploads a new batch for the request's session key, mode 2 resends a pending stored session,
 * and any other mode does nothing.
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

public class BundleUploadTrigger extends EventUploader implements EventQueryProvider {

    public void onTrigger(Bundle triggerData, EventDispatcher context) {
        UploadRequest request = (UploadRequest) triggerData.getParcelable("b_k_e_d");
        UploadManager sender = context.getSender();

        if (!sender.isUploading()) {
            ConfigHolder cfh = context.getManager().getAppInfo();

            if (ConfigChecker.isUploadDisabled(cfh)) {
                // A disabled config is reported even when the bundle has no request, because this
                // check comes before the null check.
                ErrorReporter.report(7);
                return;
            }

            if (request == null) {
                return;
            }

            // Milliseconds since the dispatcher's stamp, which the callbacks reset on every
            // result; the value can be negative.
            long interval = System.currentTimeMillis() - context.getSessionId();
            EventStorage storage = context.getUploadPolicy();
            String key = request.getSessionKey();
            List<AppEvent> events = request.loadEvents(storage, key);
            // Reads the same failure counter the callbacks write, through the raw preferences.
            int fc = Preferences.getPreferences().getInt("u_e_f_c", 0);
            int mode = request.decideUpload(events, interval, fc, context.getUploadPolicy());

            if (mode == 1) {
                uploadEvents(request, this, events, context, fc);
            } else if (mode == 2) {
                uploadStoredEvents(context, fc);
            }
        }
    }

    @Override
    public UploadBatch queryBatch(UploadRequest request, EventStorage storage, List<AppEvent> events) {
        // The loaded events are ignored; the batch is built from storage for the request's session
        // key.
        return storage.createBatch(request.getSessionKey(), true);
    }

}
