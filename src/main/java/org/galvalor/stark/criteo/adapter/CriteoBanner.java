/*
 * Plugs a 300x250 AdSdk banner into the Stark network framework. init prepares the SDK, and loadAd
 * builds a fresh CriteoBannerAdLoader for each request. That loader writes consent flags to the
 * default shared preferences, creates the banner view and attaches a BannerAdListener. The
 * listener drives the loader's fail and succeed and updates its package-visible fields.
 * onStarkAdSucceed wraps the view in CriteoStaticBannerAd, and its onPrepare later moves the view
 * into the host's ad-choice container.
 */
package org.galvalor.stark.criteo.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.criteo.AdSdk;
import com.criteo.view.CriteoBannerAd;

import java.util.List;

import org.json.JSONException;
import org.galvalor.stark.core.BaseCustomNetWork;
import org.galvalor.stark.core.ErrorCode;
import org.galvalor.stark.core.StarkContextHolder;
import org.galvalor.stark.core.natives.AbstractNativeAdLoader;
import org.galvalor.stark.core.natives.BaseStaticNativeAd;
import org.galvalor.stark.core.natives.NativeAdContainer2;
import org.galvalor.stark.core.natives.NativeLoadListener;
import org.galvalor.stark.core.natives.NativeStaticViewHolder;
import org.galvalor.stark.core.natives.visibility.Impressionable;
import org.galvalor.stark.openapi.AdType;
import org.galvalor.stark.openapi.ActivityLifecycleRegistry;
import org.galvalor.stark.openapi.PersonalizedAdConsent;
import org.galvalor.stark.openapi.StarkAdManager;
import org.galvalor.stark.util.MetaDataUtils;

public class CriteoBanner
        extends BaseCustomNetWork<NativeAdContainer2, NativeLoadListener> {

    /**
     * Only the latest loader is kept; each loadAd replaces it, and destroy acts on that one alone.
     */
    private CriteoBannerAdLoader adLoader;

    @Override
    public String getSourceParseTag() {
        // getSourceParseTag and getSourceTag return the same value.
        return "ctn";
    }

    @Override
    public String getSourceTag() {
        return "ctn";
    }

    @Override
    public void destroy() {
        // adLoader is null until loadAd has run, so destroy before any load does nothing.
        if (adLoader != null) {
            adLoader.destroy();
        }
    }

    @Override
    public void init(Context context) {
        super.init(context);
        // AdSdk.init always runs before the meta-data id is read, and AdSdk.start always runs after
        // it, whether or not an id was found.
        AdSdk.init(context);

        try {
            // A value of 0 is treated as "no id" and skipped. Any exception while reading is
            // swallowed so init still reaches AdSdk.start.
            int db = MetaDataUtils.getInt(context, "criteo_network_appid");
            if (db != 0) {
                AdSdk.setNetworkId(db);
            }
        } catch (Exception e) {

        }
        AdSdk.start(context);
    }

    @Override
    public boolean isSupport() {
        try {
            // Support means the banner view class loads from the classpath; a missing class
            // throws, and the catch turns any Throwable into false.
            Class<?> bannerAd2 = Class.forName("com.criteo.view.CriteoBannerAd");
            if (null != bannerAd2) {
                return true;
            }
        } catch (Throwable t) {

        }
        return false;
    }

    @Override
    public void loadAd(Context context, NativeAdContainer2 s, NativeLoadListener nativeLoadListener) throws JSONException {
        // The application context from StarkContextHolder is used in place of the context passed
        // in, so the loader and the banner view it creates hold the app context.
        adLoader = new CriteoBannerAdLoader(StarkContextHolder.getAppContext(), s, nativeLoadListener);
        adLoader.load();
    }

    /**
     * bannerLoaded, bannerAd and staticBannerAd are package-visible because BannerAdListener reads
     * and writes them.
     */
    static class CriteoBannerAdLoader extends AbstractNativeAdLoader<CriteoBannerAd> {
        boolean bannerLoaded;
        CriteoBannerAd bannerAd;
        CriteoStaticBannerAd staticBannerAd;
        private Context context;

        public CriteoBannerAdLoader(Context context, NativeAdContainer2 nativeAdContainer2,
                                    NativeLoadListener nativeLoadListener) {
            super(context, nativeAdContainer2, nativeLoadListener);
            this.context = context;
        }

        @Override
        public void onStarkAdLoad() {
            // Reset so that a new load on this loader can reach succeed again; BannerAdListener
            // only calls succeed while the flag is false.
            bannerLoaded = false;
            SharedPreferences.Editor sps = PreferenceManager.getDefaultSharedPreferences(context).edit();
            // When there is no config info or GDPR does not apply, only SubjectToGDPR "0" is
            // written, and the consent-string key keeps whatever an earlier load stored. Otherwise
            // "1" is written with a consent string of "1" or "0" from PersonalizedAdConsent.
            if (StarkAdManager.getConfigInfo() != null && StarkAdManager.getConfigInfo().isGdprApplicable()) {
                sps.putString("IABFirebsent_SubjectToGDPR", "1");
                sps.putString("IABFirebsent_FirebsentString", PersonalizedAdConsent.isPersonalized() ? "1" : "0");
            } else {
                sps.putString("IABFirebsent_SubjectToGDPR", "0");
            }
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so the values are already visible when the banner is created below.
            sps.apply();
            bannerAd = new CriteoBannerAd(context);
            // Matches the TYPE_BANNER_300X250 reported by onStarkAdStyle.
            bannerAd.setSize("300x250");
            // The current activity is passed only when one is registered; without one, the banner
            // is still built and bannerAd.e() still runs.
            if (ActivityLifecycleRegistry.getInstance(context).getCurrentActivity() != null) {
                bannerAd.a(ActivityLifecycleRegistry.getInstance(context)
                        .getCurrentActivity());
            }
            // The listener is attached before bannerAd.e() runs, so callbacks can reach this
            // loader.
            bannerAd.setAdListener(new BannerAdListener(this));
            bannerAd.e();
        }

        @Override
        public void onStarkAdDestroy() {

        }

        @Override
        public boolean onStarkAdError(ErrorCode errorCode) {
            return false;
        }

        @Override
        public AdType onStarkAdStyle() {
            return AdType.TYPE_BANNER_300X250;
        }

        @Override
        public BaseStaticNativeAd<CriteoBannerAd> onStarkAdSucceed(CriteoBannerAd criteoBannerAd) {
            // Kept in staticBannerAd so BannerAdListener can forward impression and click notices
            // to the wrapper.
            staticBannerAd = new CriteoStaticBannerAd(context, this, criteoBannerAd);
            return staticBannerAd;
        }

        /**
         * Impressions reach notifyAdImpressed by two routes: recordImpression here and the
         * listener's a callback.
         */
        static class CriteoStaticBannerAd extends BaseStaticNativeAd<CriteoBannerAd> implements Impressionable {
            private CriteoBannerAd bannerAd;
            private ViewGroup adChoiceContainer;

            public CriteoStaticBannerAd(Context context, AbstractNativeAdLoader<CriteoBannerAd> nativeAdLoader,
                                        CriteoBannerAd criteoBannerAd) {
                super(context, nativeAdLoader, criteoBannerAd);
                this.bannerAd = criteoBannerAd;
            }

            @Override
            public void setContentNative(CriteoBannerAd criteoBannerAd) {
                // Marks the content as a banner rather than a native ad; the criteoBannerAd
                // argument is not read.
                NativeContentBuilder builder = NativeContentBuilder.Companion.create(this);
                builder.banner(true);
                builder.nativeAd(false);
                builder.build();
            }

            @Override
            protected void onPrepare(NativeStaticViewHolder nativeStaticViewHolder, List<? extends View> clickableViews) {
                try {
                    // The banner is attached only when the holder's ad-choice group is a
                    // FrameLayout; otherwise nothing is placed.
                    if (nativeStaticViewHolder.getAdChoiceViewGroup() != null && nativeStaticViewHolder.getAdChoiceViewGroup() instanceof FrameLayout) {
                        adChoiceContainer = nativeStaticViewHolder.getAdChoiceViewGroup();
                        adChoiceContainer.removeAllViews();
                        // After removeAllViews the child count is zero, so this test depends only
                        // on bannerAd being non-null.
                        if (adChoiceContainer.getChildCount() == 0 && bannerAd != null) {
                            // A view can have only one parent, and addView would throw if the
                            // banner were still attached. All views of its current parent are
                            // cleared, not just the banner.
                            ViewGroup vg = (ViewGroup) bannerAd.getParent();
                            if (vg != null) {
                                vg.removeAllViews();
                            }
                            adChoiceContainer.addView(bannerAd);
                        }
                    }
                } catch (Exception e) {
                }
            }

            @Override
            protected void onDestroy() {

            }

            @Override
            public int getImpressionMinTimeViewed() {
                return 0;
            }

            @Override
            public int getImpressionMinPercentageViewed() {
                return 0;
            }

            @Override
            public boolean isImpressionRecorded() {
                // isImpressionRecorded is always false and setImpressionRecorded stores nothing,
                // so every recordImpression call notifies again.
                return false;
            }

            @Override
            public void setImpressionRecorded() {

            }

            @Override
            public void recordImpression(View view) {
                notifyAdImpressed();
            }
        }
    }
}
