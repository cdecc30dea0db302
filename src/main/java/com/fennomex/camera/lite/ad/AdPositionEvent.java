/*
 * Carries an ad position number; InterstitialListener posts one on EventBus when an interstitial
 * closes.
 */
package com.fennomex.camera.lite.ad;

public class AdPositionEvent {
    private int value;

    public AdPositionEvent(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
