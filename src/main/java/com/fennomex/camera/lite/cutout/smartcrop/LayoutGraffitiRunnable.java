/*
 * Sizes the drawing container to the measured size of the preview view, adds the graffiti drawer
 * to it and sets the drawer up with the source bitmap. It then refreshes the preview when coming
 * from edit, or otherwise starts the automatic smart crop.
 */
package com.fennomex.camera.lite.cutout.smartcrop;

import android.widget.FrameLayout;

import com.fennomex.camera.lite.graffiti.GraffitiDrawer;

class LayoutGraffitiRunnable implements Runnable {
    final OperationUISmartCrop crop;

    LayoutGraffitiRunnable(OperationUISmartCrop operationUISmartCrop) {
        this.crop = operationUISmartCrop;
    }

    @Override
    public void run() {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.crop.mGraffitiViewContainer.getLayoutParams();
        // Measured sizes are zero until the preview view has been measured, so this must run after
        // layout.
        layoutParams.width = this.crop.mPreviewView.getMeasuredWidth();
        layoutParams.height = this.crop.mPreviewView.getMeasuredHeight();
        // The drawer's canvas gets the same size as the container before the container's new
        // layout params are applied.
        this.crop.graffitiDrawer.setCanvasSize(layoutParams.width, layoutParams.height);
        this.crop.mGraffitiViewContainer.setLayoutParams(layoutParams);
        this.crop.graffitiDrawer.setIsDrawableOutside(this.crop.graffitiParams.mIsDrawableOutside);
        // -1 is MATCH_PARENT, so the drawer fills the container in both directions.
        this.crop.mGraffitiViewContainer.addView(this.crop.graffitiDrawer, -1, -1);
        this.crop.mSmartBrushListView.setGraffitiView(this.crop.graffitiDrawer);
        this.crop.graffitiDrawer.setLoadingListener(this.crop);
        // Starts with the hand pen and freehand shape, the same pen resetPaint restores in the
        // tool bar.
        this.crop.graffitiDrawer.setPen(GraffitiDrawer.Pen.HAND);
        this.crop.graffitiDrawer.setShape(GraffitiDrawer.Shape.HAND_WRITE);
        this.crop.graffitiDrawer.resetCanvas();
        this.crop.graffitiDrawer.setBaseBitmap(this.crop.sourceBitmap);
        this.crop.graffitiDrawer.setImageBitmap(this.crop.sourceBitmap);
        this.crop.graffitiDrawer.initLayers();
        this.crop.graffitiDrawer.refreshView();
        this.crop.mCircularImageView.setGraffitiView(this.crop.graffitiDrawer);
        if (this.crop.isFromEdit) {
            this.crop.refreshPreview();
        } else {
            this.crop.runSmartCrop();
        }
    }
}
