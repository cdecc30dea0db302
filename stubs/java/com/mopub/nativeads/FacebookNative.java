// Stand-in for MoPub's Facebook mediation (com.mopub.nativeads.FacebookNative): a native ad that
// MoPub filled from Audience Network, carrying the Facebook ad.
package com.mopub.nativeads;

public class FacebookNative {

    public static class FacebookStaticNativeAd extends StaticNativeAd {
        private final com.facebook.ads.NativeAd nativeAd;

        public FacebookStaticNativeAd(com.facebook.ads.NativeAd nativeAd) {
            this.nativeAd = nativeAd;
        }

        public com.facebook.ads.NativeAd getNativeAd() {
            return nativeAd;
        }
    }
}
