/*
 * Adapts Inneractive banner ads to the framework's native-ad pipeline. Each loadAd builds a fresh
 * loader that creates an ad spot, requests it with a view unit controller, and acts as both the
 * request listener and the view events listener. On success the spot is wrapped in a static ad.
 * That ad binds the controller's banner into the holder's ad-choice FrameLayout and receives
 * forwarded impressions and clicks. SDK failures become framework error codes through the shared
 * helper.
 */
package org.galvalor.stark.inneractive.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.fyber.inneractive.sdk.external.InneractiveAdSpot;
import com.fyber.inneractive.sdk.external.InneractiveAdSpotManager;
import com.fyber.inneractive.sdk.external.InneractiveAdViewEventsListener;
import com.fyber.inneractive.sdk.external.InneractiveAdViewUnitController;
import com.fyber.inneractive.sdk.external.InneractiveErrorCode;
import com.fyber.inneractive.sdk.external.InneractiveUnitController;

import java.util.List;

import org.dorravio.library.context.AccountKeys;
import org.json.JSONException;
import org.galvalor.stark.core.BaseCustomNetWork;
import org.galvalor.stark.core.ErrorCode;
import org.galvalor.stark.core.natives.BaseStaticNativeAd;
import org.galvalor.stark.core.natives.AbstractNativeAdLoader;
import org.galvalor.stark.core.natives.NativeStaticViewHolder;
import org.galvalor.stark.core.natives.NativeAdContainer2;
import org.galvalor.stark.core.natives.NativeLoadListener;
import org.galvalor.stark.openapi.AdType;

public class InnerActiveBanner extends BaseCustomNetWork<NativeAdContainer2, NativeLoadListener> {
    private static final String TAG ="Stark.InnerActiveBanner";
    private static final boolean DEBUG = false;

    @Override
    public void init(@NonNull Context context) {
        // The base init runs first, then the SDK is initialised through the helper that the
        // interstitial adapter also uses.
        super.init(context);
        InneractiveHelper.init(context);
    }

    @Override
    public boolean isSupport() {
        return InneractiveHelper.isSupport();
    }

    @Override
    public void loadAd(@NonNull Context context,
                          final @NonNull NativeAdContainer2 adData, final @NonNull NativeLoadListener nativeLoadListener) throws JSONException {

        // A new loader per call keeps each request's spot and wrapper ad separate from other
        // loads.
        new SingleInnerActiveBannerLoader(context, adData, nativeLoadListener).load();

    }

    @Override
    public void destroy() {

    }

    @Override
    public String getSourceParseTag() {
        // Both tags return the same string, so parsing and reporting use one identifier.
        return "innan";
    }

    @Override
    public String getSourceTag() {
        return "innan";
    }

    /**
     * Implements both SDK listener interfaces so one object sees the request result and the later
     * display events of the same spot.
     */
    private static class SingleInnerActiveBannerLoader extends AbstractNativeAdLoader<InneractiveAdSpot> implements InneractiveAdSpot.RequestListener, InneractiveAdViewEventsListener {

        private InneractiveAdSpot mBannerSpot;
        private InnerActiveBannerAd mInnerActiveBannerAd;

        public SingleInnerActiveBannerLoader(@NonNull Context context, @NonNull NativeAdContainer2 adData, @NonNull NativeLoadListener nativeLoadListener) {
            super(context, adData, nativeLoadListener);
        }

        @Override
        public void onStarkAdLoad() {
            // A new spot is created on every load and kept in a field so onStarkAdDestroy can
            // release it.
            mBannerSpot = InneractiveAdSpotManager.get().createSpot();
            final InneractiveAdViewUnitController mNativeAdUnitController = new InneractiveAdViewUnitController();
            // This loader is passed as the request listener; the result comes back through
            // onInneractiveSuccessfulAdRequest or onInneractiveFailedAdRequest.
            InneractiveHelper.requestAd(mBannerSpot, mNativeAdUnitController, getPlacementId(), this);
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
        public BaseStaticNativeAd<InneractiveAdSpot> onStarkAdSucceed(InneractiveAdSpot nativeAd) {
            // The wrapper is kept in a field so impression and click callbacks can be forwarded to
            // it.
            mInnerActiveBannerAd = new InnerActiveBannerAd(this, nativeAd);
            return mInnerActiveBannerAd;
        }

        @Override
        public void onStarkAdDestroy() {
            mBannerSpot.destroy();
        }

        @Override
        public void onAdImpression(InneractiveAdSpot inneractiveAdSpot) {
            // Only reached after the events listener is attached in
            // onInneractiveSuccessfulAdRequest.
            mInnerActiveBannerAd.notifyAdImpressed();
        }

        @Override
        public void onAdClicked(InneractiveAdSpot inneractiveAdSpot) {
            mInnerActiveBannerAd.notifyAdClicked();
        }

        @Override
        public void onAdWillOpenExternalApp(InneractiveAdSpot inneractiveAdSpot) {

        }

        @Override
        public void onAdWillCloseInternalBrowser(InneractiveAdSpot inneractiveAdSpot) {

        }

        @Override
        public void onAdEnteredErrorState(InneractiveAdSpot inneractiveAdSpot, InneractiveUnitController.AdDisplayError adDisplayError) {

        }

        @Override
        public void onAdExpanded(InneractiveAdSpot inneractiveAdSpot) {

        }

        @Override
        public void onAdResized(InneractiveAdSpot inneractiveAdSpot) {

        }

        @Override
        public void onAdCollapsed(InneractiveAdSpot inneractiveAdSpot) {

        }

        @Override
        public void onInneractiveSuccessfulAdRequest(InneractiveAdSpot inneractiveAdSpot) {
            // The events listener is attached before succeed so impressions and clicks of the
            // displayed banner reach this loader.
            inneractiveAdSpot.getSelectedUnitController().setEventsListener(this);
            succeed(inneractiveAdSpot);
        }

        @Override
        public void onInneractiveFailedAdRequest(InneractiveAdSpot inneractiveAdSpot, InneractiveErrorCode inneractiveErrorCode) {
            fail(InneractiveHelper.toErrorCode(inneractiveErrorCode));
        }
    }

    /**
     * Holds the loaded spot and renders it by binding the spot's view unit controller into a host
     * view, not by filling native fields.
     */
    private static class InnerActiveBannerAd extends BaseStaticNativeAd<InneractiveAdSpot> {

        /**
         * Remembered from onPrepare so onClear can empty the host when no view is passed in.
         */
        private ViewGroup container;

        public InnerActiveBannerAd(AbstractNativeAdLoader<InneractiveAdSpot> loader, InneractiveAdSpot netWorkNativeAd) {
            super(AccountKeys.getContext(), loader, netWorkNativeAd);
        }

        @Override
        protected void onDestroy() {

        }

        @Override
        public void onClear(View view) {
            // A ViewGroup passed in is cleared; otherwise the remembered container is cleared, and
            // if neither exists nothing happens.
            if (view != null && view instanceof ViewGroup) {
                ((ViewGroup) view).removeAllViews();
            } else if (container != null && container instanceof ViewGroup) {
                container.removeAllViews();
            }
        }

        @Override
        protected void onPrepare(NativeStaticViewHolder nativeViewHolder, List<? extends View> clickableViews) {
            // The ad-choice view group serves as the banner host and must be a FrameLayout,
            // otherwise nothing is bound.
            container = nativeViewHolder.getAdChoiceViewGroup();
            if (container != null && (container instanceof FrameLayout)) {
                // The cast assumes the selected controller is the view unit controller used in the
                // request; a null controller skips binding.
                InneractiveAdViewUnitController mNativeAdUnitController = (InneractiveAdViewUnitController) getNetWorkNativeAd().getSelectedUnitController();
                if (mNativeAdUnitController != null) {
                    try {
                        // Clearing first keeps a repeated prepare from stacking banners in the
                        // host; any exception from clearing or binding is swallowed.
                        container.removeAllViews();
                        mNativeAdUnitController.bindView(container);
                    } catch (Exception e) {
                    }
                }
            }
        }

        @Override
        public void setContentNative(InneractiveAdSpot nativeAd) {
            // Marks the content as a banner and not a native ad; no title, image or text fields
            // are set here.
            NativeContentBuilder builder = NativeContentBuilder.Companion.create(this);
            builder.banner(true);
            builder.nativeAd(false);
            builder.build();
        }
    }
}
