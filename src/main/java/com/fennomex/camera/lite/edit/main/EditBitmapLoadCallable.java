package com.fennomex.camera.lite.edit.main;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.util.concurrent.Callable;

/**
 * Decodes the photo to edit, sampled down so its longer side is at most maxSide, turned upright by
 * its EXIF orientation. Null when the file can't be decoded.
 */
class EditBitmapLoadCallable implements Callable<Bitmap> {
  private final String path;
  private final int maxSide;

  EditBitmapLoadCallable(String path, int maxSide) {
    this.path = path;
    this.maxSide = maxSide;
  }

  @Override
  public Bitmap call() throws Exception {
    if (path == null) {
      return null;
    }
    BitmapFactory.Options bounds = new BitmapFactory.Options();
    bounds.inJustDecodeBounds = true;
    BitmapFactory.decodeFile(path, bounds);
    if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
      return null;
    }
    int sample = 1;
    while (Math.max(bounds.outWidth, bounds.outHeight) / (sample * 2) >= maxSide) {
      sample *= 2;
    }
    BitmapFactory.Options options = new BitmapFactory.Options();
    options.inSampleSize = sample;
    options.inMutable = true;
    Bitmap bitmap = BitmapFactory.decodeFile(path, options);
    if (bitmap == null) {
      return null;
    }
    int degrees = 0;
    try {
      int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
          ExifInterface.ORIENTATION_NORMAL);
      if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
        degrees = 90;
      } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
        degrees = 180;
      } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
        degrees = 270;
      }
    } catch (Exception ignored) {
      // not a JPEG with EXIF: keep as decoded
    }
    if (degrees != 0) {
      Matrix matrix = new Matrix();
      matrix.postRotate(degrees);
      bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
    if (!bitmap.isMutable()) {
      bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
    }
    return bitmap;
  }
}
