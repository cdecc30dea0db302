/*
 * Completes one upload started by EventUploader.uploadPending. Every result clears the sender's
 * uploading flag, so later upload calls are not skipped. Only result 0 removes the sent events
 * from storage. When that removal succeeds and the user id differs from the last stored one, the
 * new id is saved and the dispatcher is asked to flush immediately.
 */
package app.upload2;

import analytics.dispatch.EventDispatcher;
import app.storage.EventStorage;
import app.upload3.UploadManager;
import org.zenlatec.analytics.biz.core.domain.EventBatch;
import org.zenlatec.analytics.biz.core.domain.EventSession;
import org.zenlatec.analytics.util.Preferences;

class BatchUploadCallback implements UploadManager.UploadCallback {
    final EventUploader owner;
    final EventSession batch;
    final EventStorage storage;
    final long batchId;
    final EventBatch events;
    final UploadManager uploader;
    final EventDispatcher session;

    BatchUploadCallback(EventUploader owner, EventSession batch, EventStorage storage, long batchId, EventBatch events, UploadManager uploader, EventDispatcher session) {
        this.owner = owner;
        this.batch = batch;
        this.storage = storage;
        this.batchId = batchId;
        this.events = events;
        this.uploader = uploader;
        this.session = session;
    }

    @Override
    public void onResult(int i) {
        if (i == 0) {
            String lastUserId = Preferences.getString("");
            String userId = this.batch.getUserId();
            boolean removed = this.storage.removeEvents(this.batchId, this.events.getEvents());
            this.uploader.setDataUploading(false);
            // The user id must be non-null here, since equals is called on it; a null stored id
            // counts as a change.
            if (removed && !userId.equals(lastUserId)) {
                Preferences.setString("", userId);
                this.session.triggerImmediateFlush();
            }
        } else if (i == -2 || i == -3) {
            this.uploader.setDataUploading(false);
        } else {
            this.uploader.setDataUploading(false);
        }
    }
}
