/*
 * State operation contract: undo, redo, and setters for brush size and alpha.
 */
package com.fennomex.camera.lite.cutout.callback;

public interface OperationStateListener extends OperationCallback{

  void undo();

  void setBrushSize(int value);

  void redo();

  void setAlpha(int progress);
}
