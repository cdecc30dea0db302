/*
 * Connects a rewarded adapter's callbacks to the caller's WrapperAdListener. A loaded BaseAd2 is
 * stored in the shared AdWrapper as its network ad and the wrapper is passed on. Failures are
 * forwarded with the same error code.
 */
package org.galvalor.stark.core.loader;

import org.galvalor.stark.core.BaseAdParameter;
import org.galvalor.stark.core.ErrorCode;
import org.galvalor.stark.core.ad.AdEventListener2;
import org.galvalor.stark.core.ad.BaseAd2;
import org.galvalor.stark.core.wrapperads.AdWrapper;
import org.galvalor.stark.core.wrapperads.WrapperAdListener;

final class RewardLoadListener implements AdEventListener2 {
    final WrapperAdListener listener;
    final AdWrapper wrapperAd;
    final BaseAdParameter request;

    RewardLoadListener(AdWrapper wrapperAd, WrapperAdListener listener, BaseAdParameter request) {
        this.wrapperAd = wrapperAd;
        this.listener = listener;
        this.request = request;
    }

    @Override
    public void onAdLoaded(BaseAd2 baseAd) {
        // Stored before notifying, so the listener's wrapper already holds the ad.
        wrapperAd.setNetworkAd(baseAd);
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
