/*
 * Marks the bottom splash fragment ready when its ad is clicked, so the timeout won't close it and
 * returning finishes the Activity.
 */
package org.galvalor.splash.sdk.fragment;

import org.galvalor.stark.openapi.AdEventListener3;

class BottomAdListener implements AdEventListener3 {

    final BottomSplashFragment fragment;

    BottomAdListener(BottomSplashFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdImpressed() {

    }

    @Override
    public void onAdClicked() {
        fragment.markReady();
    }
}
