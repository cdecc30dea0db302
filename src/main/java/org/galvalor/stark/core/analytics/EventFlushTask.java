package org.galvalor.stark.core.analytics;

import android.content.Context;

import org.galvalor.stark.openapi.StarkEventsReporter;

final class EventFlushTask implements Runnable {

    final Context context;

    EventFlushTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        // When the reporter is not initialized, queued events stay in the queue.
        if (!StarkEventsReporter.hasInitReporter()) return;

        do {
            try {
                EventQueue.flushing = true;

                while (!EventQueue.queue.isEmpty()) {
                    BaseEvent event = EventQueue.queue.take();
                    event.send(context);
                }
            } catch (Throwable ignored) {
            }

            // Reset outside the try, so an exception from take or send does not leave flushing set.
            // That exception still ends the current pass.
            EventQueue.flushing = false;
            // Events enqueued before the reset were not scheduled, so drain them here.
        } while (!EventQueue.queue.isEmpty());
    }
}
