/*
 * Callable that blocks its calling thread while Glide decodes the file at the given path into a
 * Bitmap, meant to run on a background Bolts task.
 */
package com.pribetix.camera.sticker.presenter;

import android.graphics.Bitmap;

import com.pribetix.camera.sticker.StickerManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

final class BackgroundBitmapLoader implements Callable {
    @Override
    public final Bitmap call() throws InterruptedException, ExecutionException {
        // Integer.MIN_VALUE for both sides asks Glide for the original size. get() waits for the
        // decode and throws if the load fails.
        return (Bitmap) Glide.with(StickerManager.context).load(this.path).asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE).into(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
    }

    final String path;

    BackgroundBitmapLoader( String path) {
        this.path = path;
    }
}
