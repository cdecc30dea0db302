/*
 * Runs the sticker opacity sub-menu. getProgress reads the selected sticker's alpha and remembers
 * it, setProgress previews new values on the canvas, prepare commits a change as a history step,
 * and close writes the remembered alpha back. Both fields use -1 to mean "nothing recorded", and
 * each closing path resets them for the next session.
 */
package com.fennomex.camera.lite.cutout.ui;

import com.fennomex.camera.lite.cutout.animation.CutoutAnimator;
import com.fennomex.camera.lite.cutout.callback.OperationSizeListener;
import com.fennomex.camera.lite.cutout.state.EditStep;
import com.fennomex.camera.lite.cutout.state.MenuBean;
import com.fennomex.camera.lite.sticker.BitmapSticker;

class AlphaAdjustListener implements OperationSizeListener {
  final CutOutEditor owner;

  /**
   * Alpha the sticker had when getProgress last ran; close writes it back to undo the preview.
   */
  private int lastIndex;
  /**
   * Last previewed alpha; prepare records history only when setProgress has been called since the
   * last reset.
   */
  private int alpha;
  AlphaAdjustListener(CutOutEditor owner) {
    this.owner = owner;
    lastIndex = -1;
    alpha = -1;
  }

  @Override
  public void prepare() {
    this.owner.canvasView.setEdit(false);
    if (alpha != -1) {
      MenuBean bean = this.owner.menuController.getSelectedPanel().getData();
      BitmapSticker sticker = this.owner.stickerController.getSticker(bean);

      EditStep editStep = EditStep.createStickerStep(this.owner.historyManager.getHistory(), sticker, null, bean, 0);
      this.owner.historyManager.getHistory().push(editStep);
      this.owner.updateHistoryState();
      alpha = -1;
    }
    lastIndex = -1;
    this.owner.finishSubMenu(false);
  }

  @Override
  public void setProgress(int progress) {
    this.alpha = progress;
    this.owner.canvasView.setStickerAlpha(progress);
  }

  @Override
  public void close() {
    // Reverting needs getProgress to have run first; otherwise lastIndex is -1 and the previewed
    // alpha stays on the sticker.
    if (lastIndex != -1) {
      MenuBean bean = this.owner.menuController.getSelectedPanel().getData();
      BitmapSticker sticker = this.owner.stickerController.getSticker(bean);
      if (sticker != null) {
        sticker.setAlphaValue(lastIndex);
      }
      lastIndex = -1;
    }
    alpha = -1;
    this.owner.closeSubMenu(false);
    CutoutAnimator.slideIn(this.owner.menuView);
    CutoutAnimator.fadeInFromTransparent(this.owner.toolbarView);
    this.owner.canvasView.setEdit(false);
  }

  @Override
  public int getProgress() {
    BitmapSticker sticker = this.owner.stickerController.getSticker(this.owner.menuController.getSelectedPanel().getData());
    if (sticker == null) {
      // With no selected sticker, full opacity 255 is reported and lastIndex is left unchanged.
      return 255;
    }
    lastIndex = sticker.getAlpha();
    return lastIndex;
  }
}
