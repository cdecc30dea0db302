package com.fennomex.camera.lite.cutout.ui;

import com.fennomex.camera.lite.cutout.callback.OperationStyleListener;
import com.fennomex.camera.lite.store.sticker.model.StickerInfo;

/**
 * The model of the three asset tabs (AssetTabPanel): a picked item of the background tab (101)
 * becomes the background, of the smart-crop tab (102) is cut out as a new layer, and of the
 * sticker tab (103) is added as a sticker layer.
 */
class AssetSelectListener implements OperationStyleListener {
    final CutOutEditor editor;
    final int menuId;
    int styleIndex;

    AssetSelectListener(CutOutEditor editor, int menuId) {
        this.editor = editor;
        this.menuId = menuId;
    }

    @Override
    public void onSelectionChanged(StickerInfo item, boolean enable) {
        if (item == null || !enable || item.getFilePath() == null) {
            return;
        }
        switch (menuId) {
            case 101:
                editor.applyBackgroundFile(item.getFilePath(), item.getStickerId());
                break;
            case 102:
                editor.startCutout(item.getFilePath(), item.getStickerId(), false);
                break;
            case 103:
                editor.addStickerFile(item.getFilePath(), item.getStickerId());
                break;
            default:
                break;
        }
    }

    @Override
    public void onStateChanged(int index) {
    }

    @Override
    public void onScrollProgress(int x, float y, int type) {
    }

    @Override
    public void setStyleIndex(int index) {
        this.styleIndex = index;
    }

    @Override
    public void close() {
    }
}
