/*
 * Plugs InMobi native ads into the core network framework. init reads the InMobi account id from
 * the app manifest once, into a static field shared by all instances. It then initializes
 * InMobiSdk with consent extras and registers a download parser under "InMobiNative". loadAd
 * re-runs init and starts a SingleInMobiNativeLoader, which builds an InMobi native ad for the
 * numeric placement id and loads it. On success the loader wraps the result in
 * InMobiStaticNativeAd, which copies its texts into the core content builder and, when prepared,
 * wires click listeners, the primary media view and the icon into the supplied view holder.
 */
package org.galvalor.stark.inmobi.adapter;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.inmobi.sdk.InMobiSdk;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.galvalor.stark.core.ErrorCode;

public class InMobiNative extends org.galvalor.stark.core.BaseCustomNetWork<org.galvalor.stark.core.natives.NativeAdContainer2, org.galvalor.stark.core.natives.NativeLoadListener> {
    /**
     * Static, so once one instance has fetched the id every later init reuses it; it stays null
     * until the first successful fetch.
     */
    private static String accountId;

    @Override
    public void destroy() {

    }

    @Override
    public String getSourceTag() {
        return "inm";
    }

    @Override
    public String getSourceParseTag() {
        return "inm";
    }

    /**
     * The gdpr flag is always 1 and the second flag mirrors
     * PersonalizedAdConsent.isPersonalized(). A failure while putting is swallowed, so the object
     * may come back partly filled.
     */
    private JSONObject buildExtras() {
        JSONObject extras = new JSONObject();
        try {
            extras.put("gdpr", 1);
            extras.put("gdpr_fireb_sent_available", org.galvalor.stark.openapi.PersonalizedAdConsent.isPersonalized());
        } catch (Exception e) {
        }
        return extras;
    }

    @Override
    public void init(Context context) {
        super.init(context);
        // Any Throwable is swallowed, including a missing manifest entry or null meta-data, so
        // init never throws; a failed fetch also skips SDK init and parser registration.
        try {
            if (TextUtils.isEmpty(accountId)) {
                fetchAccountId(context);
            }
            // Runs on every init call, and loadAd calls init before each load.
            InMobiSdk.init(context, accountId, buildExtras());
            org.galvalor.stark.core.analytics.ParserRegistry.parsers.put("InMobiNative", org.galvalor.stark.inmobi.adapter2.InMobiAppDownloadParser.class);
        } catch (Throwable ignored) {}
    }

    @Override
    public boolean isSupport() {
        try {
            // Class.forName either returns a class or throws, so this is true exactly when the
            // InMobi native class is on the classpath.
            if (Class.forName("com.inmobi.ads.InMobiNative") != null) {
                return true;
            }
        } catch (Throwable ignored) {}
        return false;
    }

    @Override
    public void loadAd(Context context, org.galvalor.stark.core.natives.NativeAdContainer2 loadRequest, org.galvalor.stark.core.natives.NativeLoadListener listener) throws JSONException {
        init(context);
        (new SingleInMobiNativeLoader(context, loadRequest, listener)).load();
    }

    // Reads the InMobi account id from the application's manifest meta-data.
    private synchronized void fetchAccountId(Context context) throws PackageManager.NameNotFoundException {
        // Re-checked inside the synchronized method so that concurrent init calls fetch the id
        // only once.
        if (TextUtils.isEmpty(accountId)) {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // ApplicationInfo.metaData is null when the app declares no meta-data; the resulting
            // exception reaches init's catch block.
            accountId = ai.metaData.getString("com.inmobi.ads.account.id");
        }
    }

    /**
     * Core static native ad wrapping one InMobi native object, with its text content and view
     * binding.
     */
    static class  InMobiStaticNativeAd extends org.galvalor.stark.core.natives.BaseStaticNativeAd<com.inmobi.ads.InMobiNative> {
        private Context context22;
        com.inmobi.ads.InMobiNative nativeAd;

        public InMobiStaticNativeAd(Context context22, org.galvalor.stark.core.natives.AbstractNativeAdLoader<com.inmobi.ads.InMobiNative> loader, com.inmobi.ads.InMobiNative ad) {
            super(context22, loader, ad);
            this.nativeAd = ad;
            this.context22 = context22;
        }

        @Override
        public void setContentNative(com.inmobi.ads.InMobiNative object) {
            org.galvalor.stark.core.natives.BaseStaticNativeAd.NativeContentBuilder builder = org.galvalor.stark.core.natives.BaseStaticNativeAd.NativeContentBuilder.Companion.create(this);
            builder.text(object.getAdDescription());
            builder.callToAction(object.getAdCtaText());
            builder.title(object.getAdTitle());
            builder.iconImage(object.getAdIconUrl());
            // No main image URL is given; the media area is filled in onPrepare from InMobi's
            // primary view instead.
            builder.mainImage(null);
            builder.banner(false);
            builder.nativeAd(true);
            builder.build();

        }

        @Override
        protected void onDestroy() {
            // The listener is cleared after destroy so no further callbacks reach this wrapper.
            nativeAd.destroy();
            nativeAd.setNativeAdListener(null);
        }

        @Override
        protected void onPrepare(org.galvalor.stark.core.natives.NativeStaticViewHolder viewHolder, List<? extends View> clickTargetViews) {
            if (nativeAd == null) {
                return ;
            }
            List<View> targetViews = viewHolder.getViews();
            // Every view from the holder shares one click listener built on this ad.
            if (targetViews.size() != 0) {
                InMobiNativeClickListener clickListener = new InMobiNativeClickListener(this);
                for (View view : targetViews) {
                    view.setOnClickListener(clickListener);
                }
            }
            if (viewHolder.getMediaView() != null) {
                // Clearing first stops repeated prepares from stacking several primary views.
                viewHolder.getMediaView().removeAllViews();
                // The width is read at prepare time; Android reports 0 for a view that has not
                // been laid out yet.
                View primaryView = nativeAd.getPrimaryViewOfWidth(context22, viewHolder.getMediaView(), (ViewGroup) viewHolder.getMainView(), viewHolder.getMediaView().getWidth());
                viewHolder.getMediaView().addView(primaryView);
            }
            if (viewHolder.getAdIconView() != null) {
                viewHolder.getAdIconView().bindIconView(viewHolder, getIconImageUrl());
            }
        }

        @Override
        public void onClear(View view) {

        }
    }

    static class SingleInMobiNativeLoader extends org.galvalor.stark.core.natives.AbstractNativeAdLoader<com.inmobi.ads.InMobiNative> {
        private Context context23;
        private org.galvalor.stark.core.natives.NativeAdContainer2 loadRequest;
        InMobiStaticNativeAd staticAd;

        public SingleInMobiNativeLoader(Context context, org.galvalor.stark.core.natives.NativeAdContainer2 loadRequest, org.galvalor.stark.core.natives.NativeLoadListener listener) {
            super(context, loadRequest, listener);
            this.context23 = context;
            this.loadRequest = loadRequest;
        }

        @Override
        public void onStarkAdLoad() {
            // The placement id must parse as a long; otherwise Long.valueOf throws
            // NumberFormatException.
            long placementId = Long.valueOf(getPlacementId()).longValue();
            // The listener gets this loader, so InMobi results are reported back to it.
            com.inmobi.ads.InMobiNative nativeAd = new com.inmobi.ads.InMobiNative(getMContext(), placementId, new InMobiNativeAdListener(this));
            nativeAd.setDownloaderEnabled(true);
            nativeAd.load(getMContext());
        }

        @Override
        public boolean onStarkAdError(ErrorCode errorCode) {
            // Returns false for every error code.
            return false;
        }

        @Override
        public void onStarkAdReady() {
            super.onStarkAdReady();
        }

        @Override
        public org.galvalor.stark.core.natives.BaseStaticNativeAd<com.inmobi.ads.InMobiNative> onStarkAdSucceed(com.inmobi.ads.InMobiNative object) {
            // Kept in a field as well as returned, so the loader keeps a reference to the wrapper
            // it built.
            staticAd = new InMobiStaticNativeAd(context23, this, object);
            return staticAd;
        }

        @Override
        public org.galvalor.stark.openapi.AdType onStarkAdStyle() {
            return org.galvalor.stark.openapi.AdType.TYPE_NATIVE;
        }

        @Override
        public void onStarkAdDestroy() {

        }
    }

}
