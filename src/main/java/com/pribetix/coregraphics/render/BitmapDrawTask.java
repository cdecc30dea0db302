/*
 * Passes a bitmap with its orientation and fit settings to the owner's scene through loadBitmap,
 * then runs the optional completion callback. The callback runs only after loadBitmap returns, on
 * the same thread that ran run(). A null callback is skipped.
 */
package com.pribetix.coregraphics.render;

import android.graphics.Bitmap;

import com.pribetix.coregraphics.geometry.FitConfig;
import com.pribetix.coregraphics.geometry.Orientation;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

final class BitmapDrawTask implements Runnable {

    final GlRenderer owner;
    final Bitmap bitmap;
    final Orientation orientation;
    final FitConfig layout;
    final Function0<Unit> callback;

    @Override
    public final void run() {
        owner.getScene().loadBitmap(bitmap, orientation, layout);
        Function0 onDone = callback;
        if (callback != null) {
            onDone.invoke();
        }
    }

    BitmapDrawTask(GlRenderer owner, Bitmap bitmap, Orientation orientation, FitConfig layout, Function0 callback) {
        this.owner = owner;
        this.bitmap = bitmap;
        this.orientation = orientation;
        this.layout = layout;
        this.callback = callback;
    }
}
