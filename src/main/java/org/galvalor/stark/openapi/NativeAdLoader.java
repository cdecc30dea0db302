/*
 * Public loader for native ads of one placement. The builder checks the placement and gets a
 * wrapper cache loader for the unit, and each call forwards to that loader keyed by placement id.
 * A listener is registered with loadWithListener before load, as NativeAdBatchLoader does.
 */
package org.galvalor.stark.openapi;

import android.content.Context;

import org.galvalor.stark.core.AdLoader2;
import org.galvalor.stark.core.cache4.AdLoaderManager;
import org.galvalor.stark.core.cache4.NativeCacheLoader;
import org.galvalor.stark.core.util2.PlacementChecker;

public class NativeAdLoader implements AdLoader2<NativeAdListListener> {

    private String placementId;

    private NativeCacheLoader loader;

    NativeAdLoader(Context context, String placementId, NativeCacheLoader loader) {
        this.placementId = placementId;
        this.loader = loader;
    }

    public void loadWithListener(NativeAdListListener listener) {
        loader.putAd(placementId, listener);
    }

    /**
     * Removes only this placement's entry from the loader.
     */
    public void destroy() {
        loader.removeAd(this.placementId);
    }

    public boolean isLoading() {
        return loader.isBusy();
    }

    @Override public void load() {
        this.load(false);
    }

    /**
     * cacheHit goes to the loader unchanged; load() passes false.
     */
    public void load(boolean cacheHit) {
        loader.load(placementId, cacheHit);
    }

    public static class Builder {
        private String placementId;
        private String adUnitId;
        private Context context;

        public NativeAdOptions2 options;

        public Builder(Context context, String placementId, String unitId) {
            this.context = context;
            this.placementId = placementId;
            this.adUnitId = unitId;
            this.options = new NativeAdOptions2.Builder().build();
        }

        public Builder setOptions(NativeAdOptions2 options) {
            this.options = options;
            return this;
        }

        /**
         * Default options come from the constructor, so setOptions is needed only to override
         * them.
         */
        public NativeAdLoader build() {
            PlacementChecker.isAllowed(this.placementId, adUnitId);
            return new NativeAdLoader(context, placementId, AdLoaderManager.getWrapperLoader(context, adUnitId, options));
        }
    }

}
