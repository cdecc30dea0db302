// Stand-in for the display.io SDK's listener of a bundled ad object's events (io.display.sdk.ads.BaseAd's
// listener): shown, clicked, completed, failed.
package io.display.sdk.callback;

import io.display.sdk.ads.BaseAd;

public interface AdEventListener2 {
    void onAdShown(BaseAd ad);

    void onAdClick(BaseAd ad);

    void onAdCompleted(BaseAd ad);

    void onAdFailed(BaseAd ad);
}
