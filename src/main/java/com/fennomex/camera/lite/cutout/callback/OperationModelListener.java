package com.fennomex.camera.lite.cutout.callback;

import com.fennomex.camera.lite.model.crop.CropType;

/**
 * Extends the base contract with applying a CropType.
 */
public interface OperationModelListener extends OperationCallback {

  void setModel(CropType type);
}
