/*
 * Requests a page of stickers for a topic from the full material path using five ids. Fetching,
 * caching and delivery go to the repository-layer TopicMoreRepository. run does nothing when
 * values is null. Otherwise it builds a sub-classify body, derives a key from the URL and all five
 * ids, picks the mode from fourthId, and passes the refresh and cache flags before
 * requestTopicList. TopicMoreResponseValue carries the stickers plus the topic header, and its
 * hasMore drives TopicMoreCallback.onRefresh.
 */
package com.fennomex.camera.lite.store.topic.callback

import android.content.Context
import com.fennomex.camera.common.util.Base64Util
import com.fennomex.camera.lite.globalprop.StoreConfig
import com.fennomex.camera.lite.store.sticker.model.StickerInfo
import com.fennomex.camera.lite.store.topic.repository.StoreRequestBuilder

class TopicMoreRepository(private val context: Context) : UseCase<TopicMoreRepository.TopicMoreRequestValue, TopicMoreRepository.TopicMoreResponseValue>() {

    private var cache: com.fennomex.camera.lite.store.topic.repository.TopicMoreRepository? = null

    init {
        cache = com.fennomex.camera.lite.store.topic.repository.TopicMoreRepository(context)
    }

    private val tag = "TopicMoreRepository"


    override fun run(values: TopicMoreRequestValue?) {

        if (values != null) {
            var params: String? = null

            try {
                params = StoreRequestBuilder.instance.buildSubClassifyRequest(values.firstId, values.secondId, values.thirdId, values.fourthId, values.fifthId)
            } catch (e: Exception) {

            }
            val config = StoreConfig.getInstance(context)


            val url = config.getFullMaterialPath()
            // Ids join without separators, so ids 7, 2, 0, 1 and 30 give url + "720130".
            val key = url + values.firstId + values.secondId + values.thirdId + values.fourthId + values.fifthId


            // 值为 1 时设置缓存 key，否则按加载更多处理
            if (values.fourthId == 1) {
                // Only this branch assigns requestKey; other fourthId values leave it unchanged
                // here.
                cache?.requestKey = Base64Util.md5Hex(key.toByteArray())
                cache?.isLoadingMore= false
            } else {
                cache?.isLoadingMore = true

            }
            cache?.setUserRefresh(values.userRefresh)
            cache?.setResponseParser(parser)
            // setRequestUrl receives the unhashed key string built above, not url.
            cache?.setRequestUrl(key)
            cache?.setCacheEnabled(values.cacheEnabled)
            cache?.requestTopicList(url, params, caseCallback)


        }
    }


    /**
     * The constructor takes non-null ids but stores them as Int?. useCache and isRefresh are
     * aliases that read and write cacheEnabled and userRefresh, so setting either name changes
     * both.
     */
    class TopicMoreRequestValue(firstId: Int, secondId: Int, thirdId: Int, fourthId: Int, fifthId: Int) : UseCase.RequestValue {
        val firstId: Int? = firstId
        val secondId: Int? = secondId
        val thirdId: Int? = thirdId
        val fourthId: Int? = fourthId
        val fifthId: Int? = fifthId
        var userRefresh: Boolean = false
        var cacheEnabled: Boolean = true

        var useCache: Boolean
            get() = cacheEnabled
            set(value) {
                cacheEnabled = value
            }

        var isRefresh: Boolean
            get() = userRefresh
            set(value) {
                userRefresh = value
            }
    }

    class TopicMoreResponseValue() : UseCase.ResponseValue {

        var code: Int = 0
        /**
         * hasMore stays false while pageSize is 0, whatever the list size.
         */
        var pageSize: Int = 0
        var totalCount: Int = 0
        var classifyName: String? = null
        var banner: String? = null
        var author: String? = null
        var parentName: String? = null
        var cacheValid: Boolean = false

        /** The parsed list as the parsers return it. */
        @Suppress("UNCHECKED_CAST")
        var data: List<*>?
            get() = list
            set(value) {
                // Writing data replaces list, so data, list and items always read the same list.
                list = value as List<StickerInfo>?
            }

        var firstId: Int? = null

        var secondId: Int? = null

        var thirdId: Int? = null

        /**
         * hasMore compares this list's size with pageSize. With pageSize 20, a list of 20 or more
         * gives true, 19 gives false, and a null list counts as 0.
         */
        var list: List<StickerInfo>? = null

        /**
         * items returns the same reference as list.
         */
        val items: List<StickerInfo>?
            get() = list

        /** The topic header: its name, the author line under it and its banner. */
        val title: String?
            get() = classifyName

        val description: String?
            get() = author

        val cover: String?
            get() = banner

        /** A full page means more may follow. */
        val hasMore: Boolean
            get() = pageSize > 0 && (list?.size ?: 0) >= pageSize

        var firstString: String? = null

        var secondString: String? = null

        var thirdString: String? = null

        var fourthString: String? = null

    }
}
