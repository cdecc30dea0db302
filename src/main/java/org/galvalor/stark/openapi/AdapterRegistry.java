/*
 * Supplies the fixed list of ad network adapter class names, as fully qualified strings, that
 * StarkSdk.initWithContext hands to StarkAdManager.init. A new ArrayList is built on every call,
 * so a caller may change its copy without affecting later calls. The names are plain strings, so
 * nothing here checks that the classes exist or can be loaded; a misspelled package only shows up
 * where the names are later used.
 */
package org.galvalor.stark.openapi;

import java.util.ArrayList;
import java.util.List;

public final class AdapterRegistry {

    /**
     * Order is insertion order, grouped by network package; most names sit in an .adapter
     * subpackage, but the flurry and ironsource names and one of the two tapjoy names do not, so
     * the exact package path must be copied when adding a name.
     */
    public static List<String> getAdapterClassNames(){
        List<String> l = new ArrayList<>();
        l.add("org.galvalor.stark.athena.adapter.AthenaNative");
        l.add("org.galvalor.stark.admob.adapter.AdmobInterstitial");
        l.add("org.galvalor.stark.admob.adapter.AdmobLiteBanner");
        l.add("org.galvalor.stark.admob.adapter.AdmobBanner");
        l.add("org.galvalor.stark.admob.adapter.AdmobNative");
        l.add("org.galvalor.stark.admob.adapter.AdmobRewardAd");
        l.add("org.galvalor.stark.facebook.adapter.FacebookInterstitial");
        l.add("org.galvalor.stark.facebook.adapter.FacebookLiteBanner");
        l.add("org.galvalor.stark.facebook.adapter.FacebookReward");
        l.add("org.galvalor.stark.facebook.adapter.FacebookNativeBanner");
        l.add("org.galvalor.stark.facebook.adapter.FacebookNative");
        l.add("org.galvalor.stark.applovin.adapter.AppLovinLiteBanner");
        l.add("org.galvalor.stark.applovin.adapter.AppLovinRewardAd");
        l.add("org.galvalor.stark.applovin.adapter.AppLovinInterstitial");
        l.add("org.galvalor.stark.applovin.adapter.ApplovinNative");
        l.add("org.galvalor.stark.mopub.adapter.MopubInterstitial");
        l.add("org.galvalor.stark.mopub.adapter.MopubReward");
        l.add("org.galvalor.stark.mopub.adapter.MopubBanner");
        l.add("org.galvalor.stark.mopub.adapter.MopubNative");
        l.add("org.galvalor.stark.inmobi.adapter.InMobiBanner");
        l.add("org.galvalor.stark.inmobi.adapter.InMobiNative");
        l.add("org.galvalor.stark.inmobi.adapter.InMobiInterstitial");
        l.add("org.galvalor.stark.flurry.FlurryNative");
        l.add("org.galvalor.stark.smaato.adapter.SmaatoBanner");
        l.add("org.galvalor.stark.smaato.adapter.SmaatoInterstitial");
        l.add("org.galvalor.stark.display.adapter.DisplayInterstitial");

        l.add("org.galvalor.stark.tapjoy.TapjoyInterstitial");
        l.add("org.galvalor.stark.tapjoy.adapter.TapjoyInterstitial");

        l.add("org.galvalor.stark.youappi.adapter.YouappiInterstitial");


        l.add("org.galvalor.stark.criteo.adapter.CriteoInterstitial");
        l.add("org.galvalor.stark.criteo.adapter.CriteoBanner");
        l.add("org.galvalor.stark.chartboost.adapter.ChartBoostInterstitial");
        l.add("org.galvalor.stark.startapp.adapter.StartAppRewardAd");
        l.add("org.galvalor.stark.startapp.adapter.StartAppInterstitial");
        l.add("org.galvalor.stark.startapp.adapter.StartAppLiteBanner");
        l.add("org.galvalor.stark.startapp.adapter.StartAppNative");

        l.add("org.galvalor.stark.ironsource.IronSourceInterstitial");
        l.add("org.galvalor.stark.ironsource.IronSourceRewardAd");

        l.add("org.galvalor.stark.welrenex.adapter.WelreNexInterstitial");
        l.add("org.galvalor.stark.welrenex.adapter.WelreNexBanner");

        l.add("org.galvalor.stark.inneractive.adapter.InnerActiveRewardVideo");
        l.add("org.galvalor.stark.inneractive.adapter.InnerActiveInterstitial");
        l.add("org.galvalor.stark.inneractive.adapter.InnerActiveBanner");
        l.add("org.galvalor.stark.inneractive.adapter.InnerActiveNative");
        // Returns 44 entries in the order added, with no two strings equal.
        return l;
    }
}
