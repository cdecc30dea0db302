/*
 * Reacts when the close control becomes enabled: it tells the ad's activity to allow closing and
 * makes the back key on the web view close the ad.
 */
package io.display.sdk.ads;

import android.webkit.WebView;

import io.display.sdk.mraid.CloseableAdView;

class CloseEnabler extends CloseableAdView.OnCloseEnabledListener {
    final AdFactory2.MraidHtmlAd mraidAd;

    CloseEnabler(AdFactory2.MraidHtmlAd mraidAd) {
        this.mraidAd = mraidAd;
    }

    @Override
    public void onCloseEnabled() {
        // With no activity nothing is enabled, not even the back key.
        if (this.mraidAd.activity == null) {
            return;
        }
        this.mraidAd.activity.setCloseEnabled(true);
        WebView currentView = this.mraidAd.getWebView();
        // If there is no web view, the activity is still close-enabled.
        if (currentView != null) {
            currentView.setOnKeyListener(new BackKeyListener(this));
        }
    }
}
