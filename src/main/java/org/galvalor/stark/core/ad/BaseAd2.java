/*
 * Drives one reward-type ad's load lifecycle on top of RewardedAdBase. load parses the placement
 * id from the parameter's class data, arms a timeout on a Handler, records the request, and then
 * lets the subclass start its network call. The subclass ends the load by calling succeed or fail,
 * or else the timeout fires. Success refreshes the timestamp, reports analytics, puts a wrapped ad
 * into its cache pool and notifies the listener. Failure either lets onStarkAdError absorb the
 * error or notifies the listener, and the listener hears at most one result.
 */
package org.galvalor.stark.core.ad;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONObject;
import org.galvalor.stark.core.ErrorCode;
import org.galvalor.stark.core.analytics.AdFillEvent;
import org.galvalor.stark.core.analytics.AdImpressionEvent;
import org.galvalor.stark.core.analytics.AdLoadEvent;
import org.galvalor.stark.core.analytics.AdRequestEvent;
import org.galvalor.stark.core.analytics.EventQueue;
import org.galvalor.stark.core.cache2.AdCachePoolManager;
import org.galvalor.stark.core.natives.NativeAdMarker;
import org.galvalor.stark.core.tracking.TrackingSender;
import org.galvalor.stark.core.util2.AdLogTracker;
import org.galvalor.stark.core.wrapperads.AdWrapper;
import org.galvalor.stark.openapi.ActivityLifecycleRegistry;
import org.galvalor.stark.openapi.AdType;

public abstract class BaseAd2<T> extends RewardedAdBase implements NativeAdMarker {
    /**
     * Set only by onTimeout and never reset; once true, both load reports record NETWORK_TIMEOUT
     * and carry the real result code as the message.
     */
    private boolean timedOut;
    private boolean destroyed;
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the ad, so
     * construction needs a Looper thread and the timeout runs there. The handler carries only the
     * timeout, so clearing all its messages cancels it.
     */
    private Handler handler = new Handler();
    /**
     * Filled by load from the class data; it is null before that and empty when no id was found.
     */
    public String mPlacementId;
    public Context mContext;
    /**
     * Cleared right after its first onAdLoaded or onAdFailed call, so a late success or timeout
     * reaches no one.
     */
    public AdEventListener2 mEventListener;

    /**
     * 在这里进行广告对象的构建，实例化等操作
     */
    public abstract void onStarkAdLoad();

    public abstract AdType onStarkAdStyle();

    public void pause(Context context) {

    }

    public void resume(Context context) {

    }

    /**
     * 实现广告销毁逻辑的接口
     */
    public abstract void onStarkAdDestroy();

    /**
     * 实现请求广告逻辑执行遇到各种错误时回调的接口
     */
    public abstract Boolean onStarkAdError(ErrorCode errorCode);

    /**
     * 请求广告的准备接口
     */
    public void onStarkAdReady() {

    }

    /**
     * 请求广告成功时调用的接口, 需要子类实现, 将对应广告对象的实例传递进来
     */
    public abstract BaseAd2<T> onStarkAdSucceed(T ad);

    public abstract void setContentAd(T ad);

    /**
     * Copies expiry, timestamp, weight, sample class, source tag and session id from the parameter
     * into inherited fields, so the parameter must be non-null.
     */
    public BaseAd2(Context context, RewardedAdParameter baseAdParameter, AdEventListener2 listener) {
        this.mContext = context;
        mBaseAdParameter = baseAdParameter;
        mEventListener = listener;

        mExpireTime = baseAdParameter.expireTime;
        mTimestamp = baseAdParameter.timestamp;
        weight = baseAdParameter.weight;
        sampleClassName = baseAdParameter.sampleClassName;
        sourceTag = baseAdParameter.sourceTag;
        SessionId = baseAdParameter.sessionId;
    }

    private void startLoad() {
        // The placement id is resolved first; an empty id fails with NETWORK_INVALID_PARAMETER
        // before any timeout is armed or any request is logged.
        mPlacementId = onParseJsonParameter(mBaseAdParameter.classData);
        if (TextUtils.isEmpty(mPlacementId)) {
            fail(ErrorCode.NETWORK_INVALID_PARAMETER);
            return;
        }
        onStarkAdReady();
        // The timeout is armed before onStarkAdLoad, so a subclass that calls succeed or fail
        // synchronously inside it still cancels the timeout rather than leaving one queued to fire
        // later.
        scheduleTimeout();
        reportLoad();
        onStarkAdLoad();
    }

    public void load() {
        startLoad();
    }

    private void destroyAd() {
        clearCallbacks();
        onStarkAdDestroy();
    }

    private void reportLoad() {
        logLoadEvent();
    }

    /**
     * All three clearing helpers remove every pending message on this handler, and here that is
     * only the timeout task.
     */
    private void cancelTimeout() {
        handler.removeCallbacksAndMessages(null);
    }

    private void clearCallbacks() {
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Runs on the handler thread through TimeoutTask; it marks the timeout so later reports are
     * tagged with it, then fails with NETWORK_TIMEOUT through handleFailure.
     */
    final void onTimeout() {
        timedOut = true;
        handleFailure(ErrorCode.NETWORK_TIMEOUT);
    }

    private void scheduleTimeout() {
        // The delay is the parameter's timeout in milliseconds, and any earlier pending timeout is
        // dropped first, so only one is queued.
        long time = mBaseAdParameter.timeout;
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new TimeoutTask(this), time);
    }

    private void logLoadEvent() {
        AdLoadEvent.markRequest(mBaseAdParameter);
    }

    private void trackImpressionUrls() {
        // URLs are sent only when the tracker list is present and non-empty; click trackers use
        // the same check.
        if (mBaseAdParameter.impressionTrackers != null) {
            ArrayList<String> imp_tracking = (ArrayList<String>) mBaseAdParameter.impressionTrackers;
            if (imp_tracking != null && !imp_tracking.isEmpty()) {
                TrackingSender.INSTANCE.send(imp_tracking, mContext, null, TrackingSender.INSTANCE.getImpressionType());
            }
        }
    }

    private void trackClickUrls() {
        if (null != mBaseAdParameter.clickTrackers) {
            ArrayList<String> clk_tracking = (ArrayList<String>) mBaseAdParameter.clickTrackers;
            if (clk_tracking != null && !clk_tracking.isEmpty()) {
                TrackingSender.INSTANCE.send(clk_tracking, mContext, null, TrackingSender.INSTANCE.getClickType());
            }
        }
    }

    @Override
    public void destroy() {
        // Marks the ad destroyed, drops the pending timeout, lets the subclass release its ad,
        // then unregisters the lifecycle callback keyed by placement id.
        destroyed = true;
        destroyAd();
        ActivityLifecycleRegistry.getInstance(mContext).removeCallback(getPlacementId());
    }

    public void fail(ErrorCode errorCode) {
        // The listener is notified before the load-failure event is enqueued, and timedOut decides
        // which code that event records.
        handleFailure(errorCode);
        reportLoadFailure(errorCode);
    }

    /**
     * These parameter getters return an empty string when no parameter is set.
     */
    public String getAdPositionId() {
        if (mBaseAdParameter != null) {
            return mBaseAdParameter.adPositionId;
        } else {
            return "";
        }
    }

    public String getOfferClass() {
        if (mBaseAdParameter != null) {
            return mBaseAdParameter.className;
        } else {
            return "";
        }
    }

    public String getPlacementId() {
        return mPlacementId;
    }

    public String getUnitId() {
        if (mBaseAdParameter != null) {
            return mBaseAdParameter.cachePoolUnitId;
        } else {
            return "";
        }
    }

    @Override
    public boolean isDestroyed() {
        return destroyed;
    }

    @Override
    public boolean isExpired() {
        // An ad is expired if the clock reads earlier than the stored timestamp or more than
        // mExpireTime ms have passed. With timestamp 1000 and expiry 500, time 1500 is still valid
        // and 1501 is expired.
        long current_time = System.currentTimeMillis();
        if (current_time < super.mTimestamp || current_time - super.mTimestamp > super.mExpireTime) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void notifyAdDismissed() {
        // Records an AdFillEvent tagged TYPE_REWARD for the dismissal and unregisters the
        // lifecycle callback, as destroy does.
        super.notifyAdDismissed();
        AdFillEvent dismissEvent = new AdFillEvent(mBaseAdParameter.getUniqueId());
        dismissEvent.setAdParameter(mBaseAdParameter, mAdId);
        dismissEvent.setAdType(AdType.TYPE_REWARD);
        EventQueue.enqueue(mContext, dismissEvent);
        ActivityLifecycleRegistry.getInstance(mContext).removeCallback(getPlacementId());
    }

    /**
     * This method can be overridden; the default reads the ad_pid key, and load fails whenever it
     * returns empty.
     */
    public String onParseJsonParameter(String jsonObject) {
        return parsePlacementId(jsonObject);
    }

    @Override
    public void recordClick() {
        trackClickUrls();
        AdRequestEvent clickEvent = new AdRequestEvent(mBaseAdParameter.getUniqueId());
        clickEvent.setAdParameter(mBaseAdParameter, !TextUtils.isEmpty(mAdId) ? mAdId : "");
        clickEvent.setAdType(AdType.TYPE_REWARD);
        EventQueue.enqueue(mContext, clickEvent);


        AdLogTracker.logClick(mBaseAdParameter.demandPagerUnitId, mBaseAdParameter.adPositionId, mBaseAdParameter.sourceTag, mBaseAdParameter.cachePoolStrategy);

    }

    @Override
    public void recordImp() {
        trackImpressionUrls();
        AdImpressionEvent impressionEvent = new AdImpressionEvent(mBaseAdParameter.getUniqueId());
        impressionEvent.setAdParameter(mBaseAdParameter, mAdId);
        impressionEvent.setAdType(AdType.TYPE_REWARD);
        EventQueue.enqueue(mContext, impressionEvent);
        AdLogTracker.logImpression(mBaseAdParameter.demandPagerUnitId, mBaseAdParameter.adPositionId, mBaseAdParameter.sourceTag, mBaseAdParameter.cachePoolStrategy);
    }

    public void succeed(T ad) {
        handleSuccess(ad);
    }

    private void reportLoadSuccess(ErrorCode errorCode) {
        // After a timeout, the passed code moves into the message and NETWORK_TIMEOUT becomes the
        // code. A success after a timeout therefore records NETWORK_TIMEOUT, with RESULT_0K's code
        // as the message and a fill count of 1.
        String errorMessage = null;
        if (timedOut) {
            errorMessage = errorCode.code;
            errorCode = ErrorCode.NETWORK_TIMEOUT;
        }
        AdLoadEvent loadEvent = new AdLoadEvent(mBaseAdParameter.getUniqueId());
        loadEvent.setAdParameter(mBaseAdParameter, errorCode, errorMessage);
        loadEvent.setFillCount(1);
        loadEvent.setAdType(AdType.TYPE_REWARD);
        EventQueue.enqueue(mContext, loadEvent);

        AdLogTracker.logPidLoaded(mBaseAdParameter.cachePoolUnitId,
                mBaseAdParameter.adPositionId, mBaseAdParameter.cachePoolStrategy, sourceTag);
    }

    private void reportLoadFailure(ErrorCode errorCode) {
        // Mirrors reportLoadSuccess, with a fill count of 0 and mk_pid_fail.
        String errorMessage = null;
        if (timedOut) {
            errorMessage = errorCode.code;
            errorCode = ErrorCode.NETWORK_TIMEOUT;
        }
        AdLoadEvent loadEvent = new AdLoadEvent(mBaseAdParameter.getUniqueId());
        loadEvent.setAdParameter(mBaseAdParameter, errorCode, errorMessage);
        loadEvent.setFillCount(0);
        loadEvent.setAdType(AdType.TYPE_REWARD);
        EventQueue.enqueue(mContext, loadEvent);

        AdLogTracker.logPidFail(mBaseAdParameter.cachePoolUnitId,
                mBaseAdParameter.adPositionId, sourceTag);
    }

    private void clearTimeout(ErrorCode errorCode) {
        handler.removeCallbacksAndMessages(null);
    }

    private void handleFailure(ErrorCode errorCode) {
        // The timeout is cleared first. If onStarkAdError returns true, the listener is left set
        // and can still hear a later result.
        clearTimeout(errorCode);
        if (onStarkAdError(errorCode))
            return;
        if (mEventListener != null) {
            mEventListener.onAdFailed(errorCode);
            mEventListener = null;
        }
    }

    private void handleSuccess(T ad) {
        // The timestamp is refreshed so expiry counts from this success, and the timeout is
        // cancelled before the subclass builds the returned ad.
        mBaseAdParameter.timestamp = System.currentTimeMillis();
        mTimestamp = mBaseAdParameter.timestamp;
        cancelTimeout();
        final BaseAd2<T> networkAd = onStarkAdSucceed(ad);
        reportLoadSuccess(ErrorCode.RESULT_0K);
        /*
        将广告对象包装后交予缓存池管理
         */
        cacheWrapperAd(networkAd);
        // The ad is already in its cache pool when the listener receives it.
        if (mEventListener != null) {
            mEventListener.onAdLoaded(networkAd);
            mEventListener = null;
        }
    }

    private void cacheWrapperAd(BaseAd2<T> networkAd) {
        // Wraps the returned ad with its parameter and weight, then adds it to the pool named by
        // cachePoolName under this ad's position id and placement id.
        AdWrapper adWrapper = new AdWrapper();
        adWrapper.mBaseAdParameter = networkAd.mBaseAdParameter;
        adWrapper.setNetworkAd(networkAd);
        adWrapper.weight = networkAd.mBaseAdParameter.weight;
        String poolName = adWrapper.mBaseAdParameter.cachePoolName;
        AdCachePoolManager.getInstance(mContext).getAdPool(poolName).addAd(mBaseAdParameter.adPositionId, mPlacementId, adWrapper);
    }

    private String parsePlacementId(String classData) {
        // Any exception while parsing, including one from bad or null text, yields an empty
        // string, and so does a missing ad_pid key through optString.
        JSONObject offerClassJson = null;
        try {
            offerClassJson = new JSONObject(classData);
        } catch (Exception e) {
        }
        return offerClassJson == null ? "" : offerClassJson.optString("ad_pid");
    }
}
