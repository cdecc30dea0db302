package org.galvalor.stark.mopub.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.mopub.common.MoPub;
import com.mopub.mobileads.MoPubView;

import java.util.List;

import org.json.JSONException;

import org.galvalor.stark.core.BaseCustomNetWork;
import org.galvalor.stark.core.ErrorCode;
import org.galvalor.stark.core.natives.AbstractNativeAdLoader;
import org.galvalor.stark.core.natives.BaseStaticNativeAd;
import org.galvalor.stark.core.natives.NativeAdContainer2;
import org.galvalor.stark.core.natives.NativeLoadListener;
import org.galvalor.stark.core.natives.NativeStaticViewHolder;
import org.galvalor.stark.core.natives.visibility.ImpressionTracker;
import org.galvalor.stark.core.natives.visibility.Impressionable;
import org.galvalor.stark.mopub.adapter.init.MoPubInitManager;
import org.galvalor.stark.openapi.ActivityLifecycleRegistry;
import org.galvalor.stark.openapi.AdType;

/**
 * Banner adapter over MoPubView: one 300x250 banner per load, wrapped as a static ad that places
 * the view inside the holder's ad-choice FrameLayout. MopubBannerListener reports the outcome;
 * a later refresh of a loaded banner only lays it out again.
 */
public class MopubBanner extends BaseCustomNetWork<NativeAdContainer2, NativeLoadListener> {
    private MopubBannerLoader loader;

    @Override
    public void loadAd(Context context, NativeAdContainer2 parameter, NativeLoadListener listener) throws JSONException {
        loader = new MopubBannerLoader(context, parameter, listener);
        loader.load();
    }

    @Override
    public void destroy() {
    }

    @Override
    public boolean isSupport() {
        try {
            if (Class.forName("com.mopub.mobileads.MoPubView") != null) {
                return true;
            }
        } catch (Throwable e) {
        }
        return false;
    }

    @Override
    public String getSourceParseTag() {
        return "mpb";
    }

    @Override
    public String getSourceTag() {
        return "mpb";
    }

    static class MopubBannerLoader extends AbstractNativeAdLoader<MoPubView> {
        private final Context context;
        MoPubView bannerView;
        MopubStaticBannerAd bannerAd;
        boolean loading;
        boolean loaded;

        MopubBannerLoader(Context context, NativeAdContainer2 parameter, NativeLoadListener listener) {
            super(context, parameter, listener);
            this.context = context;
        }

        @Override
        public void onStarkAdLoad() {
            Activity activity = ActivityLifecycleRegistry.getInstance(context).getCurrentActivity();
            if (activity == null) {
                fail(ErrorCode.CONTEXT_ERROR);
                return;
            }
            if (!MoPub.isSdkInitialized()) {
                MoPubInitManager.getInstance().initialize(activity, getPlacementId());
            }
            bannerView = new MoPubView(activity);
            bannerView.setAdUnitId(getPlacementId());
            bannerView.setAutorefreshEnabled(false);
            bannerView.setBannerAdListener(new MopubBannerListener(this));
            loading = true;
            bannerView.loadAd();
        }

        @Override
        public void onStarkAdDestroy() {
            if (bannerView != null) {
                bannerView.destroy();
            }
        }

        @Override
        public boolean onStarkAdError(ErrorCode errorCode) {
            return false;
        }

        @Override
        public AdType onStarkAdStyle() {
            return AdType.TYPE_BANNER_300X250;
        }

        @Override
        public BaseStaticNativeAd<MoPubView> onStarkAdSucceed(MoPubView view) {
            bannerAd = new MopubStaticBannerAd(context, this, view);
            return bannerAd;
        }
    }

    static class MopubStaticBannerAd extends BaseStaticNativeAd<MoPubView> implements Impressionable {
        private final MoPubView bannerView;
        private ViewGroup adChoiceContainer;
        private ImpressionTracker impressionTracker;

        MopubStaticBannerAd(Context context, AbstractNativeAdLoader<MoPubView> loader, MoPubView bannerView) {
            super(context, loader, bannerView);
            this.bannerView = bannerView;
        }

        @Override
        public void setContentNative(MoPubView view) {
            NativeContentBuilder builder = NativeContentBuilder.Companion.create(this);
            builder.banner(true);
            builder.nativeAd(false);
            builder.build();
        }

        @Override
        protected void onPrepare(@NonNull NativeStaticViewHolder holder, List<? extends View> clickViewList) {
            if (holder.getAdChoiceViewGroup() instanceof FrameLayout && bannerView != null) {
                adChoiceContainer = holder.getAdChoiceViewGroup();
                adChoiceContainer.removeAllViews();
                ViewGroup parent = (ViewGroup) bannerView.getParent();
                if (parent != null) {
                    parent.removeView(bannerView);
                }
                adChoiceContainer.addView(bannerView);
            }
        }

        @Override
        public void onSupplementImpressionTracker(@NonNull NativeStaticViewHolder holder, List<? extends View> clickViewList) {
            if (holder.getMainView() == null || holder.getAdChoiceViewGroup() == null) {
                return;
            }
            if (impressionTracker == null) {
                impressionTracker = new ImpressionTracker(holder.getMainView());
            }
            impressionTracker.track(holder.getAdChoiceViewGroup(), this);
        }

        @Override
        public void clear(View view) {
            super.clear(view);
            if (adChoiceContainer != null) {
                adChoiceContainer.removeAllViews();
            }
        }

        @Override
        protected void onDestroy() {
            if (bannerView != null) {
                bannerView.destroy();
            }
        }

        @Override
        public void recordImpression(View view) {
            notifyAdImpressed();
        }

        @Override
        public int getImpressionMinPercentageViewed() {
            return 0;
        }

        @Override
        public int getImpressionMinTimeViewed() {
            return 0;
        }

        @Override
        public boolean isImpressionRecorded() {
            return false;
        }

        @Override
        public void setImpressionRecorded() {
        }
    }
}
