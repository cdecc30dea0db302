/*
 * Zoom operation contract: zoom can be set and read back, and a size is set together with a flag.
 */
package com.fennomex.camera.lite.cutout.callback;

public interface OperationZoomListener extends OperationCallback {

  void setZoom(float value);

  void setSize(int size, int flag);

  float getZoom();
}
