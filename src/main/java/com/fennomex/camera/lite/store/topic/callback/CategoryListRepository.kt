/*
 * Loads the category list from the category path through the repository-layer CategoryRepository,
 * which does the fetching, caching and delivery. run builds a base request body and stops with
 * CODE_REQUEST_ERROR when no body results. Otherwise it sets the parser, cache key and cache flag,
 * then starts the request.
 */
package com.fennomex.camera.lite.store.topic.callback

import android.content.Context
import android.text.TextUtils
import com.fennomex.camera.common.util.Base64Util
import com.fennomex.camera.lite.globalprop.UnsplashPaths
import com.fennomex.camera.lite.store.response.ResponseCode
import com.fennomex.camera.lite.store.topic.repository.StoreRequestBuilder

class CategoryListRepository(private val context: Context) : UseCase<CategoryListRepository.RequestValues, CategoryRepository.CategoryResponseValue>() {
    private val cache: com.fennomex.camera.lite.store.topic.repository.CategoryRepository

    companion object {
    }

    init {
        cache = com.fennomex.camera.lite.store.topic.repository.CategoryRepository(context)
    }


    override fun run(values: RequestValues?) {


        var params: String? = null

        // 构造请求body
        try {
            params = StoreRequestBuilder.instance.buildBaseRequest()
        } catch (e: Exception) {
        }
        // A thrown exception leaves params null, which also lands here. In that case the callback
        // gets one error and no request is sent.
        if (TextUtils.isEmpty(params)) {
            caseCallback.onError(ResponseCode.CODE_REQUEST_ERROR)
            return
        }

        // 请求
        val url: String = UnsplashPaths.INSTANCE.getCategoryPath()
        cache.setParser(parser)
        // The key comes from the URL alone, so every call on this path uses the same key.
        cache.setRequestKey(Base64Util.md5Hex(("" + url).toByteArray()))
        // When values is null, caching stays enabled.
        cache.setCacheEnabled(if (values != null) values.cacheEnabled else true)
        cache.requestData(url, params, caseCallback)
    }

    class RequestValues ( val cacheEnabled: Boolean) : UseCase.RequestValue

}
