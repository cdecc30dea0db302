/*
 * Wraps an AppLovin 320x50 banner view as a Stark native-style ad. loadAd builds an
 * AppLovinBannerAdLoader on the application context; its onStarkAdLoad creates the AppLovinAdView,
 * attaches load, display and click listeners that hold the loader, and starts loading. When the
 * loader succeeds, the view is wrapped in AppLovinStaticBannerAd, which carries no text or images
 * and instead moves the banner view itself into the holder's ad-choice container during onPrepare.
 * Impressions are reported through an ImpressionTracker watching that container.
 */
package org.galvalor.stark.applovin.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.applovin.adview.AppLovinAdView;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;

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

public class AppLovinLiteBanner extends
        BaseCustomNetWork<NativeAdContainer2, NativeLoadListener> {

    @Override
    public void init(Context context) {
        super.init(context);
        AppLovinSdk.initializeSdk(context);
    }

    @Override
    public boolean isSupport() {
        try {
            // Support is decided by whether AppLovinAdView can be loaded; any Throwable yields
            // false.
            Class adClass = Class.forName("com.applovin.adview.AppLovinAdView");
            if (adClass != null) {
                return true;
            }
        } catch (Throwable e) {
            return false;
        }
        return false;
    }

    @Override
    public void loadAd(Context context, NativeAdContainer2 adExtra,
                       NativeLoadListener networkListener) throws JSONException {
        // The application context is used instead of the passed context, so the banner view is not
        // tied to the caller's Activity.
        AppLovinBannerAdLoader appLovinBannerAdLoader = new AppLovinBannerAdLoader( StarkContextHolder.getAppContext(), adExtra, networkListener);
        appLovinBannerAdLoader.load();
    }

    @Override
    public void destroy() {

    }

    @Override
    public String getSourceParseTag() {
        // Parse tag and source tag return the same identifier.
        return "aln";
    }

    @Override
    public String getSourceTag() {
        return "aln";
    }

    static class AppLovinBannerAdLoader extends AbstractNativeAdLoader<AppLovinAdView> {
        /**
         * Created in onStarkAdLoad and released in onStarkAdDestroy; the wrapper gets its own
         * reference through onStarkAdSucceed.
         */
        AppLovinAdView adView;
        AppLovinStaticBannerAd staticAd;
        private Context mContext;

        public AppLovinBannerAdLoader(Context context, NativeAdContainer2 nativeAdContainer,
                                      NativeLoadListener nativeLoadListener) {
            super(context, nativeAdContainer, nativeLoadListener);
            mContext = context;
        }

        @Override
        public BaseStaticNativeAd<AppLovinAdView> onStarkAdSucceed(AppLovinAdView o) {
            // The wrapper also uses the application context, matching the context the loader was
            // built with.
            staticAd = new AppLovinStaticBannerAd(StarkContextHolder.getAppContext(), this, o);
            return staticAd;
        }

        @Override
        public AdType onStarkAdStyle() {
            return AdType.TYPE_BANNER_320X50;
        }

        @Override
        public void onStarkAdDestroy() {
            // Destroying the view and clearing the field means a second destroy call does nothing.
            if (null != adView) {
                adView.destroy();
                adView = null;
            }
        }

        @Override
        public boolean onStarkAdError(ErrorCode errorCode) {
            return false;
        }

        @Override
        public void onStarkAdLoad() {
            // The consent flag is set before the view is created, so the request made by
            // loadNextAd carries the current setting.
            AppLovinPrivacySettings.setHasUserFirebsent(PersonalizedAdConsent.isPersonalized(), mContext);
            adView = new AppLovinAdView(AppLovinAdSize.BANNER, getPlacementId(), mContext);
            // Listeners are attached before loadNextAd so no load callback can be missed.
            setListeners(adView);
            adView.loadNextAd();
        }

        void setListeners(AppLovinAdView adView) {
            adView.setAdLoadListener(new BannerLoadListener(this));
            adView.setAdDisplayListener(new BannerDisplayListener(this));
            adView.setAdClickListener(new BannerClickListener(this));
        }
    }


    /**
     * Presents an already loaded banner view through the native-ad view holder; the view is kept
     * in `adView` and moved into the holder's ad-choice group when prepared.
     */
    static class AppLovinStaticBannerAd extends BaseStaticNativeAd<AppLovinAdView> implements Impressionable {
        private ImpressionTracker clickTracker;
        private ViewGroup adChoiceContainer;
        private AppLovinAdView adView;

        public AppLovinStaticBannerAd(Context context,
                                      AbstractNativeAdLoader<AppLovinAdView> loader, AppLovinAdView object) {
            super(context, loader, object);
            adView = object;
        }

        @Override
        public void setContentNative(AppLovinAdView object) {
            // Only the kind flags are set: marked as a banner and not a native ad, with no title,
            // text or image URLs.
            NativeContentBuilder builder = NativeContentBuilder.Companion.create(this);
            builder.banner(true);
            builder.nativeAd(false);
            builder.build();
        }

        @Override
        public void clear(View view) {
            super.clear(view);
            // A ViewGroup argument has all of its children removed; otherwise the remembered
            // ad-choice container is emptied, which detaches the banner view placed there by
            // onPrepare.
            if (null != view && view instanceof ViewGroup) {
                ViewGroup clickContainer = (ViewGroup) view;
                clickContainer.removeAllViews();
            } else {
                if (null != adChoiceContainer) {
                    adChoiceContainer.removeAllViews();
                }
            }
        }

        @Override
        protected void onPrepare(NativeStaticViewHolder nativeViewHolder, List<? extends View> clickableViews) {
            try {
                if (nativeViewHolder.getAdChoiceViewGroup() != null) {
                    // The banner is placed only when the ad-choice group is a FrameLayout; any
                    // other group type leaves the banner unattached.
                    if (nativeViewHolder.getAdChoiceViewGroup() instanceof FrameLayout) {
                        adChoiceContainer = nativeViewHolder.getAdChoiceViewGroup();
                        // Emptying the container first means repeated prepares never stack several
                        // banner views in it.
                        adChoiceContainer.removeAllViews();
                        if (adChoiceContainer.getChildCount() == 0 && null != adView) {
                            // A View can have only one parent, so the banner's current parent is
                            // emptied before the view is added; this removes every child of that
                            // parent, not only the banner.
                            ViewGroup parent = (ViewGroup) adView.getParent();
                            if (null != parent) {
                                parent.removeAllViews();
                            }
                            adChoiceContainer.addView(adView);
                        }
                    }
                }
            } catch (Exception ignored) {

            }
        }

        @Override
        protected void onDestroy() {

        }

        @Override
        public void onSupplementImpressionTracker(@NonNull NativeStaticViewHolder nativeViewHolder, List<? extends View> clickableViews) {
            // Without a main view there is nothing for the tracker to anchor to, so tracking is
            // skipped.
            if (null == nativeViewHolder.getMainView()) {
                return;
            }
            if (null == clickTracker) {
                // Created once, bound to the first main view seen, and reused on later calls.
                clickTracker = new ImpressionTracker(nativeViewHolder.getMainView());
            }
            if (null != nativeViewHolder.getAdChoiceViewGroup()) {
                // The ad-choice group is tracked because that is where onPrepare puts the banner
                // view.
                clickTracker.track(nativeViewHolder.getAdChoiceViewGroup(), this);
            }
        }

        @Override
        public void recordImpression(View view) {
            // Each tracker callback is forwarded as an impression notification.
            notifyAdImpressed();
        }

        @Override
        public int getImpressionMinPercentageViewed() {
            // Zero is reported for both the minimum visible percentage and the minimum visible
            // time.
            return 0;
        }

        @Override
        public int getImpressionMinTimeViewed() {
            return 0;
        }

        @Override
        public boolean isImpressionRecorded() {
            // Recorded state is not kept here: this always reports false and setImpressionRecorded
            // does nothing.
            return false;
        }

        @Override
        public void setImpressionRecorded() {

        }

    }
}
