/*
 * Connects native-style adapter callbacks, used for native and banner types, to the caller's
 * WrapperAdListener. A loaded BaseStaticNativeAd is stored in the shared AdWrapper and the wrapper
 * is passed on. Failures are forwarded with the same error code.
 */
package org.galvalor.stark.core.loader;

import org.galvalor.stark.core.BaseAdParameter;
import org.galvalor.stark.core.ErrorCode;
import org.galvalor.stark.core.natives.BaseStaticNativeAd;
import org.galvalor.stark.core.natives.NativeLoadListener;
import org.galvalor.stark.core.wrapperads.AdWrapper;
import org.galvalor.stark.core.wrapperads.WrapperAdListener;

final class NativeAdLoadListener implements NativeLoadListener{
    final WrapperAdListener listener;
    final AdWrapper wrapperAd;
    final BaseAdParameter request;

    NativeAdLoadListener(AdWrapper wrapperAd, WrapperAdListener listener, BaseAdParameter request) {
        this.wrapperAd = wrapperAd;
        this.listener = listener;
        this.request = request;
    }

    @Override
    public void onNativeAdLoaded(BaseStaticNativeAd nativeAd) {
        // Stored before notifying, so the listener receives a wrapper that already holds the ad.
        wrapperAd.setNativeAd(nativeAd);
        if (listener != null) {
            listener.onAdLoaded(wrapperAd);
        }
    }

    @Override
    public void onAdFailed(ErrorCode errorCode) {
        // A null listener drops both callbacks silently.
        if (listener != null) {
            listener.onAdFailed(errorCode);
        }
    }
}
