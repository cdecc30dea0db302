/*
 * ThreadFactory that gives each thread a name made of the prefix and a counter, and a fixed
 * Android priority that PriorityThread applies when it starts.
 */
package org.d.threading;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class PriorityThreadFactory implements ThreadFactory {
    private final AtomicInteger threadCounter = new AtomicInteger();
    private final String namePrefix;
    final int priority;

    public PriorityThreadFactory(String namePrefix, int priority) {
        this.namePrefix = namePrefix;
        this.priority = priority;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        // The counter starts at 0, so the prefix "thread-pool" gives "thread-pool-0", then
        // "thread-pool-1".
        return new PriorityThread(this, runnable, namePrefix + "-" + threadCounter.getAndIncrement());
    }
}
