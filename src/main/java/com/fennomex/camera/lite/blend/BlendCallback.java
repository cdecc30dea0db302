/*
 * Callback with three hooks: clear, receive a bitmap, and cancel.
 */
package com.fennomex.camera.lite.blend;

import android.graphics.Bitmap;

public interface BlendCallback {
  void clear();

  void setBitmap(Bitmap bitmap);

  void cancel();
}
