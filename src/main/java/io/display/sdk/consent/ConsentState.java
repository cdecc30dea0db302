// Stand-in for the display.io SDK (io.display.sdk.consent.ConsentState).
package io.display.sdk.consent;

public enum ConsentState {
    CONSENT_PERSONALIZED_ADS, CONSENT_NON_PERSONALIZED_ADS
}
