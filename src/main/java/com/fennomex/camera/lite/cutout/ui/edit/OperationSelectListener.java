/*
 * Top-row tap handler for EditTabPanel: switching to a different tab selects it and rebuilds the
 * bottom row through onSelect, then removes the tapped panel from the model's listeners.
 */
package com.fennomex.camera.lite.cutout.ui.edit;

import com.fennomex.camera.lite.cutout.callback.OperationBrushListener;
import com.fennomex.camera.lite.cutout.ui.panel.Panel;

class OperationSelectListener implements OperationBrushListener {
    final EditTabPanel panel;

    OperationSelectListener(EditTabPanel owner) {
        this.panel = owner;
    }

    @Override
    public void setUiCallback(Panel item) {
        int lastIndex = this.panel.typeMenu.findSelectedIndex();

        if (lastIndex != -1) {
            Panel last = this.panel.typeMenu.getItem(lastIndex);
            // Tapping the tab that is already selected is ignored, so the bottom row is not
            // rebuilt.
            if (last == item) {
                return;
            }
        }
        this.panel.typeMenu.selectItem(item);
        this.panel.onSelect(item);

        if (this.panel.panelModel != null) {
            this.panel.panelModel.removeListener(item);
        }
    }

    @Override
    public void close() {
    }
}
