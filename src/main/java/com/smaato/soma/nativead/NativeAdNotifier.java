/*
 * Passes the native ad's stored sender and last response to its ad listener, reading them when it
 * runs.
 */
package com.smaato.soma.nativead;

class NativeAdNotifier implements Runnable {

    final NativeAd nativeAd;

    NativeAdNotifier(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    @Override
    public void run() {
        nativeAd.adListener.onReceiveAd(nativeAd.sender, nativeAd.lastResponse);
    }
}
