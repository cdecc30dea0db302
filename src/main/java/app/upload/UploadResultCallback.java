/*
 * Handles the server result for a freshly stored batch sent by uploadBatch. Status 0 adds one to
 * the success count, resets "u_e_f_c" and removes the sent events. For a new session id it then
 * keeps going: a batch smaller than the configured maximum continues with stored sessions, and a
 * full batch queries another batch through the same provider and request. Statuses -2, -3 and -11
 * remove the session from storage. Every failure stores retryCount + 1, and only -11 leaves the
 * sender flagged as uploading.
 */
package app.upload;

import analytics.dispatch.EventDispatcher;
import app.upload3.UploadManager;
import app.storage.EventStorage;

import java.util.List;

import org.zenlatec.analytics.AnalyticsConfig;
import org.zenlatec.analytics.util.Preferences;
import org.zenlatec.analytics.biz.core.domain.EventSession;
import org.zenlatec.analytics.biz.core.domain.UploadBatch;
import org.zenlatec.analytics.biz.core.domain.UploadRequest;

class UploadResultCallback implements UploadManager.UploadCallback {

    final List events;
    final UploadBatch batch;
    final long timestamp;
    final EventStorage store;
    final EventSession session;
    final UploadManager sender;
    final EventDispatcher context;
    final UploadRequest request;
    final int retryCount;
    final EventQueryProvider queryProvider;
    final EventUploader uploader;

    UploadResultCallback(EventUploader uploader, EventDispatcher context, EventSession session, List events, EventStorage storage, long timestamp, UploadManager sender, UploadBatch batch, int failCount,
                         UploadRequest request, EventQueryProvider queryProvider) {
        this.uploader = uploader;
        this.context = context;
        this.session = session;
        this.events = events;
        this.store = storage;
        this.timestamp = timestamp;
        this.sender = sender;
        this.batch = batch;
        // failCount is kept as retryCount. It seeds the next failure count and is passed on when
        // the upload chains.
        this.retryCount = failCount;
        this.request = request;
        this.queryProvider = queryProvider;
    }

    @Override
    public void onResult(final int statusCode) {
        // Restarts the elapsed-time stamp the triggers read, whatever the status.
        context.setSessionId(System.currentTimeMillis());

        if (statusCode == 0) {
            Preferences.setLong("u_e_s_c", Preferences.getLong("u_e_s_c", 0) + 1);
            String lastUploadedSession = Preferences.getString("s_k_t_i_i_s");
            String currentSession = session.getSessionId();
            Preferences.setInt("u_e_f_c", 0);
            boolean removed = store.removeEvents(this.timestamp, events);

            sender.setUploading(false);

            if (removed && !currentSession.equals(lastUploadedSession)) {
                Preferences.setString("s_k_t_i_i_s", currentSession);

                // a batch below the limit continues with stored sessions, a full one queries the next batch
                if (batch.getEventCount() < AnalyticsConfig.MAX_EVENT_COUNT_FOR_UPLOAD.getValue()) {
                    uploader.uploadStoredEvents(context, retryCount);
                } else {
                    // Events are passed as null, so the provider builds the next batch from
                    // storage alone. For example, with a limit of 100, a batch of exactly 100
                    // events lands here and a batch of 40 does not.
                    uploader.uploadEvents(request, queryProvider, null, context, retryCount);
                }
            }

        } else if (statusCode == -2 || statusCode == -3) {
            // Unlike RetryUploadCallback, these statuses drop the stored session as well as
            // counting a failure.
            store.removeSession(session);
            sender.setUploading(false);
            Preferences.setInt("u_e_f_c", retryCount + 1);

        } else if (statusCode == -11) {
            store.removeSession(session);
            Preferences.setInt("u_e_f_c", retryCount + 1);

        } else {
            sender.setUploading(false);
            Preferences.setInt("u_e_f_c", retryCount + 1);
        }
    }
}
