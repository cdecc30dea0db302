/*
 * Loads an image path into a Bitmap off the main thread and hands the result to a listener on the
 * UI thread, using a Bolts task chained from the background executor to the UI executor. Glide
 * decodes the image at the screen's pixel size and skips both its memory and disk caches. Any
 * exception during loading yields null instead of propagating, so the listener gets one call per
 * request with either a mutable ARGB_8888 copy or null.
 */
package com.fennomex.camera.lite.cutout.ui.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;

import java.util.concurrent.Callable;

import bolts.Continuation;
import bolts.Task;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import org.uma.utils.DisplayUtils;

public class BitmapDecoder {

    public static void decodeBitmap(final Context ctx, final String path, final DecodeBitmapListener listener) {
        Task
                .call(new Callable<Bitmap>() {
                          @Override
                          public Bitmap call() {
                              Bitmap decode = null;
                              try {
                                  // The screen size bounds the decoded size, so large photos come
                                  // back scaled down. get() blocks until loading ends, which is
                                  // why this runs on the background executor.
                                  Point p = DisplayUtils.getScreenSize(ctx);
                                  decode = Glide.with(ctx).load(path)
                                          .asBitmap()
                                          .diskCacheStrategy(DiskCacheStrategy.NONE)
                                          .skipMemoryCache(true)
                                          .into(p.x, p.y)
                                          .get();
                              } catch (Exception ignored) {
                              }
                              return decode;
                          }
                      },
                        Task.BACKGROUND_EXECUTOR)
                .continueWith(new Continuation<Bitmap, Object>() {
                    @Override
                    public Object then(Task<Bitmap> task) {
                        // getResult is null when the decode failed, because the exception was
                        // swallowed above.
                        Bitmap bmp = task.getResult();
                        if (bmp != null) {
                            // The copy is mutable and ARGB_8888 whatever config Glide decoded
                            // into, so the receiver can edit its pixels.
                            listener.onBitmapDecoded(bmp.copy(Bitmap.Config.ARGB_8888, true));

                        } else {
                            listener.onBitmapDecoded(null);
                        }
                        return null;
                    }
                }, Task.UI_THREAD_EXECUTOR);
    }

    public interface DecodeBitmapListener {
        void onBitmapDecoded(Bitmap bitmap);
    }
}
