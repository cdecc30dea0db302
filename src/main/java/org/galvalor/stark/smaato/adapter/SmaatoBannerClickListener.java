/*
 * Bridges Smaato banner landing-page events to the stark click notification. It reads the loader's
 * static ad when each event arrives, not when the listener is built.
 */
package org.galvalor.stark.smaato.adapter;

import com.smaato.soma.BannerStateListener;
import com.smaato.soma.BaseView;

/**
 * Forwards onWillOpenLandingPage to the static ad as a click. onWillCloseLandingPage is ignored.
 */
class SmaatoBannerClickListener implements BannerStateListener {
    final SmaatoBanner.SmaatoAdLoader loader;

    SmaatoBannerClickListener(SmaatoBanner.SmaatoAdLoader smaatoAdLoader) {
        this.loader = smaatoAdLoader;
    }

    @Override
    public void onWillCloseLandingPage(BaseView view) {
    }

    @Override
    public void onWillOpenLandingPage(BaseView view) {
        // Clicks that arrive before a successful load have no static ad and are dropped.
        if (this.loader.staticAd != null) {
            this.loader.staticAd.notifyAdClicked();
        }
    }
}
