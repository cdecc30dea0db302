/*
 * Requests a classify tree for up to three ids from the configured full classify tree path.
 * Fetching, caching and delivery are handed to the repository-layer CategoryRepository. run does
 * nothing when values is null. Otherwise it builds the body, derives a report tag and cache key
 * from the URL and ids, and passes the callback on. CategoryResponseValue is also the type that
 * CategoryListRepository produces and CategoryCallback reads.
 */
package com.fennomex.camera.lite.store.topic.callback

import android.content.Context
import android.util.Log
import com.fennomex.camera.common.util.Base64Util
import com.fennomex.camera.lite.globalprop.StoreConfig
import com.fennomex.camera.lite.store.material.CategoryInfo
import com.fennomex.camera.lite.store.topic.repository.StoreRequestBuilder
import org.json.JSONException

class CategoryRepository constructor(context: Context) : UseCase<CategoryRepository.CategoryRequestValue, CategoryRepository.CategoryResponseValue>() {

    private var cache: com.fennomex.camera.lite.store.topic.repository.CategoryRepository? = null


    init {
        cache = com.fennomex.camera.lite.store.topic.repository.CategoryRepository(context)

    }


    private val tag = "StoreCategoryRepository"

    private var debugMode = false


    private val context = context

    override fun run(values: CategoryRequestValue?) {
        if (values != null) {

            var params: String? = null

            try {

                params = StoreRequestBuilder.instance.buildClassifyRequest(values.firstId, values.secondId, values.thirdId)

            } catch (e: JSONException) {
            }

            val config = StoreConfig.getInstance(context)
            val url = config.getFullClassifyTreePath()

            cache?.setParser(parser)

            // Null ids concatenate as "null". For example, ids 5, 2 and null give url +
            // "52null.3".
            var rKey = url + values.firstId + values.secondId + values.thirdId + "." + 3


            if (debugMode) {
                Log.d(tag, "=========rKey=========" + rKey)
            }

            // The unhashed string becomes the report tag, while its MD5 hex becomes the request
            // key.
            cache?.setReportTag(rKey)


            cache?.setRequestKey(Base64Util.md5Hex(rKey.toByteArray()))
            // isRefresh defaults to true, so callers must set it to false to turn caching off.
            cache?.setCacheEnabled(values.isRefresh)
            // 请求
            cache?.requestData(url, params, caseCallback)
        }
    }

    class CategoryRequestValue(val firstId: Int?, val secondId: Int?, val thirdId: Int?) : UseCase.RequestValue {
        var isRefresh: Boolean = true
    }

    /**
     * CategoryCallback reads list and hasMore. list stays untyped, which is why CategoryCallback
     * casts it.
     */
    class CategoryResponseValue() : UseCase.ResponseValue {
        var firstId: Int? = null

        var code: Int? = null

        var fromCache: Boolean = false

        /** Same as fromCache: the list came from the local cache. */
        val isLocalData: Boolean
            get() = fromCache

        var list: List<*>? = null

        var hasMore: Boolean = false

    }


}
