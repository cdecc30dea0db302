/*
 * Lists the ad cache pool kinds with the short code each is known by; toString yields the code,
 * and getVariant maps a pool to its "only" counterpart where one exists.
 */
package org.galvalor.stark.openapi;

public enum AdCachePool {
    AD_CACHE_POOL_NATIVE("N"),
    AD_CACHE_POOL_NATIVE_ONLY("NO"),
    AD_CACHE_POOL_BANNER("B"),
    AD_CACHE_POOL_INTERSTITIAL_ONLY("IO"),
    AD_CACHE_POOL_INTERSTITIAL("I"),
    AD_CACHE_POOL_REWARD("R");

    public String code;

     AdCachePool(String code) {
        this.code = code;
    }

    /**
     * Matches a raw code string, not an enum; null or an unknown code gives false, because equals
     * is called on each constant's code.
     */
    public static boolean isNativeOrBanner(String adCachePool) {
        return AD_CACHE_POOL_BANNER.code.equals(adCachePool) || AD_CACHE_POOL_NATIVE_ONLY.code.equals(adCachePool) || AD_CACHE_POOL_NATIVE.code.equals(adCachePool);
    }

    public AdCachePool getVariant() {
        if(this.code.equals(AD_CACHE_POOL_NATIVE.code)) {
            return AD_CACHE_POOL_NATIVE_ONLY;
        } else {
            return this.code.equals(AD_CACHE_POOL_INTERSTITIAL.code)?AD_CACHE_POOL_INTERSTITIAL_ONLY:null;
        }
    }

    public String getVariantCode() {
        AdCachePool adCachePool = this.getVariant();
        return adCachePool == null?"":adCachePool.code;
    }

    @Override
    public String toString() {
        return this.code;
    }
}
