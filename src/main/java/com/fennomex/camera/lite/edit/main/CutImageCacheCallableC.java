/*
 * Writes the edit screen's current source bitmap to a PNG in the app cache directory and returns
 * that file's path for the next task step.
 */
package com.fennomex.camera.lite.edit.main;

import com.fennomex.camera.common.util.BitmapFileSaver;

import java.util.concurrent.Callable;

class CutImageCacheCallableC implements Callable<String> {
  final EditActivity activity;

  CutImageCacheCallableC(EditActivity activity) {
    this.activity = activity;
  }

  @Override
  public String call() throws Exception {
    // The fixed name means each call overwrites the previous cut image.
    String path = activity.getCacheDir().getPath() + "/edit_cut_img.png";

    BitmapFileSaver.saveAsPng(activity.sourceBitmap, path);

    return path;
  }
}
