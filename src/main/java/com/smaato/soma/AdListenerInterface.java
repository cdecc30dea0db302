// Stand-in for the Smaato SOMA SDK (com.smaato.soma.AdListenerInterface): hears each ad response.
package com.smaato.soma;

public interface AdListenerInterface {
    void onReceiveAd(AdDownloader adDownloader, AdResponse adResponse);
}
