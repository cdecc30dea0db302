/*
 * When run, reports the visible material exposure of the fragment; realOnResume posts it to the
 * list.
 */
package com.fennomex.camera.lite.store.fragment;

final class ScrollToTopRunnable implements Runnable {
    final TabResourceFragment fragment;

    ScrollToTopRunnable(TabResourceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        TabResourceFragment.callReportExposure(this.fragment);
    }
}
