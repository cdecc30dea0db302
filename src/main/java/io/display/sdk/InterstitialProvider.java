// Stand-in for the display.io SDK's interstitial placement (io.display.sdk.InterstitialProvider), made for
// placements of type "interstitial" in the app's placement list; like the bundled BannerProvider it adds
// nothing to AdProvider.
package io.display.sdk;

public class InterstitialProvider extends AdProvider {
    public InterstitialProvider(String name) {
        super(name);
    }
}
