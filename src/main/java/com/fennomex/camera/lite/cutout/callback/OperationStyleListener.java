/*
 * Style operation contract: receives state index changes, scroll progress, a sticker selection
 * with an enable flag, and the style index.
 */
package com.fennomex.camera.lite.cutout.callback;

import com.fennomex.camera.lite.store.sticker.model.StickerInfo;

public interface OperationStyleListener extends OperationCallback {

  void onStateChanged(int index);

  void onScrollProgress(int x, float y, int type);

  void onSelectionChanged(StickerInfo item, boolean enable);

  void setStyleIndex(int index);
}
