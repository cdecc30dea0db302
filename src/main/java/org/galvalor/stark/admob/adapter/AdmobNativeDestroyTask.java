/*
 * Destroys the static native ad's SDK native ad when run, and skips ads whose SDK object was never
 * set.
 */
package org.galvalor.stark.admob.adapter;

class AdmobNativeDestroyTask implements Runnable {
    final AdmobNative.AdmobStaticNativeAd nativeAd;

    AdmobNativeDestroyTask(AdmobNative.AdmobStaticNativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    @Override
    public void run() {
        if (nativeAd.nativeAd != null) {
            nativeAd.nativeAd.destroy();
        }
    }
}
