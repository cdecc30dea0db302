/*
 * Background job used by StoreDownloadListener to extract a downloaded archive through
 * ResourceExtractor, returning Unit for the Bolts chain.
 */
package com.fennomex.camera.lite.store.download2;

import com.fennomex.camera.lite.store.support.ResourceExtractor;

import java.util.concurrent.Callable;

import kotlin.Unit;

final class ResourceExtractTask<V> implements Callable<Unit> {
    final String path;

    @Override
    public Unit call() {
        extract();
        return Unit.INSTANCE;
    }

    /**
     * A throw here faults the task, and the continuation still runs.
     */
    public final void extract() {
        ResourceExtractor.instance.extractArchive(this.path);
    }

    ResourceExtractTask(String path) {
        this.path = path;
    }
}
