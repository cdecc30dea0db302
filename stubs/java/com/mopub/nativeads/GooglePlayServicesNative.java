// Stand-in for MoPub's Google mediation (com.mopub.nativeads.GooglePlayServicesNative): a native ad
// that MoPub filled from Google, carrying the unified native ad.
package com.mopub.nativeads;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class GooglePlayServicesNative {

    public static class GooglePlayServicesNativeAd extends StaticNativeAd {
        private final UnifiedNativeAd unifiedNativeAd;

        public GooglePlayServicesNativeAd(UnifiedNativeAd unifiedNativeAd) {
            this.unifiedNativeAd = unifiedNativeAd;
        }

        public UnifiedNativeAd getUnifiedNativeAd() {
            return unifiedNativeAd;
        }
    }
}
