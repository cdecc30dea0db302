// Stand-in for the StartApp SDK (com.startapp.android.publish.adsCommon.adListeners.AdEventListener).
package com.startapp.android.publish.adsCommon.adListeners;

import com.startapp.android.publish.adsCommon.Ad;

public interface AdEventListener {
    void onReceiveAd(Ad ad);

    void onFailedToReceiveAd(Ad ad);
}
