// Stand-in for the Smaato SOMA SDK (com.smaato.soma.AdDownloader): sends ad requests and hands each
// response to its listeners.
package com.smaato.soma;

public interface AdDownloader {
    void addAdListener(AdListenerInterface listener);

    AdSettings getAdSettings();

    UserSettings getUserSettings();

    void loadNewAd();

    void destroy();
}
