// Stand-in for the display.io SDK's first step of CloseableAdView's entry animation, posted once the
// container is laid out: animate in as soon as the container is on screen, checking every 100 ms.
package io.display.sdk.mraid;

class AnimateInTask implements Runnable {
    final CloseableAdView view;

    AnimateInTask(CloseableAdView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.animateWhenVisible(100);
    }
}
