/*
 * Owns one cached thread pool; TrackingSender keeps three instances so click, impression and other
 * tracking requests run on separate pools.
 */
package org.galvalor.stark.core.tracking;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ExecutorHolder {

    private final ExecutorService executor = Executors.newCachedThreadPool();

    public final ExecutorService getExecutor() {
        return executor;
    }
}
