/*
 * Puts a finished render into an ImageView. The result is set only when the task was neither
 * cancelled nor faulted. The result can still be null, because RenderBitmapTask returns null
 * instead of throwing.
 */
package com.fennomex.camera.lite.edit.warp;

import android.graphics.Bitmap;
import android.widget.ImageView;

import bolts.Continuation;
import bolts.Task;

class SetImageContinuation implements Continuation<Bitmap, Object> {

  final WarpAdapter presenter;
  final ImageView target;

  SetImageContinuation(WarpAdapter presenter, ImageView target) {
    this.presenter = presenter;
    this.target = target;
  }

  @Override
  public Object then(Task<Bitmap> task) throws Exception {
    if (!task.isCancelled() && !task.isFaulted()) {
      Bitmap result = task.getResult();
      target.setImageBitmap(result);
    }
    return null;
  }
}
