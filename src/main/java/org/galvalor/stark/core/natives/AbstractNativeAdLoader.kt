/*
 * Defines the shared load flow for one native ad source: the JSON class data is parsed into a
 * placement id, then a timeout is armed on a Handler, the request is logged, and the
 * subclass-specific load starts. The subclass reports back through succeed or fail. On success the
 * ad may be uploaded, is logged, may have its images preloaded, and is then added to a cache pool
 * before the listener is told. Failures and timeouts go through loadAdFail, where the subclass may
 * take over. Otherwise the listener is told. The listener is cleared after its first callback, so
 * it hears at most one result.
 */
package org.galvalor.stark.core.natives

import android.content.Context
import android.os.Handler
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import org.json.JSONException
import org.json.JSONObject
import org.galvalor.stark.core.ErrorCode
import org.galvalor.stark.core.analytics.AdLoadEvent
import org.galvalor.stark.core.analytics.AdSourceEvent
import org.galvalor.stark.core.analytics.EventQueue
import org.galvalor.stark.core.analytics.NativeAdCache
import org.galvalor.stark.core.cache2.AdCachePoolManager
import org.galvalor.stark.core.cache4.PlacementWhitelist
import org.galvalor.stark.core.upload.UploadScheduler
import org.galvalor.stark.core.util2.AdLogTracker
import org.galvalor.stark.core.wrapperads.AdWrapper
import org.galvalor.stark.openapi.AdType
import org.galvalor.stark.openapi.ImageLoader2
import org.galvalor.stark.openapi.NativeAd2

/**
 * T is the source SDK's own ad object. The subclass wraps it in a BaseStaticNativeAd from
 * onStarkAdSucceed.
 */
abstract class AbstractNativeAdLoader<T>(
        var mContext: Context,
        var mLoadAdBase: NativeAdContainer2,
        var mCustomEventNativeListener: NativeLoadListener?) : NativeAdMarker {

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the loader, so the
     * timeout task runs on that thread.
     */
    private val handler = Handler()

    /**
     * This is set by startLoad from the parsed class data and copied onto the successful ad in
     * handleSucceed.
     */
    var placementId: String? = null

    /**
     * This is the elapsedRealtime mark taken just before image preloading, which
     * onLogPrepareImageEvent uses to compute the time cost.
     */
    private var preloadStartTime = 0L

    /**
     * Once onTimeout sets this flag, nothing here resets it, so every later success or failure log
     * reports NETWORK_TIMEOUT and keeps the real code as factualErrorCode.
     */
    private var timedOut = false

    /**
     * 是否正在加载原生广告图片
     */
    var isLoadingNativeImage = false

    @Throws(JSONException::class)
    fun load() {
        startLoad()
    }

    @Throws(JSONException::class)
    private fun startLoad() {
        val cd = mLoadAdBase.classData
        placementId = onParseJsonParameter(cd)
        // The check catches both a null result from an overriding parser and the empty string that
        // parsePlacementId returns for blank, "null" or key-less data.
        if (placementId.isNullOrEmpty()) {
            fail(ErrorCode.NETWORK_INVALID_PARAMETER)
            if (DEBUG) {
                Log.d(TAG, "PlacementId 为 NULL")
            }
            return
        }
        // The timeout is armed before the request is logged and before the subclass load starts,
        // so the wait covers the entire subclass request.
        onStarkAdReady()
        startTimeout()
        reportRequest()
        onStarkAdLoad()
    }

    /**
     * 继承该类实现自己的AD_NATIVE原生广告数据加载
     */
    abstract fun onStarkAdLoad()

    /**
     * 返回广告样式
     */
    abstract fun onStarkAdStyle(): AdType

    // ////////////////////////////////////////////////////////////////////////////////////////////
    // ////// 解析各自广告商的 原生广告参数
    // ////////////////////////////////////////////////////////////////////////////////////////////

    @Throws(JSONException::class)
    open fun onParseJsonParameter(classData: String): String? {
        return parsePlacementId(classData)
    }

    /**
     * 广告源加载成功的回调
     */
    abstract fun onStarkAdSucceed(nativeAd: T): BaseStaticNativeAd<T>?

    /**
     * 广告源加载失败的回调
     */
    abstract fun onStarkAdError(errorCode: ErrorCode): Boolean

    /**
     * 加载广告前准备工作, 按需重写即可
     */
    open fun onStarkAdReady() {
        if (DEBUG) {
            Log.d(TAG, "原生广告请求日志：  广告源: " + mLoadAdBase.sampleClassName
                    + " ; 超时时间 ： " + mLoadAdBase.timeout + " ; 权重： " + mLoadAdBase.weight
                    + " ;  AdPositionId : " + mLoadAdBase.adPositionId + " ; PlacementId"
                    + mLoadAdBase.adPid + " ; SessionId : "
                    + mLoadAdBase.sessionId)
        }
    }

    /**
     * 广告销毁的方法
     */
    abstract fun onStarkAdDestroy()

    fun destroy() {
        destroyInternal()
    }

    /**
     * 调用子类请求广告失败的回调方法
     */
    fun fail(errorCode: ErrorCode) {
        // The listener and subclass are notified first, then the failure event is logged.
        // onTimeout calls loadAdFail alone, so it logs no source-fail event.
        loadAdFail(errorCode)
        logSourceFail(errorCode)
    }

    /**
     * 通知被调用时成功加载到子类广告时
     */
    fun succeed(t: T) {
        handleSucceed(t)
    }

    private fun onLoadSucceedInternal() {
        // Removing all callbacks cancels the pending timeout task, so a success that arrives in
        // time cannot later be reported as a timeout.
        handler.removeCallbacksAndMessages(null)
        if (DEBUG) {
            Log.d(TAG, "internalLoadSucceed")
        }
    }

    private fun cancelTimeout() {
        handler.removeCallbacksAndMessages(null)
    }

    private fun startTimeout() {
        if (DEBUG) {
            Log.d(TAG, "start Waiting Timeout: " + "SessionId : " + mLoadAdBase.sessionId)
        }
        // Any earlier timeout task is cleared first, so repeated loads keep only one pending
        // timeout.
        handler.removeCallbacksAndMessages(null)
        // The delay is mLoadAdBase.timeout milliseconds.
        handler.postDelayed(DeferredLoadTask(this), mLoadAdBase.timeout)
    }

    fun onTimeout() {
        timedOut = true
        if (DEBUG) {
            Log.d(TAG, "onTimeout : SessionId : " + mLoadAdBase.sessionId)
        }
        loadAdFail(ErrorCode.NETWORK_TIMEOUT)
    }

    private fun logLoadFail(errorCode: ErrorCode) {
        handler.removeCallbacksAndMessages(null)
        if (DEBUG) {
            Log.d(TAG, "loadAdFail : "
                    + "SessionId : " + mLoadAdBase.sessionId
                    + " AdErrorCode code: " + errorCode.code
                    + " AdErrorCode message : " + errorCode.message)
        }
    }

    fun loadAdFail(errorCode: ErrorCode) {
        logLoadFail(errorCode)
        // A true return means the subclass handles the error itself, and the listener is left
        // untouched.
        val isTakeOver = onStarkAdError(errorCode)
        if (!isTakeOver) {
            mCustomEventNativeListener?.onAdFailed(errorCode)
            // Clearing the listener makes any later succeed or fail call on this loader reach no
            // listener.
            mCustomEventNativeListener = null
        }
    }

    private fun reportRequest() {
        logRequestEvent()
    }

    private fun logRequestEvent() {
        AdLoadEvent.markRequest(mLoadAdBase)
    }

    private fun handleSucceed(nativeAd: T) {
        onLoadSucceedInternal()
        // The success time is stamped on the shared container before the subclass converts the ad.
        mLoadAdBase.timestamp = System.currentTimeMillis()
        val cacheAd = onStarkAdSucceed(nativeAd)
        if (cacheAd != null) {
            cacheAd.placementId = placementId
            cacheAd.setContentNative(nativeAd)

            // Only native ads that carry an offerResourceId are passed to
            // UploadScheduler.uploadOffer.
            if (cacheAd.isNative && !TextUtils.isEmpty(cacheAd.offerResourceId)) {
                cacheAd(cacheAd)
            }

            // This check runs only when DEBUG is true and fails hard if the subclass did not
            // finish building the ad.
            if (!cacheAd.isCheckBuild && DEBUG) {
                throw Exception("\nAd parameter assignment is not Build")
            }

            logSourceSucceed(1, ErrorCode.RESULT_0K, cacheAd)
            // The same object is passed both as the ad to store and as the ad to preload.
            checkSourcePreload(cacheAd, cacheAd)
        } else {
            fail(ErrorCode.NATIVE_AD_STATIC_ERROR)
        }
    }

    private fun logSourceSucceed(fillCount: Int, errorCode: ErrorCode, cacheAd: BaseStaticNativeAd<T>) {
        if (DEBUG) {
            Log.d("AnalyzeLog ", "logSourceSucceedEvent")
        }
        var errorCode = errorCode
        var factualErrorCode: String? = null
        // For example, if a success arrives after the timeout fired, the event records
        // NETWORK_TIMEOUT and keeps the real success code as factualErrorCode.
        if (timedOut) {
            // 如果超时, 将真实内容进行替换
            factualErrorCode = errorCode.code
            errorCode = ErrorCode.NETWORK_TIMEOUT
        }
        // Native缓存优化
        if (mLoadAdBase.starkAdType == AdType.TYPE_NATIVE) {
            // Only containers of type TYPE_NATIVE go into NativeAdCache.
            NativeAdCache.put(cacheAd)
        }

        val event = AdLoadEvent(mLoadAdBase.uniqueId)
        event.setNativeAdInfo(cacheAd, mLoadAdBase, errorCode, factualErrorCode)
        event.setFillCount(fillCount)
        // The event type comes from the ad itself, banner or native, rather than from the
        // container type.
        event.setAdType( if (cacheAd.isBanner) AdType.TYPE_BANNER_300X250 else AdType.TYPE_NATIVE)
        EventQueue.enqueue(mContext, event)

        // pid成功 上报
        AdLogTracker.logPidLoaded(mLoadAdBase.cachePoolUnitId, mLoadAdBase.adPositionId, mLoadAdBase.sourceTag, mLoadAdBase.cachePoolStrategy)
    }

    /**
     * 加载层级的准备工作
     *
     * @param storeAd 加入缓存的广告
     * @param cacheAd 需要预加载图片并回调的广告
     */
    private fun checkSourcePreload(storeAd: BaseStaticNativeAd<T>, cacheAd: BaseStaticNativeAd<T>) {
        if (DEBUG) {
            Log.d(TAG, "#checkSourcePreload : SessionId : " + mLoadAdBase.sessionId)
        }
        // Image preloading is needed only for cached or retry loads of native ads whose sourceTag
        // PlacementWhitelist does not allow. Every other case goes straight to notifyLoadSucceed.
        if (mLoadAdBase.isCached || mLoadAdBase.isRetry) {
            if (cacheAd.isNative && !PlacementWhitelist.isAllowed(cacheAd.sourceTag)) {
                preloadStartTime = SystemClock.elapsedRealtime()
                val urls = ArrayList<String>()
                val iconUrl = cacheAd.iconImageUrl
                val mainUrl = cacheAd.mainImageUrl

                if (DEBUG) {
                    Log.d(TAG, "prepare mainUrl = $mainUrl \n iconUrl = $iconUrl")
                }
                val nativeAdInstance = NativeAd2(mContext, cacheAd)
                // Retry loads need the icon and cached loads need the main image. When both flags
                // are set, both URLs are required and preloaded. For example, isRetry with icon
                // "a" gives urls [a].
                if (mLoadAdBase.isRetry) {
                    if (TextUtils.isEmpty(iconUrl)) {
                        onLogPrepareImageEvent(nativeAdInstance, ErrorCode.IMAGE_URL_EMPTY)
                        loadAdFail(ErrorCode.IMAGE_URL_EMPTY)
                        return
                    }
                    urls.add(iconUrl!!)
                }

                // cached
                if (mLoadAdBase.isCached) {
                    if (TextUtils.isEmpty(mainUrl)) {
                        onLogPrepareImageEvent(nativeAdInstance, ErrorCode.IMAGE_URL_EMPTY)
                        loadAdFail(ErrorCode.IMAGE_URL_EMPTY)
                        return
                    }
                    urls.add(mainUrl!!)
                }

                if (urls.isEmpty()) {
                    if (DEBUG) {
                        Log.d(TAG, "failed, image url empty")
                    }

                    onLogPrepareImageEvent(nativeAdInstance, ErrorCode.IMAGE_URL_EMPTY)
                    loadAdFail(ErrorCode.IMAGE_URL_EMPTY)
                    return
                }

                // This flag is set just before the asynchronous preload. ImagePrepareCallback
                // receives everything it needs to finish the load later.
                isLoadingNativeImage = true

                ImageLoader2.preload(mContext, urls, ImagePrepareCallback(this, iconUrl, cacheAd, mainUrl, nativeAdInstance, storeAd))
                return
            }
        }
        // This is reached when no preload is needed, so the ad is cached and delivered at once.
        notifyLoadSucceed(storeAd, cacheAd)
    }

    fun onLogPrepareImageEvent(ad: NativeAd2, errorCode: ErrorCode) {
        // This is measured from preloadStartTime, which checkSourcePreload sets before any call
        // here.
        val timeCost = SystemClock.elapsedRealtime() - preloadStartTime

        // The cast requires the ad's mBaseAdParameter to be a NativeAdContainer2. Any other type
        // throws ClassCastException.
        val adSourceEvent = AdSourceEvent((ad.adInstance.mBaseAdParameter as NativeAdContainer2).uniqueId)
        adSourceEvent.setNativeAdInfo(ad.adInstance, errorCode)
        adSourceEvent.setTake(timeCost)

        EventQueue.enqueue(mContext, adSourceEvent)
    }

     fun notifyLoadSucceed(nativeAd: BaseStaticNativeAd<T>, storeAd: BaseStaticNativeAd<T>) {
         if (DEBUG) {
             Log.d(TAG, "loadAdSucceed : SessionId : " + mLoadAdBase.sessionId)
             Log.d(TAG, "loadAdSucceed : baseStaticNativeAd.toString : " + storeAd.toString())
         }
         // The first argument goes into the cache pool and the second is handed to the listener.
         // The listener is then cleared, so it receives only one result.
         onCacheNativeAd(nativeAd)
         mCustomEventNativeListener?.onNativeAdLoaded(storeAd)
         mCustomEventNativeListener = null
    }

    private fun cacheAd(cacheAd: BaseStaticNativeAd<T>) {
        UploadScheduler.uploadOffer(cacheAd)
    }


    fun onCacheNativeAd(baseStaticNativeAd: BaseStaticNativeAd<T>) {
        if (DEBUG) {
            Log.d(TAG, "add NativeAd to Cache")
        }
        val wrapper = AdWrapper()
        wrapper.mBaseAdParameter = mLoadAdBase
        wrapper.nativeAd = baseStaticNativeAd
        wrapper.weight = mLoadAdBase.weight

        // The pool is chosen by the ad's own container cachePoolName. When no pool exists under
        // that name, the ad is not cached and no error is raised.
        val pool = AdCachePoolManager
                .getInstance(mContext)
                .getAdPool(baseStaticNativeAd.mBaseAdParameter.cachePoolName)

        if (pool != null) {
            pool.addAd(mLoadAdBase.adPositionId, baseStaticNativeAd.placementId, wrapper)
        }
    }

    private fun destroyInternal() {
        // The timeout is cancelled before the subclass releases its SDK ad, so no timeout can fire
        // against a destroyed loader.
        cancelTimeout()
        onStarkAdDestroy()
    }

    /**
     * 请求失败的日志
     *
     * @param errorCode 错误码
     */
    private fun logSourceFail(errorCode: ErrorCode) {
        val sourceAdapter = this
        var errorCode = errorCode
        var factualErrorCode: String? = null
        if (sourceAdapter.timedOut) {
            // 如果超时, 将真实内容进行替换
            factualErrorCode = errorCode.code
            errorCode = ErrorCode.NETWORK_TIMEOUT
        }

        if (DEBUG) {
            Log.d("AnalyzeLog ", "logSourceFailEvent")
        }

        val adLogEvent = AdLoadEvent(sourceAdapter.mLoadAdBase.uniqueId)
        adLogEvent.setAdParameter(sourceAdapter.mLoadAdBase, errorCode, factualErrorCode)
        // Failures always record a fill count of 0 and use the container's ad type, whereas
        // successes record 1.
        adLogEvent.setFillCount(0)
        adLogEvent.setAdType(sourceAdapter.mLoadAdBase.starkAdType)
        EventQueue.enqueue(sourceAdapter.mContext, adLogEvent)

        // pid失败 上报
        AdLogTracker.logPidFail(sourceAdapter.mLoadAdBase.cachePoolUnitId, sourceAdapter.mLoadAdBase.adPositionId, sourceAdapter.mLoadAdBase.sourceTag)
    }

    /**
     * @param classData JSON 字符串
     * @return 广告 PlacementId
     */
    @Throws(org.json.JSONException::class)
    private fun parsePlacementId(classData: String): String {
        // Blank data and the literal text "null" both yield "", which startLoad rejects as an
        // invalid parameter.
        if (TextUtils.isEmpty(classData) || "null" == classData) {
            return ""
        }

        // Malformed JSON throws JSONException, which propagates up through load to the caller.
        val jsonObject = JSONObject(classData)
        // The value comes from the "ad_pid" key. When the key is missing, optString returns "", so
        // for example {"ad_pid":"x"} gives "x" and {} gives "".
        return jsonObject.optString("ad_pid")
    }

    companion object {
        const val TAG = "Stark.AbstractNativeAdLoader"
        /**
         * All debug logging, and the build check in handleSucceed, run only when this flag is
         * true.
         */
        val DEBUG = false
    }
}
