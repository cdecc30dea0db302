// Stand-in for Facebook Audience Network (com.facebook.ads.RewardedVideoAd): a plain local full-screen ad, see FullScreenAds; the
// video counts as watched when its screen closes (completed, then closed).
package com.facebook.ads;

import android.content.Context;

public class RewardedVideoAd extends FullScreenAds {
    private RewardedVideoAdListener listener;

    public RewardedVideoAd(Context context, String placementId) {
        super(context, placementId);
    }

    public void setAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    @Override
    AdListener listener() {
        return listener;
    }

    @Override
    void onOpened() {
        if (listener != null) {
            listener.onLoggingImpression(this);
        }
    }

    @Override
    void onClosed() {
        if (listener != null) {
            listener.onRewardedVideoCompleted();
            listener.onRewardedVideoClosed();
        }
    }
}
