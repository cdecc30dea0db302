// Stand-in for the Smaato SOMA SDK (com.smaato.soma.mediation.MediationEventInterstitial): the listener
// type of a mediated interstitial (the stand-in mediates none).
package com.smaato.soma.mediation;

public class MediationEventInterstitial {
    public interface MediationEventInterstitialListener {
    }
}
