/*
 * Wraps a loaded InMobi native ad as an Adapter holding its source, config, callback, TTL and
 * properties built from a plain map. NativeAdController.buildAdInfo reads title, description,
 * landing page, CTA text and icon from getNativeAd, and NativeAdController.getInMobiAd returns
 * this type from a holder.
 */
package com.welrenex.android.mediation.nativeads.inmobi;

import com.inmobi.ads.InMobiNative;

import welrenex.AdCallback;
import welrenex.AdConfig;
import welrenex.AdProperties;
import welrenex.AdSource;
import welrenex.AdType;
import welrenex.Adapter;
import welrenex.InMobiLoader;
import welrenex.LoadTask;
import welrenex.LogFactory;
import welrenex.Logger;

import java.util.HashMap;
import java.util.Map;

public class InMobiNativeAdapter implements Adapter {
	
	public static final Logger log = LogFactory
			.getLogger(InMobiNativeAdapter.class);
	public final InMobiNative nativeAd;
	public final AdSource source;
	public final long ttl;
	public final AdCallback<Void, AdType> callback;
	public final Map<String, String> flags;

	public final AdProperties properties;
	public final AdConfig config;

	public InMobiNativeAdapter(long ttl, AdCallback<Void, AdType> callback,
			AdConfig config, Map<String, String> props, AdSource source, InMobiNative nativeAd) {
		this.nativeAd = nativeAd;
		this.source = source;
		// Two independent copies of props are made: one behind properties and one in flags for
		// isExpiring. A null map throws NullPointerException.
		properties = new AdProperties(new HashMap<String, String>((props)));
		this.config = config;
		this.ttl = ttl;
		this.callback = callback;
		flags = new HashMap<String, String>((props));
	}

	public InMobiNative getNativeAd() {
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
		// Only key presence matters, so an empty value still turns expiry off.
		return !flags.containsKey("NOT_EXPIRING_AD");
	}

	@Override
	public AdSource getSource() {
		return source;
	}

	@Override
	public LoadTask createLoadTask() {
		return new LoadTask(ttl, new InMobiLoader(this));
	}

}
