/*
 * Requests a topic list for five ids from the full third classify path. Fetching, caching and
 * delivery go to the repository-layer TopicRepository. run does nothing when values is null.
 * Otherwise it builds a list request body, derives a key from the URL and the first four ids,
 * picks the mode from thirdId, and sets cache use and the stat page before loadTopics.
 * TopicCallback reads TopicResponseValue, whose hasMore comes from paging counts rather than list
 * size.
 */
package com.fennomex.camera.lite.store.topic.callback

import android.content.Context
import com.fennomex.camera.common.util.Base64Util
import com.fennomex.camera.lite.globalprop.StoreConfig
import com.fennomex.camera.lite.store.sticker.model.TopicInfo
import com.fennomex.camera.lite.store.topic.repository.StoreRequestBuilder

/**
 * topic 请求
 */
class TopicRepository constructor(val context: Context) : UseCase<TopicRepository.TopicRequestValue, TopicRepository.TopicResponseValue>() {

    private var cache: com.fennomex.camera.lite.store.topic.repository.TopicRepository? = null

    init {
        cache = com.fennomex.camera.lite.store.topic.repository.TopicRepository(context)
    }

    private val tag = "StoreTopicRepository"

    override fun run(values: TopicRequestValue?) {


        if (values != null) {
            var params: String? = null

            try {
                // 构造请求body
                params = StoreRequestBuilder.instance.buildListRequest(values.firstId, values.secondId, values.thirdId, values.fourthId, values.fifthId)
            } catch (e: Exception) {

            }
            // 请求
            val config = StoreConfig.getInstance(context)
            val url = config.fullThirdClassifyPath

            cache?.parser = parser

            // 值为 1 时设置缓存 key，否则按加载更多处理
            var key = url + values.firstId + values.secondId + values.thirdId + values.fourthId

            // The key above leaves out fifthId. For example, ids 4, 2, 1, 10 and 99 give url +
            // "42110" whatever fifthId is sent; here thirdId alone decides the mode.
            if (values.thirdId == 1) {
                // Only this branch assigns requestKey; other thirdId values leave it as it was.
                cache?.requestKey = Base64Util.md5Hex(key.toByteArray())
                cache?.isLoadMore = false
            } else {
                cache?.isLoadMore = true
            }
            // useCache defaults to false, so it stays false unless the caller sets useCache or
            // isRefresh.
            cache?.useCache = values.useCache
            // 每请求一个页面，统计该页面信息
            cache?.statPage = key
            cache?.loadTopics(url, params, caseCallback)
        }
    }

    /**
     * firstId and secondId are nullable, while the last three ids arrive non-null but are stored
     * as Int?.
     */
    class TopicRequestValue(val firstId: Int?, val secondId: Int?, thirdId: Int, fourthId: Int, fifthId: Int) : UseCase.RequestValue {
        val thirdId: Int? = thirdId
        val fourthId: Int? = fourthId
        val fifthId: Int? = fifthId
        var useCache: Boolean = false //读写缓存
        /** A refresh (first page) reads and writes the cache. */
        var isRefresh: Boolean
            get() = useCache
            set(value) {
                // isRefresh writes useCache, so the two names always read the same value.
                useCache = value
            }
    }

    class TopicResponseValue() : UseCase.ResponseValue {

        var code: Int = 0
        var pageSize: Int = 0
        var totalCount: Int = 0
        var currentPageNo: Int = 0
        /**
         * isLocalData simply returns this flag.
         */
        var fromCache: Boolean = false

        /** Same as fromCache: the list came from the local cache. */
        val isLocalData: Boolean
            get() = fromCache

        /** The parsed list as the parsers return it. */
        @Suppress("UNCHECKED_CAST")
        var data: List<*>?
            get() = list
            set(value) {
                // Writing data replaces list, so data, list and items read the same list.
                list = value as List<TopicInfo>?
            }

        var firstId: Int? = null
        var secondId: Int? = null
        var thirdId: Int? = null
        var fourthId: Int? = null

        /**
         * hasMore counts pages rather than list items. currentPageNo 2 with pageSize 20 and
         * totalCount 50 gives 40 < 50, which is true; totalCount 40 gives false. currentPageNo 0
         * gives true whenever totalCount is positive.
         */
        var list: List<TopicInfo>? = null

        val items: List<TopicInfo>?
            get() = list

        /** More pages follow while the pages so far hold fewer items than totalCount. */
        @get:JvmName("isHasMore")
        val hasMore: Boolean
            get() = currentPageNo * pageSize < totalCount

        /** Same as hasMore, under its other Java name. */
        fun getHasMore(): Boolean = hasMore
    }
}
