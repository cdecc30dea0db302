/*
 * Puts an AdMob AdView into the Stark native pipeline as a standard 320x50 banner. loadAd runs an
 * AdmobBannerAdLoader that builds the AdView, applies the consent extra and requests an ad,
 * reporting through AdmobLiteBannerAdListener. On success the AdView is wrapped in an
 * AdmobStaticBannerAd, which hosts it in the holder's ad-choice FrameLayout during onPrepare and
 * reports impressions from an ImpressionTracker. The wrapper owns the AdView until onDestroy
 * releases it.
 */
package org.galvalor.stark.admob.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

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
import org.galvalor.stark.core.natives.visibility.ImpressionTracker;
import org.galvalor.stark.core.natives.visibility.Impressionable;
import org.galvalor.stark.openapi.AdType;
import org.galvalor.stark.openapi.PersonalizedAdConsent;

/**
 * Admob adapter.
 */
public class AdmobLiteBanner extends BaseCustomNetWork<NativeAdContainer2,NativeLoadListener> {

    @Override
    public void init(Context context) {
        super.init(context);
    }

    /**
     * True only when both AdView and AdRequest load; any Throwable from the lookup, such as a
     * missing class or a linkage failure, yields false.
     */
    @Override
    public boolean isSupport() {
        try {
            Class<?> adViewClass = Class.forName("com.google.android.gms.ads.AdView");
            Class<?> adRequestClass = Class.forName("com.google.android.gms.ads.AdRequest");
            if (adViewClass != null && adRequestClass != null) {
                return true;
            }
        } catch (Throwable e) {
            // class not found
        }
        return false;
    }

    /**
     * A new loader per request, built on StarkContextHolder's context instead of the context
     * argument.
     */
    @Override
    public void loadAd(Context context, NativeAdContainer2 parameter, NativeLoadListener nativeLoadListener) throws JSONException {
        new AdmobBannerAdLoader(StarkContextHolder.getAppContext(), parameter, nativeLoadListener).load();
    }

    @Override
    public void destroy() {

    }

    /**
     * Keeps the AdView it creates in onStarkAdLoad and hands it to a wrapper in onStarkAdSucceed.
     */
    static class AdmobBannerAdLoader extends AbstractNativeAdLoader<AdView> {


        AdView adView;
        AdmobStaticBannerAd staticAd;
        boolean pending;

        public AdmobBannerAdLoader(Context context, NativeAdContainer2 parameter, NativeLoadListener listener) {

            super(context, parameter, listener);

        }

        @Override
        public void onStarkAdLoad() {
            adView = new AdView(StarkContextHolder.getAppContext());
            // AdSize.BANNER is 320x50, the size behind TYPE_BANNER_320X50 in onStarkAdStyle.
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(getPlacementId());
            AdRequest.Builder builder = new AdRequest.Builder();
            // The npa=1 network extra for AdMobAdapter requests non-personalized ads and is added
            // only when consent is not given.
            if (!PersonalizedAdConsent.isPersonalized()) {
                Bundle extras = new Bundle();
                extras.putString("npa", "1");
                builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
            }
            // Set before loadAd so every callback of this request reaches the listener.
            adView.setAdListener(new AdmobLiteBannerAdListener(this));
            adView.loadAd(builder.build());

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
            return AdType.TYPE_BANNER_320X50;
        }

        @Override
        public BaseStaticNativeAd<AdView> onStarkAdSucceed(AdView NativeAd) {
            // Stores the wrapper in staticAd and returns it.
            staticAd = new AdmobStaticBannerAd(StarkContextHolder.getAppContext(), this, NativeAd);
            return staticAd;
        }
    }

    /**
     * Owns one loaded AdView until onDestroy and acts as the Impressionable for its own tracker.
     */
    static class AdmobStaticBannerAd extends BaseStaticNativeAd<AdView> implements Impressionable {
        private ViewGroup adChoiceContainer;
        private AdView adView;
        private ImpressionTracker impressionTracker;

        public AdmobStaticBannerAd(Context context, AbstractNativeAdLoader<AdView> loader, AdView adView) {
            super(context, loader, adView);

            this.adView = adView;

        }


        @Override
        public void setContentNative(AdView nativeAd) {
            NativeContentBuilder builder = NativeContentBuilder.Companion.create(this);
            builder.banner(true);
            builder.nativeAd(false);
            builder.build();

        }

        @Override
        public void clear(View view) {
            // Runs the base clear, then empties the given view when it is a ViewGroup; for any
            // other argument, including null, it empties the container stored by onPrepare if
            // there is one.
            super.clear(view);
            if (view != null && view instanceof ViewGroup) {
                ((ViewGroup) view).removeAllViews();
            } else if (adChoiceContainer != null) {
                adChoiceContainer.removeAllViews();
            }
        }

        @Override
        protected void onDestroy() {
            // Destroying once and nulling the field keeps repeat calls harmless and stops
            // onPrepare from reusing a destroyed view.
            if (adView != null) {
                adView.destroy();
                adView = null;
            }
        }

        @Override
        protected void onPrepare(NativeStaticViewHolder holder, List<? extends View> clickViewList) {
            try {
                // The AdView is placed only into a FrameLayout ad-choice group; other holders get
                // no banner.
                if (holder.getAdChoiceViewGroup() != null && holder.getAdChoiceViewGroup() instanceof FrameLayout) {
                    adChoiceContainer = holder.getAdChoiceViewGroup();
                    adChoiceContainer.removeAllViews();
                    if (adChoiceContainer.getChildCount() == 0 && adView != null) {
                        // addView fails for a child that still has a parent, so the old parent is
                        // cleared first, dropping its other children with it.
                        ViewGroup parentView = (ViewGroup) adView.getParent();
                        if (parentView != null) {
                            parentView.removeAllViews();
                        }
                        adChoiceContainer.addView(adView);
                    }
                }
            } catch (Exception e) {
            }
        }

        @Override
        public void onSupplementImpressionTracker(@NonNull NativeStaticViewHolder holder, List<? extends View> clickViewList) {
            // Without a main view nothing is tracked; the tracker is created on the first call
            // with a main view and kept, and each call registers the ad-choice group with this
            // object.
            if (holder.getMainView() == null) {
                return;
            }
            if (impressionTracker == null) {
                impressionTracker = new ImpressionTracker(holder.getMainView());
            }

            if (holder.getAdChoiceViewGroup() != null) {
                impressionTracker.track(holder.getAdChoiceViewGroup(), this);
            }
        }

        @Override
        public void recordImpression(View view) {
            // The tracker's callback for a counted view; it only calls notifyAdImpressed.
            notifyAdImpressed();
        }

        @Override
        public int getImpressionMinPercentageViewed() {
            // Both thresholds are zero, putting no floor on visible area or on viewing time.
            return 0;
        }

        @Override
        public int getImpressionMinTimeViewed() {
            return 0;
        }

        @Override
        public boolean isImpressionRecorded() {
            return false;
        }

        @Override
        public void setImpressionRecorded() {

        }

    }

    @Override
    public String getSourceParseTag() {
        // Both tags return abnl.
        return "abnl";
    }

    @Override
    public String getSourceTag() {
        return "abnl";
    }
}
