/*
 * A Bolts continuation that reports a copy task's Boolean result to the owner's albumListener
 * through onCopied(true or false). Cancelled or faulted tasks and a missing listener produce no
 * call.
 */
package com.fennomex.camera.lite.album.cache;

import bolts.Continuation;
import bolts.Task;

class SavedFlagSetter implements Continuation<Boolean, Object> {
    final PictureManager owner;

    SavedFlagSetter(PictureManager pictureManager) {
        this.owner = pictureManager;
    }


    @Override
    public Object then(Task<Boolean> task) throws Exception {
        if (!task.isCancelled() && !task.isFaulted()) {
            if (task.getResult()) {
                if (owner.albumListener != null) {
                    owner.albumListener.onCopied(true);
                }
            } else {
                if (owner.albumListener != null) {
                    owner.albumListener.onCopied(false);
                }
            }
        }
        return null;
    }
}
