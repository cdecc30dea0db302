/*
 * Wraps a loaded MoPub native ad as an Adapter with its source, config, callback, TTL and
 * properties copied from a plain map. NativeAdController.buildAdInfo unwraps the base ad from
 * getNativeAd as either a video ad or a static ad. createLoadTask builds a task from the TTL and a
 * loader over this adapter.
 */
package com.welrenex.android.mediation.nativeads.mopub;

import com.mopub.nativeads.NativeAd;

import welrenex.AdCallback;
import welrenex.AdConfig;
import welrenex.AdProperties;
import welrenex.AdSource;
import welrenex.AdType;
import welrenex.Adapter;
import welrenex.LoadTask;
import welrenex.LogFactory;
import welrenex.Logger;
import welrenex.MoPubLoader;

import java.util.HashMap;
import java.util.Map;

public class MoPubNativeAdapter implements Adapter {
	public static final Logger log = LogFactory
			.getLogger(MoPubNativeAdapter.class);
	public final NativeAd nativeAd;
	public final AdSource source;
	public final long ttl;
	public final AdCallback<Void, AdType> callback;
	public final Map<String, String> flags;
	public final AdProperties properties;
	public final AdConfig config;

	public MoPubNativeAdapter(long ttl, AdCallback<Void, AdType> callback,
			AdConfig config, Map<String, String> props, AdSource source, NativeAd nativeAd) {
		this.nativeAd = nativeAd;
		this.source = source;
		// properties and flags hold separate copies of props taken at construction; a null map
		// throws NullPointerException.
		properties = new AdProperties(new HashMap<String, String>((props)));
		this.config = config;
		this.ttl = ttl;
		this.callback = callback;
		flags = new HashMap<String, String>((props));
	}

	public NativeAd getNativeAd() {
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
		// The presence of NOT_EXPIRING_AD turns expiry off regardless of its value.
		return !flags.containsKey("NOT_EXPIRING_AD");
	}

	@Override
	public AdSource getSource() {
		return source;
	}

	@Override
	public LoadTask createLoadTask() {
		return new LoadTask(ttl, new MoPubLoader(this));
	}
}
