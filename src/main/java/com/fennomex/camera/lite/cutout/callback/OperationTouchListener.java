/*
 * Touch operation contract: Panel listeners can be added and later removed.
 */
package com.fennomex.camera.lite.cutout.callback;

import com.fennomex.camera.lite.cutout.ui.panel.Panel;

public interface OperationTouchListener extends OperationCallback{

  void addListener(Panel listener);

  void removeListener(Panel listener);
}
