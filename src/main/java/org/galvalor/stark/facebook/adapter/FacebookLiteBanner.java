/*
 * Serves a 320x50 Facebook AdView banner through the native-ad pipeline. loadAd creates a single
 * FacebookAdLoader on first use and calls load. The loader's onStarkAdLoad builds the AdView for
 * the placement and attaches FacebookLiteBannerListener, and on success onStarkAdSucceed wraps the
 * loaded AdView in a FacebookStaticBannerAd. When the host prepares views, that wrapper moves the
 * AdView into the holder's ad-choice container, which must be a FrameLayout. Destroy runs from the
 * outer class to the loader, then to the wrapper, which destroys the AdView.
 */
package org.galvalor.stark.facebook.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import java.util.List;

import org.json.JSONException;
import org.galvalor.stark.core.BaseCustomNetWork;
import org.galvalor.stark.core.ErrorCode;
import org.galvalor.stark.core.natives.AbstractNativeAdLoader;
import org.galvalor.stark.core.natives.BaseStaticNativeAd;
import org.galvalor.stark.core.natives.NativeAdContainer2;
import org.galvalor.stark.core.natives.NativeLoadListener;
import org.galvalor.stark.core.natives.NativeStaticViewHolder;
import org.galvalor.stark.openapi.AdType;

public class FacebookLiteBanner extends BaseCustomNetWork<NativeAdContainer2,NativeLoadListener> {

    static class FacebookAdLoader extends AbstractNativeAdLoader<AdView> {

        AdView adView;

        /**
         * Set only by onStarkAdSucceed, so it stays null until a load succeeds and
         * onStarkAdDestroy then has nothing to tear down.
         */
        FacebookStaticBannerAd bannerAd;
        private Context context;

        public FacebookAdLoader(Context context, NativeAdContainer2 nativeAdContainer, NativeLoadListener adLoaderListener) {
            super(context, nativeAdContainer,adLoaderListener);
            this.context = context;
        }

        @Override
        public void onStarkAdDestroy() {
            if(bannerAd != null){
                bannerAd.onDestroy();
            }
        }

        @Override
        public void onStarkAdLoad() {
            // The AdView's size is set here, while the style reported by onStarkAdStyle is
            // TYPE_BANNER_320X50.
            adView = new AdView(context, getPlacementId(), AdSize.BANNER_HEIGHT_50);
            adView.setAdListener(new FacebookLiteBannerListener(this));
            // Request an ad
            adView.loadAd();
        }

        @Override
        public AdType onStarkAdStyle() {
            return AdType.TYPE_BANNER_320X50;
        }

        @Override
        public boolean onStarkAdError(ErrorCode errorCode) {
            return false;
        }

        @Override
        public BaseStaticNativeAd<AdView> onStarkAdSucceed(AdView facebookAdBanner) {
            // Kept in bannerAd so a later destroy can reach the AdView.
            bannerAd = new FacebookStaticBannerAd(context, this, facebookAdBanner);

            return bannerAd;
        }
    }

    static class FacebookStaticBannerAd extends BaseStaticNativeAd<AdView> {

        private ViewGroup adChoiceContainer;

        private AdView adView;

        public FacebookStaticBannerAd(Context context, AbstractNativeAdLoader<AdView> loader, AdView nativeAdBase) {
            super(context,loader,nativeAdBase);
            adView = nativeAdBase;
        }

        @Override
        public void setContentNative(AdView facebookAdBanner) {
            // Only the banner flags are set; no title, text or call to action is supplied.
            NativeContentBuilder contentBuilder = NativeContentBuilder.Companion.create(this);
            contentBuilder.banner(true);
            contentBuilder.nativeAd(false);
            contentBuilder.build();
        }

        @Override
        protected void onDestroy() {
            if(adView != null){
                adView.destroy();
            }
        }

        @Override
        protected void onPrepare(NativeStaticViewHolder viewHolder, List<? extends View> views) {
            try {
                // The banner is hosted inside the ad-choice container, so a holder without one, or
                // with one that is not a FrameLayout, gets no banner at all.
                if(viewHolder.getAdChoiceViewGroup() == null ||
                        !(viewHolder.getAdChoiceViewGroup() instanceof FrameLayout)) {
                    return;
                }
                adChoiceContainer = viewHolder.getAdChoiceViewGroup();
                adChoiceContainer.removeAllViews();

                //add banner
                if (adView != null) {
                    // A View can have only one parent, and addView throws if it already has one,
                    // so a banner shown before is detached first. removeAllViews clears every
                    // child of that old parent, not just the banner.
                    ViewGroup parent = (ViewGroup)adView.getParent();
                    if (parent != null) {
                        parent.removeAllViews();
                    }
                    adChoiceContainer.addView(adView);
                }

            }catch(Exception e){
            }
        }
    }

    private FacebookAdLoader adLoader;

    @Override
    public void destroy() {
        if(adLoader != null){
            adLoader.destroy();
        }
    }

    @Override
    public boolean isSupport() {
        try {
                Class<?> adViewClass = null;
                adViewClass = Class.forName("com.facebook.ads.AdView");
                if (adViewClass != null) {
                    return true;
                }
        } catch(Exception e){
        }
        return false;
    }

    @Override
    public void loadAd(Context context, NativeAdContainer2 nativeAdContainer2, NativeLoadListener adLoaderListener) throws JSONException {
        // The loader is built once and reused, so later calls keep the context, container and
        // listener of the first call.
        if(adLoader == null){
            adLoader = new FacebookAdLoader(context,nativeAdContainer2,adLoaderListener);
        }
        adLoader.load();
    }

    @Override
    public String getSourceParseTag() {
        // getSourceParseTag and getSourceTag return the same value.
        return "anln";
    }

    @Override
    public String getSourceTag() {
        return "anln";
    }
}
