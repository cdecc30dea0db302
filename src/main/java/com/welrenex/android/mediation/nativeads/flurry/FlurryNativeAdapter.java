/*
 * Wraps a loaded Flurry native ad as an Adapter with its source, config, properties, callback and
 * TTL. Unlike the other native adapters it keeps no flag copy, so isExpiring reads the properties
 * map on every call. NativeAdController.buildAdInfo pulls assets by name from getNativeAd.
 */
package com.welrenex.android.mediation.nativeads.flurry;

import com.flurry.android.ads.FlurryAdNative;

import welrenex.AdCallback;
import welrenex.AdConfig;
import welrenex.AdProperties;
import welrenex.AdSource;
import welrenex.AdType;
import welrenex.Adapter;
import welrenex.FlurryLoader;
import welrenex.LoadTask;
import welrenex.LogFactory;
import welrenex.Logger;

public class FlurryNativeAdapter implements Adapter {
	
	public static final Logger log = LogFactory
			.getLogger(FlurryNativeAdapter.class);
	
	public final FlurryAdNative nativeAd;
	public final AdSource source;
	public final AdProperties properties;
	public final AdConfig config;
	public final long ttl;
	public final AdCallback<Void, AdType> callback;


	public FlurryNativeAdapter(long ttl, AdCallback<Void, AdType> callback,
			AdConfig config, AdProperties properties, AdSource source, FlurryAdNative nativeAd) {
		this.nativeAd = nativeAd;
		this.source = source;
		// Stored as passed, without a copy, so isExpiring sees whatever asMap returns at the time
		// it is called.
		this.properties = properties;
		this.config = config;
		this.ttl = ttl;
		this.callback = callback;
	}

	public FlurryAdNative getNativeAd() {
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
		// Only the presence of the key decides; its value is ignored.
		return !properties.asMap().containsKey("NOT_EXPIRING_AD");
	}

	@Override
	public AdSource getSource() {
		return source;
	}

	@Override
	public LoadTask createLoadTask() {
		return new LoadTask(ttl, new FlurryLoader(this));
	}

}
