/*
 * Resends stored tracking requests on demand. triggerFlush posts a message to a private
 * HandlerThread, and its TrackingHandler calls resubmitPending there. That method merges the
 * records saved by TrackingDao into TrackingStore's pending map and sends each URL again, with a
 * delay chosen from its retry count.
 */
package org.galvalor.stark.core.tracking;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import org.galvalor.stark.core.cache.StrategyDbHelper;
import org.galvalor.stark.core.tracking2.TrackingDao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class TrackingManager {
    private Context context;

    private HandlerThread thread;

    private Handler handler;

    private static volatile TrackingManager instance;

    private TrackingManager(Context context) {
        this.context = context;
        thread = new HandlerThread("Tracking_Init");
        thread.start();
        handler = new TrackingHandler(this, thread.getLooper());
    }

    final void resubmitPending() {
        HashMap<String, TrackingTask> dataMap = TrackingDao.factory
                .getInstance(context).getAllTrackRecords();
        ConcurrentHashMap<String, TrackingTask> pendingTasks = TrackingStore.Companion
                .getInstance(context).getPendingTasks();
        // DB records replace in-memory tasks that have the same URL key.
        pendingTasks.putAll(dataMap);
        if (pendingTasks.isEmpty()) {
            return;
        }

        // The map is a ConcurrentHashMap, so sendUrls removing entries during this loop does not
        // break the iteration.
        for (Map.Entry<String, TrackingTask> entry : pendingTasks.entrySet()) {
            TrackingTask task = entry.getValue();

            ArrayList<String> urls = new ArrayList<>();
            urls.add(task.getUrl());
            task.setRetryCount(task.getRetryCount() + 1);

            // Picked after the increment. A task at 0 becomes 1 and gets 10000 ms, 1 gives 60000
            // and 2 gives 300000; 3 or more keeps the 10000 default. Nothing waits on this value:
            // sendUrls only appends it to the URL as reportdelay.
            int randomDelay = 1000 * 10;
            switch (task.getRetryCount()) {
                case 1:
                    randomDelay = 1000 * 10;
                    break;
                case 2:
                    randomDelay = 1000 * 60;
                    break;
                case 3:
                    randomDelay = 1000 * 60 * 5;
                    break;
            }

            // sendUrls runs the requests on this handler thread one after another, and failures go
            // through handleFailure, which may schedule further retries.
            TrackingSender.INSTANCE.sendUrls(urls, context, null, task.getType(), randomDelay);
        }
    }


    public static TrackingManager getInstance(Context context) {
        if (instance == null) {
            synchronized (StrategyDbHelper.class) {
                if (instance == null) {
                    // The application context is stored so the singleton holds no activity.
                    instance = new TrackingManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public void triggerFlush() {
        handler.sendEmptyMessage(0);
    }

}
