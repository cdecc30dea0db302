/*
 * Brush operation contract: besides the base lifecycle, it accepts a Panel as its UI callback.
 */
package com.fennomex.camera.lite.cutout.callback;

import com.fennomex.camera.lite.cutout.ui.panel.Panel;

public interface OperationBrushListener extends OperationCallback{

  void setUiCallback(Panel listener);
}
