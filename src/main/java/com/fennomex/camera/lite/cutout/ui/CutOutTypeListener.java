/*
 * Handles the cut-out shape sub-menu. setModel previews a CropType on the canvas crop view, close
 * cancels the crop and restores the main menu, and prepare commits the crop.
 */
package com.fennomex.camera.lite.cutout.ui;

import com.fennomex.camera.lite.cutout.animation.CutoutAnimator;
import com.fennomex.camera.lite.cutout.callback.OperationModelListener;
import com.fennomex.camera.lite.cutout.state.EditStep;
import com.fennomex.camera.lite.model.crop.CropType;

class CutOutTypeListener implements OperationModelListener {
  final CutOutEditor owner;
  CutOutTypeListener(CutOutEditor owner) {
    this.owner = owner;
  }

  @Override
  public void setModel(CropType crop) {
    this.owner.canvasView.setCutOutType(crop);
  }

  @Override
  public void close() {
    this.owner.closeSubMenu(false);
    CutoutAnimator.slideIn(this.owner.menuView);
    CutoutAnimator.fadeInFromTransparent(this.owner.toolbarView);
    this.owner.canvasView.hideCropView();
    this.owner.canvasView.setEdit(false);
  }

  @Override
  public void prepare() {
    // The crop is finished on the sticker layout before the history step is built from the
    // canvas's current background bitmap and snapshot config; close pushes no history step.
    this.owner.finishSubMenu(false);
    this.owner.canvasView.hideCutOutCrop();
    this.owner.canvasView.setEdit(false);
    EditStep editStep = EditStep.createBackgroundFromBitmap(this.owner.historyManager.getHistory(),
        this.owner.canvasView.getBackgroundBitmap(), this.owner.snapshotConfig);
    this.owner.historyManager.getHistory().push(editStep);
    this.owner.updateHistoryState();
  }
}
