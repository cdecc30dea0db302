/*
 * Handles the result of a load-more request for the home feed. It first checks that the hosting
 * activity is still alive, then appends whatever items arrived and ends the loading indicator. It
 * then reports one outcome to EventReporter, checking isEnd first and errorBean second, so a
 * single call logs at most one of "no more", "error" or "ok".
 */
package com.fennomex.camera.lite.feed.views

import android.app.Activity
import android.util.Log
import com.fennomex.camera.lite.feed.R
import com.fennomex.camera.lite.feed.bean.FeedBean
import com.fennomex.camera.lite.feed.bean.FeedErrorBean
import com.fennomex.camera.lite.feed.loader.FeedDataListener
import com.fennomex.camera.lite.square.stats.EventReporter
import com.fennomex.camera.lite.utils.ToastUtils

// Appends the next page of feed items and reports the outcome.
internal class FeedLoadMoreListener(@JvmField internal val fragment: HomeFeedView) : FeedDataListener {
    override fun onDataLoaded(
        feedBeans: MutableList<FeedBean>?,
        errorBean: FeedErrorBean?,
        isEnd: Boolean
    ) {
        if (isDebug) {
            Log.i(
                TAG,
                "onFinish() called with: feedBeans = [" + feedBeans + "], errorBean = [" + errorBean
                    + "], isEnd = [" + isEnd + "]"
            )
        }
        // The view's context is taken to be its Activity. Once that activity is finishing or
        // destroyed, the callback stops here, so nothing is appended, shown or logged.
        val activity = fragment.context as Activity
        if (activity.isFinishing() || activity.isDestroyed()) {
            return
        }
        if (isDebug) {
            Log.i(TAG, "onFinish(): size--> " + (feedBeans?.size))
        }
        getAdapter(fragment = fragment).appendItems(feedBeans)
        // loadSuccess is simply the inverse of isEnd and ignores errorBean.
        triggerFinishLoading(fragment = fragment, loadSuccess = !isEnd)
        // isEnd takes priority: a call with isEnd true and a non-null errorBean shows the no-more
        // toast and logs "no more", not "error".
        if (isEnd) {
            ToastUtils.showToastAsync(
                fragment.context,
                fragment.resources.getString(R.string.store_no_more)
            )
            EventReporter.logTriggerEvent(
                "flow_refresh", getRefreshType(
                    fragment = fragment
                ), "no more", null
            )
        } else {
            errorBean?.let {
                EventReporter.logTriggerEvent(
                    "flow_refresh", getRefreshType(
                        fragment = fragment
                    ), "error", it.errCode.toString()
                )
            } ?: let {
                EventReporter.logTriggerEvent(
                    "flow_refresh", getRefreshType(
                        fragment = fragment
                    ), "ok", null
                )
            }
        }
    }

}
