/*
 * Sends analytics events in two ways. uploadEvents asks a provider for a new batch, stores it and
 * sends it, or calls uploadStoredEvents when the batch is empty. uploadStoredEvents resends the
 * pending session that storage returns. Each send hands its result to a callback,
 * UploadResultCallback or RetryUploadCallback, and that callback may call back into these methods
 * to chain the next upload. The storage and the sender are fetched from the dispatcher on every
 * call.
 */
package app.upload;

import analytics.dispatch.EventDispatcher;
import app.upload3.UploadManager;
import app.storage.EventStorage;

import java.util.List;

import org.zenlatec.analytics.core.AnalyticsCore;
import org.zenlatec.analytics.core.ConfigHolder;
import org.zenlatec.analytics.biz.core.domain.AppEvent;
import org.zenlatec.analytics.biz.core.domain.EventSession;
import org.zenlatec.analytics.biz.core.domain.UploadBatch;
import org.zenlatec.analytics.biz.core.domain.UploadRequest;
import org.interlaken.common.net.NetworkUtils;

public class EventUploader {

    protected void uploadEvents(UploadRequest request, EventQueryProvider provider, List<AppEvent> events,
                                EventDispatcher context, int retry) {
        // With no network nothing is queried, stored or sent, so events stay where they are until
        // a later trigger.
        if (!NetworkUtils.isNetworkAvailable(AnalyticsCore.getContext())) {
            return;
        }

        EventStorage storage = context.getUploadPolicy();
        UploadBatch batch = provider.queryBatch(request, storage, events);
        int size = batch.getEventCount();

        // An empty batch still leads to an upload attempt, because the pending stored session is
        // tried instead.
        if (size > 0) {
            uploadBatch(request, provider, batch, context, retry);
        } else {
            uploadStoredEvents(context, retry);
        }
    }

    private void uploadBatch(UploadRequest request, EventQueryProvider provider, UploadBatch batch,
                             EventDispatcher context, int retry) {

        EventStorage storage = context.getUploadPolicy();
        UploadManager sender = context.getSender();

        long timestamp = storage.insertBatch(batch);

        // A result of -1 means the batch was not stored, so nothing is sent; the callback needs
        // this timestamp to remove the events afterward.
        if (timestamp == -1) {
            return;
        }

        List events;
        // Type 1 sends the primary event list; any other type sends the secondary list.
        if (batch.getType() == 1) {
            events = batch.getPrimaryEvents();
        } else {
            events = batch.getSecondaryEvents();
        }

        // The session is read back by the insert timestamp, so the callback and markSessionSent
        // both refer to the session just stored.
        EventSession session = storage.getSession(timestamp);

        sender.upload(events, context.getManager().getAppInfo(), session, new UploadResultCallback(this, context,
                session, events, storage, timestamp, sender, batch, retry, request, provider));

        // The session is marked sent right after it is handed to the sender, without waiting for
        // the callback's result.
        storage.markSessionSent(timestamp);
    }


    /**
     * Resends one pending stored session. Its events are reloaded by session key and sent with a
     * RetryUploadCallback. A session that has no events is discarded instead of sent.
     */
    protected void uploadStoredEvents(EventDispatcher context, int retry) {
        EventStorage storage = context.getUploadPolicy();
        UploadManager sender = context.getSender();

        // When there is no pending session, the method does nothing.
        EventSession session = storage.getPendingSession();
        if (session != null) {
            long timestamp = session.getTimestamp();
            List events = storage.loadSessionEvents(session.getSessionKey());

            if (events != null && events.size() > 0) {
                ConfigHolder cfh = context.getManager().getAppInfo();

                RetryUploadCallback callback = new RetryUploadCallback(this, context, session, events,
                        storage, timestamp, sender, retry);

                sender.upload(events, cfh, session, callback);
                storage.markSessionSent(timestamp);
            } else {
                storage.discardSession(timestamp);
            }
        }
    }

}
