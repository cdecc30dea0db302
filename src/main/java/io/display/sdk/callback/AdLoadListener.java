// Stand-in for the display.io SDK (io.display.sdk.callback.AdLoadListener): hears an ad queue load an ad.
package io.display.sdk.callback;

import io.display.sdk.ads.Ad;

public interface AdLoadListener {
    void onLoaded(Ad ad);

    void onFailedToLoad();
}
