package com.fennomex.camera.lite.puzzle;

import android.graphics.Bitmap;

import com.fennomex.camera.lite.model.ImagePathHolder;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.Callable;

final class BitmapEntryCallable implements Callable<ImagePathHolder>
{
  final Bitmap bitmap;
  
  /**
   * Returns null when no callback is set or it gives no image path. A missing thumb path still
   * yields a holder.
   */
  public final ImagePathHolder call() {
    String str;
    ImageShareCallback imageShareCallback = PuzzleConfig2.Companion.getCallback();
    String path = null;
    if (imageShareCallback != null) {
      Bitmap bitmap = this.bitmap;
      Intrinsics.checkExpressionValueIsNotNull(bitmap, "bitmap");
      str = imageShareCallback.getImagePath(bitmap);
    } else {
      str = null;
    }
    ImageShareCallback imageShareCallback2 = PuzzleConfig2.Companion.getCallback();
    if (imageShareCallback2 != null) {
      // bitmap here is the field, the same bitmap passed to getImagePath.
      Bitmap bitmap2 = bitmap;
      Intrinsics.checkExpressionValueIsNotNull(bitmap2, "bitmap");
      path = imageShareCallback2.getThumbPath(bitmap2);
    }
    if (str != null) {
      return new ImagePathHolder(str, path);
    }
    return null;
  }
  
  BitmapEntryCallable(Bitmap bitmap) {
    this.bitmap = bitmap;
  }
}
