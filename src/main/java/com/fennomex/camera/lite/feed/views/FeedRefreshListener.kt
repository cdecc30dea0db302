/*
 * Handles the result of a pull-to-refresh for the home feed and takes one of three paths: nothing
 * new while items are already shown, a failed request, or a successful one that replaces the list.
 * Each path ends loading and logs a "flow_refresh" event with its own label. Every call that
 * passes the activity check ends by scrolling back to the top.
 */
package com.fennomex.camera.lite.feed.views

import android.app.Activity
import android.text.TextUtils
import android.util.Log
import com.fennomex.camera.lite.feed.R
import com.fennomex.camera.lite.feed.bean.FeedBean
import com.fennomex.camera.lite.feed.bean.FeedErrorBean
import com.fennomex.camera.lite.feed.loader.FeedDataListener
import com.fennomex.camera.lite.square.stats.EventReporter
import com.fennomex.camera.lite.utils.ToastUtils

// Replaces the feed content after a pull-to-refresh and scrolls back to the top.
internal class FeedRefreshListener(@JvmField internal val fragment: HomeFeedView) : FeedDataListener {
    override fun onDataLoaded(
        feedBeans: MutableList<FeedBean>?,
        errorBean: FeedErrorBean?,
        isEnd: Boolean
    ) {
        // If the hosting activity is finishing or destroyed, nothing changes, not even the scroll
        // position.
        val activity = fragment.context as Activity
        if (activity.isFinishing() || activity.isDestroyed()) {
            return
        }

        if (isDebug) {
            Log.i(TAG, "onSuccess() called with: feedBeans = [" + feedBeans + "]")
        }
        // This path needs items already on screen. With isEnd true but an empty adapter, control
        // falls through to the error or success branch, so an empty list can still be filled from
        // feedBeans.
        if (isEnd && getAdapter(fragment = fragment).getDataCount() > 0) {
            if (isDebug) {
                Log.i(TAG, "onFinish: 已经到达顶部了..")
            }
            ToastUtils.showToastAsync(
                fragment.context,
                fragment.resources.getString(R.string.feed_refresh_no_new_data)
            )
            triggerFinishLoading(fragment = fragment, loadSuccess = true)
            triggerRefreshLikable(fragment = fragment, newDatas = feedBeans)
            EventReporter.logTriggerEvent(
                "flow_refresh", getRefreshType(
                    fragment = fragment
                ), "no more", null
            )
        } else {
            if (errorBean != null) {
                if (isDebug) {
                    Log.i(TAG, "onFinish: 请求失败..")
                }
                // On failure, existing items are kept. Only an empty list is filled from
                // feedBeans, and the feed flag is set to true before it is filled.
                if (getAdapter(fragment = fragment).getDataCount() <= 0) {
                    getFeedLoader(fragment = fragment)?.setFeedFlag(true)
                    getAdapter(fragment = fragment).setItems(feedBeans)
                }
                if (!TextUtils.isEmpty(errorBean?.errMsg)) {
                    ToastUtils.showToastAsync(fragment.context, errorBean?.errMsg)
                }
                triggerFinishLoading(fragment = fragment, loadSuccess = false)
                EventReporter.logTriggerEvent(
                    "flow_refresh", getRefreshType(
                        fragment = fragment
                    ), "error", errorBean?.errCode.toString()
                )
            } else {
                if (isDebug) {
                    Log.i(TAG, "onFinish: 请求成功，刷新列表")
                }
                getAdapter(fragment = fragment).setItems(feedBeans)
                getFeedLoader(fragment = fragment)?.setFeedFlag(false)
                triggerStartInsertAd(fragment = fragment, newDatas = feedBeans)
                triggerFinishLoading(fragment = fragment, loadSuccess = true)
                EventReporter.logTriggerEvent(
                    "flow_refresh", getRefreshType(
                        fragment = fragment
                    ), "ok", null
                )
            }
            // Runs after both the error and success branches, but not on the no-new-data path. The
            // seen-cards count is added up before positions are reset and before the counted flag
            // is cleared.
            accumulateUserSeeCards(fragment = fragment)
            triggerResetPositions(fragment = fragment)
            setUserSeeCardsCounted(fragment = fragment, value = false)
        }

        fragment.scrollToTop(false)
        // The ScrollResetRunnable is queued on the RecyclerView, so it runs after this callback
        // returns rather than together with the immediate scrollToTop call.
        getRecyclerView(fragment = fragment).post(ScrollResetRunnable(this))
        if (isDebug) {
            Log.i(TAG, "onFinish: 返回顶部")
        }
    }

}
