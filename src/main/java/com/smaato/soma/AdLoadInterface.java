// Stand-in for the Smaato SOMA SDK (com.smaato.soma.AdLoadInterface).
package com.smaato.soma;

public interface AdLoadInterface {
    void loadAd();
}
