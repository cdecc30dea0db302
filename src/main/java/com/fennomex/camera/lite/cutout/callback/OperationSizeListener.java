/*
 * Size operation contract: an integer progress that can be set and read back.
 */
package com.fennomex.camera.lite.cutout.callback;

public interface OperationSizeListener extends OperationCallback {
  void setProgress(int progress);

  int getProgress();
}
