/*
 * Hosts a pull-to-refresh feed list and drives its loading, paging, exposure reporting and in-list
 * ad updates. start() creates a FeedActionHandler and shows its cached items, then requests fresh
 * data. loadRefresh() and loadMore() both hand a listener object to that handler, and the shared
 * requesting flag lets only one request run at a time. The listeners reach back through the
 * package-level functions at the end of the file, which end each request in finishLoading().
 * Scroll callbacks keep a cached visible range for card counting and report each Artifact or
 * MaterialBean once when scrolling stops.
 */
package com.fennomex.camera.lite.feed.views

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.fennomex.camera.lite.ad.NativeAdCallback
import com.fennomex.camera.lite.feed.FeedController
import com.fennomex.camera.lite.feed.R
import com.fennomex.camera.lite.feed.adapter.FeedAdapter
import com.fennomex.camera.lite.feed.bean.AdFeedBean
import com.fennomex.camera.lite.feed.bean.FeedBean
import com.fennomex.camera.lite.feed.callback.ItemCallback
import com.fennomex.camera.lite.feed.config.FeedConfig
import com.fennomex.camera.lite.feed.holder.FeedListViewHolder
import com.fennomex.camera.lite.feed.loader.FeedActionHandler
import com.fennomex.camera.lite.feed.loader.FeedDataListener
import com.fennomex.camera.lite.feed.util.FeedUtils
import com.fennomex.camera.lite.materialugc.bean.MaterialBean
import com.fennomex.camera.lite.square.bean.Artifact
import com.fennomex.camera.lite.square.stats.EventReporter
import com.fennomex.camera.lite.ugc.bean.Identifiable
import com.fennomex.camera.lite.ugc.bean.LikeableItem
import com.fennomex.camera.lite.views.LoadMoreView
import org.galvalor.stark.openapi.NativeAd2
import org.uma.core.Disposable2
import org.uma.loadmore.LoadMoreHelper
import org.uma.utils.DisplayUtils

/**
 * 实现数据初始、刷新、加载更多等功能
 */
class HomeFeedView @JvmOverloads constructor(context: Context) : FrameLayout(context), Disposable2, ItemCallback,
    LoadMoreHelper.ILoadMoreListener, SwipeRefreshLayout.OnRefreshListener, NativeAdCallback {

    /**
     * Static bridges for Java callers to read and write the private position fields.
     */
    companion object {
        private const val DEBUG = false
        private const val TAG = "HomeFeedView"

        /**
         * Static form of the instance triggerReportVisible(), so Java code can call it with the
         * view as an argument.
         */
        @JvmStatic
        fun triggerReportVisible(view: HomeFeedView) = view.reportVisibleArtifacts()

        // Accessors for the Java scroll listener of this package.
        @JvmStatic
        fun getLayoutManager(view: HomeFeedView): LinearLayoutManager = view.mLayoutManager

        /**
         * Returns null until setViewStateListener() has been called.
         */
        @JvmStatic
        fun getViewStateListener(view: HomeFeedView): IViewStateChangeListener? = view.viewStateListener

        @JvmStatic
        fun getReportedFirst(view: HomeFeedView): Int = view.reportedFirstPosition

        @JvmStatic
        fun getReportedLast(view: HomeFeedView): Int = view.reportedLastPosition

        /**
         * Writes go straight to the private field, with no range check; -1 is the value
         * resetPositions() uses.
         */
        @JvmStatic
        fun setReportedFirst(view: HomeFeedView, position: Int) {
            view.reportedFirstPosition = position
        }

        @JvmStatic
        fun setReportedLast(view: HomeFeedView, position: Int) {
            view.reportedLastPosition = position
        }

        @JvmStatic
        fun getCachedFirstVisible(view: HomeFeedView): Int = view.firstVisiblePosition

        @JvmStatic
        fun getCachedLastVisible(view: HomeFeedView): Int = view.lastVisiblePosition

        /**
         * This overwrites the cached range that onScrolled only widens. The new value then becomes
         * the base for the next widening.
         */
        @JvmStatic
        fun setFirstVisible(view: HomeFeedView, position: Int) {
            view.firstVisiblePosition = position
        }

        @JvmStatic
        fun setLastVisible(view: HomeFeedView, position: Int) {
            view.lastVisiblePosition = position
        }
    }


    /**
     * Every lateinit view field is assigned in initViews(), which the init block runs, so it is
     * set before any public method can be called.
     */
    private lateinit var mRefreshLayout: SwipeRefreshLayout
    private lateinit var mRecyclerView: RecyclerView
    private lateinit var mLoadMoreView: LoadMoreView
    private lateinit var mFetchMoreController: LoadMoreHelper
    internal var feedLoader: FeedActionHandler? = null
    /**
     * It must be created before the init block, because initViews() attaches it to the
     * RecyclerView.
     */
    internal val adapter: FeedAdapter = FeedAdapter()

    private lateinit var mLayoutManager: LinearLayoutManager

    /**
     * One guard for both refresh and load-more requests. It is set when a request is handed to
     * feedLoader and cleared only in finishLoading(). While it is true, loadRefresh() and
     * loadMore() return at once.
     */
    private var requesting = false

    /**
     * It receives every scroll-state change with the first visible position, plus
     * onScrolledToTop() from an animated scrollToTop().
     */
    private var viewStateListener: IViewStateChangeListener? = null
    //两次上报的可见位置
    private var reportedFirstPosition: Int = 0
    /**
     * These are only read and written through the accessors, and resetPositions() sets them to -1.
     */
    private var reportedLastPosition: Int = 0

    //可见位置的起止
    private var firstVisiblePosition: Int = 0
    /**
     * This is the widest range seen since the last reset, not the range currently on screen.
     * onScrolled lowers the first value and raises the last one, and
     * resetPositions()/resetScrollState() start the range again.
     */
    private var lastVisiblePosition: Int = 0

    //用户可见卡片数量
    private var userSeeCards = 0

    //累计滑动到达的位置
    private var maxReachPosition = 0
    /**
     * When this is true, getUserSeeCardsCount() returns the stored total without adding the
     * current range again. resetScrollState() sets it back to false.
     */
    internal var userSeeCardsCounted = false

    /**
     * Holds the trigger of the latest request: "pull_down", "auto_refresh" or "load_more". It is
     * set before each request starts and read through getRefreshType().
     */
    internal var refreshType: String? = null

    //仅做上报使用
    private var container: String? = null

    //是否可以加载更多
    private var canLoadMore = false
    /**
     * IDs already sent by reportVisibleArtifacts(). Nothing in this class clears it, so each ID is
     * reported at most once for the life of this view.
     */
    private var loggedIds = HashSet<Long>()

    /**
     * This runs before the later-declared refreshCallback and loadMoreCallback are initialized, so
     * initViews() must not touch either of them.
     */
    init {
        initViews()
    }

    /**
     * This reads the live layout manager, unlike the cached firstVisiblePosition field that the
     * scroll listener widens.
     */
    fun getFirstVisiblePosition(): Int =
        if (mLayoutManager == null) -1 else mLayoutManager.findFirstVisibleItemPosition()

    /**
     * The view is itself the NativeAdCallback, so ad results are routed to
     * onAdLoaded()/onAdFailed().
     */
    fun getIHomeBannerAdListener(): NativeAdCallback = this

    fun getLastVisiblePosition(): Int {
        return if (mLayoutManager == null) -1 else mLayoutManager.findLastVisibleItemPosition()
    }

    fun triggerReportVisible() = reportVisibleArtifacts()

    fun getMaxReachPosition(): Int {
        return maxReachPosition
    }

    fun getRecyclerView(): ViewGroup {
        return mRecyclerView
    }

    /**
     *只累计，不更新正在显示的position
     */
    fun getUserSeeCardsCount(): Int {
        // The first call after a reset adds the cached range, e.g. first 2, last 9 adds 7. Later
        // calls return the same total until userSeeCardsCounted is cleared.
        if (!userSeeCardsCounted) {
            updateUserSeeCards()
            userSeeCardsCounted = true
        }
        return userSeeCards
    }

    /**
     * 刷新
     */
    override fun onRefresh() {
        if (DEBUG) Log.i(TAG, "onRefresh: ---")
        // The type must be set before loadRefresh(), because the listener reads it when the
        // response comes back.
        refreshType = "pull_down"
        loadRefresh(true)

    }

    fun setContainer(container: String) {
        this.container = container
    }

    /**
     * 设置滚动状态变化的listener
     *
     * @param listener
     */
    fun setViewStateListener(listener: IViewStateChangeListener) {
        this.viewStateListener = listener
    }

    /**
     * Each call adds last minus first to both counters, e.g. a range of 3..10 adds 7. It does not
     * reset the range, so repeated calls without a reset count the same cards again.
     */
    internal fun updateUserSeeCards() {
        userSeeCards += lastVisiblePosition - firstVisiblePosition
        maxReachPosition += lastVisiblePosition - firstVisiblePosition
    }

    private fun initLoad() {
        if (DEBUG) Log.i(TAG, "initLoad: ---")
        // A null list or one with three or fewer cached items sets the feed flag to true; a larger
        // list sets it to false.
        val data = feedLoader?.feedItems
        if (data == null || data.size <= 3) {
            feedLoader?.setFeedFlag(true);
        } else {
            feedLoader?.setFeedFlag(false);
        }
        adapter.setItems(data);
        if (data != null && data.size > 0) {
            // It is posted so the report runs after the RecyclerView has laid out the new items.
            // Before layout, no visible positions exist yet.
            mRecyclerView.post { reportVisibleArtifacts() }
        }
        mRefreshLayout.isEnabled = true
        // This shows the spinner before loadRefresh(), so that function does not need to turn it
        // on. Paging stays off until the refresh finishes.
        mRefreshLayout.isRefreshing = true
        canLoadMore = false
        refreshType = "auto_refresh"
        loadRefresh(false);
    }

    private fun initViews() {
        LayoutInflater.from(context).inflate(R.layout.feed_main_layout, this)
        mRefreshLayout = findViewById(R.id.refresh_layout)!!
        mRefreshLayout.setOnRefreshListener(this)
        mRefreshLayout.setColorSchemeColors(resources.getColor(R.color.yellow))
        // The swipe must travel 108dp, converted to pixels, before a refresh fires.
        mRefreshLayout.setDistanceToTriggerSync(DisplayUtils.dpToPx(context, 108f))

        mRecyclerView = findViewById(R.id.recycler_view)!!
        mLayoutManager = LinearLayoutManager(context)
        mRecyclerView.layoutManager = mLayoutManager
        mRecyclerView.adapter = adapter

        // The helper watches this RecyclerView and asks isLoadMoreEnabled() before it calls
        // onLoadMore().
        mFetchMoreController = LoadMoreHelper(mRecyclerView, this)
        mFetchMoreController.setLayoutType(1)
        mLoadMoreView = LoadMoreView(context)
        // Only the bottom padding grows, by 48dp; the other three sides keep their current values.
        mLoadMoreView.setPadding(
            mLoadMoreView.paddingLeft,
            mLoadMoreView.paddingTop,
            mLoadMoreView.paddingRight,
            mLoadMoreView.paddingBottom + DisplayUtils.dpToPx(context, 48f)
        )

        mRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // The first visible position is read live, so the listener gets the current top
                // item even while the cached range is wider.
                viewStateListener?.onStateChanged(newState, mLayoutManager.findFirstVisibleItemPosition())
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Exposure is reported only once scrolling stops, not on every scroll frame.
                    reportVisibleArtifacts()
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val first = mLayoutManager.findFirstVisibleItemPosition()
                val last = mLayoutManager.findLastVisibleItemPosition()
                // A negative cached value, as after resetPositions(), is replaced outright.
                // Otherwise the range only grows. For example, cached 3..7 followed by a scroll to
                // 5..10 gives 3..10.
                if (firstVisiblePosition < 0 || first < firstVisiblePosition) {
                    firstVisiblePosition = first
                }
                if (last > lastVisiblePosition) {
                    lastVisiblePosition = last
                }
            }
        });

        // With no children laid out yet, the layout manager returns RecyclerView.NO_POSITION (-1),
        // which onScrolled treats as unset.
        firstVisiblePosition = mLayoutManager.findFirstVisibleItemPosition()
        lastVisiblePosition = mLayoutManager.findLastVisibleItemPosition()
    }


    private fun loadMore() {
        if (DEBUG) Log.i(TAG, "loadMore() called")
        // Returning here stops a second request while a refresh or another page is still in
        // flight.
        if (requesting) {
            if (DEBUG) Log.i(TAG, "loadMore: Requesting...return")
            return
        }
        if (!adapter.hasMoreView()) {
            // The footer is attached only when it has no parent. An attached footer is not added
            // again.
            if (mLoadMoreView.parent == null) {
                adapter.setMoreView(mLoadMoreView)
                adapter.notifyDataSetChanged()
            }
        }
        val feedLoader = feedLoader ?: return
        requesting = true
        // Pull-to-refresh and paging stay off until finishLoading() turns them back on.
        mRefreshLayout.isEnabled = false
        canLoadMore = false;
        feedLoader.loadMore(loadMoreCallback)
        if (DEBUG) Log.i(TAG, "loadMore() called")
    }

    private fun reportVisibleArtifacts() {
        val visibleFirst = mLayoutManager.findFirstVisibleItemPosition()
        val visibleLast = mLayoutManager.findLastVisibleItemPosition()
        // Nothing is reported when no valid range exists, or when the last visible row lies past
        // the data items, such as when the footer is showing.
        if (visibleFirst < 0 || visibleFirst > visibleLast || visibleLast >= adapter.getDataCount()) {
            return
        }
        if (visibleFirst in 0..visibleLast) {
            for (i in visibleFirst..visibleLast) {
                val data = adapter.getItem(i).data
                // 上报的位置不计入额外插入的头部、尾部项
                var fixedPosition = i
                // Each enabled extra row shifts the reported position down by one. With both
                // enabled, list index 3 is reported as 1.
                if (FeedConfig.isBottomEnabled()) {
                    fixedPosition -= 1
                }
                if (FeedConfig.isTopEnabled()) {
                    fixedPosition -= 1
                }
                if (data is Artifact) {
                    val artifact = data
                    // Artifacts are keyed by their id and sent as "post" with the session id and
                    // an empty source. A repeated id is skipped.
                    if (!loggedIds.contains(artifact.id)) {
                        EventReporter.logFlowCardSession(
                            artifact.sessionId.toString(),
                            artifact.id.toString(),
                            "post",
                            "",
                            fixedPosition.toString(),
                            artifact.strategy,
                            container
                        )
                        loggedIds.add(artifact.id)
                    } else {
                        if (DEBUG) Log.d(TAG, "has log this id:" + artifact.id)
                        continue
                    }
                } else if (data is MaterialBean) {
                    // Materials are keyed by materialId, but the event carries timestamp and id,
                    // type "material" and a source name from FeedUtils. Other data types are not
                    // reported.
                    if (!loggedIds.contains(data.materialId)) {
                        EventReporter.logFlowCardSession(
                            data.timestamp.toString(),
                            data.id.toString(),
                            "material",
                            FeedUtils.INSTANCE.getSourceName(data),
                            fixedPosition.toString(),
                            data.strategy,
                            container
                        )
                        loggedIds.add(data.materialId)
                    } else {
                        if (DEBUG) Log.d(TAG, "has log this id:" + data.materialId)
                        continue
                    }
                }
            }
        }
    }

    /**
     * After this, the next onScrolled sets both cached values from scratch, because the first
     * value is negative and any position is greater than -1.
     */
    internal fun resetPositions() {
        reportedFirstPosition = -1
        reportedLastPosition = -1
        lastVisiblePosition = -1
        firstVisiblePosition = -1
    }

    /**
     * 上报用户滑动到达的位置
     */
    fun reportFlowSlide() {
        // Requires start() to have run, because feedLoader is forced non-null here.
        EventReporter.logPositionEvent("flow_slide", maxReachPosition.toLong(), feedLoader!!.position.toLong())
    }

    fun clearAdapter() {
        adapter.removeProgressItem()
    }

    /**
     * 初始化滚动状态
     */
    fun resetScrollState() {
        // The cached range is then set to the current screen, so counting starts from what is
        // visible now.
        resetPositions()
        firstVisiblePosition = mLayoutManager.findFirstVisibleItemPosition()
        lastVisiblePosition = mLayoutManager.findLastVisibleItemPosition()
        userSeeCardsCounted = false
    }

    fun cleanAndLoadRefresh() {
        if (DEBUG) Log.i(TAG, "cleanAndLoadRefresh() called")
        // Cached items are cleared before the forced request, so the list is empty until the
        // response fills it.
        adapter.clearItems()
        feedLoader?.setFeedFlag(false);
        loadRefresh(true)
    }

    fun resetUserSeeCards() {
        userSeeCards = 0
    }

    fun start(controller: FeedController) {
        if (DEBUG) Log.i(TAG, "start: ---")
        // Each call replaces the handler, and the adapter callback is pointed at the new one
        // before any items load.
        feedLoader = FeedActionHandler(controller)
        adapter.setCallback(feedLoader)
        initLoad()
    }


    override fun isLoadMoreEnabled(loadMoreDataHelper: LoadMoreHelper): Boolean {
        // LoadMoreHelper calls this first. It is false during any request and becomes true only
        // when finishLoading(true) runs.
        return canLoadMore
    }

    fun loadRefresh(isForce: Boolean) {
        if (DEBUG) Log.i(TAG, "loadRefresh() called with: isForce = [$isForce]")
        if (requesting) {
            if (DEBUG) Log.i(TAG, "loadRefresh: Requesting... return!")
            return
        }
        // This turns the spinner on only when it is not already showing, as with a pull or after
        // initLoad().
        if (!mRefreshLayout.isRefreshing) {
            mRefreshLayout.isEnabled = true
            mRefreshLayout.isRefreshing = true
        }

        val feedLoader = feedLoader
        // Without a handler no request is made and requesting stays false, but the spinner keeps
        // showing.
        if (feedLoader != null) {
            requesting = true
            feedLoader.loadFeed(isForce, refreshCallback)
            // The progress item is removed right after the request is handed off.
            clearAdapter()
            if (DEBUG) Log.i(TAG, "loadRefresh: real request")
        }
        canLoadMore = false
    }

    /**
     * Every request path must end here, or requesting stays true and blocks all later requests. A
     * false argument leaves paging off, since both request paths have already set it to false.
     */
    internal fun finishLoading(canLoad: Boolean) {
        mFetchMoreController.setLayoutType(1)
        mRefreshLayout.isRefreshing = false
        mFetchMoreController.resetLoadState()
        adapter.removeMoreView()
        requesting = false
        if (canLoad) {
            canLoadMore = true
        }
        mRefreshLayout.isEnabled = true
    }

    override fun onLoadMoreStateChanged(loadMoreDataHelper: LoadMoreHelper, state: Int) {
    }

    /**
     * The event reaches only child views attached right now that implement ItemCallback. Recycled
     * or off-screen rows do not get it.
     */
    override fun onItemEvent(state: Int, obj: Any?) {
        if (DEBUG) Log.i(TAG, "onActivityState() called with: state = [$state], obj = [$obj]")
        val childCount = mRecyclerView.childCount
        for (i in 0 until childCount) {
            val childView = mRecyclerView.getChildAt(i)
            if (childView is ItemCallback) {
                childView.onItemEvent(state, obj)
            }
        }
    }

    /**
     * It is created after the init block runs. loadRefresh() passes this same instance to
     * feedLoader for every refresh.
     */
    private val refreshCallback = FeedRefreshListener(this)

    internal fun refreshLikable(feeds: List<FeedBean>) {
        for (feed in feeds) {
            // Only type 1 and type 2 feeds that carry a LikeableItem have their data pushed to the
            // adapter.
            if (feed.type == 1 || feed.type == 2) {
                // The cast repeats the type check, because feed.data is read again and is not
                // smart-cast.
                if (feed.data is LikeableItem) {
                    val data = feed.data as LikeableItem
                    adapter.updateItemData(data)
                }
            }
        }
    }

    /**
     * The type is set before loadMore() so the listener can read it. loadMore() may still return
     * at once if a request is running.
     */
    override fun onLoadMore(loadMoreDataHelper: LoadMoreHelper) {
        refreshType = "load_more"
        loadMore();
    }

    fun alterItemLike(likableBean: Identifiable, iLike: Boolean, isSucceed: Boolean) {
        if (DEBUG) Log.i(TAG, "alterItemLike() called with: item id = [" + likableBean.id + "], iLike = [" + iLike + "], isSucceed = [" + isSucceed + "]");
        adapter.updateLikeState(likableBean, iLike, isSucceed)
    }

    fun updateFeedList(feedBean: FeedBean, index: Int, type: Int) {
        if (DEBUG) Log.i(TAG, "updateFeedList() called with: feedBean = [" + feedBean + "], index = [" + index + "], type = [" + type + "]");
        // Type 1 inserts the bean at index and type 2 replaces the item there. Any other type is
        // ignored.
        if (type == 1) {
            adapter.insertItem(feedBean, index)
        } else if (type == 2) {
            adapter.updateItem(feedBean, index)
        }
    }

    fun scrollToTop(animation: Boolean) {
        if (animation) {
            when {
                // From far down the list, the view jumps to position 5 first so the smooth scroll
                // covers only a few rows. For example, from 40 it jumps to 5 and then animates to
                // 0.
                mLayoutManager.findFirstVisibleItemPosition() > 5 -> {
                    mRecyclerView.scrollToPosition(5)
                }
            }
            mRecyclerView.smoothScrollToPosition(0)
            // The listener is notified as soon as the animation starts, not when it ends.
            viewStateListener?.onScrolledToTop();
        } else {
            mRecyclerView.scrollToPosition(0);
        }
    }

    fun removeMaterialInfo(baseBean: Identifiable) {
        if (DEBUG) Log.i(TAG, "removeMaterialInfo() called with: data = [$baseBean]");
        adapter.removeItem(baseBean)
    }

    /**
     * This one instance is passed to feedLoader.loadMore() for every page request.
     */
    private val loadMoreCallback = FeedLoadMoreListener(this)

    internal fun startInsertAd(feeds: List<FeedBean>) {
        if (DEBUG) Log.i(TAG, "startInsertAd: ---")
        var cardCount = 0;
        for (feed in feeds) {
            // Only feeds of type 512 or 256 are counted; the count goes to updateFeedLayout with 1
            // as the second argument.
            if (feed.type == 512 || feed.type == 256) {
                cardCount++;
            }
        }
        feedLoader!!.updateFeedLayout(cardCount, 1);
    }

    override fun onAdLoaded(id: Int, nativeAd: NativeAd2) {
        // If row 0 has no bound holder, the ad is written into the item's child list so it appears
        // when the row binds. Otherwise the holder updates its own view.
        val holder = mRecyclerView.findViewHolderForLayoutPosition(0)
        if (holder == null) {
            val tmpBean = adapter.getItem(0)
            if (tmpBean.type == 512) {
                if (tmpBean.data is ArrayList<*>) {
                    val childList = tmpBean.data as ArrayList<Any>
                    // The entry at id is removed and the ad inserted in the same slot, so the list
                    // size stays the same.
                    childList.removeAt(id)
                    childList.add(id, AdFeedBean(nativeAd))
                }
            }
        } else {
            if (holder is FeedListViewHolder) {
                holder.updateAd(id, nativeAd)
            }
        }
    }

    override fun onAdFailed(id: Int, nativeAd: NativeAd2) {
        // It has the same holder-or-data split as onAdLoaded(), but it inserts at id without
        // removing anything, so later entries shift up by one.
        val holder = mRecyclerView.findViewHolderForLayoutPosition(0)
        if (holder == null) {
            val tmpBean = adapter.getItem(0)
            if (tmpBean.type == 512) {
                if (tmpBean.data is ArrayList<*>) {
                    val childList = tmpBean.data as ArrayList<Any>
                    childList.add(id, AdFeedBean(nativeAd))
                }
            }
        } else {
            if (holder is FeedListViewHolder) {
                holder.addAd(id, nativeAd)
            }
        }
    }

    /**
     * Implemented by the host and set through setViewStateListener(). Both methods are called on
     * the UI thread from scroll and scroll-to-top code.
     */
    interface IViewStateChangeListener {
        fun onStateChanged(state: Int, position: Int)

        fun onScrolledToTop()
    }

}

// Package-level accessors through which FeedRefreshListener and FeedLoadMoreListener reach the view.
internal const val isDebug = false
internal const val TAG = "HomeFeedView"

/**
 * These top-level functions give FeedRefreshListener and FeedLoadMoreListener access to internal
 * members, and each one passes straight through to the view.
 */
internal fun getAdapter(fragment: HomeFeedView): FeedAdapter = fragment.adapter

internal fun getFeedLoader(fragment: HomeFeedView): FeedActionHandler? = fragment.feedLoader

internal fun getRefreshType(fragment: HomeFeedView): String? = fragment.refreshType

internal fun getRecyclerView(fragment: HomeFeedView): ViewGroup = fragment.getRecyclerView()

/**
 * Callers must reach this at the end of every request to clear requesting. Passing true re-enables
 * paging.
 */
internal fun triggerFinishLoading(fragment: HomeFeedView, loadSuccess: Boolean) = fragment.finishLoading(loadSuccess)

/**
 * A null list is ignored, so the listener can pass a response's data straight through.
 */
internal fun triggerRefreshLikable(fragment: HomeFeedView, newDatas: List<FeedBean>?) {
    if (newDatas != null) {
        fragment.refreshLikable(newDatas)
    }
}

/**
 * Like triggerRefreshLikable, this skips a null list and requires feedLoader to be set.
 */
internal fun triggerStartInsertAd(fragment: HomeFeedView, newDatas: List<FeedBean>?) {
    if (newDatas != null) {
        fragment.startInsertAd(newDatas)
    }
}

/**
 * Adds the cached range to both counters, as updateUserSeeCards() does.
 */
internal fun accumulateUserSeeCards(fragment: HomeFeedView) = fragment.updateUserSeeCards()

internal fun triggerResetPositions(fragment: HomeFeedView) = fragment.resetPositions()

/**
 * Setting this to true makes getUserSeeCardsCount() return the stored total without adding the
 * current range.
 */
internal fun setUserSeeCardsCounted(fragment: HomeFeedView, value: Boolean) {
    fragment.userSeeCardsCounted = value
}
