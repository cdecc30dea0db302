// Stand-in for the Smaato SOMA SDK (com.smaato.soma.nativead.NativeAdData): the texts, image URLs and click
// URL of a native ad.
package com.smaato.soma.nativead;

import android.view.View;

public class NativeAdData {
    /** A native ad of a mediated network, shown through that network's SDK. */
    public interface ThirdPartyNativeAd {
        void unregisterView();

        void registerViewForInteraction(View view);
    }

    private final String title;
    private final String text;
    private final String iconUrl;
    private final String mainImageUrl;
    private String clickUrl;

    public NativeAdData(String title, String text, String iconUrl, String mainImageUrl) {
        this.title = title;
        this.text = text;
        this.iconUrl = iconUrl;
        this.mainImageUrl = mainImageUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getMainImageUrl() {
        return mainImageUrl;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    /** No network is mediated here. */
    public ThirdPartyNativeAd getThirdPartyNativeAd() {
        return null;
    }
}
