/*
 * Swaps the banner's displayed ad view around an animation. While the animation runs, the banner
 * is marked as showing an ad. When it ends, the previous large view is removed from the container
 * and the current ad view takes its place.
 */
package com.fennomex.camera.lite.home;

import android.animation.Animator;

class BannerAnimatorListener implements Animator.AnimatorListener {

    final HomeBannerView bannerView;

    BannerAnimatorListener(HomeBannerView bannerView) {
        this.bannerView = bannerView;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        bannerView.adShown = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (bannerView.mLargeBADView != null) {
            // The old view is removed before the field is reassigned, so only one earlier view is
            // taken out per animation; on the first run the field is null and nothing is removed.
            bannerView.container.removeView(bannerView.mLargeBADView);
        }
        bannerView.mLargeBADView = bannerView.currentAdView;
        bannerView.adShown = false;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

}
