/*
 * Lazily created singleton that runs delayed callbacks on its own background HandlerThread named
 * time_scheduler. postDelayed wraps the callback in TimeoutCallbackTask and queues it to run after
 * delay milliseconds.
 */
package org.galvalor.stark.core.util2;

import android.os.Handler;
import android.os.HandlerThread;

public class TimeScheduler {
    public static volatile TimeScheduler instance;
    Handler handler;
    private HandlerThread thread;

    private TimeScheduler() {
        // The thread must be started before the handler is built, because its Looper exists only
        // after start.
        startThread();
        createHandler();
    }

    private void createHandler() {
        handler = new Handler(thread.getLooper());
    }

    private void startThread() {
        thread = new HandlerThread("time_scheduler");
        thread.start();
    }

    public static TimeScheduler getInstance() {
        if (instance == null) {
            synchronized (TimeScheduler.class) {
                if (instance == null) {
                    instance = new TimeScheduler();
                }
            }
        }

        return instance;
    }

    public void postDelayed(long delay, Callback2 callback) {
        handler.postDelayed(new TimeoutCallbackTask(this, callback), delay);
    }

    public interface Callback2 {
        void onTimeout();
    }
}
