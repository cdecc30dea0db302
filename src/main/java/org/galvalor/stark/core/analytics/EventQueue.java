/*
 * Queues events and drains them on a single background thread. enqueue adds an event and schedules
 * an EventFlushTask unless the flushing flag shows that a task is already draining. That task
 * sends queued events in order and checks the queue again after clearing the flag.
 */
package org.galvalor.stark.core.analytics;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;

import org.galvalor.stark.openapi.StarkEventsReporter;

public class EventQueue {

    static LinkedBlockingQueue<BaseEvent> queue = new LinkedBlockingQueue<BaseEvent>();

    /**
     * EventFlushTask sets and clears this; while it is true, enqueue schedules no new task.
     */
    static volatile boolean flushing = false;

    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static void enqueue(Context context, BaseEvent event) {
        // Before the reporter is initialized, events are dropped instead of queued.
        if (context == null || event == null || !StarkEventsReporter.hasInitReporter()) return;
        queue.offer(event);
        EventQueue.flush(context.getApplicationContext());
    }

    private static void flush(Context context) {
        if (context == null || flushing) return;
        Context appContext = context.getApplicationContext();
        executor.execute(new EventFlushTask(appContext));
    }
}
