/*
 * Drives the pen-tip preview from the size seek bar. The preview appears when a drag starts, its
 * radius follows the progress, and it fades out over 300 ms when the drag ends.
 */
package com.fennomex.camera.lite.cutout.smartcrop;

import android.content.res.Resources;
import android.view.View;
import android.view.animation.AlphaAnimation;

class SmartCropSeekBarListener implements SmartCropOperationView.OnSeekBarProgressChangedListener {
    final OperationUISmartCrop crop;

    SmartCropSeekBarListener(OperationUISmartCrop operationUISmartCrop) {
        this.crop = operationUISmartCrop;
    }

    @Override
    public void onProgressChanged(int progress) {
        // The radius is half of (progress + 10) dp in pixels; at density 3 and progress 0 that is
        // 30 / 2 = 15 px.
        this.crop.mPenTipView.setRadius((int) ((((float) (progress + 10)) * Resources.getSystem().getDisplayMetrics().density) / 2.0f));
        if (this.crop.graffitiDrawer != null) {
            OperationUISmartCrop operationUISmartCrop = this.crop;
            // The magnifier's blue circle uses the drawer's own paint size rather than the seek
            // bar progress.
            operationUISmartCrop.mCircularImageView.setCenterBlueRadius((int) operationUISmartCrop.graffitiDrawer.getPaintSize());
        }
    }

    @Override
    public void onStopTrackingTouch() {
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation.setDuration(300);
        alphaAnimation.setAnimationListener(new FadeOutEndListener(this));
        this.crop.mPenTipView.startAnimation(alphaAnimation);
    }

    @Override
    public void onStartTrackingTouch() {
        this.crop.mPenTipView.setVisibility(View.VISIBLE);
    }
}
