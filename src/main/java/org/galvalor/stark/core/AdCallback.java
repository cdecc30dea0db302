package org.galvalor.stark.core;

/**
 * Load listener of the app-facing native and rewarded handles (NativeAdListListener,
 * RewardedAdListener): told once, with the loaded handle or the error.
 */
public interface AdCallback<T extends AdBase> extends CachedAd<T> {
}
