/*
 * Keeps promotion lists per placement id. Reads come from a cache through PromotionService, and
 * loads fetch from the server on a background bolts Task. Every cache key is the MD5 hex of the
 * configured placement key joined with the placement id, so reads, loads and throttling all use
 * the same entry. preloadPromotion checks the last request time and, once the configured interval
 * has passed, runs loadPromotion with no callback and clears the cache first.
 */
package app.promotion

import android.content.Context
import android.util.Log
import app.share.WatcherHolder
import bolts.Task
import com.fennomex.camera.common.util.Base64Util
import com.fennomex.camera.lite.store.response.ResponseCode

object PromotionManager {
    /**
     * Read once when the object is first used; when it is false TAG is null, so each log call sits
     * behind a DEBUG check.
     */
    private val DEBUG = WatcherHolder.isEnabled()
    private val TAG = if (DEBUG) PromotionManager::class.java.name else null

    // Accessors for the Java notify tasks of this package.
    @JvmStatic
    fun isDebug(manager: PromotionManager): Boolean = manager.DEBUG

    @JvmStatic
    fun getTag(manager: PromotionManager): String? = manager.TAG

    fun getPromotions(placeId: Int,context: Context): List<PromotionInfo>? {
        val service = PromotionService(context.applicationContext)
        return service.getCachedPromotions(context,buildCacheKey(placeId))
    }

    interface PromotionCallback {
        fun onPromotions(promotions: List<PromotionInfo>?)
        fun onPromotion(code:ResponseCode)
    }

    fun preloadPromotion(placeId: Int,context: Context) {
        if(DEBUG){
            Log.d(TAG, "preloadPromotion type:${placeId}")
        }
        val cacheKey = buildCacheKey(placeId)
        val lastTime = PromotionCache.getLastRequestTime(cacheKey)
        val intervalTime = PromotionConfig.getRequestInterval()
        // Counts whole minutes since the last request, with abs so that a last time in the future
        // also counts; e.g. 150,000 ms gives 2. The request goes out only when this is strictly
        // greater than the interval, so with an interval of 2 it waits for 3 minutes.
        val pastTimeM = Math.abs((System.currentTimeMillis() - lastTime) / (60 * 1000))
        if(DEBUG){
            Log.d(TAG, "pastTime:${pastTimeM} minute  requestIntervalTime:${intervalTime} minute")
        }
        if (pastTimeM > intervalTime) {
            if(DEBUG){
                Log.d(TAG, "preloadPromotion type:${placeId} to request")
            }
            loadPromotion(context, null, placeId, true)
        }
    }

    fun isPromotionEnabled(): Boolean {
        return PromotionConfig.isEnabled()
    }

    /**
     * Joins the placement key and the id as a string, e.g. key "feed" and id 3 give "feed3", then
     * takes its MD5 hex.
     */
    private fun buildCacheKey(placementId: Int):String{
        val s = PromotionConfig.getPlacementKey() + placementId
        val array = s.toByteArray()
        return Base64Util.md5Hex(array)
    }

    /**
     * Config, app key and service are gathered on the calling thread. The background task clears
     * the entry first when clean is true, then asks the server.
     */
    fun loadPromotion(cxt: Context, callback: PromotionCallback?,placementId:Int, clean: Boolean = false) {
        val placementKey = PromotionConfig.getPlacementKey()
        val appKey = AppKeyProvider.getAppKey(placementId)
        val cacheKey = buildCacheKey(placementId)
        val service = PromotionService(cxt.applicationContext)
        Task.callInBackground {
            if(clean){
                service.clean(cacheKey)
            }
            service.getServerPromotions(placementKey, appKey, cacheKey,placementId,callback)
        }
    }
}
