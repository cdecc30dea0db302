/*
 * Keeps the feed's paging state and serves feed lists either from a cached JSON file or from paged
 * network queries. requestFeeds chooses the path: an explicit loading request or a stale cache
 * goes through refreshFeeds to the network, and otherwise LoadFeedTask runs on a background
 * executor. Both paths turn JSON into FeedBean lists through parseResponse, which also moves the
 * page counters and batch fields that the request helpers read back through the companion
 * accessors. Delete and like events from the event bus are saved to two small files and applied
 * again to cached items whenever loadCachedFeeds runs.
 */
package com.fennomex.camera.lite.feed.data

import androidx.annotation.Keep
import androidx.collection.ArrayMap
import androidx.collection.ArraySet
import bolts.Task
import com.fennomex.camera.lite.feed.bean.FeedBean
import com.fennomex.camera.lite.feed.config.FeedConfig
import com.fennomex.camera.lite.feed.util.FeedPreferences
import com.fennomex.camera.lite.materialugc.bean.MaterialBean
import com.fennomex.camera.lite.network.NetworkRequests
import com.fennomex.camera.lite.square.bean.Artifact
import com.fennomex.camera.lite.utils.EventBusUtils
import com.fennomex.camera.lite.utils.FileUtils
import org.dorravio.library.context.AccountKeys
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject
import org.ellalor.account.core.session.AccountSession

/**
 * One shared instance is reached through shared. likeCache and deletedIds are guarded by
 * synchronizing on the collections themselves, because events change them on a background thread.
 */
class FeedDataRepo : EventBusUtils.IEventReceiver {

    /**
     * Page index used when loadRefresh is true (loadFeeds). refreshFeeds and loadCachedFeeds reset
     * it to 0, and each parsed response overwrites it with its currentPage value.
     */
    private var refreshPage = 0
    /**
     * Set from the response's ie field only on loadRefresh responses after the first page. A
     * first-page response leaves it unchanged.
     */
    var isRefreshHasMore = false
        private set
    private var pageHasMore = false
    /**
     * Page index used when loadRefresh is false (refreshFeeds). A first-page response sets it
     * equal to refreshPage.
     */
    var currentPage = 0
        private set

    /**
     * batchId and effectTime hold the values from the last parsed response, whether it came from
     * the cache file or the network. Code outside the class reads them through the companion
     * accessors.
     */
    private var batchId: Long = 0

    private var effectTime: Long = 0
    @Volatile
    private var requestId: Long = -1L
    /**
     * Keys have the form "1-42" for an artifact or "2-42" for a material. Each value is the like
     * state the user set, and it overrides the state stored in the cached feed file.
     */
    private val likeCache = ArrayMap<String, Boolean>()
    /**
     * Holds keys in the same prefix-id form for locally deleted items. Cached items whose key is
     * in this set are dropped.
     */
    private val deletedIds = ArraySet<String>()

    /**
     * Compares a stored time against the current time in seconds. With a lifetime of 5 the window
     * is 300 seconds. A stored time later than now also counts as invalid.
     */
    private val isCacheValid: Boolean
        get() {
            val timeCache = FeedPreferences.getInstance().lastGetTime
            val time = FeedPreferences.getInstance().lastLoadTime
            val now = System.currentTimeMillis() / 1000
            return now >= timeCache && now - timeCache <= FeedConfig.companion.getCacheLifetime() * 60
        }

    /**
     * Replaces deletedIds with the file's contents, so a missing file leaves the set empty.
     * loadCachedFeeds calls it while holding the deletedIds lock.
     */
    private fun loadDeletedIds() {
        deletedIds.clear()
        val CACHE_SIZE = 10 * 1024 * 1024
        val data = FileUtils.readInternalFile(AccountKeys.getContext(), "feed_moment_delete.cache", CACHE_SIZE.toLong())
        if (data != null) {
            try {
                // The file holds the ';'-joined keys that saveDeletedIds writes. Each key is added
                // as read, with no check of its prefix.
                for (s in data.split(";")) {
                    deletedIds.add(s)
                }
            } catch (e: Exception) {
            }

        }
    }

    /**
     * Rebuilds likeCache from text such as "1-42:1;2-7:0". Parts without a ':' are skipped. A
     * state that is not a number throws into the catch, so only the entries read before it are
     * kept.
     */
    private fun loadLikeCache() {
        likeCache.clear()
        val data = FileUtils
                .readInternalFile(AccountKeys.getContext(), "feed_moment_like.cache", 10485760L)
        if (data != null) {
            try {
                val like = data.split(";")
                for (str in like) {
                    val kv = str.split(":")
                    if (kv.size < 2) continue
                    // Only the value 1 means liked. 0 or any other number is stored as false.
                    likeCache[kv[0]] = 1L == java.lang.Long.parseLong(kv[1])
                }
            } catch (e: Exception) {
            }

        }
    }

    /**
     * Replaces the previous file with the current set. Callers hold the deletedIds lock.
     */
    private fun saveDeletedIds() {
        val sb = StringBuilder()
        for (s in deletedIds) {
            if (sb.length > 0) {
                sb.append(";")
            }
            sb.append(s)
        }
        FileUtils.writeInternalFile(AccountKeys.getContext(), sb.toString(), "feed_moment_delete.cache")
    }

    /**
     * Writes each entry as key:1 or key:0, the format loadLikeCache expects.
     */
    private fun saveLikeCache() {
        val sb = StringBuilder()
        for ((key, value) in likeCache) {
            if (sb.length > 0) {
                sb.append(";")
            }
            val like = if (value) 1 else 0
            sb.append(key).append(":").append(like)
        }
        FileUtils.writeInternalFile(AccountKeys.getContext(), sb.toString(), "feed_moment_like.cache")
    }

    /**
     * Resets both page counters, loads the two override caches, then returns the cached items in
     * file order. Deleted items are left out and like overrides are applied. An unreadable file or
     * a JSONException gives an empty list.
     */
    fun loadCachedFeeds(): List<FeedBean> {
        refreshPage = 0
        currentPage = 0
        synchronized(likeCache) { loadLikeCache() }
        synchronized(deletedIds) { loadDeletedIds() }
        val data = FileUtils
                .readInternalFile(AccountKeys.getContext(), "feed_cache_file.json",
                        10485760L)
        val items: MutableList<FeedBean> = ArrayList()
        if (data != null) {
            try {
                val json = JSONObject(data)
                // currentPage is 0 at this point, so both page counters take the file's
                // currentPage. batchId and effectTime are overwritten as well.
                val cached = parseResponse(false, json)
                val account = AccountSession.loadLoggedInAccount(AccountKeys.getContext())
                for (itemBean in cached) {
                    when (itemBean.type) {
                        1 -> {
                            val bean = itemBean.data as MaterialBean
                            // Materials use the "2-" prefix even though their dt is 1, and
                            // artifacts (dt 2) use "1-". A deleted item skips items.add.
                            if (deletedIds.contains("2-" + bean.materialId)) continue
                            val iLike = likeCache["2-" + bean.materialId]
                            // The override is applied only when it differs from the stored flag,
                            // so the count moves by exactly one. For example, iLike false with
                            // likeNum 10 and an override of true becomes true with 11, and the
                            // account's picture goes first in likePeoples.
                            if (iLike != null && bean.iLike != iLike) {
                                bean.iLike = iLike
                                if (iLike) {
                                    bean.likeNum = bean.likeNum + 1
                                    if (account != null) {
                                        bean.likePeoples.add(0, account.pictureUrl)
                                    }
                                } else {
                                    bean.likeNum = bean.likeNum - 1
                                    if (account != null) {
                                        bean.likePeoples.remove(account.pictureUrl)
                                    }
                                }
                            }
                        }
                        2 -> {
                            val artifact = itemBean.data as Artifact
                            if (deletedIds.contains("1-" + artifact.id)) continue
                            val liked = likeCache["1-" + artifact.id]
                            if (liked != null && artifact.iLike != liked) {
                                artifact.iLike = liked
                                if (liked) {
                                    artifact.likeTimes += 1
                                    if (account != null) {
                                        // An artifact's likePeoples may be null, so the list is
                                        // created before the first insert.
                                        if (artifact.likePeoples == null) {
                                            artifact.likePeoples = ArrayList()
                                        }
                                        artifact.likePeoples.add(0, account.pictureUrl)
                                    }
                                } else {
                                    artifact.likeTimes -= 1
                                    if (account != null && artifact.likePeoples != null) {
                                        artifact.likePeoples.remove(account.pictureUrl)
                                    }
                                }
                            }
                        }
                    }
                    items.add(itemBean)
                }
            } catch (e: JSONException) {
            }

        }
        return items
    }

    /**
     * ThreadMode.ASYNC makes EventBus deliver this on a separate background thread, whatever the
     * method name says. That is why both caches are changed inside synchronized blocks.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    @Keep
    fun onEventMainThread(eventCenter: EventBusUtils.EventCenter<out Any>) {
        when (eventCenter.code) {
            // Code 5 marks an artifact and code 9 a material. Each carries the Long id of the
            // deleted item, and the set is saved to its file at once.
            5, 9 -> {
                val id = eventCenter.data as Long
                synchronized(deletedIds) {
                    val prefix = if (5 == eventCenter.code) "1" else "2"
                    deletedIds.add(prefix + "-" + id)
                    saveDeletedIds()
                }
            }

            7, 8 -> {
                // Codes 7 (artifact) and 8 (material) carry an [id, state] pair, where state 1
                // means liked.
                val data = eventCenter.data as Array<Long>
                synchronized(likeCache) {
                    val id = data[0]
                    val like = data[1]
                    val likeB = 1L == like
                    val prefix = if (7 == eventCenter.code) "1" else "2"
                    val key = "$prefix-$id"
                    val index = likeCache.indexOfKey(key)
                    // An entry with the opposite state is removed, not replaced. Liking and then
                    // unliking 1-42 leaves no entry, so the cached item's own flag applies again.
                    // An entry with the same state stays as it is.
                    if (index >= 0) {
                        val lastState = likeCache.valueAt(index)
                        if (lastState != likeB) {
                            likeCache.removeAt(index)
                        }
                    } else {
                        likeCache[key] = likeB
                    }
                    saveLikeCache()
                }
            }
        }
    }

    //直接加载数据
    fun loadFeeds(callback: NetworkRequests.DataQueryCallback<List<FeedBean>>) {
        // Skips the call while a tracked request id is set. requestId goes back to -1 through
        // cancelRequest or setRequestId.
        if (requestId > 0) {
            return
        }
        requestPage(true, FeedConfig.companion.getPageSize(), callback)
    }

    fun cancelRequest() {
        // Clearing the id after cancelling lets loadFeeds and refreshFeeds start a new request.
        NetworkRequests.cancelQueries(requestId)
        requestId = -1L
    }

    fun requestFeeds(showLoading: Boolean, callback: NetworkRequests.DataQueryCallback<List<FeedBean>>) {
        // The cache is used only when no loading was asked for and isCacheValid holds. Any other
        // case goes to the network.
        if (showLoading || !isCacheValid) {
            //刷新数据
            refreshFeeds(callback)
        } else {
            //本地加载
            Task.call(LoadFeedTask<Any>(this, callback), Task.BACKGROUND_EXECUTOR)
                    .continueWith(LoadErrorContinuation(callback))
        }
    }

    fun refreshFeeds(callback: NetworkRequests.DataQueryCallback<List<FeedBean>>) {
        if (requestId > 0) {
            return
        }
        // Both counters go back to 0 so that parseResponse takes its first-page branch for this
        // response.
        refreshPage = 0
        currentPage = 0
        requestPage(false, FeedConfig.companion.getPageSize(), callback)
    }

    private fun requestPage(loadRefresh: Boolean, pageSize: Int, callback: NetworkRequests.DataQueryCallback<List<FeedBean>>) {
        val main: String = FeedConfig.companion.getServerUrl()
        // The path is appended directly, so the server URL must end with '/'.
        val url = "${main}feed/v1/getPage"
        // The page is fixed here and given to the parser, so the response is read against the page
        // that was requested.
        val page = if (loadRefresh) refreshPage else currentPage
        val query = FeedRequestBuilder(this, loadRefresh, page, pageSize)
        val parser = FeedResponseParser(this, loadRefresh, page)
        val cb = DataQueryCallbackWrapper(this, callback)
        // A positive id stored here blocks further loadFeeds and refreshFeeds calls until
        // something clears it.
        requestId = NetworkRequests.query(url, query, parser, cb as NetworkRequests.DataQueryCallback<List<FeedBean>>)
    }

    private fun parseResponse(loadRefresh: Boolean, json: JSONObject?): List<FeedBean> {
        val result = ArrayList<FeedBean>()
        val page = if (loadRefresh) refreshPage else currentPage
        if (json != null) {
            // On a first page both counters are synced to the response and the has-more flags are
            // left alone.
            if (page == 0) {
                //刷新
                refreshPage = json.optInt("currentPage", 0)
                currentPage = refreshPage
            } else {
                // For example, a loadRefresh false call on page 3 that gets
                // {"currentPage":4,"ie":1} sets currentPage to 4 and pageHasMore to true.
                if (loadRefresh) {
                    refreshPage = json.optInt("currentPage", 0)
                    isRefreshHasMore = 1 == json.optInt("ie", 0)
                } else {
                    currentPage = json.optInt("currentPage", 0)
                    pageHasMore = 1 == json.optInt("ie", 0)
                }
            }
            batchId = json.optLong("batchId", 0)
            effectTime = json.optLong("effectTime", 0)
            // Every item in the response is stamped with the response's session_id, as timestamp
            // on materials and as sessionId on artifacts.
            val sessionId = json.optLong("session_id", 0)

            val items = json.optJSONArray("items")
            if (items != null) {
                for (i in 0 until items.length()) {
                    val m = items.optJSONObject(i) ?: continue
                    // getInt throws JSONException when dt is missing, which aborts the whole
                    // parse. Items with a dt other than 1 or 2 are dropped.
                    val dt = m.getInt("dt")
                    when (dt) {
                        1 -> {
                            val bean = MaterialBean(m)
                            bean.timestamp = sessionId
                            result.add(FeedBean(dt, bean))
                        }
                        2 -> {
                            val artifact = Artifact(m, false)
                            artifact.sessionId = sessionId
                            result.add(FeedBean(dt, artifact))
                        }
                    }
                }
            }
        }
        return result
    }

    companion object {

        /**
         * Created when the companion is first used. This is the only instance that shared hands
         * out.
         */
        private val instance = FeedDataRepo()

        // Accessors through which the repo's Java helpers (request builder, response parser,
        // callback wrapper) reach its state.
        @JvmStatic
        fun setRequestId(repo: FeedDataRepo, id: Long) {
            repo.requestId = id
        }

        @JvmStatic
        fun getBatchId(repo: FeedDataRepo): Long = repo.batchId

        @JvmStatic
        fun getEffectTime(repo: FeedDataRepo): Long = repo.effectTime

        /**
         * Returns the live map that the repo mutates, not a copy. The repo itself reads and writes
         * it under synchronized(likeCache).
         */
        @JvmStatic
        fun getLikeCache(repo: FeedDataRepo): ArrayMap<String, Boolean> = repo.likeCache

        @JvmStatic
        fun getDeletedIds(repo: FeedDataRepo): ArraySet<String> = repo.deletedIds

        @JvmStatic
        fun parseFeeds(repo: FeedDataRepo, loadRefresh: Boolean, json: JSONObject?): List<FeedBean> = repo.parseResponse(loadRefresh, json)

        @JvmStatic
        val shared: FeedDataRepo
            get() {
                EventBusUtils.register(instance)
                return instance
            }
    }

}
