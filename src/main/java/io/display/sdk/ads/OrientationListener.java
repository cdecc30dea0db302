/*
 * Responds to an orientation change of the ad's activity by waiting for the ad container's next
 * layout, where ExposureLayoutListener reports the new size and exposure.
 */
package io.display.sdk.ads;

import io.display.sdk.DioGenericActivity;

class OrientationListener implements DioGenericActivity.OnOrientationChangeListener {
    final AdFactory2.MraidHtmlAd mraidAd;

    OrientationListener(AdFactory2.MraidHtmlAd mraidAd) {
        this.mraidAd = mraidAd;
    }

    @Override
    public void onOrientationChange(int orientation) {
        // With no container, no listener is added and no events follow.
        if (this.mraidAd.mraidView.getAdContainer() == null) {
            return;
        }
        // report the new size once the container has been laid out again
        this.mraidAd.mraidView.getAdContainer().getViewTreeObserver().addOnGlobalLayoutListener(new ExposureLayoutListener(this));
    }
}
