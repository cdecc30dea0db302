/*
 * Collects ads from one NativeGalleryFlowAdLoader batch request into the loader's shared list and
 * into the list passed in, and attaches a click and impression listener to each ad.
 */
package com.fennomex.camera.lite.ad;

import java.util.List;

import org.galvalor.stark.core.ErrorCode;
import org.galvalor.stark.openapi.NativeAd2;
import org.galvalor.stark.openapi.NativeAdListListener;

class NativeAdBatchListener implements NativeAdListListener {
    final NativeGalleryFlowAdLoader owner;
    final List adList;
    NativeAdBatchListener(NativeGalleryFlowAdLoader owner, List list) {
        this.owner = owner;
        this.adList = list;
    }

    @Override
    public void onAdLoaded(NativeAd2 ad) {
        // The loader's list may be null; the per-request list is filled either way.
        if (owner.adList != null) {
            owner.adList.add(ad);
        }

        this.adList.add(ad);
        ad.setEventListener(new NativeAdEventListener(this, ad));
    }

    /**
     * A failed load adds nothing to either list.
     */
    @Override
    public void onAdFailed(ErrorCode errorCode) {
    }
}
