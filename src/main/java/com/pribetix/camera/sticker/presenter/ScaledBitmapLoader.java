/*
 * Loads the image at path through Glide at full size and blocks until it arrives. It then shrinks
 * the image so that neither side exceeds a limit. The limit is 1080 on Lollipop and earlier; on
 * later versions it is whatever the view's getStickerCount returns. The bitmap is returned
 * unscaled when it already fits; otherwise a scaled copy replaces it.
 */
package com.pribetix.camera.sticker.presenter;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Build;
import android.util.Log;

import com.pribetix.camera.sticker.StickerManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.Target;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

final class ScaledBitmapLoader implements Callable<Bitmap> {

  final StickerPresenter presenter;
  final String path;

  @Override
  public final Bitmap call() throws InterruptedException, ExecutionException {
    int maxBackgroundSize =
        Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP ? 1080
            : StickerPresenter.getView(presenter).getStickerCount();
    if (StickerPresenter.DEBUG) {
      Log.d("StickerPresenter", "setBackground() max background size = " + maxBackgroundSize);
    }
    // Skipping both caches means the decoded bitmap is not held by Glide, so recycling it below
    // cannot affect a cached copy.
    Bitmap originalBitmap =
        Glide.with(StickerManager.context)
            .load(path)
            .asBitmap()
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .skipMemoryCache(true)
            .into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
            .get();

    int width = originalBitmap.getWidth();
    int height = originalBitmap.getHeight();
    if (StickerPresenter.DEBUG) {
      Log.d("StickerPresenter", "setBackground() width = " + width + ", height = " + height);
    }

    // Shrink so that the longer side fits the maximum size
    float scale =
        width <= maxBackgroundSize && height <= maxBackgroundSize ? 1.0F
            : (float) maxBackgroundSize / Math.max(width, height);
    if (StickerPresenter.DEBUG) {
      Log.d("StickerPresenter", "setBackground() scale = " + scale);
    }

    // The exact float comparison holds because 1.0F is only ever assigned as a literal. A computed
    // ratio is always below 1, since the longer side exceeds the limit.
    if (scale == 1.0F) {
      if (StickerPresenter.DEBUG) {
        Log.d("StickerPresenter", "setBackground() use original size");
      }
      return originalBitmap;
    } else {
      Matrix matrix = new Matrix();
      matrix.postScale(scale, scale);
      // Passing false for filter turns off bilinear filtering while sampling down.
      Bitmap result =
          Bitmap.createBitmap(originalBitmap, 0, 0, width, height, matrix, false);
      // The full-size original is recycled to free its pixels; only the scaled copy is returned.
      originalBitmap.recycle();

      if (StickerPresenter.DEBUG) {
        Log.d("StickerPresenter", "setBackground() new width = " + result.getWidth()
            + ", new height = " + result.getHeight());
      }
      return result;
    }
  }

  ScaledBitmapLoader(StickerPresenter presenter, String path) { // Package-private
    this.presenter = presenter;
    this.path = path;
  }
}
