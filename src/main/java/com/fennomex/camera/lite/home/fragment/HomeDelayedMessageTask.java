/*
 * Posted by HomeBannerFragment on resume; when run, it queues two messages with zero delay for the
 * fragment's handler callback.
 */
package com.fennomex.camera.lite.home.fragment;

class HomeDelayedMessageTask implements Runnable {

    final HomeBannerFragment fragment;

    HomeDelayedMessageTask(HomeBannerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // 1: load the ad, 2: show the banner
        fragment.handler.sendEmptyMessageDelayed(1, 0);
        fragment.handler.sendEmptyMessageDelayed(2, 0);
    }
}
