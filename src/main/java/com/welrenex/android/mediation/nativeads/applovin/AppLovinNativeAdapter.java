/*
 * Wraps a loaded AppLovin native ad as an Adapter, holding its source, config, callback, TTL and
 * properties built from a plain map. NativeAdController.buildAdInfo reads the ad through
 * getNativeAd, and createLoadTask pairs the TTL with a loader made from this adapter.
 */
package com.welrenex.android.mediation.nativeads.applovin;

import com.applovin.nativeAds.AppLovinNativeAd;

import welrenex.AdCallback;
import welrenex.AdConfig;
import welrenex.AdProperties;
import welrenex.AdSource;
import welrenex.AdType;
import welrenex.Adapter;
import welrenex.AppLovinLoader;
import welrenex.LoadTask;
import welrenex.LogFactory;
import welrenex.Logger;

import java.util.HashMap;
import java.util.Map;

public class AppLovinNativeAdapter implements Adapter {
	
	public static final Logger log = LogFactory
			.getLogger(AppLovinNativeAdapter.class);
	public final AppLovinNativeAd nativeAd;
	public final AdSource source;
	public final long ttl;
	public final AdCallback<Void, AdType> callback;
	public final Map<String, String> flags;

	public final AdProperties properties;
	public final AdConfig config;

	public AppLovinNativeAdapter(long ttl, AdCallback<Void, AdType> callback,
			AdConfig config, Map<String, String> props, AdSource source, AppLovinNativeAd nativeAd) {
		this.nativeAd = nativeAd;
		this.source = source;
		// properties and flags each get their own copy of props, so later edits to the caller's
		// map change neither; a null props throws NullPointerException here.
		properties = new AdProperties(new HashMap<String, String>((props)));
		this.config = config;
		this.ttl = ttl;
		this.callback = callback;
		flags = new HashMap<String, String>((props));
	}

	public AppLovinNativeAd getNativeAd() {
		return nativeAd;
	}

	@Override
	public AdProperties getProperties() {
		return properties;
	}

	@Override
	public AdConfig getConfig() {
		return config;
	}

	@Override
	public boolean isExpiring() {
		// The ad is expiring unless props held the NOT_EXPIRING_AD key, whatever its value.
		return !flags.containsKey("NOT_EXPIRING_AD");
	}

	@Override
	public AdSource getSource() {
		return source;
	}

	@Override
	public LoadTask createLoadTask() {
		return new LoadTask(ttl, new AppLovinLoader(this));
	}

}
