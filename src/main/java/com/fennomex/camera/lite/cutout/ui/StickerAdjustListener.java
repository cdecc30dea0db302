/*
 * Runs the alpha and saturation adjust panel for the editor. setSize picks the mode and turns on
 * canvas edit. getZoom reads the current value from the canvas renderer params and remembers it,
 * and setZoom writes live values and refreshes the renderer. prepare applies the rendered result
 * to the background or the selected sticker and pushes a history step. close puts back the
 * remembered value if it changed, then ends the busy state and brings the menus back.
 */
package com.fennomex.camera.lite.cutout.ui;

import android.graphics.Bitmap;

import com.fennomex.camera.lite.cutout.animation.CutoutAnimator;
import com.fennomex.camera.lite.cutout.callback.OperationZoomListener;
import com.fennomex.camera.lite.cutout.state.EditStep;
import com.fennomex.camera.lite.cutout.state.MenuBean;
import com.fennomex.camera.lite.sticker.BitmapSticker;
import com.fennomex.camera.lite.sticker.ColorAdjustParams;

class StickerAdjustListener implements OperationZoomListener {
    final CutOutEditor editor;
    /**
     * Mode from setSize: 0 is alpha and 1 is saturation. With any other value, getZoom returns the
     * old stored value and setZoom leaves the params unchanged.
     */
    private int mode;
    /**
     * The value read by the last getZoom, which close restores. If getZoom has not been called
     * before close, the restore target is 0.
     */
    private float value = 0.0f;

    StickerAdjustListener(CutOutEditor cutOutEditor) {
        this.editor = cutOutEditor;
    }

    @Override
    public void setSize(int mode, int extra) {
        this.mode = mode;
        this.editor.canvasView.setEdit(true);
    }

    /**
     * Needs a selected panel item. Returns false, and pushes no history, when there is no
     * background renderer bitmap, no sticker for the menu, or no filtered bitmap.
     */
    public boolean applyAdjustment() {
        MenuBean menu = this.editor.panelManager.getSelectedItem().getMenu();
        // 202 is the background entry, everything else is a sticker
        if (menu.menuId == 202) {
            Bitmap backgroundRendererBitmap = this.editor.canvasView.getBackgroundRendererBitmap();
            if (backgroundRendererBitmap == null) {
                return false;
            }
            // The renderer is reset and its bitmap becomes the canvas bitmap; the pushed step
            // records that bitmap together with the editor's background data.
            this.editor.canvasView.resetBackgroundRenderer();
            this.editor.canvasView.setBitmap(backgroundRendererBitmap);
            this.editor.historyManager.getHistory().push(EditStep.createBackgroundFromBitmap(this.editor.historyManager.getHistory(), backgroundRendererBitmap, this.editor.backgroundData));
        } else {
            BitmapSticker sticker = this.editor.stickerManager.findSticker(menu);
            if (sticker == null) {
                return false;
            }
            Bitmap filteredBitmap = sticker.getFilteredBitmap();
            if (filteredBitmap == null) {
                return false;
            }
            // A sticker follows the same pattern: its adjustment is reset and the filtered bitmap
            // becomes its source bitmap.
            sticker.resetAdjust();
            sticker.setSourceBitmap(filteredBitmap);
            EditStep createStickerStep = EditStep.createStickerStep(this.editor.historyManager.getHistory(), sticker, null, menu, 0);
            this.editor.historyManager.getHistory().push(createStickerStep);
        }
        return true;
    }

    @Override
    public void close() {
        float current;
        ColorAdjustParams stickerRendererBean = this.editor.canvasView.getStickerRendererBean();
        // Mode 0 compares against alpha and mode 1 against saturation; any other mode compares
        // against 0.
        switch (this.mode) {
            case 0:
                current = stickerRendererBean.alpha;
                break;
            case 1:
                current = stickerRendererBean.saturation;
                break;
            default:
                current = 0.0f;
                break;
        }
        // put back the value read when the panel was opened
        if (this.value != current) {
            switch (this.mode) {
                case 0:
                    stickerRendererBean.alpha = (int) this.value;
                    break;
                case 1:
                    stickerRendererBean.saturation = this.value;
                    break;
            }
            this.editor.canvasView.setStickerRendererBean(stickerRendererBean);
        }
        CutOutEditor.setBusy(this.editor,  false);
        CutoutAnimator.slideIn(this.editor.bottomMenuView);
        CutoutAnimator.fadeInFromTransparent(this.editor.topBarView);
        this.editor.canvasView.setEdit(false);
    }

    @Override
    public float getZoom() {
        ColorAdjustParams stickerRendererBean = this.editor.canvasView.getStickerRendererBean();
        switch (this.mode) {
            case 0:
                this.value = stickerRendererBean.alpha;
                break;
            case 1:
                this.value = stickerRendererBean.saturation;
                break;
        }
        return this.value;
    }

    @Override
    public void setZoom(float f) {
        ColorAdjustParams stickerRendererBean = this.editor.canvasView.getStickerRendererBean();
        switch (this.mode) {
            case 0:
                // Alpha is truncated to an int, so 99.7 becomes 99; saturation keeps the float.
                stickerRendererBean.alpha = (int) f;
                break;
            case 1:
                stickerRendererBean.saturation = f;
                break;
        }
        this.editor.canvasView.setStickerRendererBean(stickerRendererBean);
        this.editor.canvasView.refreshRenderer();
    }

    @Override
    public void prepare() {
        // The history buttons are refreshed only when a step was pushed; edit mode and the
        // operation panel are turned off either way.
        if (applyAdjustment()) {
            this.editor.updateHistoryButtons();
        }
        this.editor.canvasView.setEdit(false);
        this.editor.showOperationPanel(false);
    }
}
