package com.fennomex.camera.lite.cutout.callback;

import com.fennomex.camera.lite.model.bean.ModelBean;

/**
 * Extends the base contract with applying a ModelBean.
 */
public interface OperationModelListener extends OperationCallback {

  void setModel(ModelBean type);
}
