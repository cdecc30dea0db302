/*
 * Adjusts the banner fragment's square view margin once, after the first global layout.
 */
package com.fennomex.camera.lite.home.fragment;

import android.view.ViewTreeObserver;

class HomeSquareLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final HomeBannerFragment fragment;

    HomeSquareLayoutListener(HomeBannerFragment frag) {
        fragment = frag;
    }

    @Override
    public void onGlobalLayout() {
        // Removed before adjusting, since changing the layout params triggers another layout that
        // would call this listener again.
        fragment.rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        fragment.adjustSquareViewMargin();
    }
}
