/*
 * A Bolts continuation that reports an export task's Boolean result to the owner's pictureListener
 * through onExported(true or false). Cancelled or faulted tasks and a missing listener produce no
 * call.
 */
package com.fennomex.camera.lite.album.cache;

import bolts.Continuation;
import bolts.Task;

class ProcessedFlagSetter implements Continuation<Boolean, Object> {
    final PictureManager owner;

    ProcessedFlagSetter(PictureManager pictureManager) {
        this.owner = pictureManager;
    }

    @Override
    public Object then(Task<Boolean> task) throws Exception {

        if (!task.isCancelled() && !task.isFaulted()) {
            if (!task.getResult()) {
                if (owner.pictureListener != null) {
                    owner.pictureListener.onExported(false);
                }
            } else {
                if (owner.pictureListener != null) {
                    owner.pictureListener.onExported(true);
                }
            }
        }
        return null;
    }
}
