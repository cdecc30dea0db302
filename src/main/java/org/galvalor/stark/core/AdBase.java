package org.galvalor.stark.core;

/**
 * Common base of the app-facing ad handles (interstitial, rewarded, native): each exposes the
 * parameter of the ad it holds, which StarkAdManager.cacheAd reads to find the ad's pool.
 */
public abstract class AdBase {

    public abstract BaseAdParameter getAdParameter();
}
