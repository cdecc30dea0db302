/*
 * Text contract: receives a saved bitmap's path, source and extra name, plus a selected index.
 */
package com.fennomex.camera.lite.cutout.callback;

public interface OperationTextListener extends OperationCallback{

  void onSaveResult(String bitmapPath, String source, String extraName);

  void setSelectedIndex(int index);
}
