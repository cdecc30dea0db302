// Stand-in for the Flurry SDK (com.flurry.android.ads.FlurryAdNativeAsset): one named asset of a native ad.
package com.flurry.android.ads;

public class FlurryAdNativeAsset {
    private final String name;
    private final String value;

    public FlurryAdNativeAsset(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
