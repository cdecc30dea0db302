/*
 * Finishes the Activity of DefaultNativeFragment when run, unless a click has already marked that
 * fragment ready.
 */
package org.galvalor.splash.sdk.fragment;

class CloseRunnable implements Runnable {

    final DefaultNativeFragment fragment;

    CloseRunnable(DefaultNativeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (!fragment.isReady()) {
            fragment.finishActivity();
        }
    }
}
