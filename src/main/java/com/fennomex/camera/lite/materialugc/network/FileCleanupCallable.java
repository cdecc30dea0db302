/*
 * Callable that deletes a MaterialUploader's recorded uploaded files when run. cancel submits it
 * to the Bolts background executor, so deletion happens off the calling thread.
 */
package com.fennomex.camera.lite.materialugc.network;

import java.util.concurrent.Callable;

final class FileCleanupCallable<V> implements Callable<Void> {
    final MaterialUploader owner;

    @Override
    public final Void call() {
        MaterialUploader.cleanupFiles(this.owner);
        return null;
    }

    FileCleanupCallable(MaterialUploader materialUploader) {
        this.owner = materialUploader;
    }
}
