/*
 * Store operation contract: receives state index changes, scroll progress, the chosen sticker item
 * and the active tab.
 */
package com.fennomex.camera.lite.cutout.callback;

import com.fennomex.camera.lite.store.sticker.model.StickerInfo;

public interface OperationStoreListener extends OperationCallback {

  void onStateChanged(int index);

  void onScrollProgress(int x, float y, int type);

  void setStoreItem(StickerInfo item);

  void setTab(int tab);
}
