/*
 * Adapts Facebook native banner ads to the stark BaseCustomNetWork interface. init registers
 * FacebookAdConverter in the adapter registry, and isSupport reports whether the SDK's
 * NativeBannerAd class can be loaded. loadAd builds a FaceBookBannerNativeLoader: onStarkAdReady
 * creates the NativeBannerAd, onStarkAdLoad attaches FaceBookBannerNativeAdListener and starts
 * loading, and onStarkAdSucceed wraps the result in an FbBannerStaticNativeAd kept as staticAd.
 * The listener reads that staticAd to forward clicks and impressions. The static ad binds the
 * AdChoices badge, the icon and the click views when prepared, and it releases the SDK ad when
 * destroyed.
 */
package org.galvalor.stark.facebook.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdIconView;
import com.facebook.ads.NativeBannerAd;

import java.util.List;

import org.json.JSONException;
import org.galvalor.stark.core.BaseCustomNetWork;
import org.galvalor.stark.core.ErrorCode;
import org.galvalor.stark.core.natives.AbstractNativeAdLoader;
import org.galvalor.stark.core.natives.BaseStaticNativeAd;
import org.galvalor.stark.core.natives.NativeStaticViewHolder;
import org.galvalor.stark.core.natives.NativeAdContainer2;
import org.galvalor.stark.core.natives.NativeLoadListener;
import org.galvalor.stark.core.analytics.AdapterRegistry;
import org.galvalor.stark.facebook.parser.FacebookAdConverter;
import org.galvalor.stark.openapi.AdType;

public class FacebookNativeBanner extends BaseCustomNetWork<NativeAdContainer2, NativeLoadListener> {

    /**
     * Holds the loader from the latest loadAd call, since each call replaces it, and destroy acts
     * on that loader.
     */
    private FaceBookBannerNativeLoader bannerLoader;

    @Override
    public void destroy() {
        if (bannerLoader != null) {
            bannerLoader.destroy();
        }
    }

    @Override
    public void init(Context context) {
        super.init(context);
        // Stores the converter under the key FacebookBannerNative in the shared registry map; a
        // second init writes the same key again.
        AdapterRegistry.adapters.put("FacebookBannerNative", FacebookAdConverter.class);
    }

    @Override
    public boolean isSupport() {
        try {
            // Class.forName throws when the class is absent rather than returning null, so the
            // catch block is what produces the false result.
            if (Class.forName("com.facebook.ads.NativeBannerAd") != null) {
                return true;
            }
        } catch (Throwable ignore) {
        }
        return false;
    }

    @Override
    public void loadAd(Context context, NativeAdContainer2 adContainer2, NativeLoadListener nativeLoadListener) throws JSONException {
        bannerLoader = new FaceBookBannerNativeLoader(context, adContainer2, nativeLoadListener);
        bannerLoader.load();
    }

    @Override
    public String getSourceParseTag() {
        return "anb";
    }

    @Override
    public String getSourceTag() {
        return "anb";
    }

    /**
     * Loader that owns the SDK NativeBannerAd and the wrapped static ad for one load; its
     * package-visible fields are read by FaceBookBannerNativeAdListener.
     */
    static class FaceBookBannerNativeLoader extends AbstractNativeAdLoader<NativeBannerAd> {
        private Context context;
        private NativeAdContainer2 config;
        /**
         * Read by the listener and passed to succeed when the SDK reports a load.
         */
        NativeBannerAd nativeBannerAd;
        /**
         * Assigned in onStarkAdSucceed; the listener skips click and impression events while it is
         * null.
         */
        FbBannerStaticNativeAd staticAd;

        public FaceBookBannerNativeLoader(Context context, NativeAdContainer2 config, NativeLoadListener nativeLoadListener) {
            super(context, config, nativeLoadListener);
            this.config = config;
            this.context = context;
        }

        @Override
        public void onStarkAdReady() {
            super.onStarkAdReady();
            // Creates the SDK ad for the placement id from the config; onStarkAdLoad uses this
            // object, so it must exist before loading starts.
            nativeBannerAd = new NativeBannerAd(context, config.getAdPid());
        }

        @Override
        public void onStarkAdLoad() {
            // The listener is attached before loadAd so that load results, errors and later events
            // reach this loader.
            nativeBannerAd.setAdListener(new FaceBookBannerNativeAdListener(this));
            nativeBannerAd.loadAd();
        }

        @Override
        public void onStarkAdDestroy() {

        }

        @Override
        public boolean onStarkAdError(ErrorCode errorCode) {
            // Returns false for every error code.
            return false;
        }

        @Override
        public BaseStaticNativeAd<NativeBannerAd> onStarkAdSucceed(NativeBannerAd nativeBannerAd) {
            // The wrapper is kept in staticAd as well as returned, so the listener can notify it
            // of clicks and impressions.
            staticAd = new FbBannerStaticNativeAd(context, this, nativeBannerAd);
            return staticAd;
        }

        @Override
        public AdType onStarkAdStyle() {
            return AdType.TYPE_NATIVE_BANNER;
        }
    }

    static class FbBannerStaticNativeAd extends BaseStaticNativeAd<NativeBannerAd> {
        private NativeBannerAd nativeBannerAd;
        private AdIconView adIconView;
        /**
         * Main-thread handler whose pending messages are cleared in onDestroy.
         */
        private Handler handler = new Handler(Looper.getMainLooper());
        private Context context;

        public FbBannerStaticNativeAd(Context context, AbstractNativeAdLoader<NativeBannerAd> adLoader, NativeBannerAd nativeBannerAd) {
            super(context, adLoader, nativeBannerAd);
            this.nativeBannerAd = nativeBannerAd;
            this.context = context;
        }

        @Override
        protected void onPrepare(NativeStaticViewHolder natives, List<? extends View> clickViews) {
            try {
                // The AdChoices badge is added only when the holder provides a container for it,
                // and old children are removed first.
                if (natives.getAdChoiceViewGroup() != null && natives.getAdChoiceViewGroup() instanceof ViewGroup) {
                    natives.getAdChoiceViewGroup().removeAllViews();
                    addAdChoicesView(natives, new AdChoicesView(context, nativeBannerAd, true));
                }
                if (natives.getAdIconView() != null) {
                    // A new AdIconView is bound into the holder's icon slot; without a slot,
                    // adIconView keeps whatever an earlier prepare set, or null.
                    adIconView = new AdIconView(context);
                    natives.getAdIconView().bindIconView(adIconView, natives, null);
                }
                // A null clickViews registers every view the holder lists, an empty list registers
                // only the main view and icon, and a list such as two buttons registers just those
                // two.
                if (clickViews == null) {
                    List<View> allclickViews = natives.getViews();
                    nativeBannerAd.registerViewForInteraction(natives.getMainView(), adIconView, allclickViews);
                } else if (clickViews.isEmpty()) {
                    nativeBannerAd.registerViewForInteraction(natives.getMainView(), adIconView);
                } else {
                    // The raw List cast lets the wildcard-typed list be passed to the SDK's View
                    // list parameter.
                    nativeBannerAd.registerViewForInteraction(natives.getMainView(), adIconView, (List) clickViews);
                }
            } catch (Exception e) {
            }
        }

        private void addAdChoicesView(NativeStaticViewHolder natives, View mAdChoicesView) {
            // Without a badge view or a container there is nothing to attach.
            if (mAdChoicesView == null || natives.getAdChoiceViewGroup() == null) {
                return;
            }

            ViewGroup vg = natives.getAdChoiceViewGroup();
            vg.removeAllViews();
            vg.addView(mAdChoicesView);

            // Gravity is only set for a FrameLayout container, and the cast assumes the params
            // attached by addView are FrameLayout params; END places the badge at the trailing
            // edge.
            if (vg instanceof FrameLayout) {
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mAdChoicesView.getLayoutParams();
                layoutParams.gravity = Gravity.END;
                natives.getAdChoiceViewGroup().requestLayout();
            }
        }

        @Override
        protected void onDestroy() {
            if (nativeBannerAd != null) {
                // The listener is cleared before destroy so that later SDK callbacks do not reach
                // FaceBookBannerNativeAdListener.
                nativeBannerAd.setAdListener(null);
                nativeBannerAd.destroy();
            }
            // A null token removes every pending callback and message posted to this handler.
            handler.removeCallbacksAndMessages(null);
        }


        @Override
        public void setContentNative(NativeBannerAd nativeBannerAd) {
            // Copies the SDK's call-to-action, body text and headline into the base ad's content,
            // with the banner flag off and the native flag on.
            BaseStaticNativeAd.NativeContentBuilder.Companion.create(this)
                    .callToAction(nativeBannerAd.getAdCallToAction())
                    .text(nativeBannerAd.getAdBodyText())
                    .title(nativeBannerAd.getAdHeadline())
                    .banner(false)
                    .nativeAd(true)
                    .build();
        }
    }
}
