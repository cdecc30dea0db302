/*
 * Posted by NativeSplashFragment after the ad's duration; finishes the Activity unless a click has
 * marked the fragment ready.
 */
package org.galvalor.splash.sdk.fragment;

class NativeCloseRunnable implements Runnable {

    final NativeSplashFragment fragment;

    NativeCloseRunnable(NativeSplashFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (!fragment.isReady()) {
            fragment.finishActivity();
        }
    }
}
