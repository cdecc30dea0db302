/*
 * Adapts Flurry native ads to the framework's custom-network contract. init defers Flurry setup to
 * a main-looper handler, which starts the agent only when the app's meta-data holds an API key.
 * loadAd builds a FlurryNativeLoader that writes consent flags to default preferences and fetches
 * an ad; FlurryNativeAdListener then reports success or failure back to that loader. A fetched ad
 * is wrapped in FlurryStaticNative, which fills text and image content and binds the ad to the
 * host's views.
 */
package org.galvalor.stark.flurry;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.flurry.android.FlurryAgent;
import com.flurry.android.ads.FlurryAdNative;
import com.flurry.android.ads.FlurryAdNativeAsset;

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
import org.galvalor.stark.openapi.ImageLoader2;
import org.galvalor.stark.openapi.PersonalizedAdConsent;
import org.galvalor.stark.openapi.StarkAdManager;
import org.galvalor.stark.util.MetaDataUtils;

public class FlurryNative extends BaseCustomNetWork<NativeAdContainer2, NativeLoadListener> {

    /**
     * Holds only the most recent loader, so destroy reaches only the latest load.
     */
    private FlurryNativeLoader loader;

    private Context context;

    private String apiKeyName = "flurry_api_key";

    /**
     * Created in the constructor on the main looper, so initFlurry runs on the main thread
     * whatever thread calls init.
     */
    private Handler initHandler;

    public FlurryNative() {
        initHandler = new InitHandler(this, Looper.getMainLooper());
    }

    @Override
    public void destroy() {
        if (loader != null) {
            loader.destroy();
        }
    }

    @Override
    public void init(Context context) {
        super.init(context);
        this.context = context;
        // Message 1 is the only code InitHandler acts on; the setup runs later, not during this
        // call.
        initHandler.sendEmptyMessage(1);
    }

    @Override
    public boolean isSupport() {
        try {
            // Reports support only when the Flurry native class can be loaded; a lookup failure
            // lands in the catch and yields false.
            Class flurryNativeClass = Class.forName("com.flurry.android.ads.FlurryAdNative");
            if (flurryNativeClass != null) {
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    final void initFlurry() {
        String apikey = "";
        try {
            apikey = MetaDataUtils.getMetaDataValue(context, apiKeyName);
        } catch (PackageManager.NameNotFoundException e1) {
        }
        // A missing meta-data entry leaves apikey empty, so Flurry is never built and later
        // fetches run without this agent setup.
        if (TextUtils.isEmpty(apikey)) return;

        // Sessions continue across pauses shorter than 10000 ms; verbose logging and
        // uncaught-exception capture are switched on.
        new FlurryAgent.Builder()
                .withLogEnabled(true)
                .withCaptureUncaughtExceptions(true)
                .withContinueSessionMillis(10000)
                .withLogLevel(Log.VERBOSE)
                .build(context, apikey);
    }


    @Override
    public void loadAd(Context context, NativeAdContainer2 adConfig, NativeLoadListener listener) throws JSONException {
        // Each call replaces the stored loader, so an earlier loader is no longer reachable by
        // destroy.
        loader = new FlurryNativeLoader(context, adConfig, listener);
        loader.load();
    }

    @Override
    public String getSourceParseTag() {
        return "fl";
    }

    @Override
    public String getSourceTag() {
        return "fl";
    }

    /**
     * Drives one Flurry fetch; FlurryNativeAdListener calls its succeed or fail, and staticAd is
     * kept so the listener can forward clicks and impressions.
     */
    static class FlurryNativeLoader extends AbstractNativeAdLoader<FlurryAdNative> {
        private Context context;
        private FlurryAdNative adObject;
        FlurryStaticNative staticAd;

        public FlurryNativeLoader(Context context, NativeAdContainer2 adConfig, NativeLoadListener listener) {
            super(context, adConfig, listener);
            this.context = context;
        }

        @Override
        public void onStarkAdDestroy() {
            if (adObject != null) {
                adObject.destroy();
            }
        }

        @Override
        public void onStarkAdLoad() {
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            // The consent keys are rewritten on every load from the current config: both keys when
            // GDPR applies, with "1" or "0" from the personalization choice, otherwise only the
            // subject flag set to "0".
            if (StarkAdManager.getConfigInfo() != null && StarkAdManager.getConfigInfo().isGdprApplicable()) {
                editor.putString("IABFirebsent_SubjectToGDPR", "1");
                editor.putString("IABFirebsent_FirebsentString", PersonalizedAdConsent.isPersonalized() ? "1" : "0");
            } else {
                editor.putString("IABFirebsent_SubjectToGDPR", "0");
            }
            editor.apply();
            // Uses the placement id from the base loader; the listener must be set before fetchAd
            // so the result is delivered to this loader.
            adObject = new FlurryAdNative(context, getPlacementId());
            adObject.setListener(new FlurryNativeAdListener(this));
            adObject.fetchAd();
        }

        @Override
        public AdType onStarkAdStyle() {
            return AdType.TYPE_NATIVE;
        }

        @Override
        public BaseStaticNativeAd<FlurryAdNative> onStarkAdSucceed(FlurryAdNative object) {
            // Stored in a field as well as returned, so FlurryNativeAdListener can reach it for
            // click and impression events.
            staticAd = new FlurryStaticNative(context, this, object);
            return staticAd;
        }

        @Override
        public boolean onStarkAdError(ErrorCode errorCode) {
            // Returns false for every error code; the base class decides what that means.
            return false;
        }
    }

    /**
     * Turns a fetched FlurryAdNative into framework content and binds it to the host layout for
     * tracking.
     */
    static class FlurryStaticNative extends BaseStaticNativeAd<FlurryAdNative> {

        private FlurryAdNative adObject;

        public FlurryStaticNative(Context context, AbstractNativeAdLoader<FlurryAdNative> loader, FlurryAdNative adAdaptee) {
            super(context, loader, adAdaptee);
            adObject = adAdaptee;
        }

        @Override
        public void setContentNative(FlurryAdNative flurryAdNative) {
            if (flurryAdNative != null) {
                FlurryAdNativeAsset actionAsset = flurryAdNative.getAsset("callToAction");
                String action = actionAsset.getValue();
                FlurryAdNativeAsset textAsset = flurryAdNative.getAsset("summary");
                String text = textAsset.getValue();
                FlurryAdNativeAsset titleAsset = flurryAdNative.getAsset("headline");
                String title = titleAsset.getValue();
                // The secHqImage asset's value feeds mainImage, despite the local name iconUrl,
                // and no icon URL is set here.
                FlurryAdNativeAsset iconUrlAsset = flurryAdNative.getAsset("secHqImage");
                String iconUrl = iconUrlAsset.getValue();
                // Marks the content as a native, non-banner ad; a null flurryAdNative leaves the
                // content unset.
                NativeContentBuilder builder = NativeContentBuilder.Companion.create(this);
                builder.text(text);
                builder.callToAction(action);
                builder.title(title);
                builder.mainImage(iconUrl);
                builder.banner(false);
                builder.nativeAd(true);
                builder.build();

            }
        }

        @Override
        protected void onDestroy() {
            if (adObject != null) {
                adObject.destroy();
            }
        }

        @Override
        protected void onPrepare(NativeStaticViewHolder nativeViewHolder, List<? extends View> clickViewList) {
            // Without a main view nothing is bound, including the tracking view.
            if (nativeViewHolder.getMainView() == null) {
                return;
            }
            if (nativeViewHolder.getMediaView() != null) {
                // Clears the media view and fills it with a full-size CENTER_CROP ImageView,
                // loading the main image only when a URL was set.
                nativeViewHolder.getMediaView().removeAllViews();
                ImageView imageView = new ImageView(nativeViewHolder.getMediaView().getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                nativeViewHolder.getMediaView().addView(imageView);
                if (getMainImageUrl() != null) {
                    ImageLoader2.loadImage(imageView, getMainImageUrl());
                }
            }
            if (nativeViewHolder.getAdIconView() != null) {
                nativeViewHolder.getAdIconView().bindIconView(nativeViewHolder, getIconImageUrl());
            }
            // Registering the main view lets Flurry track the view for this ad.
            if (this.adObject != null && nativeViewHolder.getMainView() != null) {
                this.adObject.setTrackingView(nativeViewHolder.getMainView());
            }

        }
    }

}
