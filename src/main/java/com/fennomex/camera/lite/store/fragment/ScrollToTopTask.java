/*
 * When run, reports exposure for the listener's fragment; it is posted to the list after the
 * adapter reports loaded data.
 */
package com.fennomex.camera.lite.store.fragment;

final class ScrollToTopTask implements Runnable {


    final AdapterStateListener listener;


    ScrollToTopTask(AdapterStateListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        TabResourceFragment.callReportExposure(this.listener.fragment);
    }
}
