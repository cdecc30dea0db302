/*
 * UI-thread continuation after DeleteFilesTask that forwards its Boolean result to the manager's
 * album listener through onDeleted.
 */
package com.fennomex.camera.lite.album.cache;

import bolts.Continuation;
import bolts.Task;

class CopyResultContinuation implements Continuation<Boolean, Object> {

    final PictureManager manager;

    CopyResultContinuation(final PictureManager manager) {
        this.manager = manager;
    }

    @Override
    public Object then(Task<Boolean> task) throws Exception {

        // A cancelled or faulted task produces no callback, so the listener hears nothing then.
        if (!task.isCancelled()) {
            if (!task.isFaulted()) {
                if (task.getResult()) {
                    if (manager.albumListener != null) {
                        manager.albumListener.onDeleted(true);
                    }
                } else {
                    if (manager.albumListener != null) {
                        manager.albumListener.onDeleted(false);
                    }
                }
            }
        }

        return null;
    }
}
