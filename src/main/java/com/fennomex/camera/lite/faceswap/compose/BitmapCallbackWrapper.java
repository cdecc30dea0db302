/*
 * Passes a finished bitmap to a callback and then releases the scene renderer that produced it.
 * The renderer stays alive until the callback has returned.
 */
package com.fennomex.camera.lite.faceswap.compose;

import android.graphics.Bitmap;

import com.pribetix.coregraphics.scene.SceneRenderer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class BitmapCallbackWrapper extends Lambda implements Function1 {

    final Function1 callback;

    final SceneRenderer resource;

    public final void onBitmapReady(Bitmap it) {
        this.callback.invoke(it);
        // Release runs only after the callback returns.
        this.resource.release();
    }

    @Override
    public Object invoke(Object p1) {
        this.onBitmapReady((Bitmap) p1);
        return Unit.INSTANCE;
    }

    BitmapCallbackWrapper(Function1 callBack, SceneRenderer resource) {
        super(1);
        this.callback = callBack;
        this.resource = resource;
    }
}
