/*
 * Serves StartApp banners through the native-ad pipeline. init stores the context and posts
 * message 1 to a BannerHandler on the main looper, which runs initSdk. loadAd creates a
 * StartAppBannerLoader. Its onStarkAdLoad sets consent, builds a Banner with a BannerAdListener
 * and requests an ad; on success, onStarkAdSucceed wraps the banner in a StartAppStaticBannerAd.
 * When that ad is prepared, onPrepare moves the banner view into the holder's ad-choice
 * FrameLayout.
 */
package org.galvalor.stark.startapp.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.util.List;

import org.json.JSONException;
import org.galvalor.stark.core.BaseCustomNetWork;
import org.galvalor.stark.core.ErrorCode;
import org.galvalor.stark.core.natives.AbstractNativeAdLoader;
import org.galvalor.stark.core.natives.BaseStaticNativeAd;
import org.galvalor.stark.core.natives.NativeStaticViewHolder;
import org.galvalor.stark.core.natives.NativeAdContainer2;
import org.galvalor.stark.core.natives.NativeLoadListener;
import org.galvalor.stark.core.natives.visibility.Impressionable;
import org.galvalor.stark.openapi.AdType;
import org.galvalor.stark.openapi.PersonalizedAdConsent;
import org.galvalor.stark.util.MetaDataUtils;

@SuppressLint("LongLogTag")
public class StartAppLiteBanner extends BaseCustomNetWork<NativeAdContainer2, NativeLoadListener> {
    /**
     * Tied to the main looper so that initSdk, triggered from init, always runs on the UI thread.
     */
    private Handler handler = new BannerHandler(this, Looper.getMainLooper());

    private Context context;
    /**
     * Only the latest loader is kept; each loadAd overwrites it, and destroy acts on that one.
     */
    private StartAppBannerLoader loader;

    @Override
    public void loadAd(Context context, NativeAdContainer2 container, NativeLoadListener listener) throws JSONException {
        loader = new StartAppBannerLoader(context, container, listener);
        loader.load();
    }

    @Override
    public void init(Context context) {
        super.init(context);
        // The context must be set before message 1 is handled, because initSdk reads it.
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
        // Support depends only on whether the Banner class can be loaded; a failed lookup of any
        // kind returns false.
        try {
            Class c = Class
                    .forName("com.startapp.android.publish.ads.banner.Banner");
            if (c != null) {
                return true;
            }
        } catch (Throwable e) {

        }
        return false;
    }

    @Override
    public String getSourceTag() {
        return "san";
    }

    @Override
    public String getSourceParseTag() {
        return "san";
    }

    /**
     * Reads the app id from manifest metadata and calls StartAppSDK.init. Every Throwable on the
     * way is caught and dropped, leaving no sign of failure.
     */
    final void initSdk() {
        try {
            String appId = MetaDataUtils.getMetaData(context, "startapp_api_appid").toString();
            StartAppSDK.init(context, appId, false);
        } catch (Throwable e) {
        }
    }

    /**
     * banner and staticAd are package-visible because BannerAdListener reads them: banner to pass
     * to succeed, staticAd to report clicks.
     */
    static class StartAppBannerLoader extends AbstractNativeAdLoader<Banner> {
        Banner banner;
        StartAppStaticBannerAd staticAd;

        private Context context26;

        public StartAppBannerLoader(Context context, NativeAdContainer2 container, NativeLoadListener nativeLoadListener) {
            super(context, container, nativeLoadListener);
            this.context26 = context;
        }

        @Override
        public void onStarkAdLoad() {
            StartAppSDK.setUserFirebsent(context26, "pas", System.currentTimeMillis(), PersonalizedAdConsent.isPersonalized());
            // The field is assigned before loadAd, so onReceiveAd can pass it to succeed. The
            // listener holds this loader so its callbacks reach it.
            banner = new Banner(context26, new BannerAdListener(this));
            banner.loadAd(300, 50);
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
        public BaseStaticNativeAd<Banner> onStarkAdSucceed(Banner banner) {

            // Stored so BannerAdListener.onClick can notify clicks. It is created only here, when
            // a load succeeds.
            staticAd = new StartAppStaticBannerAd(context26, this, banner);
            return staticAd;
        }

    }

    /**
     * Static ad that wraps a banner view. Its Impressionable methods return zero thresholds, never
     * report an impression as recorded, and recordImpression does nothing.
     */
    static class StartAppStaticBannerAd extends BaseStaticNativeAd<Banner> implements Impressionable{
        private Banner banner3;
        private ViewGroup adChoiceGroup;

        public StartAppStaticBannerAd(Context context, AbstractNativeAdLoader<Banner> loader, Banner banner) {
            super(context, loader, banner);
            banner3 = banner;

        }

        @Override
        public void setContentNative(Banner data) {
            // Only marks the content as a banner and not a native ad; no title, text or images are
            // set.
            NativeContentBuilder.Companion.create(this).banner(true).nativeAd(false).build();
        }

        @Override
        protected void onPrepare(NativeStaticViewHolder holder, List<? extends View> clickViews) {
            try {
                // The banner is attached only when the ad-choice group exists and is a
                // FrameLayout; otherwise it stays where it is.
                if (holder.getAdChoiceViewGroup() != null && holder.getAdChoiceViewGroup() instanceof FrameLayout) {
                    adChoiceGroup = holder.getAdChoiceViewGroup();

                    // The group is cleared first so it holds only the banner. After this, the
                    // child-count check below passes whenever banner3 is non-null.
                    adChoiceGroup.removeAllViews();

                    if (adChoiceGroup.getChildCount() == 0 && banner3 != null) {
                        // An Android View may have only one parent, so the banner's current parent
                        // is emptied before addView; otherwise addView throws
                        // IllegalStateException. This removes every child of that parent, not just
                        // the banner, and a failed cast is caught below.
                        ViewGroup parent1 = (ViewGroup)((RelativeLayout)banner3).getParent();
                        if (parent1 != null) {
                            parent1.removeAllViews();
                        }
                        adChoiceGroup.addView(banner3);
                    }

                }
            } catch (Exception e) {

            }
        }

        @Override
        public int getImpressionMinTimeViewed() {
            return 0;
        }

        @Override
        public int getImpressionMinPercentageViewed() {
            return 0;
        }

        @Override
        public boolean isImpressionRecorded() {
            return false;
        }

        @Override
        public void recordImpression(View contentView) {
        }

        @Override
        public void setImpressionRecorded() {

        }

        @Override
        protected void onDestroy() {

        }
    }
}
