/*
 * Adapts Inneractive native ads to the Stark native ad framework. loadAd gives each request its
 * own SingleInnerActiveNativeLoader. Its onStarkAdLoad creates a spot with a native unit
 * controller and requests an in-feed native ad. When the request succeeds, the loader registers
 * itself for impression and click events, attaches a video content controller and calls succeed.
 * onStarkAdSucceed wraps the delivered spot in InnerActiveNativeAd and keeps it, so those events
 * can be forwarded to it. The wrapper binds the host's views to the spot's unit controller in
 * onPrepare and destroys the spot in onDestroy.
 */
package org.galvalor.stark.inneractive.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.fyber.inneractive.sdk.external.InneractiveAdRequestWithNative;
import com.fyber.inneractive.sdk.external.InneractiveAdSpot;
import com.fyber.inneractive.sdk.external.InneractiveAdSpotManager;
import com.fyber.inneractive.sdk.external.InneractiveErrorCode;
import com.fyber.inneractive.sdk.external.InneractiveFullscreenVideoContentController;
import com.fyber.inneractive.sdk.external.InneractiveNativeAdEventsListener;
import com.fyber.inneractive.sdk.external.InneractiveNativeAdUnitController;
import com.fyber.inneractive.sdk.external.InneractiveNativeAdViewBinder;
import com.fyber.inneractive.sdk.external.InneractiveUnitController;
import com.fyber.inneractive.sdk.external.VideoContentListener;

import java.util.List;

import org.json.JSONException;
import org.galvalor.stark.core.BaseCustomNetWork;
import org.galvalor.stark.core.ErrorCode;
import org.galvalor.stark.core.natives.NativeStaticViewHolder;
import org.galvalor.stark.core.natives.AbstractNativeAdLoader;
import org.galvalor.stark.core.natives.BaseStaticNativeAd;
import org.galvalor.stark.core.natives.NativeLoadListener;
import org.galvalor.stark.core.natives.NativeAdContainer2;
import org.galvalor.stark.openapi.AdType;
import org.dorravio.library.context.AccountKeys;

public class InnerActiveNative extends BaseCustomNetWork<NativeAdContainer2, NativeLoadListener> {

    /**
     * Log tag used when binding the native ad's views fails.
     */
    private static final String TAG = "Stark.InnerActiveNative";
    private static final boolean DEBUG = false;

    public InnerActiveNative() {
    }

    @Override
    public void init(Context context) {
        super.init(context);
        InneractiveHelper.init(context);
    }

    @Override
    public boolean isSupport() {
        // The native request class is checked by its full name, so an SDK build without that class
        // is reported as unsupported instead of failing later in onStarkAdLoad.
        return InneractiveHelper.isSupport()
                && InneractiveHelper.isClassAvailable("com.fyber.inneractive.sdk.external.InneractiveAdRequestWithNative");
    }

    @Override
    public void loadAd(Context context, NativeAdContainer2 parameter, NativeLoadListener
            listener) throws JSONException {
        SingleInnerActiveNativeLoader innerActiveLoader;
        // A new loader is built for every loadAd call, so parallel requests never share a spot or
        // a wrapper.
        innerActiveLoader = new SingleInnerActiveNativeLoader(context, parameter, listener);
        AbstractNativeAdLoader loader = innerActiveLoader;
        loader.load();
    }

    /**
     * Nothing is held here to release: each spot belongs to its loader, and the spot is destroyed
     * through InnerActiveNativeAd.onDestroy.
     */
    @Override
    public void destroy() {

    }

    @Override
    public String getSourceParseTag() {
        // The native adapter uses "inna", while the rewarded adapter uses "innar", so the two
        // formats keep separate tags.
        return "inna";
    }

    @Override
    public String getSourceTag() {
        return "inna";
    }

    /**
     * Wraps a spot that has already loaded and exposes it to the framework as a static native ad.
     */
    private static class InnerActiveNativeAd extends BaseStaticNativeAd<InneractiveAdSpot>{

        public InnerActiveNativeAd(AbstractNativeAdLoader<InneractiveAdSpot> loader,
                                   InneractiveAdSpot netWorkNativeAd) {
            super(AccountKeys.getContext(), loader, netWorkNativeAd);
        }

        @Override
        protected void onPrepare(NativeStaticViewHolder viewHolder, List<? extends View> clickViews) {
            // The SDK is given view ids, not views, so the holder's icon, title, main image, text
            // and call-to-action views must each carry an id. The main image view is used as the
            // host for the ad's image or video content.
            final InneractiveNativeAdViewBinder nativeAdViewBinder =
                    new InneractiveNativeAdViewBinder.Builder()
                            .setIconViewId(viewHolder.getAdIconView().getId())
                            .setTitleViewId(viewHolder.getTitleView().getId())
                            .setContentHostViewId(viewHolder.getMainImageView().getId())
                            .setDescriptionViewId(viewHolder.getTextView().getId())
                            .setActionButtonViewId(viewHolder.getCallToActionView().getId())
                            .build();
            // This cast holds because onStarkAdLoad adds only an InneractiveNativeAdUnitController
            // to the spot.
            InneractiveNativeAdUnitController unitController =
                    (InneractiveNativeAdUnitController) getNetWorkNativeAd()
                            .getSelectedUnitController();

            // An IllegalArgumentException from bindView is logged, since nothing is bound.
            try {
                unitController.bindView(nativeAdViewBinder, viewHolder.getMainView());
            } catch (IllegalArgumentException e) {
                Log.e(TAG, "bindView failed, the ad is not bound", e);
            }

        }

        @Override
        public void setContentNative(InneractiveAdSpot netWorkNativeAd) {
            NativeContentBuilder builder = NativeContentBuilder.Companion.create(this);
            builder.banner(true);
            builder.nativeAd(false);
            builder.build();
        }

        @Override
        protected void onDestroy() {
            // Destroys the spot that onStarkAdSucceed wrapped, which is the same spot the loader
            // requested.
            getNetWorkNativeAd().destroy();
        }
    }

    /**
     * A single object serves as the Stark loader and as the listener for the SDK's request,
     * native-event and video-player callbacks.
     */
    static class SingleInnerActiveNativeLoader extends AbstractNativeAdLoader<InneractiveAdSpot> implements
            InneractiveAdSpot.RequestListener,
            InneractiveNativeAdEventsListener,
            VideoContentListener {

        /**
         * Created anew in every onStarkAdLoad call, and kept as the spot the request runs on.
         */
        private InneractiveAdSpot mNativeSpot;
        /**
         * Stays null until onStarkAdSucceed sets it. The impression and click callbacks
         * dereference it, so they depend on it being set first.
         */
        private InnerActiveNativeAd mInnerActiveNativeAd;

        public SingleInnerActiveNativeLoader(Context context, NativeAdContainer2 baseAd, NativeLoadListener
                listener) {
            super(context, baseAd, listener);
        }


        //================================================================
        //  impl AbstractNativeAdLoader callbacks
        //================================================================
        @Override
        public void onStarkAdLoad() {
            mNativeSpot = InneractiveAdSpotManager.get().createSpot();
            InneractiveNativeAdUnitController nativeController
                    = new InneractiveNativeAdUnitController();
            // The native unit controller must be added before requestAd runs. The casts in
            // onPrepare and onInneractiveSuccessfulAdRequest depend on it being the selected
            // controller.
            mNativeSpot.addUnitController(nativeController);
            InneractiveAdRequestWithNative nativeRequest
                    = new InneractiveAdRequestWithNative(getPlacementId());
            // Title, icon and description must be present, while the call-to-action is optional.
            // The main asset must be at least 300x250 and the icon at least 30x30.
            nativeRequest.setIsInFeed(true)
                    .setTitleAssetMode(InneractiveAdRequestWithNative.NativeAssetMode.REQUIRED)
                    .setActionAssetMode(InneractiveAdRequestWithNative.NativeAssetMode.OPTIONAL)
                    .setIconAssetMode(InneractiveAdRequestWithNative.NativeAssetMode.REQUIRED)
                    .setDescriptionAssetMode(InneractiveAdRequestWithNative.NativeAssetMode.REQUIRED)
                    .setMainAssetMinSize(300, 250)
                    .setIconMinSize(30, 30)
                    .setMode(InneractiveAdRequestWithNative.Mode.NATIVE_AD_ALL);
            // Shared request settings from InneractiveHelper are applied after the native-specific
            // ones above, on the same request object.
            InneractiveHelper.applyRequestSettings(nativeRequest);
            // The listener is set before requestAd, so that both the success callback and the
            // failure callback reach this loader.
            mNativeSpot.setRequestListener(this);
            mNativeSpot.requestAd(nativeRequest);
        }

        @Override
        public boolean onStarkAdError(ErrorCode errorCode){
            return false;
        }

        @Override
        public BaseStaticNativeAd<InneractiveAdSpot> onStarkAdSucceed(InneractiveAdSpot netWorkNativeAd){
            // The wrapper is kept in mInnerActiveNativeAd, and the impression and click events
            // below are forwarded to it.
            BaseStaticNativeAd starkNativeAd = new InnerActiveNativeAd(this, netWorkNativeAd);
            mInnerActiveNativeAd = (InnerActiveNativeAd) starkNativeAd;
            return starkNativeAd;
        }

        @Override
        public AdType onStarkAdStyle(){
            return AdType.TYPE_NATIVE;
        }

        @Override
        public void onStarkAdDestroy(){
        }

        //================================================================
        //  impl RequestListener callbacks
        //================================================================
        @Override
        public void onInneractiveSuccessfulAdRequest(InneractiveAdSpot inneractiveAdSpot) {
            // Event and video listeners are attached only once a request has succeeded. A spot
            // that failed never reports events to this loader.
            InneractiveNativeAdUnitController contentUnitController =
                    (InneractiveNativeAdUnitController)
                            inneractiveAdSpot.getSelectedUnitController();

            // Set the event listener so that you get callbacks on impressions and clicks
            contentUnitController.setEventsListener(this);

            // Create a video content controller
            InneractiveFullscreenVideoContentController videoController
                    = new InneractiveFullscreenVideoContentController();

            // Set the event listener so that you get callbacks on player events
            videoController.setEventsListener(this);

            videoController.setOverlayOutside(false);

            // Attach the video controller to the unit controller
            contentUnitController.addContentController(videoController);

            // succeed is called after the controllers are wired, so the ad handed to the framework
            // is already set up for impressions, clicks and video.
            succeed(inneractiveAdSpot);
        }

        @Override
        public void onInneractiveFailedAdRequest(InneractiveAdSpot inneractiveAdSpot,
                                                 InneractiveErrorCode inneractiveErrorCode) {
            // The SDK's error code is converted by InneractiveHelper into a Stark ErrorCode before
            // it is reported through fail.
            fail(InneractiveHelper.toErrorCode(inneractiveErrorCode));
        }

        //================================================================
        //  impl NativeAdEventsListener callbacks
        //================================================================
        @Override
        public void onAdImpression(InneractiveAdSpot inneractiveAdSpot) {
            // Requires onStarkAdSucceed to have run for this loader; otherwise
            // mInnerActiveNativeAd is still null.
            mInnerActiveNativeAd.notifyAdImpressed();
        }

        @Override
        public void onAdClicked(InneractiveAdSpot inneractiveAdSpot) {
            mInnerActiveNativeAd.notifyAdClicked();
        }

        @Override
        public void onAdWillOpenExternalApp(InneractiveAdSpot inneractiveAdSpot) {
        }

        @Override
        public void onAdWillCloseInternalBrowser(InneractiveAdSpot inneractiveAdSpot) {
        }

        @Override
        public void onAdEnteredErrorState(InneractiveAdSpot inneractiveAdSpot,
                                          InneractiveUnitController.AdDisplayError adDisplayError) {
        }

        @Override
        public void onAdExpanded(InneractiveAdSpot inneractiveAdSpot) {

        }

        @Override
        public void onAdCollapsed(InneractiveAdSpot inneractiveAdSpot) {

        }

        //----------------------------------------------------------------
        // impl VideoContentListener
        //----------------------------------------------------------------
        @Override
        public void onProgress(int i, int i1) {

        }

        @Override
        public void onCompleted() {
        }

        @Override
        public void onPlayerError() {
        }

    }
}
