/*
 * Delayed task from BottomSplashFragment that makes the skip button visible, reading the
 * package-private skipButton field directly.
 */
package org.galvalor.splash.sdk.fragment;

import android.view.View;

class ShowSkipRunnable implements Runnable {

    final BottomSplashFragment fragment;

    ShowSkipRunnable(BottomSplashFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.skipButton.setVisibility(View.VISIBLE);
    }
}
