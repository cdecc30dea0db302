/*
 * Posted by EventSplashFragment for the display duration; finishes the Activity if the splash has
 * not been clicked by then.
 */
package org.galvalor.splash.sdk.fragment;

class EventCloseRunnable implements Runnable {

    final EventSplashFragment fragment;
    EventCloseRunnable(EventSplashFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (!fragment.isReady()) {
            fragment.finishActivity();
        }
    }
}
