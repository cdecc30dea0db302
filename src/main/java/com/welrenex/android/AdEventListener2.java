/*
 * Callbacks for ad lifecycle events and focus changes.
 */
package com.welrenex.android;

public interface AdEventListener2 {
	void onAdClicked();

	void onAdClosed();

	void onAdExpired();

	void onAdFailed();

	void onAdReady();

	void onAdShown();

	void onFocusChanged(boolean lostFocus);
}
