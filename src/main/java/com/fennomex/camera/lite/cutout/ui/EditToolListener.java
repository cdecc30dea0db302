package com.fennomex.camera.lite.cutout.ui;

import com.fennomex.camera.lite.cutout.callback.OperationTouchListener;
import com.fennomex.camera.lite.cutout.ui.panel.Panel;

/**
 * The model of the edit tab (104): a tapped tool of the selected layer opens in the sub-menu area
 * as the text tab's tools do; a layer picked in the tab's list becomes the canvas's selected one.
 */
class EditToolListener extends SubMenuSelectListener implements OperationTouchListener {

    EditToolListener(CutOutEditor owner) {
        super(owner);
    }

    @Override
    public void addListener(Panel tool) {
        setCallback(tool);
    }

    @Override
    public void removeListener(Panel layer) {
        owner.canvasView.getStickerLayout().setCurrentSticker(owner.stickerManager.findSticker(layer.getData()));
        owner.canvasView.invalidate();
    }
}
