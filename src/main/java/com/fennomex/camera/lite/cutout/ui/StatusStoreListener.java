package com.fennomex.camera.lite.cutout.ui;

import com.fennomex.camera.lite.cutout.callback.OperationStoreListener;
import com.fennomex.camera.lite.store.sticker.model.StickerInfo;

/**
 * The model of the status-text panel (menu 306, cut-out StickerFragment): a picked status text
 * becomes a layer (style 3); save and close end the panel and bring the menus back.
 */
class StatusStoreListener implements OperationStoreListener {
    final CutOutEditor owner;
    int tab;

    StatusStoreListener(CutOutEditor owner) {
        this.owner = owner;
    }

    @Override
    public void setStoreItem(StickerInfo item) {
        if (item != null && item.getFilePath() != null) {
            owner.addStatusFile(item.getFilePath(), item.getStickerId());
        }
    }

    @Override
    public void setTab(int tab) {
        this.tab = tab;
    }

    @Override
    public void onStateChanged(int index) {
    }

    @Override
    public void onScrollProgress(int x, float y, int type) {
    }

    @Override
    public void prepare() {
        owner.finishSubMenu(false);
    }

    @Override
    public void close() {
        owner.finishSubMenu(false);
    }
}
