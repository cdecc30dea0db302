/*
 * Immutable bundle from buildAdHolder: the loader's view, the built ad info and the loaded
 * placement config. The info and the config may be null.
 */
package com.welrenex.android.nativead;

import android.view.View;

import app.request.PlacementConfig;

public class NativeAdHolder {
	
	public final View view;
	public final NativeAdInfo info;
	public final PlacementConfig ad;
	
	public NativeAdHolder(View view, NativeAdInfo info, PlacementConfig ad) {
		this.ad = ad;
		this.view = view;
		this.info = info;
	}
	
	public View getView() {
		return view;
	}
	
	public NativeAdInfo getInfo() {
		return info;
	}
	
	public PlacementConfig getAd() {
		return ad;
	}

}
