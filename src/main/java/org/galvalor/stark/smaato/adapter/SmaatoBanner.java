/*
 * Adapter that serves a medium-rectangle Smaato banner through the stark native-ad pipeline. Each
 * loadAd call creates a SmaatoAdLoader. Its onStarkAdLoad writes consent flags to shared
 * preferences, configures a BannerView from manifest metadata and the placement id, attaches the
 * load and click listeners, then starts an async load. A successful response wraps the view in a
 * SmaatoStaticBannerAd, which the loader keeps so the click listener can reach it. onPrepare of
 * that ad moves the banner into the holder's ad-choice FrameLayout.
 */
package org.galvalor.stark.smaato.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.smaato.soma.BannerView;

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
import org.galvalor.stark.openapi.PersonalizedAdConsent;
import org.galvalor.stark.openapi.StarkAdManager;
import org.galvalor.stark.util.MetaDataUtils;

public class SmaatoBanner extends BaseCustomNetWork<NativeAdContainer2, NativeLoadListener> {
    /**
     * Replaced on every loadAd, so destroy only reaches the most recent loader.
     */
    private SmaatoAdLoader adLoader;

    @Override
    public void destroy() {
        if (this.adLoader != null) {
            this.adLoader.destroy();
        }
    }

    @Override
    public void init(Context context) {
        super.init(context);
    }

    @Override
    public boolean isSupport() {
        try {
            if (Class.forName("com.smaato.soma.BannerView") != null) {
                return true;
            }
        } catch (Throwable e) {
        }
        return false;
    }

    @Override
    public void loadAd(Context context, NativeAdContainer2 adContainer, NativeLoadListener loadListener) throws JSONException {
        // Uses the application context from StarkContextHolder, not the context passed in.
        this.adLoader = new SmaatoAdLoader(StarkContextHolder.getAppContext(), adContainer, loadListener);
        this.adLoader.load();
    }

    @Override
    public String getSourceParseTag() {
        return "smn";
    }

    @Override
    public String getSourceTag() {
        return "smn";
    }

    /**
     * Owns the BannerView and the static ad built from it. Both fields are package-visible because
     * the listener classes read them.
     */
    static class SmaatoAdLoader extends AbstractNativeAdLoader<BannerView> {
        BannerView bannerView;
        private Context context;
        SmaatoStaticBannerAd staticAd;
        private String publisherIdKey;

        public SmaatoAdLoader(Context context, NativeAdContainer2 adContainer, NativeLoadListener loadListener) {
            super(context, adContainer, loadListener);
            this.publisherIdKey = "com.smaato.publisherId";
            this.context = context;
        }

        @Override
        public void onStarkAdDestroy() {
            if (this.staticAd != null) {
                this.staticAd.destroy();
            }
        }

        @Override
        public void onStarkAdLoad() {
            // Consent flags are written before the view is built. When the config says GDPR
            // applies, the subject flag is "1" and a personalization flag of "1" or "0" is added.
            // Otherwise only a subject flag of "0" is written, and any earlier personalization
            // value stays in place.
            SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(this.context).edit();
            if (StarkAdManager.getConfigInfo() != null && StarkAdManager.getConfigInfo().isGdprApplicable()) {
                edit.putString("IABFirebsent_SubjectToGDPR", "1");
                edit.putString("IABFirebsent_FirebsentString", PersonalizedAdConsent.isPersonalized() ? "1" : "0");
            } else {
                edit.putString("IABFirebsent_SubjectToGDPR", "0");
            }
            edit.apply();
            this.bannerView = new BannerView(this.context);
            try {
                // The publisher id comes from manifest metadata under publisherIdKey, and the ad
                // space id is the placement id parsed as an int. A non-numeric placement id throws
                // inside the try, which skips the ad space and dimension settings, while the load
                // below still runs.
                int publisherId = MetaDataUtils.getInt(this.context, this.publisherIdKey);
                this.bannerView.getAdSettings().setPublisherId((long) publisherId);
                this.bannerView.getAdSettings().setAdspaceId((long) Integer.parseInt( getPlacementId()));
                this.bannerView.getAdSettings().setAdDimension(com.smaato.soma.AdDimension.MEDIUMRECTANGLE);
            } catch (Exception e) {
            }
            // The load and click listeners are registered before bannerView.asyncLoadNewBanner() is called.
            this.bannerView.addAdListener(new SmaatoBannerLoadListener(this));
            this.bannerView.setBannerStateListener(new SmaatoBannerClickListener(this));
            this.bannerView.asyncLoadNewBanner();
        }

        @Override
        public AdType onStarkAdStyle() {
            return AdType.TYPE_BANNER_300X250;
        }

        @Override
        public BaseStaticNativeAd<BannerView> onStarkAdSucceed(BannerView bannerView) {
            // Stored so SmaatoBannerClickListener can forward clicks. Clicks that arrive before a
            // load succeeds find no ad and are dropped.
            this.staticAd = new SmaatoStaticBannerAd(this.context, this, bannerView);
            return this.staticAd;
        }

        @Override
        public boolean onStarkAdError(ErrorCode errorCode) {
            // Returns false for every error code.
            return false;
        }
    }

    /**
     * Wraps a loaded BannerView. It carries no native assets and records no impressions of its
     * own.
     */
    static class SmaatoStaticBannerAd extends BaseStaticNativeAd<BannerView> implements Impressionable {
        private ViewGroup adChoiceContainer;
        private BannerView bannerView;

        public SmaatoStaticBannerAd(Context context, AbstractNativeAdLoader<BannerView> mAdLoader, BannerView bannerView) {
            super(context, mAdLoader, bannerView);
            this.bannerView = bannerView;
        }

        @Override
        public void setContentNative(BannerView bannerView) {
            // Marks the content as a banner rather than a native ad. The BannerView argument is
            // not read.
            BaseStaticNativeAd.NativeContentBuilder builder = BaseStaticNativeAd.NativeContentBuilder.Companion.create(this);
            builder.banner(true);
            builder.nativeAd(false);
            builder.build();
        }

        @Override
        public void clear(View view) {
            super.clear(view);
            // A ViewGroup argument loses all its children. For null or a plain view, the ad-choice
            // container remembered by onPrepare is emptied instead, if one was set.
            if (view == null || !(view instanceof ViewGroup)) {
                if (this.adChoiceContainer != null) {
                    this.adChoiceContainer.removeAllViews();
                }
            } else {
                ((ViewGroup) view).removeAllViews();
            }
        }

        @Override
        protected void onDestroy() {
            if (this.bannerView != null) {
                this.bannerView.destroy();
            }
        }

        /**
         * The Impressionable methods are no-ops: nothing is marked, isImpressionRecorded stays
         * false, and both thresholds are zero.
         */
        @Override
        public void setImpressionRecorded() {
        }

        @Override
        public boolean isImpressionRecorded() {
            return false;
        }

        @Override
        public void recordImpression(View view) {
        }

        @Override
        public int getImpressionMinPercentageViewed() {
            return 0;
        }

        @Override
        public int getImpressionMinTimeViewed() {
            return 0;
        }

        // Shows the banner view inside the holder's ad-choice container.
        @Override
        protected void onPrepare(NativeStaticViewHolder viewHolder, List<? extends View> list) {
            try {
                // Only a FrameLayout ad-choice group is used. Any other holder leaves the banner
                // unattached.
                if (viewHolder.getAdChoiceViewGroup() != null && (viewHolder.getAdChoiceViewGroup() instanceof FrameLayout)) {
                    this.adChoiceContainer = viewHolder.getAdChoiceViewGroup();
                    this.adChoiceContainer.removeAllViews();
                    if (this.adChoiceContainer.getChildCount() == 0 && this.bannerView != null) {
                        // Android refuses to add a view that already has a parent. The banner is
                        // therefore detached by emptying its old parent, which also removes that
                        // parent's other children.
                        ViewParent parent = this.bannerView.getParent();
                        if (parent != null) {
                            ((ViewGroup) parent).removeAllViews();
                        }
                        this.adChoiceContainer.addView(this.bannerView);
                    }
                }
            } catch (Exception e) {
            }
        }
    }
}
