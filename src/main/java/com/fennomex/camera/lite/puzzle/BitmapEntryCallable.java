/*
 * Turns a bitmap into a pair of stored paths on whatever thread runs this Callable. It asks the
 * ImageShareCallback registered in PuzzleConfig2 for a full image path and then for a thumbnail
 * path.
 */
package com.fennomex.camera.lite.puzzle;

import android.graphics.Bitmap;

import com.fennomex.camera.lite.model.ImagePathHolder;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.Callable;

final class BitmapEntryCallable implements Callable<ImagePathHolder>
{
  final Bitmap bitmap;
  
  public final ImagePathHolder call() {
    String imagePath;
    ImageShareCallback imageShareCallback = PuzzleConfig2.Companion.getCallback();
    String thumbPath = null;
    if (imageShareCallback != null) {
      Bitmap bitmap = this.bitmap;
      Intrinsics.checkExpressionValueIsNotNull(bitmap, "bitmap");
      imagePath = imageShareCallback.getImagePath(bitmap);
    } else {
      imagePath = null;
    }
    ImageShareCallback thumbCallback = PuzzleConfig2.Companion.getCallback();
    if (thumbCallback != null) {
      Intrinsics.checkExpressionValueIsNotNull(bitmap, "bitmap");
      thumbPath = thumbCallback.getThumbPath(bitmap);
    }
    // A result exists only when an image path was produced. With no registered callback, or a null
    // image path, call() returns null; a null thumbnail path is still accepted.
    if (imagePath != null) {
      return new ImagePathHolder(imagePath, thumbPath);
    }
    return null;
  }
  
  BitmapEntryCallable(Bitmap bitmap) {
    this.bitmap = bitmap;
  }
}
