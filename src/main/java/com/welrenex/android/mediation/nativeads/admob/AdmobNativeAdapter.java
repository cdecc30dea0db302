/*
 * Wraps an already loaded AdMob native ad with its source, config, properties, callback and TTL so
 * the mediation layer can handle it as an Adapter. createLoadTask pairs the TTL with a loader
 * built from this adapter. isExpiring decides expiry from a flag map copied out of the properties
 * when the adapter is built.
 */
package com.welrenex.android.mediation.nativeads.admob;

import com.google.android.gms.ads.formats.NativeAd;

import welrenex.AdCallback;
import welrenex.AdConfig;
import welrenex.AdProperties;
import welrenex.AdSource;
import welrenex.AdType;
import welrenex.Adapter;
import welrenex.AdmobLoader;
import welrenex.LoadTask;
import welrenex.LogFactory;
import welrenex.Logger;

import java.util.HashMap;
import java.util.Map;

public class AdmobNativeAdapter implements Adapter {
	
	public static final Logger log = LogFactory
			.getLogger(AdmobNativeAdapter.class);
	public final NativeAd nativeAd;
	public final AdSource source;
	public final long ttl;
	public final AdCallback<Void, AdType> callback;
	public final Map<String, String> flags;

	public final AdProperties properties;
	public final AdConfig config;

	public AdmobNativeAdapter(long ttl, AdCallback<Void, AdType> callback,
			AdConfig config, AdProperties properties, AdSource source, NativeAd nativeAd) {
		this.nativeAd = nativeAd;
		this.source = source;
		this.properties = properties;
		this.config = config;
		this.ttl = ttl;
		this.callback = callback;
		// A copy of the property map taken now, so later changes to properties are not seen by
		// isExpiring.
		flags = new HashMap<String, String>(properties.asMap());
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
		// Any value under NOT_EXPIRING_AD, even an empty one, marks the ad as not expiring.
		return !flags.containsKey("NOT_EXPIRING_AD");
	}

	@Override
	public AdSource getSource() {
		return source;
	}

	@Override
	public LoadTask createLoadTask() {
		return new LoadTask(ttl, new AdmobLoader(this));
	}

}
