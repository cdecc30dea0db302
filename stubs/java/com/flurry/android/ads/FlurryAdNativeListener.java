// Stand-in for the Flurry SDK (com.flurry.android.ads.FlurryAdNativeListener).
package com.flurry.android.ads;

public interface FlurryAdNativeListener {
    void onFetched(FlurryAdNative ad);

    void onShowFullscreen(FlurryAdNative ad);

    void onCloseFullscreen(FlurryAdNative ad);

    void onClicked(FlurryAdNative ad);

    void onImpressionLogged(FlurryAdNative ad);

    void onError(FlurryAdNative ad, FlurryAdErrorType type, int errorCode);

    void onAppExit(FlurryAdNative ad);

    void onCollapsed(FlurryAdNative ad);

    void onExpanded(FlurryAdNative ad);
}
