/*
 * Selection operation contract: adds registering a Panel as its callback.
 */
package com.fennomex.camera.lite.cutout.callback;

import com.fennomex.camera.lite.cutout.ui.panel.Panel;

public interface OperationSelectionListener extends OperationCallback {

  void setCallback(Panel listener);
}
