/*
 * Relays the graffiti view's enable and edit state changes to the mosaic tool's control strip. It
 * reads tool.controlView at each call, so createView must already have set it.
 */
package com.fennomex.camera.lite.edit.mosaic;

import com.fennomex.camera.lite.graffiti.GraffitiListener;

class MosaicListener implements GraffitiListener {
    final MosaicTool tool;

    MosaicListener(MosaicTool tool) {
        this.tool = tool;
    }

    @Override
    public void onEnableChanged(boolean isEnable) {
        tool.controlView.setEnableState(isEnable);
    }

    @Override
    public void onEditChanged(boolean isEdit) {
        tool.controlView.setEditState(isEdit);
    }
}
