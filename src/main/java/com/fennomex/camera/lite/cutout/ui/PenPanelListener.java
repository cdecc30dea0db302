/*
 * Drives the pen and eraser panel for the editor. prepare leaves pen mode and, after the canvas
 * finishes leaving sticker edit mode, pushes a sticker history step if enterEraserMode returned
 * true. close resets the eraser, clears the busy state and slides the bottom menu back. The undo,
 * redo, setAlpha and setBrushSize callbacks go straight to canvas methods.
 */
package com.fennomex.camera.lite.cutout.ui;

import com.fennomex.camera.lite.cutout.animation.CutoutAnimator;
import com.fennomex.camera.lite.cutout.callback.OperationStateListener;
import com.fennomex.camera.lite.cutout.state.EditStep;
import com.fennomex.camera.lite.cutout.state.MenuBean;
import com.fennomex.camera.lite.sticker.BitmapSticker;

class PenPanelListener implements OperationStateListener {
    final CutOutEditor editor;

    PenPanelListener(CutOutEditor cutOutEditor) {
        this.editor = cutOutEditor;
    }

    @Override
    public void prepare() {
        this.editor.penMode = false;
        // The result is captured before the panel is hidden and the sticker edit mode changes, and
        // it is read later inside the scroll callback.
        final boolean enterEraserMode = this.editor.canvasView.enterEraserMode();
        this.editor.showOperationPanel(false);
        this.editor.canvasView.setStickerEditMode(false, new CutOutEditCanvasView.ScrollCallback() {
            public void onScrollFinish() {
                if (enterEraserMode) {
                    // The step uses whichever panel item is selected when scrolling finishes; step
                    // type 0 is the same value StickerAdjustListener uses for its sticker steps.
                    MenuBean menu = PenPanelListener.this.editor.panelManager.getSelectedItem().getMenu();
                    BitmapSticker sticker = PenPanelListener.this.editor.stickerManager.findSticker(menu);
                    EditStep createStickerStep = EditStep.createStickerStep(PenPanelListener.this.editor.historyManager.getHistory(), sticker, null, menu, 0);
                    PenPanelListener.this.editor.historyManager.getHistory().push(createStickerStep);
                    PenPanelListener.this.editor.updateHistoryButtons();
                }
            }
        });
    }

    @Override
    public void undo() {
        this.editor.canvasView.exitStickerMode();
    }

    @Override
    public void redo() {
        this.editor.canvasView.stopStickerTouch();
    }

    @Override
    public void close() {
        this.editor.penMode = false;
        this.editor.canvasView.resetEraser();
        CutOutEditor.setBusy(this.editor,  false);
        CutoutAnimator.slideIn(this.editor.bottomMenuView);
        this.editor.canvasView.setEdit(false);
    }

    /**
     * The value given to setAlpha goes to setPenSize, and the value given to setBrushSize goes to
     * setPenMode.
     */
    @Override
    public void setAlpha(int i) {
        this.editor.canvasView.setPenSize(i);
    }

    @Override
    public void setBrushSize(int i) {
        this.editor.canvasView.setPenMode(i);
    }
}
