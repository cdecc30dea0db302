/*
 * Debounces a callback on a Handler. Each schedule call cancels the waiting FlagResetRunnable and
 * posts it again, so the callback runs once, one delay after the last call.
 */
package com.fennomex.camera.lite.utils;

import android.os.Handler;

public class DebouncedTask<T> {

    private final T lock, flag;
    private final long delayMills;
    final Runnable callback;
    boolean pending = false;
    /**
     * new Handler() binds to the Looper of the constructing thread, so the callback runs on that
     * thread.
     */
    private Handler handler = new Handler();
    private Runnable resetTask = new FlagResetRunnable(this);

    public DebouncedTask( T lock, T flag , long delayMills, Runnable callback ) {
        this.lock = lock;
        this.flag = flag;
        this.delayMills = delayMills;
        this.callback = callback;
    }

    public void schedule() {

        scheduleAfter(delayMills);
    }

    public void scheduleAfter(long delayMills) {

        handler.removeCallbacks(resetTask);

        pending = true;

        handler.postDelayed(resetTask, delayMills);
    }
}
