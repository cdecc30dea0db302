/*
 * Drives one interstitial load. load parses a placement id from the parameter's classData, arms a
 * timeout on a Handler, reports the request and hands off to the subclass's onStarkAdLoad. The
 * subclass ends the load with succeed or fail. Success stamps a fresh timestamp, reports a fill,
 * caches the ad in the pool named by the parameter and notifies the listener. Failure and the
 * timeout both go through handleError. Each path first cancels the pending timeout, and the load
 * listener is set to null after it is called, so later results do not reach it.
 */
package org.galvalor.stark.core.interstitial;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.galvalor.stark.core.ErrorCode;
import org.galvalor.stark.core.analytics.AdImpressionEvent;
import org.galvalor.stark.core.analytics.AdLoadEvent;
import org.galvalor.stark.core.analytics.AdRequestEvent;
import org.galvalor.stark.core.analytics.EventQueue;
import org.galvalor.stark.core.cache2.AdCachePoolManager;
import org.galvalor.stark.core.natives.NativeAdMarker;
import org.galvalor.stark.core.tracking.TrackingSender;
import org.galvalor.stark.core.util2.AdLogTracker;
import org.galvalor.stark.core.wrapperads.AdWrapper;
import org.galvalor.stark.openapi.AdType;
import org.galvalor.stark.openapi.InterstitialEventListener;

public abstract class InterstitialAd2<T> extends BaseAd2<InterstitialEventListener, AdParameter> implements NativeAdMarker {
    public InterstitialListener mEventInterstitialListener;
    public String mPlacementId;
    public Context mContext;
    /**
     * Set only by onTimeout and never cleared here; once set, every later success or failure
     * report is logged as NETWORK_TIMEOUT.
     */
    private boolean timedOut;
    private boolean destroyed;


    /**
     * new Handler() binds to the looper of the thread that builds this ad, so the timeout runs on
     * that thread; each cancel helper clears every callback on it.
     */
    private Handler handler = new Handler();

    /**
     * Copies the parameter's expiry window and timestamp into the base fields that isExpired
     * reads; a null adParameter throws here.
     */
    public InterstitialAd2(Context context,AdParameter adParameter,InterstitialListener listener) {
        this.mContext = context;
        this.mBaseAdParameter = adParameter;
        this.mEventInterstitialListener = listener;
        this.mExpireTime = adParameter.expireTime;
        this.mTimestamp = adParameter.timestamp;

        weight = adParameter.weight;
        sampleClassName = adParameter.sampleClassName;
        sourceTag = adParameter.sourceTag;
        SessionId = adParameter.sessionId;
    }




    private void destroyAd() {
        cancelCallbacks();
        onStarkAdDestroy();
    }




    public abstract void onStarkAdDestroy();

    private void notifyLoadStarted() {
        reportAdRequest();

    }

    private void cancelTimeout() {
        handler.removeCallbacksAndMessages(null);


    }
    private void cancelCallbacks() {
        handler.removeCallbacksAndMessages(null);


    }

    /**
     * Run by TimeoutTask when the delay passes; unlike fail it goes through handleError only, so
     * no fill-count-0 load event is queued for the timeout itself.
     */
    final void onTimeout() {
        timedOut = true;
        handleError(ErrorCode.NETWORK_TIMEOUT);
    }

    /**
     * Clears any earlier callback before posting, so only one timeout is pending; e.g. a timeout
     * of 5000 calls onTimeout 5000 ms after startLoad unless succeed or fail cancels it first.
     */
    private void startTimeout() {
        final long timeoutDuration = mBaseAdParameter.timeout;
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new TimeoutTask(this), timeoutDuration);
    }

    private void reportAdRequest() {
        AdLoadEvent.markRequest(mBaseAdParameter);
    }

    /**
     * The list is cast to ArrayList before sending, so it must be one; a null or empty list sends
     * nothing.
     */
    private void trackImpressionUrls() {
        List<String> urls = mBaseAdParameter.impressionTrackers;
        if (urls != null) {
            ArrayList<String> arrayList = (ArrayList<String>) urls;
            if (arrayList == null || arrayList.isEmpty()) {
                return;
            }

            TrackingSender.INSTANCE.send(arrayList, mContext, null, TrackingSender.INSTANCE.getImpressionType());
        }
    }

    private void trackClickUrls() {
        List<String> urls = mBaseAdParameter.clickTrackers;
        if (urls != null) {
            ArrayList<String> arrayList = (ArrayList<String>) urls;
            if (arrayList == null || arrayList.isEmpty()) {
                return;
            }

            TrackingSender.INSTANCE.send(arrayList, mContext, null, TrackingSender.INSTANCE.getClickType());
        }
    }

    @Override
    public void destroy() {
        destroyed = true;
        destroyAd();
    }

    public abstract void setContentAd(T ad);

    /**
     * handleError cancels the timeout and may notify the listener before reportFailure queues the
     * load event with fill count 0.
     */
    public void fail(ErrorCode errorCode) {
        handleError(errorCode);
        reportFailure(errorCode);
    }

    public String getAdPositionId() {
        return mBaseAdParameter != null ? mBaseAdParameter.adPositionId : "";
    }

    public String getOfferClass() {
        return mBaseAdParameter != null ? mBaseAdParameter.className : "";
    }

    public String getPlacementID() {
        return mPlacementId;
    }

    public String getUnitId() {
        return mBaseAdParameter != null ? mBaseAdParameter.cachePoolUnitId : "";
    }

    @Override
    public boolean isDestroyed() {
        return destroyed;
    }


    /**
     * A timestamp in the future also counts as expired; e.g. timestamp 1000 and expireTime 600
     * give expired for any now below 1000 and from 1601 on, while 1600 is still valid.
     */
    @Override public boolean isExpired() {
        final long now = System.currentTimeMillis();
        return now < mTimestamp || now - mTimestamp > mExpireTime;
    }

    public void load() {
        startLoad();
    }
    /**
     * Subclasses may override this to read the placement id another way; startLoad fails the load
     * when it returns null or empty.
     */
    public String onParseJsonParameter(String classData) {
        return parsePlacementId(classData);
    }

    @Override
    public void recordClick() {
        trackClickUrls();
        // Reports the click as an AdRequestEvent; a null or empty mAdId is sent as an empty
        // string, while recordImp passes mAdId as it is.
        AdRequestEvent event = new AdRequestEvent(mBaseAdParameter.getUniqueId());
        event.setAdParameter(mBaseAdParameter, !TextUtils.isEmpty(mAdId) ? mAdId : "");
        event.setAdType(AdType.TYPE_INTERSTITIAL);
        EventQueue.enqueue(mContext, event);
        AdLogTracker.logClick(mBaseAdParameter.demandPagerUnitId, mBaseAdParameter.adPositionId, mBaseAdParameter.sourceTag,mBaseAdParameter.cachePoolStrategy);
    }

    @Override
    public void recordImp() {
        trackImpressionUrls();
        AdImpressionEvent event = new AdImpressionEvent(mBaseAdParameter.getUniqueId());
        event.setAdParameter(mBaseAdParameter, mAdId);
        event.setAdType(AdType.TYPE_INTERSTITIAL);
        EventQueue.enqueue(mContext, event);
        AdLogTracker.logImpression(mBaseAdParameter.demandPagerUnitId, mBaseAdParameter.adPositionId, mBaseAdParameter.sourceTag,mBaseAdParameter.cachePoolStrategy);
    }

    public void succeed(T ad) {
        handleSuccess(ad);
    }

    public abstract void onStarkAdLoad();
    public abstract boolean onStarkAdError(ErrorCode errorCode);
    public abstract InterstitialAd2<T> onStarkAdSucceed(T ad);
    public abstract AdType onStarkAdStyle();
    public   void onStarkAdReady(){

    }
    @Override
    public String toString() {
        return mBaseAdParameter.toString() + "\n getOfferClass = " + getOfferClass() + "\n getAdPositionId = " + getAdPositionId() + "\n getUnitId = " + getUnitId() + "\n isExpired = " + isExpired() + "\n getPlacementID = " + getPlacementID() + "\n isDisplayed = " + isDisplayed() + "\n isAdLoaded = " + isAdLoaded();
    }



    /**
     * After a timeout the event carries NETWORK_TIMEOUT and the passed code's string as the
     * requestId value; otherwise it carries the passed code and null, with a fill count of 1.
     */
    private void reportSuccess(ErrorCode errorCode) {
        ErrorCode actualErrorCode;
        String requestId;
        if (timedOut) {
            requestId = errorCode.code;
            actualErrorCode = ErrorCode.NETWORK_TIMEOUT;
        } else {
            requestId = null;
            actualErrorCode = errorCode;
        }

        AdLoadEvent event = new AdLoadEvent(mBaseAdParameter.getUniqueId());
        event.setAdParameter(mBaseAdParameter, actualErrorCode, requestId);
        event.setFillCount(1);
        event.setAdType(AdType.TYPE_INTERSTITIAL);
        EventQueue.enqueue(mContext, event);
        AdLogTracker.logPidLoaded(mBaseAdParameter.cachePoolUnitId, mBaseAdParameter.adPositionId,mBaseAdParameter.cachePoolStrategy, sourceTag);

    }

    /**
     * Picks the code the same way as reportSuccess, but records a fill count of 0 and logs the
     * failure without the pool strategy.
     */
    private void reportFailure(ErrorCode errorCode) {
        ErrorCode actualErrorCode;
        String requestId;
        if (timedOut) {
            requestId = errorCode.code;
            actualErrorCode = ErrorCode.NETWORK_TIMEOUT;
        } else {
            requestId = null;
            actualErrorCode = errorCode;
        }

        AdLoadEvent event = new AdLoadEvent(mBaseAdParameter.getUniqueId());
        event.setAdParameter(mBaseAdParameter, actualErrorCode, requestId);
        event.setFillCount(0);
        event.setAdType(AdType.TYPE_INTERSTITIAL);
        EventQueue.enqueue(mContext, event);
        AdLogTracker.logPidFail(mBaseAdParameter.cachePoolUnitId, mBaseAdParameter.adPositionId, sourceTag);

    }
    private void cancelTimeoutOnError(ErrorCode errorCode) {
        handler.removeCallbacksAndMessages(null);


    }


    /**
     * A true return from onStarkAdError means the subclass has handled the error, so the listener
     * is neither called nor cleared and can still get a later result.
     */
    private void handleError(ErrorCode errorCode) {
        cancelTimeoutOnError(errorCode);
        if (!onStarkAdError(errorCode)) {
            if (mEventInterstitialListener != null) {
                mEventInterstitialListener.onAdFailed(errorCode);
                mEventInterstitialListener = null;
            }
        }
    }
    /**
     * The timestamp is refreshed before onStarkAdSucceed, so the expiry window starts at load
     * completion. The instance that method returns, not necessarily this one, is what gets cached
     * and passed to the listener.
     */
    private void handleSuccess(T t) {
        cancelTimeout();
        mBaseAdParameter.timestamp = System.currentTimeMillis();
        mTimestamp = mBaseAdParameter.timestamp;
        InterstitialAd2<T> ad=  onStarkAdSucceed(t);
        reportSuccess(ErrorCode.RESULT_0K);

        cacheWrapper(ad);
        if (mEventInterstitialListener != null) {
            mEventInterstitialListener.onAdLoaded(ad);
            mEventInterstitialListener = null;
        }
    }
    /**
     * Wraps the ad with its parameter and weight, then adds it to the pool named by cachePoolName
     * under this ad's position id and the returned ad's placement id.
     */
    private void cacheWrapper(InterstitialAd2<T> offer) {
         AdWrapper wrapper = new AdWrapper();
        wrapper.mBaseAdParameter = offer.mBaseAdParameter;
        wrapper.setStaticAd(offer);
        wrapper.weight = offer.mBaseAdParameter.weight;
        String cachePoolName = offer.mBaseAdParameter.cachePoolName;
        AdCachePoolManager.getInstance(mContext).getAdPool(cachePoolName).addAd(mBaseAdParameter.adPositionId, offer.getPlacementID(), wrapper);
    }
    /**
     * Returns the "ad_pid" value, or an empty string when the JSON can't be parsed or has no such
     * key.
     */
    private String parsePlacementId(String  json) {
         JSONObject offerObj = null;
        try {
             offerObj = new JSONObject( json);
        } catch (Exception e) {
            // malformed JSON leaves the placement id empty
        }
        return offerObj==null?"":offerObj.optString("ad_pid");
    }
    /**
     * The placement id is checked first, so a bad classData fails at once without arming a
     * timeout. Otherwise onStarkAdReady runs, the timeout is armed, the request is reported, and
     * then the subclass starts loading.
     */
    private void startLoad() {
         mPlacementId = onParseJsonParameter(mBaseAdParameter.classData);
        if (TextUtils.isEmpty(mPlacementId)){
            fail(ErrorCode.NETWORK_INVALID_PARAMETER);
            return;
        }
        onStarkAdReady();
        startTimeout();
        notifyLoadStarted();
        onStarkAdLoad();
    }
}
