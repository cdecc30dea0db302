/*
 * Serves the material UGC screens from one shared instance: it fetches the three-level topic tree
 * and the user's own materials page by page, and sends like, delete and report requests. Each
 * request goes through NetworkRequests.query with a URL from buildUrl, a request builder and a
 * parser, and the call's Long result is handed back to the caller. The topic list may instead come
 * from a cached JSON file while the last time stored in FeedPrefs is still fresh. Any caller can
 * read page, but it is written only through setPage in the companion.
 */
package com.fennomex.camera.lite.materialugc.network

import bolts.Task
import com.fennomex.camera.lite.materialugc.bean.MaterialBean
import com.fennomex.camera.lite.materialugc.bean.TopicBean
import com.fennomex.camera.lite.materialugc.config.MaterialUgcConfig
import com.fennomex.camera.lite.materialugc.utils.FeedPrefs
import com.fennomex.camera.lite.network.NetworkRequests
import com.fennomex.camera.lite.ugc.repository.DataSource
import com.fennomex.camera.lite.ugc.repository.ItemLikeUpdater
import com.fennomex.camera.lite.ugc.repository.ItemQuery
import com.fennomex.camera.lite.utils.FileUtils
import org.dorravio.library.context.AccountKeys
import org.json.JSONArray
import org.json.JSONObject

class UgcRepository: ItemQuery<MaterialBean>, ItemLikeUpdater<MaterialBean>, DataSource<MaterialBean> {

    companion object {
        /**
         * This singleton is created eagerly, and getInstance and getDefault both return it.
         */
        private val instance = UgcRepository()

        @JvmStatic
        fun getInstance(): UgcRepository {
            return instance
        }

        @JvmStatic
        fun getDefault(): UgcRepository = instance

        @JvmStatic
        fun getPage(repository: UgcRepository): Int = repository.page

        @JvmStatic
        fun setPage(repository: UgcRepository, page: Int) {
            repository.page = page
        }

        /**
         * Exposes the private parseTopics to code outside the class.
         */
        @JvmStatic
        fun parseTopicsOf(repository: UgcRepository, array: JSONArray): List<TopicBean> = repository.parseTopics(array)
    }

    var page = 0
        private set

    /**
     * Flattens the tree down to its third level. Each leaf, under a level-two child, under a
     * level-one entry, yields one TopicBean carrying all three classifyId values. Entries without
     * a child array add nothing. For example, one root whose two children hold 3 and 0 leaves
     * gives 3 beans. A recType of 1 marks a topic as recommended.
     */
    private fun parseTopics(array: JSONArray): List<TopicBean> {
        val result = ArrayList<TopicBean>()
        val count = array.length()
        for (i in 0 until count) {
            // A non-object element or a missing classifyId throws JSONException, which aborts the
            // whole parse.
            val json = array.get(i) as JSONObject
            val topicOneId = json.getLong("classifyId")
            val array2 = json.optJSONArray("child")
            array2?.let {
                val count2 = array2.length()
                for (j in 0 until count2) {
                    val json2 = array2.getJSONObject(j)
                    json2?.let {
                        val topicTwoId = json2.getLong("classifyId")
                        val array3 = json2.optJSONArray("child")
                        array3?.let {
                            val count3 = array3.length()
                            for (k in 0 until count3) {
                                val json3 = array3.getJSONObject(k)
                                json3?.let {
                                    val topicId = json3.getLong("classifyId")
                                    val topicName = json3.optString("classifyName")
                                    val recommend = 1 == json3.optInt("recType", 0)
                                    result.add(TopicBean(topicOneId,topicTwoId,topicId,topicName,recommend))
                                }
                            }
                        }
                    }
                }
            }
        }

        return result
    }

    fun getClassifyList(callback: NetworkRequests.DataQueryCallback<List<TopicBean>>): Long {
        val lastTime = FeedPrefs.getInstance().lastTime
        val cacheTime = MaterialUgcConfig.companion.timeoutSeconds
        val now = System.currentTimeMillis()
        // The cache is used only while lastTime is in the past and younger than cacheTime seconds; for
        // example, 1,800 seconds gives 1,800,000 ms. A lastTime later than now forces a network
        // query.
        if (now > lastTime && now - lastTime < cacheTime * 1000L) {
            // Passes a limit of 10 MB (10,485,760 bytes) to readInternalFile; null content falls
            // through to the network query.
            val content = FileUtils.readInternalFile(AccountKeys.getContext(), "topic_list_cache.json", 1024 * 1024 * 10L)
            content?.let {
                val topics = parseTopics(JSONArray(content))
                // An empty cached list also falls back to the network. On a hit, the callback runs
                // on the UI thread and 0 is returned instead of a query result.
                if (topics.isNotEmpty()) {
                    Task.call(SuccessCallable(callback, topics), Task.UI_THREAD_EXECUTOR)
                    return 0
                }
            }
        }


        return NetworkRequests.query(
                buildUrl("cut/v2/classify/list"),
                ClassifyIdsRequestBuilder.instance,
                TopicListParser(this),
                callback
        )
    }

    /**
     * startFrom and count go to PageRequestBuilder, and the reply is parsed by MaterialPageParser,
     * which receives this repository.
     */
    fun getMyMaterials(startFrom: Long, count: Int,
                       callback: NetworkRequests.DataQueryCallback<NetworkRequests.PagedData<MaterialBean>>): Long {
        return NetworkRequests.query(
                buildUrl("cut/v2/material/mine"),
                PageRequestBuilder(startFrom, count),
                MaterialPageParser(this),
                callback
        )
    }

    override fun updateLike(item: MaterialBean,  like: Boolean, callback: NetworkRequests.DataQueryCallback<Boolean>): Long {
        return NetworkRequests.query(
                buildUrl("cut/v2/material/like"),
                MaterialOpRequestBuilder(item, like),
                LikeStatusParser(),
                callback
        )
    }

    /**
     * Sends the item to the delete endpoint, parsed by CountDecrementParser with this repository;
     * deleteMaterial simply delegates here.
     */
    override fun queryLike(item: MaterialBean, callback: NetworkRequests.DataQueryCallback<Boolean>): Long {
        return NetworkRequests.query(
                buildUrl("cut/v2/material/delete"),
                MaterialIdRequestBuilder(item),
                CountDecrementParser(this),
                callback
        )
    }

    fun deleteMaterial(item: MaterialBean, callback: NetworkRequests.DataQueryCallback<Boolean>): Long = queryLike(item, callback)

    fun reportMaterial(item: MaterialBean, types: String, message: String,
                       callback: NetworkRequests.DataQueryCallback<Boolean>): Long {
        // The reply is parsed by the shared AlwaysTrueParser instance, cast unchecked to a Boolean
        // parser.
        return NetworkRequests.query(
                buildUrl("cut/v2/material/report"),
                ReportRequestBuilder(item, types, message),
                AlwaysTrueParser.instance as NetworkRequests.ResponseDataParser<Boolean>,
                callback
        )
    }

    private fun buildUrl(path: String): String {
        val base = MaterialUgcConfig.companion.baseUrl
        // A slash is inserted only when the base lacks a trailing one, so a base without it plus
        // cut/v2/material/mine gives base/cut/v2/material/mine. A null base throws at the !!
        // check.
        return base + (if (base!!.endsWith("/")) "" else "/") + path
    }
}
