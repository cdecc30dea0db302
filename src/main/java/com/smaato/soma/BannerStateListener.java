// Stand-in for the Smaato SOMA SDK (com.smaato.soma.BannerStateListener): hears a banner open and close its
// landing page.
package com.smaato.soma;

public interface BannerStateListener {
    void onWillOpenLandingPage(BaseView view);

    void onWillCloseLandingPage(BaseView view);
}
