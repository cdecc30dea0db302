/*
 * Brings StartApp native ads into the native pipeline. init stores the context and asks a
 * NativeHandler on the main looper to run initSdk. loadAd creates a StartAppNativeLoader, whose
 * onStarkAdLoad sets consent and loads a StartAppNativeAd with a NativeAdListener2. On success
 * that ad is wrapped in a StartAppStaticNativeAd, which copies the first NativeAdDetails into its
 * content fields. onPrepare then fills the icon and media views and registers the main view for
 * clicks.
 */
package org.galvalor.stark.startapp.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.startapp.android.publish.ads.nativead.NativeAdDetails;
import com.startapp.android.publish.ads.nativead.NativeAdPreferences;
import com.startapp.android.publish.ads.nativead.StartAppNativeAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.galvalor.stark.core.BaseCustomNetWork;
import org.galvalor.stark.core.ErrorCode;
import org.galvalor.stark.core.natives.AbstractNativeAdLoader;
import org.galvalor.stark.core.natives.BaseStaticNativeAd;
import org.galvalor.stark.core.natives.NativeStaticViewHolder;
import org.galvalor.stark.core.natives.NativeAdContainer2;
import org.galvalor.stark.core.natives.NativeLoadListener;
import org.galvalor.stark.openapi.AdType;
import org.galvalor.stark.openapi.ImageLoader2;
import org.galvalor.stark.openapi.PersonalizedAdConsent;
import org.galvalor.stark.util.MetaDataUtils;

public class StartAppNative extends BaseCustomNetWork<NativeAdContainer2, NativeLoadListener> {
    /**
     * Uses the main looper, so the init message makes initSdk run on the UI thread.
     */
    private Handler handler = new NativeHandler(this, Looper.getMainLooper());

    private Context context;
    /**
     * Replaced on every loadAd; destroy reaches only the latest loader.
     */
    private StartAppNativeLoader loader;

    @Override
    public void loadAd(Context context, NativeAdContainer2 container, NativeLoadListener listener) throws JSONException {
        loader = new StartAppNativeLoader(context, container, listener);
        loader.load();
    }

    @Override
    public void init(Context context) {
        super.init(context);
        // Stored before the message goes out because initSdk uses this context.
        this.context = context;
        // the SDK is initialised on the main thread
        handler.sendEmptyMessage(1);
    }

    @Override
    public void destroy() {
        if (loader != null) {
            loader.destroy();
        }
    }

    @Override
    public boolean isSupport() {
        // Returns true only when the StartAppNativeAd class resolves; any Throwable while
        // resolving it gives false.
        try {
            Class c = Class
                    .forName("com.startapp.android.publish.ads.nativead.StartAppNativeAd");
            if (c != null) {
                return true;
            }
        } catch (Throwable e) {

        }
        return false;
    }

    @Override
    public String getSourceTag() {
        return "sa";
    }

    @Override
    public String getSourceParseTag() {
        return "sa";
    }

    /**
     * Initialises the SDK with the startapp_api_appid metadata value; any Throwable is caught and
     * ignored.
     */
    final void initSdk() {
        try {
            String appId = MetaDataUtils.getMetaData(context, "startapp_api_appid").toString();
            StartAppSDK.init(context, appId, false);
        } catch (Throwable e) {
        }
    }

    /**
     * nativeAd is package-visible because NativeAdListener2 passes it to succeed. staticAd is set
     * only after a successful load.
     */
    static class StartAppNativeLoader extends AbstractNativeAdLoader<StartAppNativeAd> {
        StartAppNativeAd nativeAd;
        private StartAppStaticNativeAd staticAd;

        private Context context27;

        public StartAppNativeLoader(Context context, NativeAdContainer2 container, NativeLoadListener nativeLoadListener) {
            super(context, container, nativeLoadListener);
            this.context27 = context;
        }

        @Override
        public void onStarkAdLoad() {
            StartAppSDK.setUserFirebsent(context27, "pas", System.currentTimeMillis(), PersonalizedAdConsent.isPersonalized());
            // Each load creates a new StartAppNativeAd, and NativeAdListener2 later hands this
            // same field to succeed.
            nativeAd = new StartAppNativeAd(context27);
            // Loads with default NativeAdPreferences, as no options are set on them here.
            nativeAd.loadAd(new NativeAdPreferences(), new NativeAdListener2(this));
        }

        @Override
        public void onStarkAdDestroy() {
            // staticAd is null until a load succeeds, so destroying earlier does nothing.
            if (staticAd != null) {
                staticAd.onDestroy();
            }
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
        public BaseStaticNativeAd<StartAppNativeAd> onStarkAdSucceed(StartAppNativeAd startAppNativeAd) {

            // Wraps the nativeAd field rather than the startAppNativeAd argument. It keeps the
            // result so onStarkAdDestroy can reach it.
            staticAd = new StartAppStaticNativeAd(context27, this, nativeAd);
            return staticAd;
        }

    }

    static class StartAppStaticNativeAd extends BaseStaticNativeAd<StartAppNativeAd> {
        /**
         * Kept so onPrepare can reach the ad's NativeAdDetails and register click views.
         */
        private StartAppNativeAd nativeAd;

        public StartAppStaticNativeAd(Context context, AbstractNativeAdLoader<StartAppNativeAd> loader, StartAppNativeAd startAppNativeAd) {
            super(context, loader, startAppNativeAd);
            this.nativeAd = startAppNativeAd;

        }

        @Override
        public void setContentNative(StartAppNativeAd startAppNativeAd) {
            // Only the first entry is used. A null or empty list, or a null first entry, leaves
            // the content unset.
            final ArrayList<NativeAdDetails> ads = startAppNativeAd.getNativeAds();
            if (ads != null && ads.size() > 0) {
                NativeAdDetails details = ads.get(0);

                if (details != null) {
                    // The secondary image URL serves as the icon and the image URL as the main
                    // image. The rating is converted with Double.valueOf, and the content is
                    // flagged as native, not banner.
                    NativeContentBuilder.Companion.create(this).text(details.getDescription())
                            .title(details.getTitle()).iconImage(details.getSecondaryImageUrl())
                            .starRating(Double.valueOf(details.getRating()))
                            .mainImage(details.getImageUrl()).banner(false).nativeAd(true).build();
                }
            }


        }

        @Override
        protected void onPrepare(NativeStaticViewHolder holder, List<? extends View> clickViews) {
            // Icon binding is skipped when the holder has no icon view.
            if (holder.getAdIconView() != null) {
                holder.getAdIconView().bindIconView(holder, this.getIconImageUrl());
            }

            if (holder.getMediaView() != null) {
                // Old children are removed so repeated prepares do not stack image views. The new
                // ImageView fills the media view with center-crop scaling.
                holder.getMediaView().removeAllViews();
                ImageView imageView = new ImageView(holder.getMediaView().getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                holder.getMediaView().addView(imageView);
                // Without a main image URL, the empty ImageView stays in the media view.
                if (getMainImageUrl() != null) {
                    ImageLoader2.loadImage(imageView, getMainImageUrl());
                }
            }

            // Click tracking binds to the same first NativeAdDetails that supplied the content.
            if (nativeAd != null && nativeAd.getNativeAds().size() > 0) {
                NativeAdDetails details = nativeAd.getNativeAds().get(0);
                if (details != null) {
                    // With a non-empty click-view list, those views are registered along with the
                    // main view; otherwise only the main view is passed.
                    if (clickViews != null && clickViews.size() > 0) {
                        details.registerViewForInteraction(holder.getMainView(), clickViews);
                    } else {
                        details.registerViewForInteraction(holder.getMainView());
                    }
                }
            }


        }

        @Override
        protected void onDestroy() {

        }


    }
}
