/*
 * Loads AdMob unified native ads and binds them into Stark's native view holders. init registers
 * AdmobNativeAdAdapter in AdapterRegistry, and loadAd runs a SingleAdmobNativeLoader that builds
 * an AdLoader with its load and ad listeners and sends one PublisherAdRequest. The loaded
 * UnifiedNativeAd is wrapped in AdmobStaticNativeAd, which copies headline, body, call to action,
 * icon and first image into the content builder. At prepare time it moves the holder's layout
 * inside a UnifiedNativeAdView, attaches a MediaView, registers the asset views chosen from the
 * clickable views, then attaches the ad; destruction is deferred to the main thread.
 */
package org.galvalor.stark.admob.adapter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import org.json.JSONException;
import org.galvalor.stark.admob.adapter2.AdmobNativeAdAdapter;
import org.galvalor.stark.core.BaseCustomNetWork;
import org.galvalor.stark.core.ErrorCode;
import org.galvalor.stark.core.natives.AbstractNativeAdLoader;
import org.galvalor.stark.core.natives.BaseStaticNativeAd;
import org.galvalor.stark.core.natives.NativeAdContainer2;
import org.galvalor.stark.core.natives.NativeAsset;
import org.galvalor.stark.core.natives.NativeLoadListener;
import org.galvalor.stark.core.natives.NativeStaticViewHolder;
import org.galvalor.stark.core.analytics.AdapterRegistry;
import org.galvalor.stark.openapi.AdType;
import org.galvalor.stark.openapi.NativeMediaView;
import org.galvalor.stark.openapi.PersonalizedAdConsent;

/**
 * Admob adapter.
 */
public class AdmobNative extends BaseCustomNetWork<NativeAdContainer2, NativeLoadListener> {


    @Override
    public void init(Context context) {
        super.init(context);
        // Registers the analytics adapter under the key AdmobNative; every init repeats this put
        // with the same key and class.
        AdapterRegistry.adapters.put("AdmobNative", AdmobNativeAdAdapter.class);
    }

    @Override
    public boolean isSupport() {
        try {
            // Support hinges on the formats.NativeAd class loading; any Throwable from the lookup
            // means unsupported.
            Class<?> activity = Class.forName("com.google.android.gms.ads.formats.NativeAd");
            if (activity != null) {
                return true;
            }
        } catch (Throwable e) {
            // class not found
        }
        return false;
    }

    @Override
    public void loadAd(Context context, NativeAdContainer2 parameter, NativeLoadListener nativeLoadListener) throws JSONException {
        // Unlike the banner adapters, the caller's context is passed through and used for both the
        // AdLoader and the wrapped ad.
        new SingleAdmobNativeLoader(context, parameter, nativeLoadListener).load();
    }


    @Override
    public void destroy() {

    }

    /**
     * Keeps the request container as requestConfig so onStarkAdLoad can read its isPreload flag.
     */
    static class SingleAdmobNativeLoader extends AbstractNativeAdLoader<UnifiedNativeAd> {
        AdmobStaticNativeAd staticAd;
        boolean pending;
        private AdmobNativeAdType adScope = AdmobNativeAdType.ALL;
        NativeAdContainer2 requestConfig;
        private Context context;

        public SingleAdmobNativeLoader(Context context, NativeAdContainer2 requestParameter, NativeLoadListener listener) {
            super(context, requestParameter, listener);
            requestConfig = requestParameter;
            this.context = context;
        }


        @Override
        public String onParseJsonParameter(String data) throws JSONException {
            return super.onParseJsonParameter(data);
        }

        @Override
        public void onStarkAdLoad() {

            AdLoader.Builder builder = new AdLoader.Builder(context, getPlacementId());
            builder.forUnifiedNativeAd(new AdmobNativeLoadedListener(this));
            builder.withAdListener(new AdmobNativeAdListener(this));
            // Video starts muted exactly when the request is a preload: isPreload true gives
            // setStartMuted(true), false leaves sound on.
            VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(requestConfig.isPreload).build();
            // With URL-only image assets turned off, the SDK fetches image assets itself instead
            // of handing back URLs only.
            NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions)
                    .setReturnUrlsForImageAssets(false).build();

            PublisherAdRequest.Builder
                    adRequestBuilder = new PublisherAdRequest.Builder();
            builder.withNativeAdOptions(adOptions);
            AdLoader adLoader = builder.build();
            // The npa=1 extra goes on the request builder, not on the AdLoader, so adding it after
            // builder.build() still reaches the request sent below.
            if (!PersonalizedAdConsent.isPersonalized()) {
                Bundle extras = new Bundle();
                extras.putString("npa", "1");
                adRequestBuilder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
            }
            adLoader.loadAd(adRequestBuilder.build());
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
            return AdType.TYPE_NATIVE;
        }

        @Override
        public BaseStaticNativeAd<UnifiedNativeAd> onStarkAdSucceed(UnifiedNativeAd NativeAd) {
            // Wraps the loaded ad with the loader's own context and keeps it in staticAd.
            staticAd = new AdmobStaticNativeAd(context, this, NativeAd);
            return staticAd;
        }
    }


    /**
     * Owns one UnifiedNativeAd; noViewsFound and adElementTypes, set in onPrepare, decide which
     * asset views bindViews registers.
     */
    static class AdmobStaticNativeAd extends BaseStaticNativeAd<UnifiedNativeAd> {


        UnifiedNativeAd nativeAd;
        private boolean noViewsFound = false;
        private HashSet<NativeAsset> adElementTypes;

        public AdmobStaticNativeAd(Context context, AbstractNativeAdLoader<UnifiedNativeAd> loader, UnifiedNativeAd nativeAd) {
            super(context, loader, nativeAd);

            this.nativeAd = nativeAd;

        }

        @Override
        public void setContentNative(UnifiedNativeAd nativeAd) {
            String callToAction;
            try {
                // String.valueOf turns a null call to action or body into the text null, and the
                // catch falls back to an empty string only if the getter throws; the headline must
                // be non-null here.
                callToAction = String.valueOf(nativeAd.getCallToAction());
            } catch (Exception e) {
                callToAction = "";
            }
            String desc = String.valueOf(nativeAd.getBody());
            String title = nativeAd.getHeadline().toString();
            List<NativeAd.Image> images = nativeAd.getImages();
            NativeAd.Image icon = nativeAd.getIcon();
            // Only the first image counts: its URI string becomes the main image, while an empty
            // list, null entry or null URI gives null; the icon URL follows the same null rule.
            String imageUrl = images != null && images.size() > 0 && images.get(0) != null && images.get(0).getUri() != null ? images.get(0).getUri().toString() : null;
            String iconUrl = icon != null && icon.getUri() != null ? icon.getUri().toString() : null;
            NativeContentBuilder builder = NativeContentBuilder.Companion.create(this);
            builder.text(desc);
            builder.callToAction(callToAction);
            builder.title(title);
            builder.iconImage(iconUrl);
            builder.mainImage(imageUrl);
            // These flags mark the content as a native ad rather than a banner.
            builder.banner(false);
            builder.nativeAd(true);
            builder.build();

        }

        @Override
        protected void onDestroy() {
            // Release is posted to the main looper with a 100 ms delay instead of running inline;
            // a null nativeAd skips it.
            if (nativeAd != null) {
                new Handler(Looper.getMainLooper()).postDelayed(new AdmobNativeDestroyTask(this), 100L);
            }
        }

        @Override
        protected void onPrepare(@NonNull NativeStaticViewHolder holder, @NonNull List<? extends View> clickViewList) {
            try {
                // A null or empty clickable list sets noViewsFound, which makes bindViews register
                // every asset view; otherwise the list decides which assets count.
                if (clickViewList == null || clickViewList.isEmpty()) {
                    noViewsFound = true;
                } else {
                    collectAdElements(holder.getAdElementViewMap(), (List) clickViewList);
                }
                View mainView = holder.getMainView();
                // The main view must be a ViewGroup whose first child is the ad layout; that child
                // moves into a new UnifiedNativeAdView, which is appended to the main view after
                // any remaining children. Without a first child an exception ends preparation
                // through the catch below.
                if (mainView != null && mainView instanceof ViewGroup) {
                    ViewGroup parent = (ViewGroup) mainView;
                    View orgAdView = parent.getChildAt(0);
                    UnifiedNativeAdView unifiedAdView = new UnifiedNativeAdView(getContext());
                    unifiedAdView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    parent.removeView(orgAdView);
                    orgAdView.setTag("9002");
                    unifiedAdView.setTag("8002");
                    unifiedAdView.addView(orgAdView);
                    parent.addView(unifiedAdView);
                    // A new MediaView fills the holder's media slot through bindMediaView and is
                    // also registered with the ad view, so the SDK draws its media there.
                    if (holder.getMediaView() != null) {
                        MediaView staticMediaView = new MediaView(getContext());
                        staticMediaView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                        holder.getMediaView().bindMediaView(staticMediaView, holder, null);
                        unifiedAdView.setMediaView(staticMediaView);
                    }

                    if (holder.getAdIconView() != null) {
                        holder.getAdIconView().bindIconView(holder, getIconImageUrl());
                    }

                    // Asset views are registered before setNativeAd attaches the ad, so the ad
                    // view already knows them when the ad is set.
                    bindViews(holder, unifiedAdView);
                    unifiedAdView.setNativeAd(nativeAd);
                }
            } catch (Exception e) {
            }
        }

        /**
         * Registers headline, body, call to action and icon when no clickable views were given or
         * none matched an asset, and otherwise only the matched ones. Example: a set holding TITLE
         * and CALL_TO_ACTION registers the title and call-to-action views and leaves body and icon
         * unset.
         */
        private void bindViews(@NonNull NativeStaticViewHolder holder, UnifiedNativeAdView unifiedNativeAdView) {
            if (noViewsFound || adElementTypes == null || adElementTypes.isEmpty()) {
                unifiedNativeAdView.setHeadlineView(holder.getTitleView());
                unifiedNativeAdView.setBodyView(holder.getTextView());
                unifiedNativeAdView.setCallToActionView(holder.getCallToActionView());
                unifiedNativeAdView.setIconView(holder.getAdIconView());
                return;
            }
            if (adElementTypes.contains(NativeAsset.TITLE)) {
                unifiedNativeAdView.setHeadlineView(holder.getTitleView());
            }
            if (adElementTypes.contains(NativeAsset.TEXT)) {
                unifiedNativeAdView.setBodyView(holder.getTextView());
            }
            if (adElementTypes.contains(NativeAsset.CALL_TO_ACTION)) {
                unifiedNativeAdView.setCallToActionView(holder.getCallToActionView());
            }
            if (adElementTypes.contains(NativeAsset.ICON_IMAGE)) {
                unifiedNativeAdView.setIconView(holder.getAdIconView());
            }
        }

        /**
         * Fills adElementTypes by looking up each clickable view's id in the map; an empty map
         * returns false and leaves the set as it was. NativeMediaView and non-group views are
         * looked up, other ViewGroups skipped. Example: views with ids 7 and 9 plus a
         * LinearLayout, against a map holding only 7 to TITLE, give {TITLE} and return true.
         */
        private boolean collectAdElements(HashMap<Integer, NativeStaticViewHolder.Companion.AdElementEntry> adElementViewMap,
                List<View> clickableViewList) {
            if (adElementViewMap.isEmpty()) {
                return false;
            }
            adElementTypes = new HashSet<>();
            for (View view : clickableViewList) {
                if (view instanceof NativeMediaView) {
                    NativeStaticViewHolder.Companion.AdElementEntry entry = adElementViewMap.get(view.getId());
                    if (entry != null) {
                        adElementTypes.add(entry.getAsset());
                    }
                } else if (view instanceof ViewGroup) {
                    // other view groups are skipped
                } else {
                    NativeStaticViewHolder.Companion.AdElementEntry entry = adElementViewMap.get(view.getId());
                    if (entry != null) {
                        adElementTypes.add(entry.getAsset());
                    }
                }
            }
            return !adElementTypes.isEmpty();
        }
    }

    /**
     * Both tags are ab.
     */
    @Override
    public String getSourceParseTag() {
        return "ab";
    }

    @Override
    public String getSourceTag() {
        return "ab";
    }


}
