/*
 * Handles the server result for a resent stored session. Status 0 adds one to the success count,
 * resets the shared failure counter "u_e_f_c" and removes the sent events. If the session id
 * differs from the last one recorded, it then chains to the next stored session. Every other
 * status stores retryCount + 1; all of them except -11 also clear the sender's uploading flag.
 */
package app.upload;

import analytics.dispatch.EventDispatcher;
import app.upload3.UploadManager;
import app.storage.EventStorage;

import java.util.List;

import org.zenlatec.analytics.util.Preferences;
import org.zenlatec.analytics.biz.core.domain.EventSession;

class RetryUploadCallback implements UploadManager.UploadCallback {

    final List events;
    final long timestamp;
    final EventStorage store;
    final EventSession session;
    final UploadManager sender;
    final EventDispatcher context;
    /**
     * This is the failure count when the upload began. A failed result stores it plus one, so 2
     * becomes 3.
     */
    final int retryCount;
    final EventUploader uploader;

    RetryUploadCallback(EventUploader uploader, EventDispatcher context, EventSession session, List events, EventStorage storage, long timestamp, UploadManager sender, int retryCount) {
        this.uploader = uploader;
        this.context = context;
        this.session = session;
        this.events = events;
        this.store = storage;
        this.timestamp = timestamp;
        this.sender = sender;
        this.retryCount = retryCount;
    }

    @Override
    public void onResult(int statusCode) {
        // Stamps the dispatcher with the current time. The foreground and bundle triggers measure
        // elapsed time from this stamp, so any result, good or bad, restarts their wait.
        context.setSessionId(System.currentTimeMillis());

        if (statusCode == 0) {
            Preferences.setLong("u_e_s_c", Preferences.getLong("u_e_s_c", 0) + 1);
            String lastUploadedSession = Preferences.getString("s_k_t_i_i_s");
            String currentSession = session.getSessionId();
            Preferences.setInt("u_e_f_c", 0);
            boolean removed = store.removeEvents(this.timestamp, events);

            sender.setUploading(false);

            // The upload chains only when removal succeeded and the session id is new. Recording
            // the id stops the same session from chaining twice in a row.
            if (removed && !currentSession.equals(lastUploadedSession)) {
                Preferences.setString("s_k_t_i_i_s", currentSession);

                // continue with the next stored session
                int fc = Preferences.getInt("u_e_f_c", 0);
                uploader.uploadStoredEvents(context, fc);
            }

        } else if (statusCode == -2 || statusCode == -3) {
            Preferences.setInt("u_e_f_c", retryCount + 1);
            sender.setUploading(false);

        } else if (statusCode == -11) {
            // Unlike the other failures, -11 leaves the sender flagged as uploading.
            Preferences.setInt("u_e_f_c", retryCount + 1);

        } else {
            Preferences.setInt("u_e_f_c", retryCount + 1);
            sender.setUploading(false);
        }
    }


}
