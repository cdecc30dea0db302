/*
 * Public handle on one ad that forwards loading to a RewardCacheLoader obtained from
 * AdLoaderManager and, once setLoadedAd supplies a BaseAd2, forwards state queries, show and
 * destroy to that ad. The constructor registers itself with the loader through setRewardAd. Until
 * a loaded ad is set, queries return fallbacks: isLoaded and isAdClicked false; isDestroyed,
 * isDisplayed and isExpired true; empty strings, a weight of -1 and a null parameter.
 */
package org.galvalor.stark.openapi;

import android.content.Context;

import org.galvalor.stark.core.AdBase;
import org.galvalor.stark.core.AdLoader2;
import org.galvalor.stark.core.BaseAdParameter;
import org.galvalor.stark.core.cache4.AdLoaderManager;
import org.galvalor.stark.core.cache4.RewardCacheLoader;
import org.galvalor.stark.core.util2.PlacementChecker;
import org.galvalor.stark.core.ad.BaseAd2;

public class StarkAd extends AdBase implements AdLoader2<AdApi> {

    /**
     * Holds the placement id passed by Builder.build; every loader call is keyed by it.
     */
    private String unitId;
    private RewardCacheLoader loader;
    BaseAd2 loadedAd;

    private StarkAd(Context context, String unitId, RewardCacheLoader loader) {
        this.unitId = unitId;
        this.loader = loader;
        this.loader.setRewardAd(this);
    }

    public void setLoadedAd(BaseAd2 loadedAd) {
        this.loadedAd = loadedAd;
    }

    /**
     * Passes false, so a plain load never asks the loader to load the next ad automatically.
     */
    @Override
    public void load() {
        loadAd(false);
    }

    // load current ad
    public void loadAd(boolean autoLoadNextAd) {
        loader.load(unitId, autoLoadNextAd);
    }

    public void loadAdWithListener(final AdApi listener) {
        // Registers the listener with the loader under this unit id through putAd instead of
        // calling load.
        loader.putAd(unitId, listener);
    }

    public void setAdEventListener(AdEventListener2 adEventListener) {
        // Has no effect before an ad is loaded; the listener is not kept for a later ad.
        if (loadedAd != null) {
            loadedAd.setEventListener(adEventListener);
        }
    }

    public boolean isAdClicked() {
        if (loadedAd != null) {
            return loadedAd.isClicked();
        }
        return false;
    }

    public boolean isLoaded() {

        if (loadedAd != null) {
            return loadedAd.isAdLoaded();
        }
        return false;
    }

    public boolean isReady() {
        // Reports the loader's isBusy state, not anything about the loaded ad.
        return loader.isBusy();
    }

    public boolean isDestroyed() {
        if (loadedAd != null) {
            return loadedAd.isDestroyed();
        }
        return true;
    }

    public boolean isDisplayed() {
        if (loadedAd != null) {
            return loadedAd.isDisplayed();
        }
        return true;
    }

    public boolean isExpired() {
        if (loadedAd != null) {
            return loadedAd.isExpired();
        }
        return true;
    }

    @Override
    public BaseAdParameter getAdParameter() {
        if (loadedAd != null) {
            return loadedAd.mBaseAdParameter;
        }
        return null;
    }

    public void show() {
        if (loadedAd != null) {
            loadedAd.show();
        }
    }

    public void destroyAd() {
        // The loader entry is removed even when no ad was loaded; loadedAd stays set after
        // destroy, so later queries still go to the destroyed ad.
        loader.removeAd(unitId);
        if (loadedAd != null) {
            loadedAd.destroy();
        }
    }

    public String getPlacementId() {
        if (loadedAd != null) {
            return loadedAd.mPlacementId;
        }
        return "";
    }

    public String getSampleClassName() {
        if (loadedAd != null) {
            return loadedAd.sampleClassName;
        }
        return "";
    }

    public String getSourceTag() {
        if (loadedAd != null) {
            return loadedAd.sourceTag;
        }
        return "";
    }

    public int getWeight() {
        if (loadedAd != null) {
            return loadedAd.weight;
        }
        return -1;
    }

    public String getAdUnitId() {
        if (loadedAd != null) {
            return loadedAd.getUnitId();
        }
        return "";
    }

    public void requestLoad() {
        // Only removes this unit's entry from the loader; no load is started here.
        loader.removeAd(unitId);
    }

    public static class Builder {
        private Context context;
        private String adKey;
        private String placementId;
        public VideoConfig videoConfig;

        public Builder(Context context, String placementId, String adKey) {
            this.context = context;
            this.placementId = placementId;
            this.adKey = adKey;
            // The default VideoConfig reports a null muted value and position 0.
            videoConfig = new VideoConfig.Builder().build();
        }

        public Builder setVideoConfig(VideoConfig videoConfig) {
            this.videoConfig = videoConfig;
            return this;
        }

        public StarkAd build() {
            PlacementChecker.isAllowed(placementId, adKey);
            // placementId becomes the StarkAd's unitId, while adKey and videoConfig go to
            // AdLoaderManager.getRewardLoader to obtain the loader.
            return new StarkAd(context, placementId, AdLoaderManager.getRewardLoader(context, adKey, videoConfig));
        }
    }

}
