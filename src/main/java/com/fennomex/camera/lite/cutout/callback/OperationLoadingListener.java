/*
 * Loading contract: receives a result code with path, extra name and index, and exposes the
 * loading layout.
 */
package com.fennomex.camera.lite.cutout.callback;

import com.fennomex.camera.lite.cutout.ui.loading.OperationLoadingLayout;

public interface OperationLoadingListener extends OperationCallback{
  void onLoadingResult(int result, String path, String extraName, int index);

  OperationLoadingLayout getLoadingLayout();
}
