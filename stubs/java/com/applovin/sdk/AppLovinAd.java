// Stand-in for the AppLovin SDK (com.applovin.sdk.AppLovinAd): a loaded ad of a zone.
package com.applovin.sdk;

public interface AppLovinAd {
    String getZoneId();

    long getAdIdNumber();
}
