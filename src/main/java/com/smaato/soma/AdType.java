// Stand-in for the Smaato SOMA SDK (com.smaato.soma.AdType): the ad formats of a request and a response.
package com.smaato.soma;

public enum AdType {
    DISPLAY, IMAGE, RICH_MEDIA, VIDEO, VAST, MULTI_AD_FORMAT_INTERSTITIAL, NATIVE
}
