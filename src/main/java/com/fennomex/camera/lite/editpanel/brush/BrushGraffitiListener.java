/*
 * Copies the graffiti view's undo and redo availability onto the brush panel's tool list buttons;
 * it reads the panel's brushList field, which createView sets.
 */
package com.fennomex.camera.lite.editpanel.brush;

import com.fennomex.camera.lite.graffiti.GraffitiListener;

class BrushGraffitiListener implements GraffitiListener {
    private final BrushPanel panel;

    BrushGraffitiListener(BrushPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onUndoStateChanged(boolean undoable) {
        panel.brushList.setUndoEnabled(undoable);
    }

    @Override
    public void onRedoStateChanged(boolean redoable) {
        panel.brushList.setRedoEnabled(redoable);
    }

}
