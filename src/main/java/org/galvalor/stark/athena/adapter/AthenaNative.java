/*
 * Adapter for the Athena native-ad source. init registers a converter, and loadAd starts a new
 * loader for each request. The loader fetches a cache entry on a background thread, picks an offer
 * on the UI thread, and wraps it in AthenaNativeAd. That ad binds click handling, images and
 * impression tracking to a view holder. It fills its content from a randomly chosen creative
 * element and copies the offer's tracker lists into the shared container. On a click it appends a
 * deep-link flag to the impression trackers.
 */
package org.galvalor.stark.athena.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import bolts.Task;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONException;
import org.galvalor.stark.converter.StarkNativeAdConverter;
import org.galvalor.stark.core.BaseCustomNetWork;
import org.galvalor.stark.core.ErrorCode;
import org.galvalor.stark.core.analytics.AdapterRegistry;
import org.galvalor.stark.core.strategy.model.AdCacheEntry;
import org.galvalor.stark.core.strategy.model.AdResponseItem;
import org.galvalor.stark.core.strategy.model.NativeAdElement;
import org.galvalor.stark.core.natives.AbstractNativeAdLoader;
import org.galvalor.stark.core.natives.BaseStaticNativeAd;
import org.galvalor.stark.core.natives.NativeAdContainer2;
import org.galvalor.stark.core.natives.NativeLoadListener;
import org.galvalor.stark.core.natives.NativeStaticViewHolder;
import org.galvalor.stark.core.natives.visibility.ImpressionTracker;
import org.galvalor.stark.core.natives.visibility.Impressionable;
import org.galvalor.stark.openapi.AdType;
import org.galvalor.stark.openapi.ImageLoader2;

import com.tools.athene.AppContextHolder;
import com.tools.athene.DrillTask;

public class AthenaNative extends BaseCustomNetWork<NativeAdContainer2, NativeLoadListener> {

    @Override
    public void init(Context context) {
        super.init(context);

        // The converter class is put under the fixed key AthenaNative, so repeated init calls
        // store the same entry again.
        AdapterRegistry.adapters.put("AthenaNative", StarkNativeAdConverter.class);

    }

    @Override
    public void loadAd(final Context context, final NativeAdContainer2 adData, final NativeLoadListener nativeLoadListener)
                throws JSONException {
        // Each request gets its own AthenaNativeLoader, which holds this context and container for
        // the whole fetch.
        new AthenaNativeLoader(context, adData, nativeLoadListener).load();
    }

    @Override
    public boolean isSupport() {
        return true;
    }

    @Override
    public String getSourceTag() {
        // The source tag and the parse tag are both the literal ath.
        return "ath";
    }

    @Override
    public String getSourceParseTag() {
        return "ath";
    }

    @Override
    public void destroy() {

    }

    /**
     * Loads one Athena offer through a two-stage Bolts chain and turns the chosen AdResponseItem
     * into an AthenaNativeAd.
     */
    static class AthenaNativeLoader extends AbstractNativeAdLoader<AdResponseItem> {
        /**
         * Kept as the concrete container type so AthenaLoadCallable can read adPositionId,
         * sessionId and isPersistent from it.
         */
        NativeAdContainer2 adParameter;
        Context context;

        AthenaNativeLoader(final Context context, NativeAdContainer2 mobvistoNativeAdAdapters, NativeLoadListener nativeLoadListener) {
            super(context, mobvistoNativeAdAdapters, nativeLoadListener);
            adParameter = mobvistoNativeAdAdapters;
            this.context = context;
        }

        @Override
        public AdType onStarkAdStyle() {
            return AdType.TYPE_NATIVE;
        }

        @Override
        public void onStarkAdLoad() {
            // The fetch runs on Bolts' background executor and the continuation on the UI-thread
            // executor, so succeed and fail are always called on the UI thread.
            Task.<AdCacheEntry>call(new AthenaLoadCallable(this), Task.BACKGROUND_EXECUTOR)
                    .continueWith(new AthenaLoadContinuation(this), Task.UI_THREAD_EXECUTOR);
        }

        @Override
        public void onStarkAdDestroy() {

        }

        @Override
        public boolean onStarkAdError(ErrorCode errorCode) {
            return false;
        }

        @Override
        public BaseStaticNativeAd onStarkAdSucceed(AdResponseItem responseData) {
            return createNativeAd((AdResponseItem) responseData);
        }

        /**
         * The new ad is tied to this loader, which gives it the position id used as placementId2.
         */
        public BaseStaticNativeAd<AdResponseItem> createNativeAd(AdResponseItem adCampaign) {
            return new AthenaNativeAd(context, this, adCampaign);
        }

    }

    /**
     * One Athena offer bound to a view holder. It implements Impressionable so ImpressionTracker
     * can call recordImpression when the tracked view is seen.
     */
    public static class AthenaNativeAd extends BaseStaticNativeAd implements Impressionable {
        private AdResponseItem nativeAd;
        /**
         * Both values are set once in the constructor and read by AthenaImpressionCallable on a
         * background thread.
         */
        String placementId2, adKey;
        private ImpressionTracker impressionTracker;

        AthenaNativeAd(Context context, AbstractNativeAdLoader<AdResponseItem> nativeAdLoader, AdResponseItem data) {
            super(context, nativeAdLoader, data);
            this.nativeAd = data;
            // placementId2 comes from the loader's adPositionId, and adKey from the offer's ad id.
            placementId2 = nativeAdLoader.getMLoadAdBase().adPositionId;
            adKey = data.getAdId();
        }

        @Override
        public boolean isExpired() {
            // Expiry is read from the wrapped offer each time, so the answer can change after
            // construction.
            return nativeAd.isExpired();
        }

        @Override
        public void onSupplementImpressionTracker(NativeStaticViewHolder nativeStaticViewHolder, List allViews) {
            super.onSupplementImpressionTracker(nativeStaticViewHolder, allViews);

            // Without a main view no tracker is created, so this ad never reports an impression
            // through tracking.
            if (nativeStaticViewHolder.getMainView() == null) {
                return;
            }

            // The tracker is created once and reused on later calls. It tracks the first view
            // present in the order media, main image, title, main view; for example, a holder with
            // no media view but a main image view tracks the image.
            if (impressionTracker == null) {
                impressionTracker = new ImpressionTracker(nativeStaticViewHolder.getMainView());
            }
            if (nativeStaticViewHolder.getMediaView() != null) {
                impressionTracker.track(nativeStaticViewHolder.getMediaView(), this);
            } else if (nativeStaticViewHolder.getMainImageView() != null) {
                impressionTracker.track(nativeStaticViewHolder.getMainImageView(), this);
            } else if (nativeStaticViewHolder.getTitleView() != null) {
                impressionTracker.track(nativeStaticViewHolder.getTitleView(), this);
            } else {
                impressionTracker.track(nativeStaticViewHolder.getMainView(), this);
            }
        }

        @Override
        protected void onPrepare(NativeStaticViewHolder nativeStaticViewHolder, List clickView) {
            List<View> clickViewList = nativeStaticViewHolder.getViews();

            // The main view, when present, is appended so it gets the same click listener as every
            // other holder view.
            if (nativeStaticViewHolder.getMainView() != null) {
                clickViewList.add(nativeStaticViewHolder.getMainView());
            }

            // A single listener instance is shared by every click view.
            if (clickViewList.size() != 0) {
                AthenaClickListener listener = new AthenaClickListener(this);
                for (View view : clickViewList) {
                    view.setOnClickListener(listener);
                }
            }
            // Click listeners are already attached at this point, so a holder without a main view
            // still handles clicks but gets no images bound.
            if (nativeStaticViewHolder.getMainView() == null) {
                return;
            }
            String mainUrl = getMainImageUrl();
            // A null or empty main image URL skips image binding. When there is a URL, the media
            // view takes priority over the plain main image view.
            if (!TextUtils.isEmpty(mainUrl)) {
                if (nativeStaticViewHolder.getMediaView() != null) {
                    nativeStaticViewHolder.getMediaView().bindMediaView(nativeStaticViewHolder, mainUrl);
                } else if (nativeStaticViewHolder.getMainImageView() != null) {
                    ImageLoader2.loadImage(nativeStaticViewHolder.getMainImageView(), mainUrl);
                }
            }
            if (nativeStaticViewHolder.getAdIconView() != null) {
                // The icon is bound whether or not a main image URL exists, and getIconImageUrl is
                // passed as is.
                nativeStaticViewHolder.getAdIconView().bindIconView(nativeStaticViewHolder, getIconImageUrl());
            }
        }

        @Override
        protected void onDestroy() {
            // The tracker is still null when onSupplementImpressionTracker never ran or found no
            // main view.
            if (impressionTracker != null) {
                impressionTracker.clear();
            }
        }

        @Override
        public void setContentNative(Object o) {
            // Load native content (title, cta, description, etc)
            fillNativeContent((AdResponseItem) o);
        }

        /**
         * Only returns the stored ad key; no click is recorded here.
         */
        public String recordClick() {
            return adKey;
        }

        public AdResponseItem recordImpression2() {
            return nativeAd;
        }

        @Override
        public void recordImpression(final View view) {
            // The impression is reported on the calling thread first. The background cache check
            // is then started and not waited for.
            notifyAdImpressed();

            Task.<Void>call(new AthenaImpressionCallable(this),
                    Task.BACKGROUND_EXECUTOR);
        }

        @Override
        public int getImpressionMinPercentageViewed() {
            // Zero percent and, below, zero time means the tracker applies no visibility or
            // duration threshold for this ad.
            return 0;
        }

        @Override
        public boolean isImpressionRecorded() {
            // This ad keeps no recorded flag of its own: this always answers false and
            // setImpressionRecorded stores nothing.
            return false;
        }

        @Override
        public void setImpressionRecorded() {
        }

        @Override
        public int getImpressionMinTimeViewed() {
            return 0;
        }

        public void fillNativeContent(AdResponseItem bean) {
            // A null offer or an empty element list returns early, leaving both the content and
            // the container's trackers unchanged.
            if (bean == null) {
                return;
            }
            List<NativeAdElement> nativeAdElements = bean.getNativeAdElements();
            if (nativeAdElements == null || nativeAdElements.size() == 0) {
                return;
            }
            // One element is picked at random with a new Random each call. With three elements,
            // nextInt(3) yields 0, 1 or 2, so filling the same offer again can show a different
            // creative.
            NativeAdElement nativeAd11 = nativeAdElements.get(new Random().nextInt(nativeAdElements.size()));
            if (nativeAd11 == null) {
                return;
            }

            // Text, call to action, title, icon and main image all come from the chosen element,
            // and the content is marked as native rather than banner.
            NativeContentBuilder fillerAd = NativeContentBuilder.Companion.create(this);
            fillerAd
                    .text(nativeAd11.getText())
                    .callToAction(nativeAd11.getCallToAction())
                    .title(nativeAd11.getTitle())
                    .iconImage(nativeAd11.getIconUrl())
                    .mainImage(nativeAd11.getImageUrl())
                    .banner(false)
                    .nativeAd(true)
                    .build();

            // The ad id comes from the offer itself, not from the chosen element.
            mAdId = bean.getAdId();

            // Each tracker list overwrites the container's list only when it is non-empty, so a
            // null or empty list keeps whatever the container held before.
            List<String> clickTrackers = bean.getClickTrackers();
            if (clickTrackers != null && !clickTrackers.isEmpty()) {
                ((NativeAdContainer2) mBaseAdParameter).clickTrackers = clickTrackers;
            }
            List<String> impressionTrackers = bean.getImpressionTrackers();
            if (impressionTrackers != null && !impressionTrackers.isEmpty()) {
                ((NativeAdContainer2) mBaseAdParameter).impressionTrackers = impressionTrackers;
            }
            List<String> closeTrackers = bean.getCloseTrackers();
            if (closeTrackers != null && !closeTrackers.isEmpty()) {
                ((NativeAdContainer2) mBaseAdParameter).closeTrackers = closeTrackers;
            }
        }

        /**
         * Rewrites the container's impression trackers to record whether the click resolved to a
         * deep link.
         */
        final void applyDeepLink(final Context context, DrillTask drillTask) {
            if (drillTask == null) {
                return;
            }
            int resultCode = drillTask.getResultCode();
            // Only result code 4 continues; a null task or any other code leaves the trackers
            // untouched.
            boolean jumpWithResultCode = 4 == resultCode;
            if (!jumpWithResultCode) {
                return;
            }
            boolean isDeeplink = AppContextHolder.isDeepLink(context, drillTask);

            // The flag is appended as a query parameter: 1 when AppContextHolder reports a deep
            // link, 0 otherwise.
            String deeplink = isDeeplink ? "&isdeeplink=1" : "&isdeeplink=0";

            // With no impression trackers there is nothing to rewrite.
            if (((NativeAdContainer2) mBaseAdParameter).impressionTrackers == null || ((NativeAdContainer2) mBaseAdParameter).impressionTrackers.size() == 0) {
                return;
            }

            List<String> newTrackers = new ArrayList<>();

            // Each tracker gets the suffix; for example, a tracker ending in ?id=7 becomes
            // ?id=7&isdeeplink=1 for a deep link.
            for (String tracker : ((NativeAdContainer2) mBaseAdParameter).impressionTrackers) {
                newTrackers.add(tracker + deeplink);
            }

            // The container's list is replaced with the new list rather than changed in place.
            if (newTrackers.size() == ((NativeAdContainer2) mBaseAdParameter).impressionTrackers.size()) {
                ((NativeAdContainer2) mBaseAdParameter).impressionTrackers = newTrackers;
            }
        }
    }
}
