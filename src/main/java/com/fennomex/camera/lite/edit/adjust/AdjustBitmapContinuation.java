/*
 * Runs on the UI thread after the background adjust render finishes, storing the rendered bitmap
 * on the panel and publishing it through the panel's listener.
 */
package com.fennomex.camera.lite.edit.adjust;

import android.graphics.Bitmap;

import bolts.Continuation;
import bolts.Task;

import com.fennomex.camera.lite.edit.main.PhotoEditStatisUtils;

class AdjustBitmapContinuation implements Continuation<Bitmap, Object> {
    private final AdjustPanel panel;

    AdjustBitmapContinuation(AdjustPanel panel) {
        this.panel = panel;
    }

    @Override
    public Object then(Task<Bitmap> task) throws Exception {
        if (!task.isCancelled() && !task.isFaulted()) {
            Bitmap result = task.getResult();

            if (result != null) {
                panel.bitmap = result;
            } else {
                panel.showLowMemoryWarning();
            }
        }

        // This runs even when the render returned null, so the listener then receives the panel's
        // earlier bitmap unchanged and the "adjust" effect is still counted.
        panel.listener.onBitmapChanged(panel.getPanelType(), panel.bitmap);
        PhotoEditStatisUtils.getInstance().addEffect("adjust");
        return null;
    }
}
