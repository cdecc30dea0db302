// Stand-in for the Smaato SOMA SDK (com.smaato.soma.AdDownloader): sends ad requests and hands each
// response to its listeners.
package com.smaato.soma;

import java.lang.ref.WeakReference;

public interface AdDownloader {
    void addAdListener(AdListenerInterface listener);

    void addAdListenerReference(WeakReference<AdListenerInterface> listener);

    void setAdSettings(AdSettings adSettings);

    void setUserSettings(UserSettings userSettings);

    AdSettings getAdSettings();

    UserSettings getUserSettings();

    void loadNewAd();

    void destroy();
}
