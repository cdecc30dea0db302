/*
 * Finishes the dialog's reveal once an earlier animation ends. It switches the AdDialog from
 * loading to content, plays a vertical grow on the loading view and binds the stored ad, reaching
 * the dialog through the fragment's package-private dialog field.
 */
package com.fennomex.camera.lite.ad.widget;

import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import org.galvalor.stark.openapi.NativeAd2;

class AdAnimationListener implements Animation.AnimationListener {
    final AdDialogFragment dialog;
    final NativeAd2 ad;

    AdAnimationListener(AdDialogFragment dialog, NativeAd2 ad) {
        this.dialog = dialog;
        this.ad = ad;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Scales height from 20% to full and leaves width unchanged, pivoting on the view's
        // centre.
        Animation contentEnlarge = new ScaleAnimation(
                1.0f, 1.0f, 0.2f, 1.0f, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        contentEnlarge.setDuration(500);
        dialog.dialog.showContent();
        dialog.dialog.getLoadingView().startAnimation(contentEnlarge);
        dialog.dialog.setNativeAd(ad);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
