// Stand-in for the AppLovin SDK (com.applovin.adview.AppLovinInterstitialAd): makes the dialog that shows a loaded ad full
// screen in AppLovinInterstitialActivity, reporting displayed, clicked and hidden.
package com.applovin.adview;

import android.content.Context;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinSdk;

public final class AppLovinInterstitialAd {
    public static AppLovinInterstitialAdDialog create(AppLovinSdk sdk, final Context context) {
        return new AppLovinInterstitialAdDialog() {
            private AppLovinAdDisplayListener displayListener;
            private AppLovinAdClickListener clickListener;
            private AppLovinInterstitialActivity.Session session;

            @Override
            public void setAdDisplayListener(AppLovinAdDisplayListener listener) {
                displayListener = listener;
            }

            @Override
            public void setAdClickListener(AppLovinAdClickListener listener) {
                clickListener = listener;
            }

            @Override
            public void showAndRender(final AppLovinAd ad) {
                final AppLovinAdDisplayListener display = displayListener;
                final AppLovinAdClickListener click = clickListener;
                session = new AppLovinInterstitialActivity.Session() {
                    @Override
                    public void onOpened() {
                        if (display != null) {
                            display.adDisplayed(ad);
                        }
                    }

                    @Override
                    public void onClicked() {
                        if (click != null) {
                            click.adClicked(ad);
                        }
                    }

                    @Override
                    public void onClosed() {
                        if (display != null) {
                            display.adHidden(ad);
                        }
                    }
                };
                AppLovinInterstitialActivity.show(context, session);
            }

            @Override
            public void dismiss() {
                AppLovinInterstitialActivity.dismiss(session);
            }
        };
    }
}
