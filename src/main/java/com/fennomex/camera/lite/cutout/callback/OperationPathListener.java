/*
 * Path operation contract: adds registering a Panel as the touch callback.
 */
package com.fennomex.camera.lite.cutout.callback;

import com.fennomex.camera.lite.cutout.ui.panel.Panel;

public interface OperationPathListener extends OperationCallback{

  void setTouchCallback(Panel listener);
}
