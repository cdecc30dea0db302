/*
 * Handles the close control by marking the MRAID ad not viewable, setting its state to "hidden"
 * and destroying it, in that order.
 */
package io.display.sdk.ads;

import io.display.sdk.mraid.CloseableAdView;

class CloseListener extends CloseableAdView.OnCloseListener {
    final AdFactory2.MraidHtmlAd mraidAd;

    CloseListener(AdFactory2.MraidHtmlAd mraidAd) {
        this.mraidAd = mraidAd;
    }

    @Override
    public void onClose() {
        this.mraidAd.setViewable(false);
        this.mraidAd.setState("hidden");
        this.mraidAd.destroy();
    }
}
