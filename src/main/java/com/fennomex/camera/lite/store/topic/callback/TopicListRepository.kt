/*
 * Loads a page of topic resources from the resource path. run builds a collection request from
 * three ids and reports CODE_REQUEST_ERROR and stops when no body results. Otherwise it sets the
 * parser, request key, load-more mode, cache use and stat page on the repository-layer
 * TopicRepository, then calls loadTopics. Nothing happens when values is null.
 */
package com.fennomex.camera.lite.store.topic.callback

import android.content.Context
import android.text.TextUtils
import com.fennomex.camera.common.util.Base64Util
import com.fennomex.camera.lite.globalprop.UnsplashPaths
import com.fennomex.camera.lite.store.response.ResponseCode
import com.fennomex.camera.lite.store.topic.repository.StoreRequestBuilder

class TopicListRepository(private val context: Context) : UseCase<TopicListRepository.RequestValues, TopicRepository.TopicResponseValue>() {

    private val cache: com.fennomex.camera.lite.store.topic.repository.TopicRepository

    companion object {

    }

    init {
        cache = com.fennomex.camera.lite.store.topic.repository.TopicRepository(context)
    }


    override fun run(values: RequestValues?) {

        if (values != null) {
            var params: String? = null

            // 构造请求body
            try {
                params = StoreRequestBuilder.instance.buildCollectionRequest(values.firstId, values.secondId, values.thirdId)
            } catch (e: Exception) {
            }
            // An exception from the builder leaves params null, so it ends here as well.
            if (TextUtils.isEmpty(params)) {
                caseCallback.onError(ResponseCode.CODE_REQUEST_ERROR)
                return
            }

            // 请求
            val url: String = UnsplashPaths.INSTANCE.getResourcePath()
            cache.parser = parser

            // Ids join without separators, so ids 3, 1 and 20 give url + "3120". Its MD5 hex is
            // the request key, and the raw string becomes statPage.
            val key = url + values.firstId + values.secondId + values.thirdId
            cache.requestKey = Base64Util.md5Hex((key).toByteArray())
            // 值为 1 时设置缓存 key，否则按加载更多处理
            if (values.secondId == 1) {

                cache.requestKey = Base64Util.md5Hex((key).toByteArray())
                cache.isLoadMore = false
            } else {
                cache.isLoadMore = true
            }
            // Cache use comes straight from the caller, separate from the load-more choice above.
            cache.useCache = values.useCache


            cache.statPage = key

            cache.loadTopics(url, params, caseCallback)
        }

    }

    /**
     * All ids and the cache flag are non-null here, unlike in TopicRequestValue.
     */
    class RequestValues(val firstId: Int, val secondId: Int, val thirdId: Int, val useCache: Boolean) : UseCase.RequestValue


}
