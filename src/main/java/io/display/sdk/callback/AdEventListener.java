// Stand-in for the display.io SDK (io.display.sdk.callback.AdEventListener): hears a shown ad's events.
package io.display.sdk.callback;

import io.display.sdk.ads.Ad;

public interface AdEventListener {
    void onAdFailedToShow(Ad ad);

    void onAdClose(Ad ad);

    void onAdShown(Ad ad);

    void onAdCompleted(Ad ad);

    void onAdClick(Ad ad);
}
