// Stand-in for the StartApp SDK (com.startapp.android.publish.ads.nativead.NativeAdPreferences): how many native ads a
// request asks for (1 unless set).
package com.startapp.android.publish.ads.nativead;

public class NativeAdPreferences {
    private int adsNumber = 1;

    public NativeAdPreferences setAdsNumber(int adsNumber) {
        this.adsNumber = adsNumber;
        return this;
    }

    public int getAdsNumber() {
        return adsNumber;
    }
}
