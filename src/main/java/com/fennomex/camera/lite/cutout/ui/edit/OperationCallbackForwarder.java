/*
 * Bottom-row tap handler for EditTabPanel: hands the tapped operation panel to the panel model's
 * addListener and does nothing while no model is set; close is empty.
 */
package com.fennomex.camera.lite.cutout.ui.edit;

import com.fennomex.camera.lite.cutout.callback.OperationBrushListener;
import com.fennomex.camera.lite.cutout.ui.panel.Panel;

class OperationCallbackForwarder implements OperationBrushListener {

    final EditTabPanel panel;

    OperationCallbackForwarder(EditTabPanel owner) {
        this.panel = owner;
    }

    @Override
    public void setUiCallback(Panel item) {
        if (this.panel.panelModel != null) {
            this.panel.panelModel.addListener(item);
        }
    }

    @Override
    public void close() {
    }
}
