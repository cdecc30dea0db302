/*
 * Receives the background blur task's bitmap and schedules ApplyBlurRunnable on the view. Errors
 * are printed and swallowed, and the continuation returns null on both paths.
 */
package com.fennomex.camera.lite.blur;

import android.graphics.Bitmap;

import bolts.Continuation;
import bolts.Task;

class BlurTaskContinuation implements Continuation<Bitmap, Object> {
    final BlurEditView view;

    BlurTaskContinuation(BlurEditView blurEditView) {
        this.view = blurEditView;
    }

    public Object then(Task<Bitmap> task) throws Exception {
        try {
            // getResult is null when the blur ran out of memory; that null is still posted, 200 ms
            // later.
            this.view.postDelayed(new ApplyBlurRunnable(this, task.getResult()), 200);
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
