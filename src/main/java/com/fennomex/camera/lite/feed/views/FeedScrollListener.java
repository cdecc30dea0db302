/*
 * Reports a HomeFeedView's visible item range as the list scrolls. On each scroll it compares the
 * layout manager's first and last visible positions with the last reported pair. When they differ,
 * it notifies the view-state listener and widens the cached range of positions seen so far. When
 * scrolling goes idle, it triggers HomeFeedView's visible-item report.
 */
package com.fennomex.camera.lite.feed.views;

import androidx.recyclerview.widget.RecyclerView;

public final class FeedScrollListener extends RecyclerView.OnScrollListener {
    final HomeFeedView feed;

    FeedScrollListener(HomeFeedView feed) {
        this.feed = feed;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            HomeFeedView.triggerReportVisible(feed);
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        int first = HomeFeedView.getLayoutManager(feed).findFirstVisibleItemPosition();
        int last = HomeFeedView.getLayoutManager(feed).findLastVisibleItemPosition();

        // The reported pair updates even without a listener, so a listener attached later hears
        // only about the next change.
        if (HomeFeedView.getReportedFirst(feed) != first || HomeFeedView.getReportedLast(feed) != last) {
            HomeFeedView.IViewStateChangeListener listener = HomeFeedView.getViewStateListener(feed);
            if (listener != null) {
                listener.onStateChanged(first, last);
                // Widen the range of positions seen so far
                HomeFeedView.setFirstVisible(feed, Math.min(HomeFeedView.getCachedFirstVisible(feed), first));
                HomeFeedView.setLastVisible(feed, Math.max(HomeFeedView.getCachedLastVisible(feed), last));
            }

            HomeFeedView.setReportedFirst(feed, first);
            HomeFeedView.setReportedLast(feed, last);
        }

    }
}
