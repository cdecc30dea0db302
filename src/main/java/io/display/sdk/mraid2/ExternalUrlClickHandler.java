/*
 * Handles a click on an external URL in the MRAID web view by sending click tracking and then
 * opening the URL through the interstitial.
 */
package io.display.sdk.mraid2;

import android.util.Patterns;

import io.display.sdk.mraid.MraidWebView;

class ExternalUrlClickHandler implements MraidWebView.ExternalUrlClickListener {

    final InterstitialAd2 adView;

    ExternalUrlClickHandler(InterstitialAd2 adView) {
        this.adView = adView;
    }

    @Override
    public void onExternalUrlClick(String url) {

        // web URLs cancel the pending close task
        if (Patterns.WEB_URL.matcher(url).matches()) {
            adView.webView.removeCallbacks(adView.closeTask);
        }

        // Click tracking is sent for every URL, web or not, before the URL is opened.
        adView.sendClickTracking();
        adView.openClickUrl(url);

    }
}
