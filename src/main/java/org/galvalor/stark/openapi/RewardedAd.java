/*
 * Public handle for a rewarded ad. The builder checks the placement and gets an interstitial
 * wrapper loader for the unit, and the handle registers itself with that loader. The load listener
 * goes in through setLoadListener and loading runs through load; the loaded wrapper arrives
 * through setAdInstance, after which show, the event listener and the getters act on it.
 */
package org.galvalor.stark.openapi;

import android.content.Context;

import org.galvalor.stark.core.AdBase;
import org.galvalor.stark.core.AdLoader2;
import org.galvalor.stark.core.BaseAdParameter;
import org.galvalor.stark.core.cache4.AdLoaderManager;
import org.galvalor.stark.core.cache4.InterstitialLoader;
import org.galvalor.stark.core.util2.PlacementChecker;
import org.galvalor.stark.core.wrapperads.AdWrapper;

public class RewardedAd extends AdBase implements AdLoader2<RewardedAdListener> {

    AdWrapper adInstance;

    private String placementId;

    private InterstitialLoader loader;

    /**
     * Called before an instance is set, the listener is dropped rather than kept, so set it after
     * the ad has loaded.
     */
    public void setInteractionListener(RewardedAdEventListener rewardedAdEventListener) {
        if (adInstance != null) adInstance.setEventListener(rewardedAdEventListener);
    }

    @Override
    public BaseAdParameter getAdParameter() {
        return adInstance != null ? adInstance.mBaseAdParameter : null;
    }

    /**
     * The placement entry is removed from the loader even when no ad instance has arrived yet.
     */
    public void destroy() {
        loader.removeAd(this.placementId);
        if (adInstance != null) adInstance.destroy();
    }


    public AdWrapper getAdInstance() {
        return adInstance;
    }

    /**
     * Each getter here falls back while adInstance is null: empty strings, weight -1, true for
     * clicked, destroyed, displayed and expired, and false for loaded.
     */
    public String getPlacementId() {
        return adInstance != null ? adInstance.getPlacementId() : "";
    }

    /**
     * 广告来源渠道
     */
    public String getSourceTag() {
        return adInstance != null ? adInstance.getSampleClassName() : "";
    }

    /**
     * 返回广告来源的位置
     */
    public String getScene() {
        return adInstance != null ? adInstance.getSourceTag() : "";
    }

    public String getUnitId() {
        return adInstance != null ? adInstance.getUnitId() : "";
    }

    public int getWeight() {
        return adInstance != null ? adInstance.getWeight() : -1;
    }

    public boolean isClicked() {
        return adInstance != null ? adInstance.isClicked() : true;
    }

    public boolean isAdLoaded() {
        return adInstance != null ? adInstance.isAdLoaded() : false;
    }

    public boolean isDestroyed() {
        return adInstance != null ? adInstance.isDestroyed() : true;
    }

    public boolean isDisplayed() {
        return adInstance != null ? adInstance.isDisplayed() : true;
    }

    public boolean isExpired() {
        return adInstance != null ? adInstance.isExpired() : true;
    }

    /**
     * Asks the loader, not the ad instance, so it can be true before any ad arrives.
     */
    public boolean hasPendingLoad() {
        return loader.isBusy();
    }

    /**
     * Without an instance this does nothing and reports nothing.
     */
    public void show() {
        if (adInstance != null) adInstance.show();
    }

    /**
     * Removes the ad of this placement from the loader.
     */
    public void requestLoad() {
        loader.removeAd(this.placementId);
    }

    public static class Builder {

        private String placementId;
        public RewardAdOptions options;
        private String adUnitId;
        private Context context;

        public Builder(Context context, String placementId, String unitId) {
            this.context = context;
            this.placementId = placementId;
            this.adUnitId = unitId;
            this.options = new RewardAdOptions.Builder().build();
        }

        public Builder setOptions(RewardAdOptions options) {
            this.options = options;
            return this;
        }

        /**
         * The placement check runs before a loader is fetched; options default to a fresh
         * RewardAdOptions unless setOptions replaced them.
         */
        public RewardedAd build() {
            PlacementChecker.isAllowed(this.placementId, adUnitId);

            return new RewardedAd(context, placementId, AdLoaderManager.getInterstitialWrapperLoader(context, adUnitId, options));
        }
    }

    /**
     * The handle hands itself to the loader at construction, before any listener or load call.
     */
    private RewardedAd(Context context, String placementId, InterstitialLoader loader) {
        this.placementId = placementId;
        this.loader = loader;
        loader.setInterstitialAd(this);
    }

    @Override
    public void load() {
        this.load(false);
    }

    public void load(boolean cacheHit) {
        loader.load(placementId, cacheHit);
    }

    /**
     * The loader keys the listener by this handle's placement id, the same key load and destroy
     * use.
     */
    public void setLoadListener(RewardedAdListener listener) {
        loader.putAd(placementId, listener);
    }

    public void setAdInstance(AdWrapper adInstance) {
        this.adInstance = adInstance;
    }
}
