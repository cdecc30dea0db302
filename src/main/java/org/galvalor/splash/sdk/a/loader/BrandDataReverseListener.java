/*
 * Receives brand items from the brand manager. Non-empty lists are stored on the loader, its
 * listener is notified, and the items' interstitial images are preloaded.
 */
package org.galvalor.splash.sdk.a.loader;

import java.util.List;

import org.galvalor.splash.sdk.g.InterstitialPreloader;
import org.evlelix.brand_sdk.config.BrandManager;
import org.evlelix.brand_sdk.ads.AdItem;

class BrandDataReverseListener implements BrandManager.IDataReverse {
    final BrandDataLoader loader;

    BrandDataReverseListener(BrandDataLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onData(List<AdItem> list) {
        // Null or empty data is ignored, which keeps the previous list and sends no notice.
        if (list != null && !list.isEmpty()) {
            this.loader.brandList = list;
            if(loader.listener != null) {
                loader.listener.onDataReturned();
            }
            InterstitialPreloader.preloadInterstitialImages(this.loader.context, list);
        }
    }
}
