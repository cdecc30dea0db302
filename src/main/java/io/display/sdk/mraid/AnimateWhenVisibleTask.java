// Stand-in for the display.io SDK's retry of CloseableAdView's entry animation: checks again whether the
// ad container is on screen.
package io.display.sdk.mraid;

class AnimateWhenVisibleTask implements Runnable {
    final CloseableAdView view;
    final int delayMillis;

    AnimateWhenVisibleTask(CloseableAdView view, int delayMillis) {
        this.view = view;
        this.delayMillis = delayMillis;
    }

    @Override
    public void run() {
        view.animateWhenVisible(delayMillis);
    }
}
