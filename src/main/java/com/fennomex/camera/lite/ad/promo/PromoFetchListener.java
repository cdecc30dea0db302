/*
 * Feeds fetched image URLs to PromoWrapperCache; on error it clears the pull flag and stored pull
 * time so the next request can retry.
 */
package com.fennomex.camera.lite.ad.promo;

import java.util.List;

final class PromoFetchListener implements PromoFetcher.Listener {
    @Override
    public void onSuccess(List<String> imageUrls) {
        PromoWrapperCache.cacheImages(imageUrls);
    }

    @Override
    public void onError(int error) {
        PromoWrapperCache.pulling = false;
        PromoWrapperCache.resetPullTime();
    }

}
