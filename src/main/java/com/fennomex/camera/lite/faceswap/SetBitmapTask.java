/*
 * Wraps showing a finished bitmap as a Callable that returns Kotlin's Unit. It notifies the
 * activity that the bitmap is ready and then sets it on the display image view.
 */
package com.fennomex.camera.lite.faceswap;

import android.graphics.Bitmap;
import android.widget.ImageView;

import java.util.concurrent.Callable;

import kotlin.Unit;

final class SetBitmapTask<V> implements Callable {
    final FaceSwapEditActivity activity;
    final Bitmap bitmap;

    @Override
    public Object call() {
        updateDisplay();
        return Unit.INSTANCE;
    }

    public final void updateDisplay() {
        // The activity is notified before the image view changes.
        FaceSwapEditActivity.onBitmapReady(this.activity);
        ((ImageView) this.activity.findCachedViewById(R.id.displayView)).setImageBitmap(this.bitmap);
    }

    SetBitmapTask(FaceSwapEditActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }
}
