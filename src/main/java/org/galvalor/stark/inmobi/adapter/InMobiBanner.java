/*
 * Serves an InMobi 300x250 banner through the native-ad pipeline. init reads the InMobi account id
 * from app meta-data once per process and starts the SDK with a consent object. loadAd builds a
 * SingleInMobiBannerLoader that creates and loads the banner; BannerAdListenerAdapter reports back
 * to it. InMobiStaticBannerAd then places the banner view into the host's ad-choice FrameLayout
 * and requests a relayout on later content updates.
 */
package org.galvalor.stark.inmobi.adapter;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.inmobi.sdk.InMobiSdk;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.galvalor.stark.core.BaseCustomNetWork;
import org.galvalor.stark.core.ErrorCode;
import org.galvalor.stark.core.StarkContextHolder;
import org.galvalor.stark.core.natives.AbstractNativeAdLoader;
import org.galvalor.stark.core.natives.BaseStaticNativeAd;
import org.galvalor.stark.core.natives.NativeAdContainer2;
import org.galvalor.stark.core.natives.NativeLoadListener;
import org.galvalor.stark.core.natives.NativeStaticViewHolder;
import org.galvalor.stark.openapi.AdType;
import org.galvalor.stark.openapi.PersonalizedAdConsent;

public class InMobiBanner extends BaseCustomNetWork<NativeAdContainer2, NativeLoadListener> {

    private JSONObject buildExtras(){
        // Always sends gdpr 1 together with the current personalization choice; if put throws, the
        // object is returned with whatever was added before the failure.
        JSONObject consent = new JSONObject();
        try {
            consent.put("gdpr", 1);
            consent.put("gdpr_fireb_sent_available", PersonalizedAdConsent.isPersonalized());
        }catch (Exception e) {}
        return consent;
    }


    /**
     * Static, so the first successful lookup is reused by every instance of this class.
     */
    private static String accountId;
    private synchronized void loadAccountId() {
        // Loads the id only while it is empty; a missing package entry just prints the trace, and
        // accountId stays empty.
        if (TextUtils.isEmpty(accountId)) {
            try {
                accountId = StarkContextHolder.getAppContext().getPackageManager()
                        .getApplicationInfo(StarkContextHolder.getAppContext().getPackageName(),
                                PackageManager.GET_META_DATA).metaData.getString("com.inmobi.ads.account.id");
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
    }
    @Override
    public void init(Context context) {
        super.init(context);
        try {
            // Any Throwable here, for example from absent meta-data, skips InMobiSdk.init and only
            // prints the trace.
            if (TextUtils.isEmpty(accountId)) {
                loadAccountId();
            }
            InMobiSdk.init(context, accountId, buildExtras());
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isSupport() {
        try {
            // Support means the InMobi banner class can be loaded; any Throwable from the lookup
            // gives false.
            Class clazz = Class.forName("com.inmobi.ads.InMobiBanner");
            if (clazz != null) {
                return true;
            }
        } catch (Throwable e) {
        }
        return false;
    }

    @Override
    public void loadAd(Context context, NativeAdContainer2 adConfig, NativeLoadListener listener) throws JSONException {
        // The loader is not kept, so destroy has nothing to release.
        SingleInMobiBannerLoader loader = new SingleInMobiBannerLoader(context, adConfig, listener);
        loader.load();
    }

    @Override
    public void destroy() {
    }

    @Override
    public String getSourceParseTag() {
        return "inb";
    }

    @Override
    public String getSourceTag() {
        return "inb";
    }

    /**
     * Loads one InMobi banner; staticAd holds the wrapper created on success.
     */
    static class SingleInMobiBannerLoader extends AbstractNativeAdLoader<com.inmobi.ads.InMobiBanner> {

        private Context context;
        private NativeAdContainer2 adConfig;
        InMobiStaticBannerAd staticAd;
        public SingleInMobiBannerLoader(Context context, NativeAdContainer2 adConfig, NativeLoadListener listener) {
            super(context, adConfig, listener);
            this.context = context;
            this.adConfig = adConfig;
        }

        @Override
        public void onStarkAdLoad() {
            // The placement id must parse as a decimal long, otherwise Long.valueOf throws out of
            // this method.
            final long placementId = Long.valueOf(getPlacementId());
            // The banner is built on the application context from StarkContextHolder, not on the
            // loader's context.
            com.inmobi.ads.InMobiBanner banner = new com.inmobi.ads.InMobiBanner(StarkContextHolder.getAppContext(), placementId);
            banner.setListener(new BannerAdListenerAdapter(this));
            // With auto refresh on, the banner can reload by itself after the first load.
            banner.setEnableAutoRefresh(true);
            // Size is given in pixels: at density 2.75, 300x250 dp becomes 825x688, because 687.5
            // rounds up.
            banner.setBannerSize(dpToPx(300), dpToPx(250));
            banner.load();
        }

        @Override
        public void onStarkAdReady() {
            super.onStarkAdReady();
        }

        @Override
        public AdType onStarkAdStyle() {
            return AdType.TYPE_BANNER_300X250;
        }

        @Override
        public BaseStaticNativeAd<com.inmobi.ads.InMobiBanner> onStarkAdSucceed(com.inmobi.ads.InMobiBanner object) {
            staticAd =  new InMobiStaticBannerAd(context, this, object);
            return staticAd;
        }

        @Override
        public void onStarkAdDestroy() {

        }

        @Override
        public boolean onStarkAdError(ErrorCode errorCode) {
            // Returns false for every error code; the base class decides what that means.
            return false;
        }

        private int dpToPx(int dp) {
            float density = context.getResources().getDisplayMetrics().density;
            return Math.round(dp * density);
        }
    }

    /**
     * Wraps the loaded banner view and moves it into the host's ad-choice container.
     */
    static class InMobiStaticBannerAd extends BaseStaticNativeAd<com.inmobi.ads.InMobiBanner> {
        private Context context;
        private com.inmobi.ads.InMobiBanner banner;
        private ViewGroup adChoiceContainer;
        /**
         * False until the first setContentNative call, and reset by onDestroy.
         */
        private boolean contentSet;
        public InMobiStaticBannerAd(Context context, AbstractNativeAdLoader<com.inmobi.ads.InMobiBanner> loader, com.inmobi.ads.InMobiBanner adAdaptee) {
            super(context, loader, adAdaptee);
            this.banner = adAdaptee;
            this.context = context;
        }

        @Override
        public void setContentNative(com.inmobi.ads.InMobiBanner object) {
            // Content is marked as banner, not native, on every call.
            NativeContentBuilder builder = NativeContentBuilder.Companion.create(this);
            builder.banner(true);
            builder.nativeAd(false);
            builder.build();

            // The first call only sets the flag. Later calls, which can come from refreshes, ask
            // the banner's current parent to relayout; the cast treats the banner as a
            // RelativeLayout.
            if (contentSet) {
                if (object != null) {
                    RelativeLayout layout = (RelativeLayout) object;
                    ViewGroup parent = (ViewGroup) layout.getParent();
                    if(parent != null) {
                        parent.requestLayout();
                    }
                }
            } else {
                contentSet = true;
            }
        }

        @Override
        protected void onDestroy() {
            contentSet = false;
        }

        @Override
        protected void onPrepare(NativeStaticViewHolder nativeViewHolder, List<? extends View> clickViewList) {
            if (nativeViewHolder.getAdChoiceViewGroup() != null) {
                // The banner is placed only when the ad-choice group is a FrameLayout; any other
                // type is left untouched.
                if(nativeViewHolder.getAdChoiceViewGroup()  instanceof FrameLayout) {
                    adChoiceContainer = nativeViewHolder.getAdChoiceViewGroup();
                    adChoiceContainer.removeAllViews();
                    if (adChoiceContainer.getChildCount() == 0) {
                        try {
                            if (banner != null) {
                                // A view has only one parent, so the banner's current parent is
                                // cleared of all its children before the banner is added here; any
                                // exception from this step is swallowed.
                                RelativeLayout layout = (RelativeLayout) banner;
                                ViewGroup parent = (ViewGroup) layout.getParent();
                                if(parent != null) {
                                    parent.removeAllViews();
                                }
                                adChoiceContainer.addView(banner);
                            }
                        } catch (Exception e) {
                        }
                    }
                }
            }
        }

        @Override
        public void onClear(View view) {
            // A ViewGroup argument is cleared and takes priority; only otherwise is the stored
            // ad-choice container emptied.
            if (view != null && view instanceof ViewGroup) {
                ((ViewGroup)view).removeAllViews();
                return;
            }
            if (adChoiceContainer != null && adChoiceContainer instanceof ViewGroup) {
                adChoiceContainer.removeAllViews();
            }
        }

        @Override
        public void onSupplementImpressionTracker(NativeStaticViewHolder nativeViewHolder, List<? extends View> clickViewList) {

        }

    }

}
