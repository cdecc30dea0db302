/*
 * Delayed task from BottomSplashFragment that finishes the Activity when the countdown ends,
 * unless a click has marked the fragment ready.
 */
package org.galvalor.splash.sdk.fragment;

class CloseIfNotReadyRunnable implements Runnable {

    final BottomSplashFragment fragment;

    CloseIfNotReadyRunnable(BottomSplashFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (!fragment.isReady()) {
            fragment.finishActivity();
        }
    }
}
