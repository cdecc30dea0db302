/*
 * Supplies two shared executors. On Android each is a ThreadPoolExecutor sized from the CPU count
 * whose idle threads time out; on other runtimes each is a cached thread pool.
 */
package analytics.dispatch;

import android.annotation.SuppressLint;

import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ExecutorPool {
    public static final ExecutorService defaultExecutor;
    public static final ExecutorService backgroundExecutor;
    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    private static final int CORE_POOL_SIZE = CPU_COUNT + 1;
    private static final int MAX_POOL_SIZE = CPU_COUNT * 2 + 1;

    private static boolean isAndroidRuntime() {
        String runtime = System.getProperty("java.runtime.name");
        return (runtime != null && runtime.toLowerCase(Locale.US).contains("android"));
    }

    static {
        // The runtime name is checked separately for each executor.
        defaultExecutor = !isAndroidRuntime() ? Executors.newCachedThreadPool() : createThreadPool();
        backgroundExecutor = !isAndroidRuntime() ? Executors.newCachedThreadPool() : createThreadPool();
    }

    private static ExecutorService createThreadPool() {
        // With an unbounded LinkedBlockingQueue, tasks queue once the core threads are busy; for
        // example, 4 CPUs give 5 core threads and a maximum of 9.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE, 10, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>());
        // Core threads also exit after 10 s idle.
        setCoreThreadTimeOut(executor, true);
        return executor;
    }

    @SuppressLint("NewApi")
    private static void setCoreThreadTimeOut(ThreadPoolExecutor exe, boolean enabled) {
        exe.allowCoreThreadTimeOut(enabled);
    }
}
