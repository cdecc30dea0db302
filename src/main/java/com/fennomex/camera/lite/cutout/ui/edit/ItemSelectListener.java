/*
 * Forwards a panel picked in the edit menu list to the owning EditTabPanel2's model and drops the
 * pick while no model is set; close does nothing.
 */
package com.fennomex.camera.lite.cutout.ui.edit;

import com.fennomex.camera.lite.cutout.callback.OperationBrushListener;
import com.fennomex.camera.lite.cutout.ui.panel.Panel;

class ItemSelectListener implements OperationBrushListener {
    final EditTabPanel2 owner;

    ItemSelectListener(EditTabPanel2 view) {
        this.owner = view;
    }


    @Override
    public void setUiCallback(Panel op) {
        if (owner.model != null) {
            owner.model.setCallback(op);
        }
    }

    @Override
    public void close() {


    }
}
