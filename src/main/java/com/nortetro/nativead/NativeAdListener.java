/*
 * Supplies no-op impression and click callbacks, so subclasses override only the rest.
 */
package com.nortetro.nativead;

import com.nortetro.base.GenericAdListener;

public abstract class NativeAdListener implements GenericAdListener<NativeAd> {

    @Override
    public void onAdImpression(NativeAd ad) {}

    @Override
    public void onAdClicked(NativeAd ad) {}
}
