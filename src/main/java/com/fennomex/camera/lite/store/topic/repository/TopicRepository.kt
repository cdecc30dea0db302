/*
 * Loads topic data for a page. It tries the local cache under requestKey first, then goes to the
 * network through StoreRequestClient when that cache is missing, stale or unreadable. Callers set
 * parser, requestKey, useCache, isLoadMore and statPage before calling loadTopics, because both
 * paths read them. Each failure path inside this class reports its code and elapsed time to
 * StoreStatistics before calling onError. The companion gives static access to private state and
 * helpers, and can clear a cached list along with a downloaded material.
 */
package com.fennomex.camera.lite.store.topic.repository

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.Log
import com.fennomex.camera.common.util.Base64Util
import com.fennomex.camera.lite.globalprop.StoreConfig
import com.fennomex.camera.lite.network.DataRequester.DataResponse
import com.fennomex.camera.lite.store.cache.StoreCacheManager
import com.fennomex.camera.lite.store.db.MaterialDao
import com.fennomex.camera.lite.store.parser.ContentParser
import com.fennomex.camera.lite.store.response.ResponseCode
import com.fennomex.camera.lite.store.support.StoreCacheHelper
import com.fennomex.camera.lite.store.support.StoreRequestClient
import com.fennomex.camera.lite.store.support.StoreStatistics
import com.fennomex.camera.lite.store.topic.callback.TopicRepository.TopicResponseValue
import com.fennomex.camera.lite.store.topic.callback.UseCase.SolidCaseCallback
import org.interlaken.common.net.NetworkUtils
import org.json.JSONObject
import java.io.File

/**
 * 话题Repository
 */
class TopicRepository(val context: Context) {

    private val tag = "StoreTopicRepository"
    /**
     * Sent as the page identifier in every network statistics report.
     */
    var statPage: String? = null// 网络状态上报的页面标识
    /**
     * Used on the cache path. When it is null, the cached response is delivered with null data.
     */
    var parser: ContentParser? = null
    var isLoadMore = false // 是否加载更多

    private val debug = false

    /**
     * Used both to look up the cache update time and to read the cached JSON.
     */
    var requestKey: String? = null
    var useCache = false// 是否使用缓存数据
    private var requestTime: Long = 0


    fun loadTopics(requestUrl: String, requestJson: String?, solidCaseCallback: SolidCaseCallback<TopicResponseValue>) {
        if (debug) {
            Log.d(tag, "===请求地址==$requestUrl")
            Log.d(tag, "requestJson=$requestJson")
            Log.d(tag, "===requestKey==$requestKey")
        }
        // Recorded before any early return, so failure reports also measure elapsed time from this
        // point.
        requestTime = System.currentTimeMillis()

        // 本地有缓存（包括过期的缓存）时先回调缓存数据，缓存有效则不发起网络请求
        if (useCache) {
            // Returns early only when the cache is fresh. A stale cache is still delivered through
            // onRefresh, and the method then continues on to the network.
            if (loadFromCache(solidCaseCallback)) {
                if (debug) {
                    Log.d(tag, "===========缓存有效，不发起网络请求=======")
                }
                return
            }
        }
        if (isLoadMore) {
            if (debug) {
                Log.d(tag, "==========上拉加载更多=======")
            }
        } else if (!useCache) {
            if (debug) {
                Log.d(tag, "==========用户手动刷新=======")
            }
        }

        // Runs before the parameter check, so being offline with empty requestJson reports
        // CODE_NO_NETWORK.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            if (debug) {
                Log.d(tag, "网络不可用")
            }
            notifyFailure(ResponseCode.CODE_NO_NETWORK, null, solidCaseCallback)
            return
        }
        if (TextUtils.isEmpty(requestJson)) {
            if (debug) {
                Log.d(tag, "StorePage 请求参数错误")
            }
            notifyFailure(ResponseCode.CODE_REQUEST_ERROR, null, solidCaseCallback)
            return
        }
        val listener = TopicResponseListener(this, solidCaseCallback, requestUrl)
        // The empty check above guarantees requestJson is non-null here.
        StoreRequestClient.companion.getInstance().sendRequest(requestUrl, requestJson!!, listener, 1)
    }

    /**
     * 先尝试使用缓存数据
     */
    private fun loadFromCache(callback: SolidCaseCallback<TopicResponseValue>): Boolean {
        // A value of -1 or less means nothing was ever stored under this key.
        val updateTime = StoreCacheHelper.INSTANCE.getUpdateTime(context, requestKey)
        if (updateTime <= -1) {// 第一次没存过数据
            if (debug) {
                Log.d(tag, "======第一次===没有存过数据=========")
            }
            return false
        }

        // 本地没有缓存或过期，走网络请求
        val isCacheValid = updateTime > 0 && System.currentTimeMillis() - updateTime <= 3600000L
        val strJson = StoreCacheManager.getInstance(context).getCache(requestKey)
        // A null cache falls back to the network even when an update time exists.
        if (strJson == null) {
            if (debug) {
                Log.d(tag, "======缓存数据超过10M 已丢失，重新走网络=========")
            }
            return false
        }
        val responseValue = TopicResponseValue()

        // On a parse error the callback is not called and the request goes to the network.
        try {
            val jsonObject = JSONObject(strJson)
            // getInt throws when "code" is missing, which sends control to the catch block and
            // then on to the network.
            val code = jsonObject.getInt("code")
            if (debug) {
                Log.d(tag, "onResult: ==缓存=strJson:$strJson")
            }
            responseValue.code = code
            val dataJson = jsonObject.optJSONObject("data")
            if (dataJson != null) {
                responseValue.pageSize = dataJson.optInt("pageSize")
                responseValue.totalCount = dataJson.optInt("totalCount")
                responseValue.currentPageNo = dataJson.optInt("currentPageNo")
            }
            // Always parsed as a first page, whatever isLoadMore is set to.
            val data = parser?.parse(jsonObject, false)
            responseValue.data = data
        } catch (e: Exception) {
            if (debug) {
                Log.d(tag, "===========解析缓存数据出错=======")
            }
            return false
        }

        if (debug) {
            Log.d(tag, "=========isCacheValid=========$isCacheValid")
        }
        // fromCache is true only for fresh data. Stale data is delivered with false.
        responseValue.fromCache = isCacheValid
        callback.onRefresh(responseValue)
        return isCacheValid
    }

    /**
     * 上报请求结果并通知页面请求失败
     */
    private fun notifyFailure(responseCode: ResponseCode, response: DataResponse?, callback: SolidCaseCallback<TopicResponseValue>) {
        // The numeric response code is reported as a string.
        reportStat(responseCode.getCode().toString(), response)
        callback.onError(responseCode)
    }

    /**
     * 网络请求反馈上报
     */
    fun reportStat(code: String, response: DataResponse?) {
        // The Activity check affects only debug logging.
        if (context is Activity) {
            val activity = context
            if (debug) {
                Log.d(tag, "==========context.isFinishing========" + activity + ".isFinishing")
            }
        }
        // With no response, both httpCode and errorMsg are reported as null.
        val httpCode = response?.httpCode
        val errorMsg = response?.errorMessage
        val responseTime = System.currentTimeMillis() - requestTime
        StoreStatistics.reportNetworkMonitor(statPage, code, httpCode, responseTime, errorMsg)
    }

    companion object {
        @JvmStatic
        fun isDebug(repository: TopicRepository): Boolean = repository.debug

        @JvmStatic
        fun getTag(repository: TopicRepository): String = repository.tag

        @JvmStatic
        fun getParser(repository: TopicRepository): ContentParser? = repository.parser

        @JvmStatic
        fun notifyFailure(repository: TopicRepository, responseCode: ResponseCode, response: DataResponse?, callback: SolidCaseCallback<TopicResponseValue>) {
            repository.notifyFailure(responseCode, response, callback)
        }

        @JvmStatic
        fun reportStatFrom(repository: TopicRepository, code: String, response: DataResponse?) {
            repository.reportStat(code, response)
        }

        /**
         * 清除分类列表缓存，并删除本地素材
         */
        @JvmStatic
        fun deleteMaterial(appContext: Context, tabId: Int, subType: Int, materialId: String) {
            val config = StoreConfig.getInstance(appContext)
            // The key is built by concatenation. For example, tabId 3 and subType 1 give the path
            // followed by "3", "1" and "17". The key is then Base64-encoded before the cache entry
            // is removed.
            val key = config.fullThirdClassifyPath + tabId + subType + "17"
            val encodeKey = Base64Util.encode(key.toByteArray())
            StoreCacheManager.getInstance(appContext).remove(encodeKey)

            // 删除 materialId
            val dbBean = MaterialDao.getMaterial(appContext, materialId)
            if (dbBean != null) {
                // Errors while deleting the file are ignored, so the database record is removed
                // even when the file remains.
                try {
                    val file = File(dbBean.localPath)
                    file.delete()
                } catch (e: Exception) {
                }
                MaterialDao.delete(appContext, materialId)
            }
        }
    }
}
