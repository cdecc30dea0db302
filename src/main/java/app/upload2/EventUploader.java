/*
 * Regroups stored events by type and starts uploading one pending session. upload returns at once
 * while the sender is marked as uploading or the device is offline. Otherwise it splits stored
 * events into per-type batches no larger than the configured maximum, then calls uploadPending.
 * uploadPending takes the storage's current session, uploads its batch with a BatchUploadCallback
 * that later clears the uploading flag, and then releases or drops that session.
 */
package app.upload2;

import analytics.dispatch.EventDispatcher;
import app.storage.EventStorage;
import app.upload3.UploadManager;
import org.zenlatec.analytics.AnalyticsConfig;
import org.zenlatec.analytics.EventType;
import org.zenlatec.analytics.biz.core.domain.EventBatch;
import org.zenlatec.analytics.biz.core.domain.EventSession;
import org.zenlatec.analytics.core.AnalyticsCore;
import org.interlaken.common.net.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

public class EventUploader {

    // Splits the stored events of a key into batches of at most MAX_EVENT_COUNT_FOR_UPLOAD and saves them.
    private void uploadBatches(EventStorage storage, String key) {
        EventBatch batch = storage.getBatch(key, false);
        List events = batch.getEvents();
        // Must be positive, since it is used as a modulus below.
        int maxCountForUpload = (int) AnalyticsConfig.MAX_EVENT_COUNT_FOR_UPLOAD.getValue();
        // The loop trusts this count rather than the list size, so it must not exceed the number
        // of events.
        int count = batch.getCount();
        ArrayList chunk = new ArrayList();
        int i = 0;
        while (i < count) {
            int next = i + 1;
            chunk.add(events.get(i));
            // next is the running 1-based count; with a maximum of 50 and 120 events, batches of
            // 50 and 50 are saved here and the remaining 20 after the loop.
            if (next % maxCountForUpload == 0) {
                EventBatch eventBatch = new EventBatch();
                eventBatch.setEvents(chunk);
                eventBatch.setKey(key);
                eventBatch.setCount(chunk.size());
                storage.saveBatch(eventBatch);
                chunk = new ArrayList();
            }
            i = next;
        }
        if (chunk.size() > 0) {
            EventBatch eventBatch = new EventBatch();
            eventBatch.setEvents(chunk);
            eventBatch.setKey(key);
            eventBatch.setCount(chunk.size());
            storage.saveBatch(eventBatch);
        }
    }

    private void uploadAllTypes(EventStorage storage) {
        for (EventType eventType : EventType.values()) {
            uploadBatches(storage, eventType.getKey());
        }
    }

    /**
     * Every other type is regrouped first, and the given key is saved last.
     */
    private void uploadPriority(EventStorage storage, String key) {
        for (EventType eventType : EventType.values()) {
            if (!eventType.getKey().equals(key)) {
                uploadBatches(storage, eventType.getKey());
            }
        }
        uploadBatches(storage, key);
    }

    public void upload(EventDispatcher dispatcher, String key) {
        if (dispatcher.getSender().isDataUploading()) {
            return;
        }
        if (NetworkUtils.isConnected(AnalyticsCore.getContext())) {
            EventStorage storage = dispatcher.getUploadPolicy();
            if (storage.getCount() > 0) {
                // A null key regroups every event type in enum order.
                if (key == null) {
                    uploadAllTypes(storage);
                } else {
                    uploadPriority(storage, key);
                }
            }
            // Runs even when storage holds no events, so a session left from earlier can still be
            // sent or dropped.
            uploadPending(dispatcher);
        }
    }

    public void uploadPending(EventDispatcher dispatcher) {
        EventStorage storage = dispatcher.getUploadPolicy();
        UploadManager uploader = dispatcher.getSender();
        EventSession session = storage.getSession();
        if (session != null) {
            long id = session.getId();
            EventBatch events = storage.getBatch(session.getKey());
            if (events != null && events.getCount() > 0) {
                uploader.uploadSingle(events, dispatcher, session.getUserId(), session.getLimit(), new BatchUploadCallback(this, session, storage, id, events, uploader, dispatcher));
                // The session is released right after the upload is handed off, without waiting
                // for the callback.
                storage.releaseSession(id);
                return;
            }
            // A session whose batch is null or empty is dropped instead of uploaded.
            storage.dropSession(id);
        }
    }
}
