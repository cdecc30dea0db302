package org.galvalor.stark.mopub.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.mopub.common.MoPub;
import com.mopub.nativeads.BaseNativeAd;
import com.mopub.nativeads.FacebookNative;
import com.mopub.nativeads.GooglePlayServicesNative;
import com.mopub.nativeads.MoPubNative;
import com.mopub.nativeads.NativeAd;
import com.mopub.nativeads.NativeErrorCode;
import com.mopub.nativeads.StaticNativeAd;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

import org.galvalor.stark.core.BaseCustomNetWork;
import org.galvalor.stark.core.ErrorCode;
import org.galvalor.stark.core.natives.AbstractNativeAdLoader;
import org.galvalor.stark.core.natives.BaseStaticNativeAd;
import org.galvalor.stark.core.natives.NativeAdContainer2;
import org.galvalor.stark.core.natives.NativeLoadListener;
import org.galvalor.stark.core.natives.NativeStaticViewHolder;
import org.galvalor.stark.mopub.adapter.init.MoPubInitManager;
import org.galvalor.stark.openapi.ActivityLifecycleRegistry;
import org.galvalor.stark.openapi.AdType;

/**
 * Native adapter over MoPubNative: one native ad per load, wrapped as a static native ad whose
 * views NativeViewBinder binds by the network MoPub filled it from (Facebook, Google, or MoPub's
 * own static assets); MopubNativeListener reports its impression and clicks.
 */
public class MopubNative extends BaseCustomNetWork<NativeAdContainer2, NativeLoadListener> {
    private MopubNativeLoader loader;

    @Override
    public void loadAd(Context context, NativeAdContainer2 parameter, NativeLoadListener listener) throws JSONException {
        loader = new MopubNativeLoader(context, parameter, listener);
        loader.load();
    }

    @Override
    public void destroy() {
    }

    @Override
    public boolean isSupport() {
        try {
            if (Class.forName("com.mopub.nativeads.MoPubNative") != null) {
                return true;
            }
        } catch (Throwable e) {
        }
        return false;
    }

    @Override
    public String getSourceParseTag() {
        return "mpn";
    }

    @Override
    public String getSourceTag() {
        return "mpn";
    }

    static class MopubNativeLoader extends AbstractNativeAdLoader<NativeAd> implements MoPubNative.MoPubNativeNetworkListener {
        private final Context context;
        private MoPubNative request;
        MopubStaticNativeAd staticAd;

        MopubNativeLoader(Context context, NativeAdContainer2 parameter, NativeLoadListener listener) {
            super(context, parameter, listener);
            this.context = context;
        }

        @Override
        public void onStarkAdLoad() {
            if (!MoPub.isSdkInitialized()) {
                Activity activity = ActivityLifecycleRegistry.getInstance(context).getCurrentActivity();
                MoPubInitManager.getInstance().initialize(activity != null ? activity : context, getPlacementId());
            }
            request = new MoPubNative(context, getPlacementId(), this);
            request.makeRequest();
        }

        @Override
        public void onNativeLoad(NativeAd nativeAd) {
            succeed(nativeAd);
        }

        @Override
        public void onNativeFail(NativeErrorCode errorCode) {
            fail(errorCode == NativeErrorCode.NETWORK_NO_FILL ? ErrorCode.NETWORK_NO_FILL : ErrorCode.UNSPECIFIED);
        }

        @Override
        public void onStarkAdDestroy() {
            if (request != null) {
                request.destroy();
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
        public BaseStaticNativeAd<NativeAd> onStarkAdSucceed(NativeAd nativeAd) {
            staticAd = new MopubStaticNativeAd(context, this, nativeAd);
            return staticAd;
        }
    }

    static class MopubStaticNativeAd extends BaseStaticNativeAd<NativeAd> {
        private final Context context;
        private final NativeAd nativeAd;
        private View preparedView;

        MopubStaticNativeAd(Context context, AbstractNativeAdLoader<NativeAd> loader, NativeAd nativeAd) {
            super(context, loader, nativeAd);
            this.context = context;
            this.nativeAd = nativeAd;
            nativeAd.setMoPubNativeEventListener(new MopubNativeListener(this));
        }

        @Override
        public void setContentNative(NativeAd ad) {
            NativeContentBuilder builder = NativeContentBuilder.Companion.create(this);
            BaseNativeAd base = ad.getBaseNativeAd();
            if (base instanceof StaticNativeAd) {
                StaticNativeAd assets = (StaticNativeAd) base;
                builder.title(assets.getTitle());
                builder.text(assets.getText());
                builder.callToAction(assets.getCallToAction());
                builder.iconImage(assets.getIconImageUrl());
                builder.mainImage(assets.getMainImageUrl());
            }
            builder.banner(false);
            builder.nativeAd(true);
            builder.build();
        }

        @Override
        protected void onPrepare(@NonNull NativeStaticViewHolder holder, List<? extends View> clickViews) {
            NativeViewBinder binder = new NativeViewBinder(context, holder, nativeAd);
            BaseNativeAd base = nativeAd.getBaseNativeAd();
            if (base instanceof FacebookNative.FacebookStaticNativeAd) {
                FacebookNative.FacebookStaticNativeAd fb = (FacebookNative.FacebookStaticNativeAd) base;
                binder.bindFacebookAd(fb, fb.getTitle(), fb.getText(), fb.getMainImageUrl(), fb.getIconImageUrl());
            } else if (base instanceof GooglePlayServicesNative.GooglePlayServicesNativeAd) {
                List<View> views = clickViews == null ? null : new ArrayList<View>(clickViews);
                GooglePlayServicesNative.GooglePlayServicesNativeAd google = (GooglePlayServicesNative.GooglePlayServicesNativeAd) base;
                binder.bindGoogleAd(google, views, google.getTitle(), google.getIconImageUrl());
            } else if (base instanceof StaticNativeAd) {
                StaticNativeAd assets = (StaticNativeAd) base;
                binder.bindAdViews(assets.getMainImageUrl(), assets.getIconImageUrl());
            }
            binder.prepareAdChoices();
            preparedView = holder.getMainView();
            nativeAd.prepare(preparedView);
        }

        @Override
        public void onClear(View view) {
            nativeAd.clear(preparedView);
        }

        @Override
        protected void onDestroy() {
            nativeAd.destroy();
        }
    }
}
