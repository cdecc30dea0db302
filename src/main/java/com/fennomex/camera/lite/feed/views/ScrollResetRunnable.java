/*
 * Runs HomeFeedView's visible-item report for the feed held by the FeedRefreshListener it wraps.
 */
package com.fennomex.camera.lite.feed.views;

final class ScrollResetRunnable implements Runnable {
    final FeedRefreshListener task;

    @Override
    public final void run() {
        HomeFeedView.triggerReportVisible(this.task.fragment);
    }

    ScrollResetRunnable(FeedRefreshListener task) {
        this.task = task;
    }
}
