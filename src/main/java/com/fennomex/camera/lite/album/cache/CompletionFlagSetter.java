/*
 * A Bolts continuation that passes an import task's Boolean result to the owner's pictureListener
 * through onImported(true or false). It skips the callback when no listener is set.
 */
package com.fennomex.camera.lite.album.cache;

import bolts.Continuation;
import bolts.Task;

class CompletionFlagSetter implements Continuation<Boolean, Object> {
    final PictureManager owner;

    CompletionFlagSetter(PictureManager pictureManager) {
        this.owner = pictureManager;
    }

    @Override
    public Object then(Task<Boolean> task) throws Exception {

        // A cancelled or faulted task sends no callback, so the listener hears neither true nor
        // false.
        if (!task.isCancelled() && !task.isFaulted()) {
            if (!task.getResult()) {
                if (owner.pictureListener != null) {
                    owner.pictureListener.onImported(false);
                }
            } else {
                if (owner.pictureListener != null) {
                    owner.pictureListener.onImported(true);
                }
            }
        }
        return null;
    }
}
