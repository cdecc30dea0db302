/*
 * Background job that asks MaterialUploader to remove its files once every upload is done,
 * reaching the manager through UploadCallback's owner.
 */
package com.fennomex.camera.lite.materialugc.network;

import java.util.concurrent.Callable;

final class CleanupTask<V> implements Callable<Void> {
    final UploadCallback owner;

    @Override
    public final Void call() {
        MaterialUploader.cleanupFiles(this.owner.owner.manager);
        return null;
    }

    CleanupTask(UploadCallback receiver) {
        this.owner = receiver;
    }
}
