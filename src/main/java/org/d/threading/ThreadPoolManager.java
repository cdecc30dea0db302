/*
 * Lazily creates one shared ThreadPoolExecutor with background-priority threads and submits
 * Runnables to it, returning null instead of throwing when a task is rejected.
 */
package org.d.threading;

import android.os.Process;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ThreadPoolManager {
    private static volatile ThreadPoolManager instance = null;
    private BlockingQueue<Runnable> workQueue = null;
    private ThreadPoolExecutor executor = null;

    private ThreadPoolManager() {
        workQueue = new LinkedBlockingQueue<Runnable>(8);
        // Five core threads take tasks first, then up to 8 tasks wait in the queue; only when the
        // queue is full do extra threads start, up to 16 in all, and an idle extra thread ends
        // after 30 seconds.
        executor = new ThreadPoolExecutor(5, 16, 30L, TimeUnit.SECONDS, workQueue,
                new PriorityThreadFactory("thread-pool", Process.THREAD_PRIORITY_BACKGROUND));
    }

    public static ThreadPoolManager getInstance() {
        if (ThreadPoolManager.instance == null) {
            synchronized (ThreadPoolManager.class) {
                if (ThreadPoolManager.instance == null) {
                    ThreadPoolManager.instance = new ThreadPoolManager();
                }
            }
        }
        return ThreadPoolManager.instance;
    }

    /**
     * With 16 threads busy and 8 tasks queued, the default abort policy rejects the task, and
     * callers must handle the null result.
     */
    public Future<?> submit(Runnable command) {
        try {
            return executor.submit(command);
        } catch (RejectedExecutionException re) {
            return null;
        }
    }
}
