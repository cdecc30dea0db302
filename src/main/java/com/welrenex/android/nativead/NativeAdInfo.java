/*
 * Immutable set of display fields and click and privacy Runnables for one native ad, filled by
 * NativeAdController.buildAdInfo from whichever network loaded it. Strings may be null or empty
 * depending on the network; for instance, the privacy icon is null for every network except MoPub
 * and the property-driven fallback.
 */
package com.welrenex.android.nativead;

public class NativeAdInfo {
	
	/**
	 * True for MoPub video ads and for AppLovin ads with a non-empty video URL; false for every
	 * other branch.
	 */
	public final boolean hasVideo;
	public final Runnable clickAction;
	public final Runnable privacyAction;
	public final String mainImageUrl;
	public final String callToAction;
	public final String title;
	public final String text;
	public final String clickUrl;
	public final String iconUrl;
	public final String privacyIconUrl;
	public final String privacyUrl;
	
	public NativeAdInfo(String title, String text, String clickUrl, 
			String callToAction, String iconUrl, String mainImageUrl, 
			String privacyIconUrl, String privacyUrl,
			Runnable clickAction, Runnable privacyAction, boolean hasVideo) {
		this.hasVideo = hasVideo;
		this.clickAction = clickAction;
		this.privacyAction = privacyAction;
		this.mainImageUrl = mainImageUrl;
		this.callToAction = callToAction;
		this.title = title;
		this.text = text;
		this.clickUrl = clickUrl;
		this.iconUrl = iconUrl;
		this.privacyIconUrl = privacyIconUrl;
		this.privacyUrl = privacyUrl;
	}
	
	public String getCallToAction() {
		return callToAction;
	}
	
	public Runnable getClickAction() {
		return clickAction;
	}
	
	public String getIconUrl() {
		return iconUrl;
	}
	
	public String getMainImageUrl() {
		return mainImageUrl;
	}

	public String getPrivacyUrl() {
		return privacyUrl;
	}
	
	public String getPrivacyIconUrl() {
		return privacyIconUrl;
	}
	
	public Runnable getPrivacyAction() {
		return privacyAction;
	}
	
	public String getText() {
		return text;
	}
	
	public String getTitle() {
		return title;
	}
	
	public boolean hasVideo() {
		return hasVideo;
	}
	
}
