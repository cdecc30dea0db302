/*
 * Loads AppLovin native ads through AppLovinHelper and turns them into Stark native ads. init
 * registers AppLovinInfoConverter so analytics can read these ads' data; loadAd builds a
 * SingleApplovinNativeLoader whose onStarkAdLoad sends the placement id to the helper with a
 * NativeAdCallback holding the loader. A received AppLovinAd is wrapped in ApplovinStaticNativeAd,
 * which copies its text, call to action, title and image URLs into the native content, fills the
 * holder's media and icon views, and handles clicks by opening the ad's click URL. Impressions are
 * reported through an ImpressionTracker anchored on the main view.
 */
package org.galvalor.stark.applovin.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.applovin.api.AdEventHandler;
import com.applovin.api.AppLovinHelper;
import com.applovin.api.entity.AppLovinAd;

import java.util.List;

import org.json.JSONException;
import org.galvalor.stark.applovin.info.AppLovinInfoConverter;
import org.galvalor.stark.core.BaseCustomNetWork;
import org.galvalor.stark.core.ErrorCode;
import org.galvalor.stark.core.analytics.BaseInfoConverter;
import org.galvalor.stark.core.natives.AbstractNativeAdLoader;
import org.galvalor.stark.core.natives.BaseStaticNativeAd;
import org.galvalor.stark.core.natives.NativeAdContainer2;
import org.galvalor.stark.core.natives.NativeLoadListener;
import org.galvalor.stark.core.natives.NativeStaticViewHolder;
import org.galvalor.stark.core.natives.visibility.ImpressionTracker;
import org.galvalor.stark.core.natives.visibility.Impressionable;
import org.galvalor.stark.openapi.AdType;
import org.galvalor.stark.openapi.ImageLoader2;

public class ApplovinNative extends BaseCustomNetWork<NativeAdContainer2, NativeLoadListener> {

    @Override
    public void init(Context context) {
        super.init(context);
        // The converter is registered under this key each time init runs; the map is shared
        // through BaseInfoConverter.
        BaseInfoConverter.converters.put("ApplovinNative", AppLovinInfoConverter.class);
    }

    @Override
    public boolean isSupport() {
        try {
            // Support is decided by whether the AppLovin native ad entity class can be loaded; any
            // Throwable yields false.
            Class adClass = Class.forName("com.applovin.api.entity.AppLovinAd");
            if (adClass != null){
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
        // The passed context is kept, unlike the banner and reward adapters, which use the
        // application context.
        new SingleApplovinNativeLoader(context, adExtra, networkListener).load();
    }

    @Override
    public void destroy() {
    }

    @Override
    public String getSourceParseTag() {
        // Parse tag and source tag return the same identifier.
        return "al";
    }

    @Override
    public String getSourceTag() {
        return "al";
    }

    static class SingleApplovinNativeLoader extends AbstractNativeAdLoader<AppLovinAd> {
        private ApplovinStaticNativeAd staticAd;
        private Context mContext;
        /**
         * One helper per loader, created in the constructor and used for this loader's request.
         */
        private AppLovinHelper helper;

        public SingleApplovinNativeLoader(Context context, NativeAdContainer2 nativeAdContainer,
                                          NativeLoadListener nativeLoadListener) {
            super(context, nativeAdContainer, nativeLoadListener);
            mContext = context;
            helper = new AppLovinHelper();
        }

        @Override
        public BaseStaticNativeAd<AppLovinAd> onStarkAdSucceed(AppLovinAd o) {
            // Each success replaces the stored wrapper with a new one built on the loader's
            // context.
            staticAd = new ApplovinStaticNativeAd(mContext, this, o);
            return staticAd;
        }

        @Override
        public AdType onStarkAdStyle() {
            return AdType.TYPE_NATIVE;
        }

        @Override
        public String onParseJsonParameter(String stringValue) throws JSONException {
            return super.onParseJsonParameter(stringValue);
        }

        @Override
        public void onStarkAdDestroy() {

        }

        @Override
        public boolean onStarkAdError(ErrorCode errorCode) {
            return false;
        }

        @Override
        public void onStarkAdLoad() {
            NativeAdCallback callback = new NativeAdCallback(this);
            // The result is delivered asynchronously to NativeAdCallback, which holds this loader.
            helper.loadAd(mContext, getPlacementId(), callback);
        }
    }

    static class ApplovinStaticNativeAd extends BaseStaticNativeAd<AppLovinAd> implements Impressionable {
        private ImpressionTracker clickTracker;
        private AppLovinAd adObject;

        public ApplovinStaticNativeAd(Context context,
                                      AbstractNativeAdLoader<AppLovinAd> loader, AppLovinAd object) {
            super(context, loader, object);
            adObject = object;
        }

        @Override
        public void setContentNative(AppLovinAd object) {
            // All five values are copied as returned, including nulls, so builder handling of
            // missing fields applies.
            String callToAction = object.getCallToAction();
            String des = object.getText();
            String title = object.getTitle();
            String iconUrl = object.getIconUrl();
            String bannerUrl = object.getBannerUrl();
            BaseStaticNativeAd.NativeContentBuilder builder = BaseStaticNativeAd.NativeContentBuilder.Companion.create(this);
            builder.text(des);
            builder.callToAction(callToAction);
            builder.title(title);
            builder.iconImage(iconUrl);
            // The banner URL becomes the main image, which onPrepare loads into the media view.
            builder.mainImage(bannerUrl);
            builder.banner(false);
            builder.nativeAd(true);
            builder.build();
        }

        @Override
        public void handleClick(View view) {
            super.handleClick(view);
            if (null != adObject) {
                // A null or empty click URL leaves the click unhandled here and sends no click
                // notification.
                if (!TextUtils.isEmpty(adObject.getClickUrl())) {
                    String clickUrl = adObject.getClickUrl();
                    // The click notification is sent only after the click URL has been handed to
                    // AdEventHandler.
                    AdEventHandler.handleClick(getContext(), clickUrl);
                    notifyAdClicked();
                }
            }
        }

        @Override
        protected void onPrepare(NativeStaticViewHolder nativeViewHolder, List<? extends View> clickableViews) {
            if (null != getNativeClickHandler()) {
                // Clicks are bound to the main view only, and only when a click handler exists.
                getNativeClickHandler().setClickListener(nativeViewHolder.getMainView(), this);
            }
            if (null != nativeViewHolder.getMediaView()) {
                // The media view is emptied first so repeated prepares leave a single ImageView in
                // it.
                nativeViewHolder.getMediaView().removeAllViews();
                ImageView imageView = new ImageView(nativeViewHolder.getMediaView().getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                nativeViewHolder.getMediaView().addView(imageView);
                // Without a main image URL the empty ImageView stays in place.
                if (null != getMainImageUrl()) {
                    ImageLoader2.loadImage(imageView, getMainImageUrl());
                }
            }
            if (nativeViewHolder.getAdIconView() != null) {
                nativeViewHolder.getAdIconView().bindIconView(nativeViewHolder, getIconImageUrl());
            }
        }

        @Override
        protected void onDestroy() {
            // The same tracker is cleared on destroy and on clear, so a later
            // onSupplementImpressionTracker call reuses the cleared tracker.
            if (null != clickTracker) {
                clickTracker.clear();
            }
        }

        @Override
        public void onClear(View nativeView) {
            if (null != clickTracker) {
                clickTracker.clear();
            }
        }

        @Override
        public void onSupplementImpressionTracker(NativeStaticViewHolder holder, List<? extends View> clickableViews) {
            if (null == clickTracker) {
                // Created once, bound to the first main view seen, and reused on later calls.
                clickTracker = new ImpressionTracker(holder.getMainView());
            }
            // With a media view the whole main view is tracked; otherwise the title view is
            // tracked.
            if (holder.getMediaView() != null) {
                clickTracker.track(holder.getMainView(), this);
            } else {
                clickTracker.track(holder.getTitleView(), this);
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
