// Stand-in for the AppLovin SDK (com.applovin.adview.AppLovinInterstitialAdDialog).
package com.applovin.adview;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;

public interface AppLovinInterstitialAdDialog {
    void setAdDisplayListener(AppLovinAdDisplayListener listener);

    void setAdClickListener(AppLovinAdClickListener listener);

    void showAndRender(AppLovinAd ad);

    /** Closes the ad screen this dialog opened, if it is still up. */
    void dismiss();
}
