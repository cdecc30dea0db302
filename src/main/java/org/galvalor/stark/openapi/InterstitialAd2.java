/*
 * Public handle for an interstitial ad. The builder checks the placement and obtains an
 * interstitial cache loader for the unit, and the handle registers itself with that loader.
 * Loading goes through the loader by placement id, and the loaded core ad arrives through
 * setAdInstance.
 */
package org.galvalor.stark.openapi;

import android.content.Context;

import org.galvalor.stark.core.AdBase;
import org.galvalor.stark.core.AdLoader2;
import org.galvalor.stark.core.BaseAdParameter;
import org.galvalor.stark.core.cache4.AdLoaderManager;
import org.galvalor.stark.core.cache4.InterstitialAdCache;
import org.galvalor.stark.core.util2.PlacementChecker;

public class InterstitialAd2 extends AdBase implements AdLoader2<InterstitialAdListener> {

    /**
     * Null until setAdInstance runs; every query below falls back to a fixed answer while it is
     * null.
     */
    org.galvalor.stark.core.interstitial.InterstitialAd2 adInstance;
    private String placementId;
    private InterstitialAdCache loader;

    @Override
    public void load() {
        load(false);
    }

    @Override
    public BaseAdParameter getAdParameter() {
        return adInstance != null ? adInstance.mBaseAdParameter : null;
    }

    /**
     * With no instance yet this reports true, so StarkAdManager.cacheAd treats an unloaded handle
     * as unusable.
     */
    public boolean isDestroyed() {
        return adInstance != null ? adInstance.isDestroyed() : true;
    }

    public boolean isDisplayed() {
        return adInstance != null ? adInstance.isDisplayed() : true;
    }

    private InterstitialAd2(Context context, String placementId, InterstitialAdCache loader) {
        this.placementId = placementId;
        this.loader = loader;
        loader.setInterstitialAd(this);
    }

    public void load(boolean cacheHit) {
        loader.load(placementId, cacheHit);
    }

    public void setAdInstance(org.galvalor.stark.core.interstitial.InterstitialAd2 adInstance) {
        this.adInstance = adInstance;
    }

    public static class Builder {
        private Context context;
        private String placementId;
        private String adUnitId;
        public AdOptions options;

        public Builder(Context context, String placementId, String unitId) {
            this.context = context;
            this.placementId = placementId;
            this.adUnitId = unitId;
            this.options = new AdOptions.Builder().build();
        }

        /**
         * The placement check runs first, before a loader is fetched for the unit id with the
         * builder's default options.
         */
        public InterstitialAd2 build() {
            PlacementChecker.isAllowed(placementId, adUnitId);
            return new InterstitialAd2(context, placementId, AdLoaderManager.getInterstitialLoader(context, adUnitId, options));
        }
    }
}
