/*
 * Runs Callables one at a time, in submission order, on one background thread through Bolts Task.
 * Failures are printed and results are discarded.
 */
package org.galvalor.stark.util;

import bolts.Continuation;
import bolts.Task;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class TaskRunner {

    /**
     * One worker for all calls, so a slow task delays every task queued after it.
     */
    private static final Executor executor = Executors.newSingleThreadExecutor();

    public static void execute(Callable c) {
        Task.call(c, executor).continueWith(new Continuation<Object, Void>() {
            @Override
            public Void then(Task<Object> task) {
                // The continuation only logs; callers get no result or error back.
                if (task.isFaulted()) {
                    task.getError().printStackTrace();
                }
                return null;
            }
        });
    }
}
