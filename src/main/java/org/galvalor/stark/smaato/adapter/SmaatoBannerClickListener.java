package org.galvalor.stark.smaato.adapter;

import com.smaato.soma.ha;
import com.smaato.soma.q;

/**
 * Forwards a() to the static ad as a click. b() is ignored.
 */
class SmaatoBannerClickListener implements q {
    final SmaatoBanner.SmaatoAdLoader loader;

    SmaatoBannerClickListener(SmaatoBanner.SmaatoAdLoader smaatoAdLoader) {
        this.loader = smaatoAdLoader;
    }

    @Override
    public void b(ha listener) {
    }

    @Override
    public void a(ha listener) {
        // A click that arrives before onStarkAdSucceed is dropped, because staticAd is still null.
        if (this.loader.staticAd != null) {
            this.loader.staticAd.notifyAdClicked();
        }
    }
}
