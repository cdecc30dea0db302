// Stand-in for Facebook Audience Network (com.facebook.ads.Ad): what every ad format answers.
package com.facebook.ads;

public interface Ad {
    String getPlacementId();

    void loadAd();

    boolean isAdInvalidated();

    void destroy();
}
