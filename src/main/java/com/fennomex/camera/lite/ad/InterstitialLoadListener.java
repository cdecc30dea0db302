/*
 * Load callback for a rewarded ad at one position. A load marked fromCache is shown at once and
 * logged through the base config; any other load is stored in the AdManager's cache under key and
 * given an InterstitialListener that handles its later impression and close.
 */
package com.fennomex.camera.lite.ad;

import org.galvalor.stark.core.ErrorCode;

class InterstitialLoadListener implements org.galvalor.stark.openapi.RewardedAdListener {
    final String key;
    final AdManager outer;
    final boolean fromCache;
    final int position;

    @Override
    public void onAdFailed(ErrorCode errorCode) {
    }

    @Override
    public void onAdLoaded(org.galvalor.stark.openapi.RewardedAd ad) {
        // A null ad is ignored, leaving the cache untouched.
        if (ad == null) {
            return;
        }
        if (fromCache) {
            ad.show();
            AdConfigManager.getBaseConfig().logEventWithSource(String.valueOf(position), "impress_time_get_form_mk6_show_success", null, null);
        } else {
            outer.cache.put(key, ad);
            ad.setInteractionListener(new InterstitialListener(this, ad));
        }
    }
    InterstitialLoadListener(AdManager outer, String key, boolean fromCache, int position) {
        this.outer = outer;
        this.key = key;
        this.fromCache = fromCache;
        this.position = position;
    }
}
