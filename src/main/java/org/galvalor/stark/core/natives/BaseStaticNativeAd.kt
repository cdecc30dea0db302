/*
 * Wraps a network-specific native ad of type T in the shared native-ad model and copies its load
 * parameters from the loader's mLoadAdBase when it is built. Subclasses fill in the content
 * through NativeContentBuilder and implement onPrepare and onDestroy. prepare binds a view holder,
 * rearranges the tagged views, then lets the subclass register its listeners. Click and impression
 * notifications pass through one-shot flags, so tracker URLs, analytics events and log entries go
 * out at most once per path. destroy clears the view, lets the subclass release its resources,
 * destroys the loader, and removes the ad from NativeAdCache by its unique id.
 */
package org.galvalor.stark.core.natives

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import org.galvalor.stark.core.BaseAdParameter
import org.galvalor.stark.core.analytics.AdImpressionEvent
import org.galvalor.stark.core.analytics.AdRequestEvent
import org.galvalor.stark.core.analytics.EventQueue
import org.galvalor.stark.core.analytics.NativeAdCache
import org.galvalor.stark.core.tracking.TrackingSender
import org.galvalor.stark.core.util2.AdLogTracker
import org.galvalor.stark.openapi.AdImage
import org.galvalor.stark.openapi.AdType
import org.galvalor.stark.util.CryptoUtils

/**
 * The loader's mLoadAdBase becomes this ad's parameter object in init, and the realPlacementId and
 * realClassName setters write back into that same object, so both share one instance.
 */
abstract class BaseStaticNativeAd<T>(
        /**
         * Context对象
         */
        var context: Context,
        /**
         * 原生广告加载器
         */
        var abstractNativeAdLoader: AbstractNativeAdLoader<T>,
        /**
         * 原生NativeAd
         */
        var netWorkNativeAd: T
) : BaseNativeAd2(), ClickInterface {
    private val logTag = "Stark.BaseStaticNativeAd"
    /**
     * Gates the AnalyzeLog debug output in the record and track methods.
     */
    private var debugEnabled = false
    /**
     * Set only by destroy, and it is reported in toString.
     */
    var isDestroyed = false
        private set
    /**
     * @return 广告是否已经点击记录
     */
    var isRecordedClicked = false
        private set
    /**
     * openRecordClick 是否已执行过，staticNative使用
     */
    private var openRecordClickFlag = false
    /**
     * @return 广告是否已经印象记录
     */
    var isRecordedImpression = false
        private set
    /**
     * 广告位id
     */
    var placementId: String? = null
    /**
     * Set to true by NativeContentBuilder.build before the type check, so it is true even when
     * build then throws.
     */
    var isCheckBuild = false
    /**
     * 是否需要预渲染封面
     */
    var shouldPrepareBanner = false
    /**
     * 是否需要预渲染icon
     */
    var shouldPrepareIcon = false
    /**
     * The builder stores a url-only AdImage here, and setIconImageDrawable or setMainImageDrawable
     * replaces it with one that also holds the drawable.
     */
    var iconImage: AdImage? = null
    var mainImage: AdImage? = null

    /** Keeps the loaded icon bitmap with its url, so a native view can show it at once. */
    fun setIconImageDrawable(drawable: android.graphics.drawable.Drawable?) {
        // Reads iconImageUrl at call time, so the builder's iconImage should already have set the
        // url, or the drawable is paired with whatever url is current.
        iconImage = AdImage(iconImageUrl, drawable)
    }

    /** Keeps the loaded main image with its url. */
    fun setMainImageDrawable(drawable: android.graphics.drawable.Drawable?) {
        mainImage = AdImage(mainImageUrl, drawable)
    }
    /**
     * 展示布局容器
     */
    var mNativeStaticViewHolder: NativeStaticViewHolder? = null
    val bundle: Bundle
    var realPlacementId: String? = null
        set(value) {
            field = value
            // Mirrors the value into the loader's shared parameter object, so code that reads
            // mLoadAdBase sees the same value as this ad.
            abstractNativeAdLoader.mLoadAdBase.realPlacementId = realPlacementId
        }
    var realClassName: String? = null
        set(value) {
            field = value
            abstractNativeAdLoader.mLoadAdBase.realClassName = realClassName
        }
    /**
     * @return 广告位置
     */
    val adPositionId: String
        get() = if (mBaseAdParameter != null && mBaseAdParameter.adPositionId != null) {
            mBaseAdParameter.adPositionId
        } else "UNKNOWN"
    /**
     * @return 广告加载类
     */
    val offerClass: String
        get() = if (mBaseAdParameter != null && mBaseAdParameter.className != null) {
            mBaseAdParameter.className
        } else "UNKNOWN"
    /**
     * @return 广告缓存池unitId
     */
    val unitId: String
        get() = if (mBaseAdParameter != null && mBaseAdParameter.cachePoolUnitId != null) {
            mBaseAdParameter.cachePoolUnitId
        } else "UNKNOWN"

    /**
     * 桥接点击监听，实现点击逻辑
     */
    var nativeClickHandler: ClickListenerBinder? = null

    init {
        // Must run before the copies below, because every later read of trackers, unique ids and
        // log fields goes through this shared object.
        mBaseAdParameter = abstractNativeAdLoader.mLoadAdBase
        bundle = Bundle()

        if (mBaseAdParameter != null) {
            mExpireTime = mBaseAdParameter.expireTime
            mTimestamp = mBaseAdParameter.timestamp
            weight = mBaseAdParameter.weight
            // As mapped here, shouldPrepareBanner takes isCached and shouldPrepareIcon takes
            // isRetry.
            shouldPrepareBanner = mBaseAdParameter.isCached
            shouldPrepareIcon = mBaseAdParameter.isRetry
            sampleClassName = mBaseAdParameter.sampleClassName
            sourceTag = mBaseAdParameter.sourceTag
            SessionId = mBaseAdParameter.sessionId
        }

        // One binder per ad; clear and prepare use it to remove click listeners from the bound
        // view.
        nativeClickHandler = ClickListenerBinder(context)
    }

    /**
     * 记录Impression。私有处理方法
     */
    private fun recordImpression2() {
        if (debugEnabled) {
            Log.d("AnalyzeLog ", "recordImp")
        }
        // Tracker URLs go out first, then the analytics event is queued, then the log entry is
        // written; the event uses the 300x250 banner type when isBanner is set, otherwise the
        // native type.
        trackImpression()

        // 通用广告印象事件上报
        val impressionLog = AdImpressionEvent(mBaseAdParameter.uniqueId)
        impressionLog.setNativeAdInfo(this)
        impressionLog.setAdType(if (isBanner) AdType.TYPE_BANNER_300X250 else AdType.TYPE_NATIVE)
        EventQueue.enqueue(context, impressionLog)

        AdLogTracker.logImpression(mBaseAdParameter.demandPagerUnitId, mBaseAdParameter.adPositionId, mBaseAdParameter.sourceTag, mBaseAdParameter.cachePoolStrategy)
    }

    /**
     * 记录点击行为。私有处理方法
     */
    private fun recordClick() {

        if (debugEnabled) {
            Log.d("AnalyzeLog ", "recordClick")
        }
        trackClick()

        // Clicks are queued as an AdRequestEvent that carries both native and offer info, while
        // impressions use an AdImpressionEvent with native info only.
        val clicksLog = AdRequestEvent(mBaseAdParameter.uniqueId)
        clicksLog.setNativeAdInfo(this)
        clicksLog.setOfferInfo(this)
        clicksLog.setAdType(if (isBanner) AdType.TYPE_BANNER_300X250 else AdType.TYPE_NATIVE)
        EventQueue.enqueue(context, clicksLog)
        AdLogTracker.logClick(mBaseAdParameter.demandPagerUnitId, mBaseAdParameter.adPositionId, mBaseAdParameter.sourceTag, mBaseAdParameter.cachePoolStrategy)
    }

    /**
     * Release cached NativeAd.
     */
    private fun releaseCache() {
        // Keyed by uniqueId, the same id used for the impression and click events.
        NativeAdCache.remove(mBaseAdParameter.uniqueId)
    }

    /**
     * 触发impressionTrack，上传展示追踪数据
     */
    private fun trackImpression() {
        if (debugEnabled) {
            Log.d("AnalyzeLog ", "trackingImpression")
            Log.d("AnalyzeLog ", "mBaseAdParameter.impressionTacking = " + mBaseAdParameter.impressionTrackers)
        }
        if (mBaseAdParameter.impressionTrackers != null) {
            // Nothing is sent when the tracker list is null or empty.
            val trackers = mBaseAdParameter.impressionTrackers as ArrayList<String>
            if (!trackers.isEmpty()) {
                TrackingSender.INSTANCE.send(trackers, context, null,
                        TrackingSender.INSTANCE.impressionType)
            }
        }
    }

    /**
     * 触发clickTrack，上传点击追踪数据
     */
    private fun trackClick() {
        if (debugEnabled) {
            Log.d("AnalyzeLog ", "trackingClick")
        }
        if (mBaseAdParameter.clickTrackers != null) {
            val trackers = mBaseAdParameter.clickTrackers as ArrayList<String>
            if (!trackers.isEmpty()) {
                TrackingSender.INSTANCE.send(trackers, context, null,
                        TrackingSender.INSTANCE.clickType)
            }
        }
    }

    /**
     * 清除广告容器
     *
     * @param view 父容器
     */
    override fun clear(view: View?) {
        // The view is null when destroy calls this; the holder reference is dropped and the
        // subclass onClear receives the same view.
        nativeClickHandler?.clearClickListeners(view)
        mNativeStaticViewHolder = null
        onClear(view)
    }

    /**
     * 销毁当前广告，以及缓存
     */
    override fun destroy() {
        // The flag is set first, so it is already true while the view is cleared, the subclass
        // onDestroy runs and the loader is torn down; the cache entry is removed last.
        isDestroyed = true
        // 清除可能存在的容器
        clear(null)
        // 子类释放资源
        onDestroy()
        abstractNativeAdLoader.destroy()
        // 释放缓存
        releaseCache()
    }

    /**
     * 广告子类必须实现的方法---移除监听和事件的绑定
     */
    protected abstract fun onDestroy()

    /**
     * 广告子类可覆盖的清除方法
     */
    open fun onClear(container: View?) {

    }

    /**
     * 判断广告是否过期
     *
     * @return false表示未过期，true表示已过期
     */
    override fun isExpired(): Boolean {
        val now = System.currentTimeMillis()
        // A clock earlier than the load time also counts as expired. Example: with timestamp 1000
        // and expireTime 500, now 1400 gives 400, not expired, while now 1600 gives 600 > 500,
        // expired.
        return now < mTimestamp || now - mTimestamp > mExpireTime
    }

    override fun handleClick(v: View?) {

    }

    /**
     * Only the first call records the click, but the base notification runs on every call.
     */
    override fun notifyAdClicked() {
        if (!isRecordedClicked) {
            isRecordedClicked = true
            recordClick()
        }
        super.notifyAdClicked()
    }

    /**
     * Marks the click as recorded without sending trackers or events, so a later notifyAdClicked
     * will not record it either; the base notification still fires.
     */
    fun notifyAdClickedForNoRecord() {
        if (!isRecordedClicked) {
            isRecordedClicked = true
        }
        super.notifyAdClicked()
    }

    override fun notifyAdImpressed() {
        // Only the first call records the impression, but the base notification runs on every
        // call.
        if (!isRecordedImpression) {
            isRecordedImpression = true
            recordImpression2()
        }
        super.notifyAdImpressed()
    }

    /**
     * 此方法用于staticNative类型广告，独立上传当前广告的点击记录，只执行一次
     */
    fun openRecordClick() {
        // Uses its own flag, independent of isRecordedClicked, so a click already recorded through
        // notifyAdClicked does not stop this call from recording one again, and the reverse also
        // holds.
        if (!openRecordClickFlag) {
            // 标志已经Openrecord过一次
            openRecordClickFlag = true
            recordClick()
        }
    }

    /**
     * 绑定展示容器并准备点击及展示追踪
     *
     * @param nativeStaticViewHolder 容器持有对象
     * @param ignorePrepareTracker   视图列表
     */
    override fun prepare(nativeStaticViewHolder: NativeStaticViewHolder, ignorePrepareTracker: List<View>?) {
        // The holder is stored first so onPrepare can read it. Old listeners are cleared from
        // mainView before the views are moved, and onSupplementImpressionTracker runs last.
        this.mNativeStaticViewHolder = nativeStaticViewHolder
        // clear可能存在的监听
        nativeClickHandler?.clearClickListeners(nativeStaticViewHolder.mainView)

        reorderTaggedViews(nativeStaticViewHolder)
        onPrepare(nativeStaticViewHolder, ignorePrepareTracker)
        onSupplementImpressionTracker(nativeStaticViewHolder, ignorePrepareTracker)
    }

    /**
     * 原生广告注册布局容器，点击事件监听等的桥接方法。
     */
    protected abstract fun onPrepare(staticNativeViewHolder: NativeStaticViewHolder, ignorePrepareTracker: List<View>?)

    /**
     * Empty hook that runs after onPrepare with the same arguments.
     */
    open fun onSupplementImpressionTracker(staticNativeViewHolder: NativeStaticViewHolder, ignorePrepareTracker: List<View>?) {

    }

    override fun toString(): String {
        // Starts with the loader's parameter dump and the base class string, then appends the
        // state flags and the three getters that default to UNKNOWN.
        var result = abstractNativeAdLoader.mLoadAdBase.toString() + super.toString()
        result += "\n  method ------"
        result += "\n isRecordedImpression = $isRecordedImpression"
        result += "\n isRecordedClicked = $isRecordedClicked"
        result += "\n isDestroyed = $isDestroyed"
        result += "\n isExpired = " + isExpired()
        result += "\n PlacementId = $placementId"
        result += "\n getWeight = $weight"
        result += "\n getUnitId = $unitId"
        result += "\n getAdPositionId = $adPositionId"
        result += "\n getOfferClass = $offerClass"
        return result
    }

    /**
     * 由子类根据原生广告对象填充广告内容
     */
    abstract fun setContentNative(netWorkNativeAd: T)

    /**
     * 修改渲染顺序。将tag为"8002"的容器移除，并把其中tag为"9002"的子view放回原位置。
     */
    private fun reorderTaggedViews(nativeStaticViewHolder: NativeStaticViewHolder) {
        try {
            val viewMain = nativeStaticViewHolder.mainView
            if (viewMain != null && viewMain is ViewGroup) {
                val mainView: ViewGroup = viewMain
                // Example: mainView holds [A, C(tag 8002) holding X(tag 9002), B]. C sits at index
                // 1 and is removed, its tag becomes -1, and X is detached from C and inserted at
                // index 1, giving [A, X, B].
                val containerView = mainView.findViewWithTag<View>("8002")
                if (containerView != null) {
                    // 处理tag
                    val index = mainView.indexOfChild(containerView)
                    mainView.removeView(containerView)
                    // Retagging to -1 means a later search on the same tree will not find this
                    // container as 8002 again.
                    containerView.tag = -1
                    // 处理tag
                    val tagView = containerView.findViewWithTag<View>("9002")
                    if (tagView != null) {
                        val parent = containerView as ViewGroup
                        parent.removeView(tagView)
                        mainView.addView(tagView, index)
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Writes content fields straight into the wrapped ad. Each setter returns the builder for
     * chaining, and build comes last, after banner, native or markComplete.
     */
    class NativeContentBuilder(baseStaticNativeAd: BaseStaticNativeAd<*>) {
        private val tag = "Stark.NativeContentBuilder"
        private var baseAd: BaseStaticNativeAd<*>? = null
        /**
         * 广告类型是否已设置
         */
        private var complete = false

        init {
            baseAd = baseStaticNativeAd
        }

        /**
         * @param actionText caToActionText
         * @return NativeContentBuilder
         */
        fun callToAction(actionText: String?): NativeContentBuilder {
            baseAd!!.callToAction = actionText
            return this
        }

        /**
         * @param iconUrl icon imageUrl
         * @return NativeContentBuilder
         */
        fun iconImage(iconUrl: String?): NativeContentBuilder {
            baseAd!!.iconImageUrl = iconUrl
            // Also resets iconImage to a url-only AdImage, dropping any drawable stored earlier.
            baseAd!!.iconImage = AdImage(iconUrl)
            return this
        }

        /**
         * @param imageUrl main imageUrl
         * @return NativeContentBuilder
         */
        fun mainImage(imageUrl: String?): NativeContentBuilder {
            baseAd!!.mainImageUrl = imageUrl
            // Also resets mainImage to a url-only AdImage, dropping any drawable stored earlier.
            baseAd!!.mainImage = AdImage(imageUrl)
            return this
        }

        /**
         * @param adText adText
         * @return NativeContentBuilder
         */
        fun text(adText: String?): NativeContentBuilder {
            baseAd!!.text = adText
            return this
        }

        /**
         * @param title title
         * @return NativeContentBuilder
         */
        fun title(title: String?): NativeContentBuilder {
            baseAd!!.title = title
            return this
        }

        /**
         * @param starRating rating
         * @return NativeContentBuilder
         */
        fun starRating(starRating: Double?): NativeContentBuilder {
            baseAd!!.starRating = starRating
            return this
        }

        /**
         * 给定每个内容一个offerResourceId，对原生广告内容进行归类。[标题,描述,iconUrl,imageUrl,callToAction]
         */
        private fun assignOfferResourceId() {
            // Fields are joined in the order title, text, icon url, main url, call to action, with
            // null read as "" and no separator. For example, title "ab" with text "c" gives the
            // same source as title "a" with text "bc".
            val source = StringBuffer().append(baseAd!!.title ?: "")
                    .append(baseAd!!.text ?: "")
                    .append(baseAd!!.iconImageUrl ?: "")
                    .append(baseAd!!.mainImageUrl ?: "")
                    .append(baseAd!!.callToAction ?: "").toString()
            // Ads with identical joined content therefore get the same offerResourceId.
            baseAd!!.offerResourceId = CryptoUtils.md5(source)
        }

        /**
         * @param banner 设置是否是是横幅样式
         * @return NativeContentBuilder
         */
        fun banner(banner: Boolean): NativeContentBuilder {
            baseAd!!.isBanner = banner
            // Either banner or native marks the type as set, whatever boolean value is passed.
            complete = true
            return this
        }

        /**
         * @param native 设置是否是原生样式
         * @return NativeContentBuilder
         */
        @JvmName("nativeAd")
        fun native(native: Boolean): NativeContentBuilder {
            baseAd!!.isNative = native
            complete = true
            return this
        }

        /**
         * 直接标记广告类型已设置
         *
         * @return NativeContentBuilder
         */
        fun markComplete(): NativeContentBuilder {
            complete = true
            return this
        }

        /**
         * 构建内容完整的原生广告文案。
         */
        fun build() {
            // isCheckBuild and offerResourceId are set before the completeness check, so both stay
            // set even when build throws.
            baseAd!!.isCheckBuild = true
            // 构建offerResourceId
            assignOfferResourceId()

            if (!complete) {
                // Throws a plain Exception unless banner, native or markComplete ran on this
                // builder first.
                throw Exception("\nAd type assignment is incomplete")
            }
            if (!baseAd!!.isNative) {
                return
            }
        }

        companion object {
            /**
             * Same as calling the constructor: each call makes a new builder with complete set to
             * false.
             */
            fun create(baseStaticNativeAd: BaseStaticNativeAd<*>): NativeContentBuilder {
                return NativeContentBuilder(baseStaticNativeAd)
            }
        }
    }
}
