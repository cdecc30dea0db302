package com.fennomex.camera.lite.cutout.callback;

import com.fennomex.camera.lite.store.sticker.model.StickerInfo;

/**
 * Style selection plus per-sticker enabling on top of prepare/close.
 */
public interface OperationStyleListener extends OperationCallback {

  void selectStyle(int index);

  void applyStyle(int x, float y, int type);

  void setStoreItemEnabled(StickerInfo item, boolean enable);

  void setStyleIndex(int index);
}
