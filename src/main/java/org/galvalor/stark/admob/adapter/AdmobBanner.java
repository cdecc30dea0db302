/*
 * Wires an AdMob AdView into the Stark native pipeline as a 300x250 medium-rectangle banner.
 * loadAd starts an AdmobBannerAdLoader, whose onStarkAdLoad creates the AdView and sends the
 * request; on success onStarkAdSucceed wraps that same AdView in an AdmobStaticBannerAd. The
 * wrapper marks its content as a banner, moves the AdView into the holder's ad-choice FrameLayout
 * in onPrepare, and reports impressions through an ImpressionTracker with zero thresholds. The
 * AdView passes from loader to wrapper, and the wrapper's onDestroy releases it.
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
public class AdmobBanner extends BaseCustomNetWork<NativeAdContainer2,NativeLoadListener> {

    @Override
    public void init(Context context) {
        super.init(context);
    }

    /**
     * Returns true only when both the AdView and AdRequest classes can be loaded; catching
     * Throwable turns an absent ads library, whether it shows up as ClassNotFoundException or as a
     * linkage error, into a plain false instead of a crash.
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
     * Each call starts a fresh loader and hands it the context from StarkContextHolder rather than
     * the context passed in, so the AdView is built on that shared context.
     */
    @Override
    public void loadAd(Context context, NativeAdContainer2 parameter, NativeLoadListener nativeLoadListener) throws JSONException {
        new AdmobBannerAdLoader(StarkContextHolder.getAppContext(), parameter, nativeLoadListener).load();
    }

    @Override
    public void destroy() {

    }

    /**
     * Holds one request's AdView from its creation in onStarkAdLoad until onStarkAdSucceed wraps
     * it.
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
            // MEDIUM_RECTANGLE is the 300x250 size, matching the TYPE_BANNER_300X250 style that
            // onStarkAdStyle reports.
            adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
            adView.setAdUnitId(getPlacementId());
            AdRequest.Builder builder = new AdRequest.Builder();
            // Without personalized-ad consent the request carries the AdMob network extra npa=1,
            // which asks for non-personalized ads; with consent no extras bundle is added at all.
            if (!PersonalizedAdConsent.isPersonalized()) {
                Bundle extras = new Bundle();
                extras.putString("npa", "1");
                builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
            }
            // The listener is attached before loadAd so that no callback from this request can
            // arrive unheard.
            adView.setAdListener(new AdmobBannerAdListener(this));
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
            return AdType.TYPE_BANNER_300X250;
        }

        @Override
        public BaseStaticNativeAd<AdView> onStarkAdSucceed(AdView NativeAd) {
            // Keeps the wrapper in staticAd and returns that same object to the caller.
            staticAd = new AdmobStaticBannerAd(StarkContextHolder.getAppContext(), this, NativeAd);
            return staticAd;
        }
    }

    /**
     * Wraps one loaded AdView and owns it until onDestroy; the impression methods below let the
     * ImpressionTracker report views of it.
     */
    static class AdmobStaticBannerAd extends BaseStaticNativeAd<AdView> implements Impressionable {
        private ViewGroup adChoiceContainer;
        private AdView adView;
        private ImpressionTracker impressionTracker;

        public AdmobStaticBannerAd(Context context, AbstractNativeAdLoader<AdView> loader, AdView adView) {
            super(context, loader, adView);

            this.adView = adView;

        }

        /**
         * Only flags the content as a banner and not a native ad; no text or image assets are set,
         * since the AdView draws its own creative.
         */
        @Override
        public void setContentNative(AdView adView) {
            NativeContentBuilder builder = NativeContentBuilder.Companion.create(this);
            builder.banner(true);
            builder.nativeAd(false);
            builder.build();

        }

        @Override
        public void clear(View view) {
            // After the base clear, a ViewGroup argument is emptied; for a null or non-group
            // argument the ad-choice container recorded by onPrepare is emptied instead, and if
            // onPrepare never stored one nothing more happens.
            super.clear(view);
            if (view != null && view instanceof ViewGroup) {
                ((ViewGroup) view).removeAllViews();
            } else if (adChoiceContainer != null) {
                adChoiceContainer.removeAllViews();
            }
        }

        @Override
        protected void onDestroy() {
            // Destroys the AdView and nulls the field, so a second call does nothing and onPrepare
            // can no longer attach it.
            if (adView != null) {
                adView.destroy();
                adView = null;
            }
        }

        @Override
        protected void onPrepare(NativeStaticViewHolder holder, List<? extends View> clickViewList) {
            try {
                // Only a FrameLayout ad-choice group serves as the banner host; any other holder
                // leaves the AdView unattached.
                if (holder.getAdChoiceViewGroup() != null && holder.getAdChoiceViewGroup() instanceof FrameLayout) {
                    adChoiceContainer = holder.getAdChoiceViewGroup();
                    adChoiceContainer.removeAllViews();
                    if (adChoiceContainer.getChildCount() == 0 && adView != null) {
                        // A view can have just one parent and addView throws if it still has one,
                        // so the AdView's current parent is emptied first, which also removes any
                        // siblings it had there.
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
            // A null main view skips tracking; otherwise the tracker is built once on the main
            // view and reused on later calls, and only the ad-choice group is registered with this
            // object as the Impressionable.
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
            // Called by the tracker when the tracked view counts as seen; it forwards straight to
            // notifyAdImpressed.
            notifyAdImpressed();
        }

        /**
         * Zero here and in getImpressionMinTimeViewed sets no minimum visible area and no minimum
         * view time.
         */
        @Override
        public int getImpressionMinPercentageViewed() {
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

    /**
     * Parse tag and source tag share the value abn.
     */
    @Override
    public String getSourceParseTag() {
        return "abn";
    }

    @Override
    public String getSourceTag() {
        return "abn";
    }

}
