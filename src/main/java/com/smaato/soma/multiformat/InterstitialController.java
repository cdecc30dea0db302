package com.smaato.soma.multiformat;

/** An interface representing a controller for interstitial ads, supporting specific methods required for interstitials */
public interface InterstitialController {

    /** @return A Boolean indicating whether the interstitial is ready to show */
    boolean isReady();

    /** Cleans up the interstitial controller. */
    void destroy();

    /** Shows the interstitial. */
    void show();
}
