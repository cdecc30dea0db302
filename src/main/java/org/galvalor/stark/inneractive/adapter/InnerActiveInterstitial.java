/*
 * Adapts Inneractive full-screen ads to the framework's interstitial flow. Each loadAd creates one
 * ad object that is at once the interstitial, the request listener and the full-screen events
 * listener. Loading creates a spot and requests it with a full-screen controller, and on success
 * the object itself is returned as the loaded ad. show works only on a ready spot and attaches the
 * events listener just before displaying. Displayed, clicked and dismissed notifications therefore
 * come only from that call onward.
 */
package org.galvalor.stark.inneractive.adapter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.fyber.inneractive.sdk.c.o;
import com.fyber.inneractive.sdk.external.InneractiveAdSpot;
import com.fyber.inneractive.sdk.external.InneractiveAdSpotManager;
import com.fyber.inneractive.sdk.external.InneractiveErrorCode;
import com.fyber.inneractive.sdk.external.InneractiveFullscreenAdEventsListener;
import com.fyber.inneractive.sdk.external.InneractiveFullscreenUnitController;
import com.fyber.inneractive.sdk.external.InneractiveUnitController;

import org.dorravio.library.context.AccountKeys;
import org.galvalor.stark.core.BaseCustomNetWork;
import org.galvalor.stark.core.ErrorCode;
import org.galvalor.stark.core.interstitial.AdParameter;
import org.galvalor.stark.core.interstitial.InterstitialAd2;
import org.galvalor.stark.core.interstitial.InterstitialListener;
import org.galvalor.stark.openapi.AdType;

public class InnerActiveInterstitial extends BaseCustomNetWork<AdParameter, InterstitialListener> {
    private static final String TAG = "Stark.InnerActiveInterstitial";
    private static final boolean DEBUG = false;

    @Override
    public void init(Context context) {
        // Shares SDK initialisation with the banner adapter through the helper.
        super.init(context);
        InneractiveHelper.init(context);
    }

    @Override
    public boolean isSupport() {
        return InneractiveHelper.isSupport();
    }

    @Override
    public void loadAd(@NonNull Context context,
                          @NonNull AdParameter adParameter,
                          InterstitialListener interstitialListener) {

        // A fresh ad object per request, so each request has its own spot.
        InnerActiveInterstitialAd interstitialAd = new InnerActiveInterstitialAd(context, adParameter, interstitialListener);
        interstitialAd.load();
    }

    @Override
    public void destroy() {

    }

    @Override
    public String getSourceParseTag() {
        // Same string for both tags, distinct from the banner adapter's tag.
        return "inna1";
    }

    @Override
    public String getSourceTag() {
        return "inna1";
    }

    private static class InnerActiveInterstitialAd extends InterstitialAd2<InneractiveAdSpot> implements InneractiveAdSpot.RequestListener, InneractiveFullscreenAdEventsListener {

        private InneractiveAdSpot mInterstitialSpot;

        public InnerActiveInterstitialAd(@NonNull Context context, @NonNull AdParameter mAdParameter, @NonNull InterstitialListener listener) {
            super(context, mAdParameter, listener);
        }

        @Override
        public boolean isAdLoaded() {
            // False before a load, after destroy, and while the spot is not yet ready.
            return mInterstitialSpot != null && mInterstitialSpot.isReady();
        }

        @Override
        public void onStarkAdLoad() {
            // The spot is stored in a field so isAdLoaded, show and destroy can reach it.
            mInterstitialSpot = InneractiveAdSpotManager.get().createSpot();
            InneractiveFullscreenUnitController mInserstitialUnitController = new InneractiveFullscreenUnitController();
            // This object receives the request result through the two RequestListener callbacks
            // below.
            InneractiveHelper.requestAd(mInterstitialSpot, mInserstitialUnitController, mPlacementId, this);

        }

        @Override
        public AdType onStarkAdStyle() {
            return AdType.TYPE_INTERSTITIAL;
        }

        @Override
        public boolean onStarkAdError(ErrorCode errorCode) {
            return false;
        }

        @Override
        public InterstitialAd2<InneractiveAdSpot> onStarkAdSucceed(InneractiveAdSpot netWorkAd) {
            // The ad object is itself the result, so no separate wrapper is built from the spot.
            return this;
        }

        @Override
        public void onStarkAdDestroy() {
            // Nulling the field after destroy makes a repeated destroy harmless, turns isAdLoaded
            // false and makes show a no-op.
            if (mInterstitialSpot != null) {
                mInterstitialSpot.destroy();
                mInterstitialSpot = null;
            }
        }

        @Override
        public void setContentAd(InneractiveAdSpot netWorkAd) {

        }

        @Override
        public void show() {
            // Without a ready spot the call returns silently with no notification.
            if (mInterstitialSpot != null && mInterstitialSpot.isReady()) {
                // Registering the events listener here, right before show, is what routes
                // impression, click and dismiss callbacks to this object.
                InneractiveFullscreenUnitController mInserstitialUnitController = (InneractiveFullscreenUnitController) mInterstitialSpot.getSelectedUnitController();
                ((o)mInserstitialUnitController).setEventsListener(this);
                // Shown with the context stored in AccountKeys, not the context passed to the
                // constructor.
                mInserstitialUnitController.show(AccountKeys.getContext());
            }
        }

        @Override
        public void onAdImpression(InneractiveAdSpot inneractiveAdSpot) {
            // The SDK impression is what the framework treats as the ad being displayed.
            notifyAdDisplayed();
        }

        @Override
        public void onAdClicked(InneractiveAdSpot inneractiveAdSpot) {
            notifyAdClicked();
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
        public void onAdDismissed(InneractiveAdSpot inneractiveAdSpot) {
            notifyAdDismissed();
        }

        @Override
        public void onInneractiveSuccessfulAdRequest(InneractiveAdSpot inneractiveAdSpot) {
            // Reports success with the returned spot; readiness is checked again in show.
            succeed(inneractiveAdSpot);
        }

        @Override
        public void onInneractiveFailedAdRequest(InneractiveAdSpot inneractiveAdSpot, InneractiveErrorCode inneractiveErrorCode) {
            fail(InneractiveHelper.toErrorCode(inneractiveErrorCode));
        }
    }
}
